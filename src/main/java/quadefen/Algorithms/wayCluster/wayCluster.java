package quadefen.Algorithms.wayCluster;

import java.util.Vector;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.Distance;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Leader clustering in a single pass over the rows in their order: a row joins the nearest cluster
 * whose leader (its first row) lies within epsilon, and otherwise starts a new cluster. The
 * number of clusters is found by the pass. Settings are read from the icon and the results are
 * written back to it as DBScan does.
 */
public class wayCluster {

    DataSet dataset;
    ClusteringIcon clusterIcon;
    /** Per cluster and attribute: the mean of numeric columns, the most frequent value otherwise. */
    Object meansCluster[][];
    int numElementsCluster[];
    /** Cluster index of each row. */
    int assigCluster[];
    /** Per cluster and attribute: a Double sum for numeric columns, an int count array otherwise. */
    Object valuesAttributesCluster[][];

    public wayCluster(ClusteringIcon clusterIcon) {
        this.clusterIcon = clusterIcon;
        this.dataset = clusterIcon.dataset;
    }

    /** Distances between rows for the icon's typeDistance; only cells [i][j] with i < j are set. */
    private Double[][] distanceMatrix() {
        switch (clusterIcon.typeDistance) {
            case 1:
                return Distance.calculateDistanceMatrixEuclideanProportion(dataset);
            case 10:
                return Distance.calculateDistanceMatrixManhattanHamming(dataset);
            case 11:
                return Distance.calculateDistanceMatrixManhattanProportion(dataset);
            case 20:
                return Distance.calculateDistanceMatrixChebyshevHamming(dataset);
            case 21:
                return Distance.calculateDistanceMatrixChebyshevProportion(dataset);
            case 30:
                return Distance.calculateDistanceMatrixMahalanobisHamming(dataset);
            case 31:
                return Distance.calculateDistanceMatrixMahalanobisProportion(dataset);
            default:
                return Distance.calculateDistanceMatrixEuclideanHamming(dataset);
        }
    }

    /** Assigns every row to a cluster and returns the leaders, one row index per cluster. */
    private Vector algorithmLeader(double epsilon) {
        Double[][] matrix = distanceMatrix();
        Vector leaders = new Vector();
        assigCluster = new int[dataset.numInstances];
        for (int i = 0; i < dataset.numInstances; i++) {
            int nearest = -1;
            double distanceMin = epsilon;
            for (int c = 0; c < leaders.size(); c++) {
                double distance = matrix[(Integer) leaders.get(c)][i];
                // the first of equally near leaders keeps the row
                if (distance <= distanceMin && (nearest == -1 || distance < distanceMin)) {
                    nearest = c;
                    distanceMin = distance;
                }
            }
            if (nearest == -1) {
                nearest = leaders.size();
                leaders.add(i);
            }
            assigCluster[i] = nearest;
        }
        return leaders;
    }

    /** Counts, sums or value counts, and means or modes of each cluster. */
    private void createMeansCluster(int k) {
        numElementsCluster = new int[k];
        valuesAttributesCluster = new Object[k][dataset.numAtributos];
        meansCluster = new Object[k][dataset.numAtributos];
        for (int i = 0; i < dataset.numInstances; i++) {
            int c = assigCluster[i];
            numElementsCluster[c]++;
            for (int a = dataset.ini; a < dataset.numAtributos; a++) {
                if ((Boolean) dataset.columnsNumeric[a]) {
                    Double value = (Double) valuesAttributesCluster[c][a];
                    valuesAttributesCluster[c][a] = (value == null ? 0.0 : value) + (Double) dataset.instancias[i][a];
                } else {
                    Vector values = (Vector) dataset.valueCategorical[a];
                    if (valuesAttributesCluster[c][a] == null) {
                        valuesAttributesCluster[c][a] = new int[values.size()];
                    }
                    ((int[]) valuesAttributesCluster[c][a])[values.indexOf(dataset.instancias[i][a])]++;
                }
            }
        }
        for (int c = 0; c < k; c++) {
            for (int a = dataset.ini; a < dataset.numAtributos; a++) {
                if ((Boolean) dataset.columnsNumeric[a]) {
                    meansCluster[c][a] = (Double) valuesAttributesCluster[c][a] / numElementsCluster[c];
                } else {
                    int auxModa[] = (int[]) valuesAttributesCluster[c][a];
                    int indMayor = 0;
                    for (int m = 1; m < auxModa.length; m++) {
                        if (auxModa[indMayor] < auxModa[m]) {
                            indMayor = m;
                        }
                    }
                    meansCluster[c][a] = ((Vector) dataset.valueCategorical[a]).get(indMayor);
                }
            }
        }
    }

    public void run() {
        long timeIni = System.currentTimeMillis();
        int k = algorithmLeader(clusterIcon.epsilon).size();
        createMeansCluster(k);
        long timeFin = System.currentTimeMillis() - timeIni;
        ContainerWindow.setStates("Time transcurrido WayCluster: " + timeFin + " milisegundos");

        clusterIcon.k = k;
        clusterIcon.assigCluster = assigCluster;
        int rta = 1;
        if (clusterIcon.filtersIcon) {
            rta = JOptionPane.showOptionDialog(null, "To make the cluster analysis with the original data?", "Question CLuster Analysis", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
        }
        if (rta != JOptionPane.YES_OPTION) {
            clusterIcon.meansCluster = meansCluster;
            clusterIcon.numElementsCluster = numElementsCluster;
            clusterIcon.valuesAttributesCluster = valuesAttributesCluster;
            dataset.calculateDesviationStandand(clusterIcon);
        } else {
            clusterIcon.numElementsCluster = numElementsCluster;
            Object auxObject[] = clusterIcon.calculateMeansClusterBasicData(assigCluster, k, numElementsCluster);
            clusterIcon.meansCluster = (Object[][]) auxObject[0];
            clusterIcon.valuesAttributesCluster = (Object[][]) auxObject[1];
            clusterIcon.datasetO.calculateDesviationStandand(clusterIcon);
            clusterIcon.original = true;
        }
        clusterIcon.outClusters = 0;
        Distance.measureDistanceBetweenRepresentativesEH(clusterIcon);
        clusterIcon.nameAlgorithm = "WayCluster epsilon " + clusterIcon.epsilon;

        clusterIcon.nomImagen = clusterIcon.nameFigure;
        clusterIcon.repaint();
    }
}
