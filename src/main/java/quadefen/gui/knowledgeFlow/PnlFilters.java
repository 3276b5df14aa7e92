/*
 * Shows one row of data-filter tiles on a white panel, each a bold label with its icon above its
 * caption. The constructor calls initComponents once to create, style and position the labels.
 * Placement uses the swing-layout library's GroupLayout, which takes add rather than addComponent
 * and has its own LEADING, TRAILING and BASELINE constants. No listeners are attached here.
 */
package quadefen.gui.knowledgeFlow;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

public class PnlFilters extends JPanel {
	
	public PnlFilters() {
		initComponents();
	}
	
	private void initComponents() {
		jLabel6 = new JLabel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jLabel11 = new JLabel();

		jLabel6.setText("jLabel6");

		setBackground(new Color(255, 255, 255));
		setName("opciones"); // NOI18N

		jLabel1.setFont(new Font("Tahoma", 1, 11));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setIcon(new ImageIcon(getClass().getResource("/image/Filters/sel.png"))); 
		jLabel1.setText("Selection");
		jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel1.setName("selection"); // NOI18N
		jLabel1.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel2.setFont(new Font("Tahoma", 1, 11));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setIcon(new ImageIcon(getClass().getResource("/image/Filters/clean.png"))); 
		jLabel2.setText("Clean");
		jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel2.setName("Clean"); // NOI18N
		jLabel2.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel3.setFont(new Font("Tahoma", 1, 11));
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel3.setIcon(new ImageIcon(getClass().getResource("/image/Filters/update.png"))); 
		jLabel3.setText("Update");
		jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel3.setName("Update"); // NOI18N
		jLabel3.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel4.setFont(new Font("Tahoma", 1, 11));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setIcon(new ImageIcon(getClass().getResource("/image/Filters/range.png"))); 
		jLabel4.setText("Range");
		jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel4.setName("Range"); // NOI18N
		jLabel4.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel5.setFont(new Font("Tahoma", 1, 11));
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel5.setIcon(new ImageIcon(getClass().getResource("/image/Filters/frecuencia.png"))); 
		jLabel5.setText("R-Frequency");
		// With bottom vertical alignment, the icon and caption sit at the foot of the label
		// whenever the label is taller than its contents.
		jLabel5.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel5.setName("probabilidad"); // NOI18N
		jLabel5.setVerticalTextPosition(SwingConstants.BOTTOM);


		jLabel7.setFont(new Font("Tahoma", 1, 11));
		jLabel7.setIcon(new ImageIcon(getClass().getResource("/image/Filters/normalization.png"))); 
		jLabel7.setText("Normalization");
		jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel7.setName("Normalization"); // NOI18N
		jLabel7.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel8.setFont(new Font("Tahoma", 1, 11));
		jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel8.setIcon(new ImageIcon(getClass().getResource("/image/Filters/convert.png"))); 
		jLabel8.setText("Convert");
		jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel8.setName("Convert"); // NOI18N
		jLabel8.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel11.setFont(new Font("Tahoma", 1, 11));
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel11.setIcon(new ImageIcon(getClass().getResource("/image/Filters/remove.png")));
		jLabel11.setText("Remove");
		jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel11.setName("Remove"); // NOI18N
		// With this off, a focused component's InputVerifier is not consulted when focus moves to
		// this label.
		jLabel11.setVerifyInputWhenFocusTarget(false);
		jLabel11.setVerticalTextPosition(SwingConstants.BOTTOM);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Screen order is Clean, Selection, Remove, Update, Range, Normalization, R-Frequency,
		// Convert. The six fixed-width tiles total 69+64+82+67+62+69 = 413 px, and the gaps add
		// 5×18 + 2×29 + 43 = 191 px. The row therefore needs 604 px plus the leading container gap
		// and the preferred widths of Normalization and R-Frequency, and extra width stays empty
		// on the right.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(jLabel2, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)
						.add(jLabel1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)
						.add(jLabel11, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)
						.add(jLabel3, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)
						.add(jLabel4, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)
						.add(jLabel7)
						.add(29, 29, 29)
						.add(jLabel5)
						.add(29, 29, 29)
						.add(jLabel8, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
						.add(43, 43, 43))
	);
	
	// The sequence is aligned TRAILING and opens with a container gap that can grow to
	// Short.MAX_VALUE, so extra height goes above the row and the tiles stay at the bottom edge.
	// Update is fixed at 68 px and Normalization at 70 px, and all the tiles share a baseline.
	layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
							.add(jLabel2)
							.add(jLabel1)
							.add(jLabel11)
							.add(jLabel3, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
							.add(jLabel4)
							.add(jLabel7, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
							.add(jLabel5)
							.add(jLabel8))
							.addContainerGap())
	);
	
	// No tile gets an explicit accessible name, so each one reports its caption text.
	this.getAccessibleContext().setAccessibleName("opciones");
	}
	
	private JLabel jLabel1;
	private JLabel jLabel11;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
}
