package quadefen.gui.Partition;

public class FrmConfigurePartition extends javax.swing.JFrame {

    public FrmConfigurePartition(quadefen.gui.Clustering.ClusteringIcon icon) {
    }
}
