package quadefen.Algorithms.density_based;

public class FrmConfigureDBScan extends javax.swing.JFrame {

    public FrmConfigureDBScan(quadefen.gui.Clustering.ClusteringIcon icon) {
    }
}
