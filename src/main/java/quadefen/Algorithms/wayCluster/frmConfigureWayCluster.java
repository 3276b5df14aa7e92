/*
 * Shows the shared clustering form for WayCluster with only epsilon and the numeric and
 * categorical distance choices.
 */
package quadefen.Algorithms.wayCluster;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.FrmConfigureClustering;

/**
 * Configuration form of WayCluster.
 */
public class frmConfigureWayCluster extends FrmConfigureClustering {

    public frmConfigureWayCluster(ClusteringIcon icon) {
        super(icon, "WayCluster", CATEGORICAL | EPSILON, "");
    }
}
