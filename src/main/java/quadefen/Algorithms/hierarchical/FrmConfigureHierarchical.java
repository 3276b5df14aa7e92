package quadefen.Algorithms.hierarchical;

public class FrmConfigureHierarchical extends javax.swing.JFrame {

    public FrmConfigureHierarchical(quadefen.gui.Clustering.ClusteringIcon icon) {
    }
}
