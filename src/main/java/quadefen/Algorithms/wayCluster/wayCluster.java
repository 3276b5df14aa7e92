package quadefen.Algorithms.wayCluster;

import quadefen.gui.Clustering.ClusteringIcon;

public class wayCluster {

    public wayCluster(ClusteringIcon clusterIcon) {
    }

    public void run() {
    }
}
