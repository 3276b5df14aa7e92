package quadefen.Algorithms.Kmeans;

public class frmConfigureKmeans extends javax.swing.JFrame {

    public frmConfigureKmeans(quadefen.gui.Clustering.ClusteringIcon icon) {
    }
}
