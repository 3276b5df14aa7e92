package quadefen.Algorithms.wayCluster;

public class frmConfigureWayCluster extends javax.swing.JFrame {

    public frmConfigureWayCluster(quadefen.gui.Clustering.ClusteringIcon icon) {
    }
}
