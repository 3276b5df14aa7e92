/*
 * Shows the shared clustering form for K-Means with k, iterations, Forgy seeds and the categorical
 * distance choice, without a measure list.
 */
package quadefen.Algorithms.Kmeans;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.FrmConfigureClustering;

/**
 * Configuration form of K-Means.
 */
public class frmConfigureKmeans extends FrmConfigureClustering {

    public frmConfigureKmeans(ClusteringIcon icon) {
        super(icon, "K-Means", K | ITERATIONS | FORGY | CATEGORICAL, "");
    }
}
