/*
 * Shows the shared clustering form for K-Frequency with only the k, iterations and Forgy seed
 * fields, and an empty measure list.
 */
package quadefen.Algorithms.KFrequency;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.FrmConfigureClustering;

/**
 * Configuration form of K-Frequency.
 */
public class frmConfigureKFrequency extends FrmConfigureClustering {

    public frmConfigureKFrequency(ClusteringIcon icon) {
        super(icon, "K-Frequency", K | ITERATIONS | FORGY, "");
    }
}
