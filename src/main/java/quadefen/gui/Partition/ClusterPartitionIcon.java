/*
 * A diagram icon for a cluster partition: the constructor sets its image, fills the inherited
 * constrainsTo list with icon names, and adds View and Help items to the inherited popup menu.
 * View opens a metadata window on the held dataset on the Swing event thread, and Help passes
 * control to the parent panel.
 */
package quadefen.gui.Partition;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import quadefen.Util.DataSet;
import quadefen.Util.ViewMetaData;
import quadefen.gui.File.FrmFile;
import quadefen.gui.knowledgeFlow.Icon;
import quadefen.gui.knowledgeFlow.MyJPanel;

public class ClusterPartitionIcon extends Icon {

    private JMenuItem mnuOpen;
    private JMenuItem mnuLoad;
    private JMenuItem mnuView;
    private JMenuItem mnuHelp;
    public String filePath;
    public DataSet dataset;
    public boolean xcon;
    public boolean isMarketBasket;
    private FrmFile frmFile = null;
    public File arch;
    public boolean firtsLabel = false;

    public ClusterPartitionIcon(JLabel lbDiagram, int x, int y) {
        super(lbDiagram, "/image/Connection/fileARFFIcon.png", x, y);
        // Replaces the image name the superclass received, and nameFigure then copies this
        // replaced value, so these two lines must stay in this order.
        nomImagen = "/image/Connection/clusterIcon.png";
        nameFigure = nomImagen; //Usado para asignar el icono
        // A fresh list replaces whatever the superclass may have put in constrainsTo.
        constrainsTo = new ArrayList<String>();
        constrainsTo.add("FilterIcon");
        constrainsTo.add("ClusteringIcon");
        constrainsTo.add("PredictionIcon");
        constrainsTo.add("ViewIcon");
        constrainsTo.add("FiltersIcon");

        this.filePath = "";
        this.dataset = null;
        this.xcon = false;
        
        this.isMarketBasket = false;
        
        mnuView = new JMenuItem();
        mnuView.setText("View Data...");
        mnuView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuViewActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuView);
        mnuHelp = new JMenuItem();
        mnuHelp.setText("Help...");
        mnuHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuHelpActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuHelp);
    }

    /**
     * Returns null, since the constructor creates only the View and Help items.
     */
    public JMenuItem getMnuOpen() {
        return mnuOpen;
    }

    public JMenuItem getMnuLoad() {
        return mnuLoad;
    }

    private void mnuOpenActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void mnuViewActionPerformed(java.awt.event.ActionEvent evt) {
        // The Runnable reads dataset when it runs, not when the item is clicked, so an assignment
        // made before then is the one shown.
        final ClusterPartitionIcon icon = this;
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ViewMetaData(icon.dataset).setVisible(true);
            }
        });
        System.out.println("File View");
    }

    private void mnuHelpActionPerformed(java.awt.event.ActionEvent evt) {
        // The cast requires the parent to be a MyJPanel; any other parent throws
        // ClassCastException.
        System.out.println("File Ayuda");
        ((MyJPanel) getParent()).ejecutarAyuda();
    }

    private void mnuLoadActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    
}
