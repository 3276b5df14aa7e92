package quadefen.Algorithms.kprototype;

public class frmConfigureKprototype extends javax.swing.JFrame {

    public frmConfigureKprototype(quadefen.gui.Clustering.ClusteringIcon icon) {
    }
}
