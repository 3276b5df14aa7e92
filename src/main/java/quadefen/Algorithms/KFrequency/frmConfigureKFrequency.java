package quadefen.Algorithms.KFrequency;

public class frmConfigureKFrequency extends javax.swing.JFrame {

    public frmConfigureKFrequency(quadefen.gui.Clustering.ClusteringIcon icon) {
    }
}
