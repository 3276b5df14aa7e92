/*
 * Builds a fixed palette of clustering-algorithm tiles on a white panel, grouped under three blue
 * headings and split by two vertical separators. Each tile is a bold label with its icon above its
 * caption. The constructor runs initComponents once, which creates and styles every label and
 * separator and then places them with a GroupLayout. The panel attaches no listeners itself, and
 * each icon is loaded from /image/Algorithms on the classpath while the panel is being built.
 */
package quadefen.gui.knowledgeFlow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PnlAlgorithmsClustering extends JPanel {
	
	public PnlAlgorithmsClustering() {
		initComponents();
	}
	
	private void initComponents() {

		// Every component is created before any setter or layout call, because the layout groups
		// below reference each field and GroupLayout throws when handed a null component.
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		jLabel13 = new JLabel();
		jLabel14 = new JLabel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jSeparator2 = new JSeparator();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jSeparator3 = new JSeparator();

		setBackground(new Color(255, 255, 255));
		setName("opciones"); // NOI18N
		// An explicitly set preferred size takes priority over the size GroupLayout would compute,
		// so widening the groups below does not widen what a parent allocates to this panel.
		setPreferredSize(new Dimension(830, 100));

		// Style 1 is Font.BOLD, and the centre and bottom text positions put the caption under the
		// icon.
		jLabel11.setFont(new Font("Tahoma", 1, 11));
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		// getResource returns null when the image is not on the classpath, and ImageIcon then
		// throws, so a missing file stops the panel from being constructed.
		jLabel11.setIcon(new ImageIcon(getClass().getResource("/image/Algorithms/kmeans.png"))); 
		jLabel11.setText("  K-Means  ");
		jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel11.setName("kmeans"); // NOI18N
		jLabel11.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel12.setFont(new Font("Tahoma", 1, 11));
		jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel12.setIcon(new ImageIcon(getClass().getResource("/image/Algorithms/jerar.png"))); 
		jLabel12.setText("  Hierarchical  ");
		jLabel12.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel12.setName("kmeans"); // NOI18N
		jLabel12.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel13.setFont(new Font("Tahoma", 1, 11));
		jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel13.setIcon(new ImageIcon(getClass().getResource("/image/Algorithms/kprototype.png"))); 
		// K-Prototype has no fixed width in the horizontal group, so the padding spaces here widen
		// its preferred width and shift everything to its right.
		jLabel13.setText("  K-Prototype  ");
		jLabel13.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel13.setName("kmeans"); // NOI18N
		jLabel13.setVerticalTextPosition(SwingConstants.BOTTOM);


		jLabel14.setFont(new Font("Tahoma", 1, 11));
		jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel14.setIcon(new ImageIcon(getClass().getResource("/image/Algorithms/dbscan.png"))); 
		jLabel14.setText("DBScan");
		jLabel14.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel14.setName("kmeans"); // NOI18N
		jLabel14.setVerticalTextPosition(SwingConstants.BOTTOM);


		jLabel1.setBackground(new Color(85, 151, 250));
		jLabel1.setFont(new Font("Verdana", 1, 12)); // NOI18N
		jLabel1.setForeground(new Color(0, 100, 251));
		jLabel1.setText("Partitional Clustering");


		jLabel2.setBackground(new Color(85, 151, 250));
		jLabel2.setFont(new Font("Verdana", 1, 12)); // NOI18N
		jLabel2.setForeground(new Color(0, 100, 251));
		jLabel2.setText("Hierarchical Clustering");


		jSeparator2.setBackground(new Color(161, 198, 255));
		jSeparator2.setForeground(new Color(0, 0, 0));
		jSeparator2.setOrientation(SwingConstants.VERTICAL);
		jSeparator2.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		jSeparator2.setName("uno"); // NOI18N
		// Being opaque, the separator fills its 10 px width with the light-blue background.
		jSeparator2.setOpaque(true);


		jLabel3.setBackground(new Color(85, 151, 250));
		jLabel3.setFont(new Font("Verdana", 1, 12)); // NOI18N
		jLabel3.setForeground(new Color(0, 100, 251));
		jLabel3.setText(" Density Based Clustering");

		jLabel4.setFont(new Font("Tahoma", 1, 11));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setIcon(new ImageIcon(getClass().getResource("/image/Algorithms/clusterNew.png"))); 
		jLabel4.setText("WayCluster");
		jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel4.setName("WayCluster"); // NOI18N
		jLabel4.setVerticalTextPosition(SwingConstants.BOTTOM);

		jLabel5.setFont(new Font("Tahoma", 1, 11));
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel5.setIcon(new ImageIcon(getClass().getResource("/image/Algorithms/kfrequency.png"))); 
		jLabel5.setText("K-Frequency");
		jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel5.setName("K-Frequency"); // NOI18N
		jLabel5.setVerticalTextPosition(SwingConstants.BOTTOM);

		jSeparator3.setBackground(new Color(161, 198, 255));
		jSeparator3.setForeground(new Color(0, 0, 0));
		jSeparator3.setOrientation(SwingConstants.VERTICAL);
		jSeparator3.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		jSeparator3.setName("uno"); // NOI18N
		jSeparator3.setOpaque(true);

		// GroupLayout requires each component in both the horizontal and the vertical group, and
		// one missing from either makes layout fail.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Left to right, the Partitional heading spans K-Means (69 px), 18 px and K-Prototype.
		// Then come 33 px, WayCluster (67 px), 33 px, K-Frequency, 34 px and a 10 px separator,
		// followed by the Hierarchical heading over its tile. After 31 px and a second separator,
		// the Density heading sits over DBScan (67 px). The last container gap grows without
		// limit, so extra width gathers at the right.
		layout.setHorizontalGroup(
				layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup()
								.addGroup(layout.createSequentialGroup()
										.addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addComponent(jLabel13))
										.addComponent(jLabel1))
										.addGap(33, 33, 33)
										.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
										.addGap(33, 33, 33)
										.addComponent(jLabel5)
										.addGap(34, 34, 34)
										.addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup()
												.addComponent(jLabel2)
												.addComponent(jLabel12))
												.addGap(31, 31, 31)
												.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup()
														.addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel3))
														.addContainerGap(35, Short.MAX_VALUE)));

		// The Partitional column stacks an 18 px heading, an unrelated gap and a baseline row of
		// four tiles, while the other two columns stack heading over tile. The separators prefer
		// 95 px but may stretch to Short.MAX_VALUE, so they fill the full height of the group.
		layout.setVerticalGroup(
				layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup()
								.addGroup(layout.createSequentialGroup()
										.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(jLabel13)
												.addComponent(jLabel4)
												.addComponent(jLabel11)
												.addComponent(jLabel5)))
												.addGroup(layout.createSequentialGroup()
														.addComponent(jLabel3)
														.addGap(11, 11, 11)
														.addComponent(jLabel14))
														.addGroup(layout.createSequentialGroup()
																.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(jLabel12))
																.addComponent(jSeparator3, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
																.addComponent(jSeparator2, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE))
																.addContainerGap()));

		// Labels without an explicit accessible name, such as DBScan, WayCluster and K-Frequency,
		// report their caption text instead.
		jLabel11.getAccessibleContext().setAccessibleName("kmeans");
		jLabel12.getAccessibleContext().setAccessibleName("Hierarchical");
		jLabel13.getAccessibleContext().setAccessibleName("K-Prototype");
		this.getAccessibleContext().setAccessibleName("opciones");

	}

	private JLabel jLabel1;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JSeparator jSeparator2;
	private JSeparator jSeparator3;
}
