/*
 * Shows the shared form for DBScan with epsilon, minimum points, categorical distance and a Points
 * list giving typeMeasure 1 or 2.
 */
package quadefen.Algorithms.density_based;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.FrmConfigureClustering;

/**
 * Configuration form of DBScan.
 */
public class FrmConfigureDBScan extends FrmConfigureClustering {

    public FrmConfigureDBScan(ClusteringIcon icon) {
        super(icon, "DBScan", CATEGORICAL | MEASURE | EPSILON | MIN_POINTS, "Points", "Directly density reachable", "Density connected");
    }
}
