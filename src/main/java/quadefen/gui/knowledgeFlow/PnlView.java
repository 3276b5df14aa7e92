/*
 * Presents three view tiles in one row on a white panel, each a bold label with its icon above its
 * caption. The constructor first runs initComponents, which builds and places the labels, and then
 * renames them. As a result, the component names assigned inside initComponents do not survive
 * construction.
 */
package quadefen.gui.knowledgeFlow;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

public class PnlView extends JPanel {
	
	public PnlView() {
		initComponents();
		// These calls must come after initComponents, because the labels do not exist before it.
		// They replace the names "plaintext" and "Conexion BD" given there, leaving jLabel11
		// "Plain text", jLabel12 "Scatter Plot" and jLabel13 "Dendogram".
		jLabel12.setName("Scatter Plot"); // NOI18N
		jLabel11.setName("Plain text"); // NOI18N
		jLabel13.setName("Dendogram"); // NOI18N
		
	}
	
	private void initComponents() {
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		jLabel13 = new JLabel();
		
		setBackground(new Color(255, 255, 255));
        setName("opciones"); // NOI18N
		jLabel11.setFont(new Font("Tahoma", 1, 11));
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setIcon(new ImageIcon(getClass().getResource("/image/view/textView.png"))); 
        jLabel11.setText("   Plain text   ");
        jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel11.setName("Conexion BD"); // NOI18N
        jLabel11.setVerticalTextPosition(SwingConstants.BOTTOM);

        jLabel12.setFont(new Font("Tahoma", 1, 11));
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setIcon(new ImageIcon(getClass().getResource("/image/view/scatterPlot.png"))); 
        jLabel12.setText("  Scatter Plot  ");
        jLabel12.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel12.setName("plaintext"); // NOI18N
        jLabel12.setVerticalTextPosition(SwingConstants.BOTTOM);

        jLabel13.setFont(new Font("Tahoma", 1, 11));
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setIcon(new ImageIcon(getClass().getResource("/image/view/VistaJerarquico.png"))); 
        jLabel13.setText("  Dendogram  ");
        jLabel13.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel13.setName("Conexion BD"); // NOI18N
        jLabel13.setVerticalTextPosition(SwingConstants.BOTTOM);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The gaps are 20, 31 and 18 px plus a fixed 221 px on the right, so the row needs 290 px
        // beyond the labels' preferred widths, and extra width stays empty on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jLabel11)
                .add(31, 31, 31)
                .add(jLabel12)
                .add(18, 18, 18)
                .add(jLabel13)
                .add(221, 221, 221))
        );
        // The top gap is the default container gap, while the bottom one grows from 14 px to
        // Short.MAX_VALUE, so the row stays near the top and extra height collects below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel11)
                    .add(jLabel12)
                    .add(jLabel13))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        jLabel12.getAccessibleContext().setAccessibleName("Scatter Plot");
        jLabel13.getAccessibleContext().setAccessibleName("Dendogram");
        this.getAccessibleContext().setAccessibleName("opciones");
	}
	 	 	  
	    private JLabel jLabel11;
	    private JLabel jLabel12;
	    private JLabel jLabel13;
}
