/*
 * Shows four data-source tiles in one row on a white panel: a database and three file types, each
 * an icon over a caption. The constructor runs initComponents once, which builds the labels and
 * loads each icon from /image/Connection on the classpath. It then places them with the
 * swing-layout GroupLayout, and nothing here reacts to clicks.
 */
package quadefen.gui.knowledgeFlow;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

public class PnlInputDataset extends JPanel {
	
	public PnlInputDataset() {
		initComponents();
	}
	
	private void initComponents() {
		
		lbDataB = new JLabel();
        lbPlain = new JLabel();
        lbPlain1 = new JLabel();
        lbPlain2 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setName("opciones"); // NOI18N

        lbDataB.setFont(new Font("Tahoma", 1, 10));
        lbDataB.setHorizontalAlignment(SwingConstants.CENTER);
        lbDataB.setIcon(new ImageIcon(getClass().getResource("/image/Connection/database.png"))); // NOI18N
        lbDataB.setText("Data Base");
        lbDataB.setHorizontalTextPosition(SwingConstants.CENTER);
        lbDataB.setName("DataBase"); // NOI18N
        lbDataB.setVerticalTextPosition(SwingConstants.BOTTOM);


        // When this named font is not installed, Java substitutes a default font, which can change
        // caption metrics but not the fixed 62 px tile widths used below.
        lbPlain.setFont(new Font("Franklin Gothic Book", 1, 10));
        lbPlain.setHorizontalAlignment(SwingConstants.CENTER);
        lbPlain.setIcon(new ImageIcon(getClass().getResource("/image/Connection/fileARFFWeka.png"))); 
        lbPlain.setText("Arff File");
        lbPlain.setHorizontalTextPosition(SwingConstants.CENTER);
        lbPlain.setName("PlainText"); // NOI18N
        lbPlain.setVerticalTextPosition(SwingConstants.BOTTOM);

        lbPlain1.setFont(new Font("Franklin Gothic Book", 1, 10));
        lbPlain1.setHorizontalAlignment(SwingConstants.CENTER);
        lbPlain1.setIcon(new ImageIcon(getClass().getResource("/image/Connection/fileARFF.png"))); 
        lbPlain1.setText("Plain File");
        lbPlain1.setHorizontalTextPosition(SwingConstants.CENTER);
        lbPlain1.setName("PlainText"); // NOI18N
        lbPlain1.setVerticalTextPosition(SwingConstants.BOTTOM);

        lbPlain2.setFont(new Font("Franklin Gothic Book", 1, 10));
        lbPlain2.setHorizontalAlignment(SwingConstants.CENTER);
        lbPlain2.setIcon(new ImageIcon(getClass().getResource("/image/Connection/fileARFFExcel.png")));
        lbPlain2.setText("Excel File");
        lbPlain2.setHorizontalTextPosition(SwingConstants.CENTER);
        lbPlain2.setName("PlainText"); // NOI18N
        lbPlain2.setVerticalTextPosition(SwingConstants.BOTTOM);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Left to right the row reads Data Base, Plain File, Arff File, Excel File. Fixed spacing
        // is 33+56+44+44+63 = 240 px and the three file tiles take 62 px each, so the row needs
        // 426 px plus the preferred width of lbDataB.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(33, 33, 33)
                .add(lbDataB)
                .add(56, 56, 56)
                .add(lbPlain1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .add(44, 44, 44)
                .add(lbPlain, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .add(44, 44, 44)
                .add(lbPlain2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .add(63, 63, 63))
        );
        // A growable top container gap inside a TRAILING sequence keeps the baseline-aligned row
        // at the bottom edge as the panel gets taller.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbDataB)
                    .add(lbPlain2)
                    .add(lbPlain)
                    .add(lbPlain1))
                .addContainerGap())
        );

        // lbPlain1 and lbPlain2 get no explicit accessible name, so they report their caption
        // text.
        lbDataB.getAccessibleContext().setAccessibleName("DataBase");
        lbPlain.getAccessibleContext().setAccessibleName("PlainText");
        this.getAccessibleContext().setAccessibleName("opciones");
	}
	// Variables declaration - do not modify                     
    private JLabel lbDataB;
    private JLabel lbPlain;
    private JLabel lbPlain1;
    private JLabel lbPlain2;
}
