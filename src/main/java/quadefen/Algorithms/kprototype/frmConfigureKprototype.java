/*
 * Shows the shared clustering form for K-Prototype with k, iterations and the categorical distance
 * choice, without Forgy seeds or measures.
 */
package quadefen.Algorithms.kprototype;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.FrmConfigureClustering;

/**
 * Configuration form of K-Prototype.
 */
public class frmConfigureKprototype extends FrmConfigureClustering {

    public frmConfigureKprototype(ClusteringIcon icon) {
        super(icon, "K-Prototype", K | ITERATIONS | CATEGORICAL, "");
    }
}
