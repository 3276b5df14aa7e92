/*
 * A view node on the knowledge-flow canvas whose label text picks its picture and which opens a
 * matching window from its pop-up menu. The constructor matches the label against three padded
 * strings to set the image and, for two of them, a node name; any other text keeps the default
 * picture given to the superclass. Choosing "Open Window" starts a new thread that compares
 * getName() with the same padded strings and builds a scatter plot, plain text or dendogram
 * window, passing this icon so the window can reach its public fields.
 */
package quadefen.gui.view;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import quadefen.Util.DataSet;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.Icon;
import quadefen.gui.view.ScatterPlot.FrmViewScatterPlot;
import quadefen.gui.view.dendogram.FrmViewDendogram;
import quadefen.gui.view.plaintText.FrmPlainText;

@SuppressWarnings("all")
public class ViewIcon extends Icon {

  
    private JMenuItem mnuConfigure;
 
        private JMenuItem mnuHelp;

        private JMenuItem mnuSelector;
        private JMenuItem mnuLoad;

        /**
         * Public state reachable by the opened window through the icon reference it is given; the
         * data set starts null and the rest start unset.
         */
        public DataSet dataset = null;
        public Object[][] meansCluster;
        public int[] numElementsCluster;
        public String algorithm;
        public ClusteringIcon iconAlgorithm;

        public ViewIcon(JLabel label, int x, int y) {
                super(label, "/image/icon12.png", x, y);

                // The comparisons are exact, leading and trailing spaces included, so a label with
                // other padding keeps the default picture and gets no name.
                String sel = label.getText();
                if (sel.equals("  Scatter Plot  ")) {
                        this.nomImagen = "/image/view/scatterPlotIcon.png";
                        this.setNameIcon("scatter");
                }
                else if (sel.equals("   Plain text   ")) {
                        this.nomImagen = "/image/view/textViewIcon.png";
                }
                else if (sel.equals("  Dendogram  ")) {
                        this.nomImagen = "/image/view/dendogramIcon.png";
                        this.setNameIcon("dendogra");
                }

                // Redraw so the picture chosen above replaces the default one drawn by the
                // superclass.
                repaint();
                constrainsTo = new ArrayList(2);

                mnuConfigure = new JMenuItem();
                mnuConfigure.setText("Open Window");
                mnuConfigure.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                mnuOpenWinActionPerformed(evt);
                        }
                });
                // The pop-up menu inherited from Icon shows this item, which routes clicks to
                // mnuOpenWinActionPerformed.
                popUpMenu.add(mnuConfigure);

                mnuHelp = new javax.swing.JMenuItem();
                mnuHelp.setText("Help...");
                mnuHelp.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                mnuHelpActionPerformed(evt);
                        }
                });
        }

        private void mnuHelpActionPerformed(java.awt.event.ActionEvent evt) {
                java.awt.EventQueue.invokeLater(new Runnable() {
                        public void run() {
                        }
                });
        }

        private void mnuOpenWinActionPerformed(java.awt.event.ActionEvent evt) {

                // The final local lets the anonymous Runnable reach this icon.
                final ViewIcon icon = this;
                System.out.println("icon view:" + icon.getName() + ":");
                // open the matching view window on a separate thread
                Thread load = new Thread(new Runnable() {
                        public void run() {
                                // When none of the three strings matches, the thread ends without
                                // opening any window.
                                if (icon.getName().equals("  Scatter Plot  ")) {
                                        FrmViewScatterPlot dos = new FrmViewScatterPlot(icon);
                                        dos.setVisible(true);
                                }
                                else if (icon.getName().equals("   Plain text   ")) {
                                        FrmPlainText dos = new FrmPlainText(icon);
                                        dos.setVisible(true);
                                }
                                else if (icon.getName().equals("  Dendogram  ")) {
                                        FrmViewDendogram dos = new FrmViewDendogram(icon);
                                        dos.setVisible(true);
                                }
                        }
                });
                load.start();
        }

        public JMenuItem getMnuSelector() {
                return mnuSelector;
        }

        public JMenuItem getMnuLoad() {
                return mnuLoad;
        }
}
