/*
 * Shows the shared form for Hierarchical with k, iterations starting at 0, categorical distance
 * and a Linkage list giving typeMeasure 1 to 3.
 */
package quadefen.Algorithms.hierarchical;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.FrmConfigureClustering;

/**
 * Configuration form of Hierarchical.
 */
public class FrmConfigureHierarchical extends FrmConfigureClustering {

    public FrmConfigureHierarchical(ClusteringIcon icon) {
        super(icon, "Hierarchical", K | ITERATIONS | CATEGORICAL | MEASURE, "Linkage", "Single", "Average", "Complete");
    }
}
