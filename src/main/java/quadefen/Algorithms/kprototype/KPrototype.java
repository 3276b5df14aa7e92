/*
 * Runs k-prototypes clustering on a DataSet that has both numeric and categorical columns, working
 * only on columns from dataset.ini onward. Numeric columns are summarized per cluster by a running
 * sum and its mean, and categorical columns by per-value frequency counts and their mode. run
 * picks one of eight near-identical algorithm methods from clusterIcon.typeDistance. Each one
 * allocates per-cluster state, seeds it through ramdomAssignmentCluster, and then keeps moving
 * instances to their nearest prototype, updating the prototypes in place through
 * ajustarValoresClusterAdd and ajustarValoresClusterRemove, until no instance moves or the pass
 * cap is reached. The shared fields carry this state between methods, and run finally copies the
 * results onto the ClusteringIcon, computes statistics and repaints.
 */
package quadefen.Algorithms.kprototype;

import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.Distance;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 *
 * En esta clase el k prototype toma las medias en con valores categoricos usa la moda
 */
public class KPrototype extends Thread {
/**
 * Source of instances, column types and categorical value lists; it must be set before any
 * algorithm method or run is called, because all of them dereference it.
 */
public  DataSet dataset;
/**
 * Cluster index of each instance, in the same order as dataset.instancias; it is rebuilt by
 * ramdomAssignmentCluster and then updated as instances move.
 */
int[] assignmentCluster;
/**
 * Prototype per cluster and attribute: a Double mean for numeric columns and the current mode
 * value for categorical ones; columns below dataset.ini keep whatever the seeding clone copied
 * from the seed instance.
 */
Object[][] meansCluster = null;
/**
 * Member count per cluster; every numeric mean is the column sum divided by this count, so it is
 * incremented or decremented before the division.
 */
int[] numElementsCluster = null;
/**
 * Per cluster and attribute, a running Double sum for numeric columns or an int[] of value
 * frequencies for categorical ones, indexed like the Vector in dataset.valueCategorical[j].
 */
Object[][] valuesAttributesCluster;
/**
 * Number of completed reassignment passes; while it is 0, ajustarValoresClusterAdd always rescans
 * the categorical mode, and run reports it as the total iteration count.
 */
int iteration = 0;
/**
 * Receives the assignment, prototypes and statistics, and also supplies the distance type, pass
 * cap and dialogs used by run.
 */
ClusteringIcon clusterIcon;

    /**
     * Takes its dataset from the icon, so the icon's dataset must already be loaded.
     */
    public KPrototype(ClusteringIcon icon) {
    this.clusterIcon=icon;
     this.dataset= icon.dataset;
    }
    /**
     * Leaves dataset and clusterIcon null; both must be assigned before use, since every algorithm
     * method and run read them.
     */
    public KPrototype() {   }

/**
 * Clusters with the Euclidean/Hamming measure from Distance; the other seven algorithm methods
 * follow these same steps and differ only in the distance call.
 */
public void algorithmKprototypeEuclideanHamming(int kClusters,int numIteration) {
        java.text.DecimalFormat RedondearATres = new java.text.DecimalFormat("####.###");
        meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
        valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
        int i;
        for ( i = 0; i < kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
            for (int j = dataset.ini; j < dataset.numAtributos; j++) {
                // columnsNumeric entries are Boolean objects, and the cast fails on any other
                // type; the numeric sum starts at 0.0 so that additions can accumulate.
                if ((Boolean) dataset.columnsNumeric[j]) {
                    Double aux = new Double(0);
                    valuesAttributesCluster[i][j] = aux;
                } else {
                    // One counter per known value of the column; ajustarValoresClusterAdd finds a
                    // value's slot with indexOf on this same Vector.
                    valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                }
            }
        }

        // Must exist before the next call, because ramdomAssignmentCluster increments these counts
        // through ajustarValoresClusterAdd.
        numElementsCluster = new int[kClusters];
        // Seeds and fills meansCluster, valuesAttributesCluster and numElementsCluster, so the two
        // matrices above must already be allocated.
        this.assignmentCluster = ramdomAssignmentCluster(kClusters, dataset);
        boolean converge = false;
        // Stops when a full pass moves nothing or when iteration reaches numIteration; with
        // numIteration 10, for example, at most 10 passes run, and with 0 the loop body never
        // runs.
        while (!converge && iteration!=numIteration) {
            converge = true;
            for ( i = 0; i < dataset.numInstances; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
                // The distance to the current cluster is the baseline, so a cluster at an equal
                // distance never pulls the instance away.
                double minDistance = Distance.measureDistanceEuclideanHamming(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric,dataset.ini);
                int newCluster = assignmentCluster[i];
                for (int k = 0; k < kClusters; k++) {
                    double distance = Distance.measureDistanceEuclideanHamming(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,dataset.ini);
                    // A strict comparison: on ties the earlier best is kept, either the current
                    // cluster or the lowest index found so far.
                    if (distance < minDistance) {
                        minDistance = distance;
                        newCluster = k;
                    }
                }
                // The prototypes change right away, so instances later in the same pass are
                // measured against the updated means and modes.
                if (newCluster != assignmentCluster[i]) {
                    int formerCluster = assignmentCluster[i];
                    // Removal must use the former index before assignmentCluster[i] is
                    // overwritten, otherwise the wrong cluster's sums would be adjusted.
                    ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                    assignmentCluster[i] = newCluster;
                    ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);

                    // Any move forces at least one more pass to check that the new prototypes are
                    // stable.
                    converge = false;
                }
            }
            iteration++;
        }
        // run reads the prototypes and counts from the fields after this method returns; only the
        // assignment is handed over here.
        clusterIcon.assigCluster=assignmentCluster;


    }

/**
 * Same steps as the Euclidean/Hamming method, but distances come from
 * measureDistanceEuclideanProportion, which also receives dataset.atriCategorical.
 */
public void algorithmKprototypeEuclideanProportion( int kClusters,int numIteration    ) {
        meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
        valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
        int i;
        for ( i = 0; i < kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
            for (int j = dataset.ini; j <dataset.numAtributos; j++) {
                if ((Boolean) dataset.columnsNumeric[j]) {
                    Double aux = new Double(0);
                    valuesAttributesCluster[i][j] = aux;
                } else {
                    valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                }
            }
        }

        numElementsCluster = new int[kClusters];
        this.assignmentCluster = ramdomAssignmentCluster(kClusters, dataset);
        boolean converge = false;
        while (!converge && iteration!=numIteration) {
            converge = true;
            for ( i = 0; i <dataset.   numInstances; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
                // The baseline is the distance to the current cluster, so the strict comparison
                // below keeps membership on ties.
                double minDistance = Distance.measureDistanceEuclideanProportion(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric,dataset.ini,dataset.atriCategorical);
                int newCluster = assignmentCluster[i];
                for (int k = 0; k < kClusters; k++) {
                    double distance = Distance.measureDistanceEuclideanProportion(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,dataset.ini,dataset.atriCategorical);
                    if (distance < minDistance) {
                        minDistance = distance;
                        newCluster = k;
                    }
                }
                // Moving the instance updates both clusters' sums, counts and modes at once.
                if (newCluster != assignmentCluster[i]) {
                    int formerCluster = assignmentCluster[i];
                    ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                    assignmentCluster[i] = newCluster;
                    ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
                    converge = false;
                }
            }
            iteration++;
        }
        clusterIcon.assigCluster=assignmentCluster;
}

/**
 * Same steps as the Euclidean/Hamming method, but distances come from
 * measureDistanceManhattanHamming.
 */
public void algorithmKprototypeManhattanHamming( int kClusters,int numIteration    ) {
        meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
        valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
        int i;
        for ( i = 0; i <kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
            for (int j = dataset.ini; j < dataset.numAtributos; j++) {
                if ((Boolean) dataset.columnsNumeric[j]) {
                    Double aux = new Double(0);
                    valuesAttributesCluster[i][j] = aux;
                } else {
                    valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                }
            }
        }

        numElementsCluster = new int[kClusters];
        this.assignmentCluster = ramdomAssignmentCluster(kClusters,dataset);
        boolean converge = false;
        while (!converge && iteration!=numIteration) {
            converge = true;
            for ( i = 0; i < dataset.numInstances; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
                // The baseline distance is to the current cluster, so only a strictly closer
                // prototype causes a move.
                double minDistance = Distance.measureDistanceManhattanHamming(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric,dataset.ini);
                int newCluster = assignmentCluster[i];
                for (int k = 0; k < kClusters; k++) {
                    double distance = Distance.measureDistanceManhattanHamming(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,dataset.ini);
                    if (distance < minDistance) {
                        minDistance = distance;
                        newCluster = k;
                    }
                }
                if (newCluster != assignmentCluster[i]) {
                    int formerCluster = assignmentCluster[i];
                    ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                    assignmentCluster[i] = newCluster;
                    ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
                    converge = false;
                }
            }
            iteration++;
        }
        clusterIcon.assigCluster=assignmentCluster;
}

/**
 * Same steps as the Euclidean/Hamming method, but distances come from
 * measureDistanceManhattanProportion with dataset.atriCategorical.
 */
public void algorithmKprototypeManhattanProportion( int kClusters,int numIteration    ) {
          meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
          valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
          int i;
          for ( i = 0; i <kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
              for (int j = dataset.ini; j <dataset.numAtributos; j++) {
                  if ((Boolean) dataset.columnsNumeric[j]) {
                      Double aux = new Double(0);
                      valuesAttributesCluster[i][j] = aux;
                  } else {
                      valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                  }
              }
          }

          numElementsCluster = new int[kClusters];
          assignmentCluster = ramdomAssignmentCluster(kClusters, dataset);
          boolean converge = false;
          while (!converge && iteration!=numIteration) {
              converge = true;
              for ( i = 0; i <dataset.numInstances; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
                  // The baseline distance is to the current cluster, so ties keep the present
                  // assignment.
                  double minDistance = Distance.measureDistanceManhattanProportion(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric, dataset.ini,dataset.atriCategorical);
                  int newCluster = assignmentCluster[i];
                  for (int k = 0; k < kClusters; k++) {
                      double distance = Distance.measureDistanceManhattanProportion(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,dataset.ini,dataset.atriCategorical);
                      if (distance < minDistance) {
                          minDistance = distance;
                          newCluster = k;
                      }
                  }
                  if (newCluster != assignmentCluster[i]) {
                      int formerCluster = assignmentCluster[i];
                      ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                      assignmentCluster[i] = newCluster;
                      ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
                      converge = false;
                  }
              }
              iteration++;
          }
          clusterIcon.assigCluster=assignmentCluster;
       }

/**
 * Same steps as the Euclidean/Hamming method, but distances come from
 * measureDistanceChebyshevHamming.
 */
public void algorithmKprototypeChebyshevHamming( int kClusters,int numIteration    ) {
        meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
        valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
        int i;
        for ( i = 0; i <kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
            for (int j = dataset.ini; j <dataset.numAtributos; j++) {
                if ((Boolean) dataset.columnsNumeric[j]) {
                    Double aux = new Double(0);
                    valuesAttributesCluster[i][j] = aux;
                } else {
                    valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                }
            }
        }

        numElementsCluster = new int[kClusters];
        assignmentCluster = ramdomAssignmentCluster(kClusters,dataset);
        boolean converge = false;
        while (!converge && iteration!=numIteration) {
            converge = true;
            for ( i = 0; i <dataset.numInstances  ; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
                // The baseline distance is to the current cluster, so only a strictly smaller
                // distance reassigns the instance.
                double minDistance = Distance.measureDistanceChebyshevHamming(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric,dataset.ini);
                int newCluster = assignmentCluster[i];
                for (int k = 0; k < kClusters; k++) {
                    double distance = Distance.measureDistanceChebyshevHamming(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,dataset.ini);
                    if (distance < minDistance) {
                        minDistance = distance;
                        newCluster = k;
                    }
                }
                if (newCluster != assignmentCluster[i]) {
                    int formerCluster = assignmentCluster[i];
                    ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                    assignmentCluster[i] = newCluster;
                    ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
                    converge = false;
                }
            }
            iteration++;
        }
        clusterIcon.assigCluster=assignmentCluster;


}

/**
 * Same steps as the Euclidean/Hamming method, but distances come from
 * measureDistanceChebyshevProportion with dataset.atriCategorical.
 */
public void algorithmKprototypeChebyshevProportion( int kClusters,int numIteration     ) {
        meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
        valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
        int i;
        for ( i = 0; i <kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
            for (int j = dataset.ini; j <dataset.numAtributos; j++) {
                if ((Boolean) dataset.columnsNumeric[j]) {
                    Double aux = new Double(0);
                    valuesAttributesCluster[i][j] = aux;
                } else {
                    valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                }
            }
        }

        numElementsCluster = new int[kClusters];
        assignmentCluster = ramdomAssignmentCluster( kClusters, dataset);
        boolean converge = false;
        while (!converge && iteration!=numIteration) {
            converge = true;
            for ( i = 0; i <dataset.numInstances    ; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
                // The baseline distance is to the current cluster, so ties keep the present
                // assignment.
                double minDistance = Distance.measureDistanceChebyshevProportion(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric, dataset.ini,dataset.atriCategorical);
                int newCluster = assignmentCluster[i];
                for (int k = 0; k < kClusters; k++) {
                    double distance = Distance.measureDistanceChebyshevProportion(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,  dataset.ini,dataset.atriCategorical);
                    if (distance < minDistance) {
                        minDistance = distance;
                        newCluster = k;
                    }
                }
                if (newCluster != assignmentCluster[i]) {
                    int formerCluster = assignmentCluster[i];
                    ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                    assignmentCluster[i] = newCluster;
                    ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
                    converge = false;
                }
            }
            iteration++;
        }
      clusterIcon.assigCluster=assignmentCluster;
}
/**
 * Same steps as the Euclidean/Hamming method, but distances come from
 * measureDistanceMahalanobisHamming, which also receives dataset.variance.
 */
public  void algorithmKprototypeMahalanobisHamming( int kClusters,int numIteration) {
       meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
       valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
       int i;
       for ( i = 0; i <kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
           for (int j = dataset.ini; j < dataset.numAtributos; j++) {
               if ((Boolean) dataset.columnsNumeric[j]) {
                   Double aux = new Double(0);
                   valuesAttributesCluster[i][j] = aux;
               } else {
                   valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
               }
           }
       }

       numElementsCluster = new int[kClusters];
       assignmentCluster = ramdomAssignmentCluster(kClusters, dataset);
       boolean converge = false;
       while (!converge && iteration!=numIteration) {
           converge = true;
           for ( i = 0; i <dataset.numInstances; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
               // The baseline distance is to the current cluster, so only a strictly closer
               // prototype causes a move.
               double minDistance = Distance.measureDistanceMahalanobisHamming(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric, dataset.ini,dataset.variance);
               int newCluster = assignmentCluster[i];
               for (int k = 0; k < kClusters; k++) {
                   double distance = Distance.measureDistanceMahalanobisHamming(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,  dataset.ini,dataset.variance);
                   if (distance < minDistance) {
                       minDistance = distance;
                       newCluster = k;
                   }
               }
               if (newCluster != assignmentCluster[i]) {
                   int formerCluster = assignmentCluster[i];
                   ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                   assignmentCluster[i] = newCluster;
                   ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
                   converge = false;
               }
           }
           iteration++;
       }
       clusterIcon.assigCluster=assignmentCluster;

}

/**
 * Same steps as the Euclidean/Hamming method, but distances come from
 * measureDistanceMahalanobisProportion with dataset.variance and dataset.atriCategorical.
 */
public void algorithmKprototypeMahalanobisProportion( int kClusters, int numIteration) {
        meansCluster = new Object[kClusters][dataset.numAtributos];  //create a matriz kclusters X atributs
        valuesAttributesCluster = new Object[kClusters][dataset.numAtributos];//create a matriz kclusters X atributs
        int i;
        for ( i = 0; i <kClusters; i++) { //this block create a matriz of KclustXCountAttributeCategorical with the same size of kcluster, its usal to count values number categorical, to get moda
            for (int j = dataset.ini; j < dataset.numAtributos; j++) {
                if ((Boolean) dataset.columnsNumeric[j]) {
                    Double aux = new Double(0);
                    valuesAttributesCluster[i][j] = aux;
                } else {
                    valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                }
            }
        }

        numElementsCluster = new int[kClusters];
        this.assignmentCluster = ramdomAssignmentCluster(kClusters,dataset);
        boolean converge = false;
        while (!converge && iteration!=numIteration) {
            converge = true;
            for ( i = 0; i <dataset.numInstances   ; i++) { //comprobararlo sea el mas cercano el cluster, pa verificar l's ount numelement,canticad de atributos sumados para el mean, el mean.
                // The baseline distance is to the current cluster, so ties keep the present
                // assignment.
                double minDistance = Distance.measureDistanceMahalanobisProportion(dataset.instancias[i], meansCluster[assignmentCluster[i]], dataset.columnsNumeric, dataset.ini,dataset.variance,dataset.atriCategorical);
                int newCluster = assignmentCluster[i];
                for (int k = 0; k < kClusters; k++) {
                    double distance = Distance.measureDistanceMahalanobisProportion(dataset.instancias[i], meansCluster[k], dataset.columnsNumeric,  dataset.ini,dataset.variance,dataset.atriCategorical);
                    if (distance < minDistance) {
                        minDistance = distance;
                        newCluster = k;
                    }
                }
                if (newCluster != assignmentCluster[i]) {
                    int formerCluster = assignmentCluster[i];
                    ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
                    assignmentCluster[i] = newCluster;
                    ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
                    converge = false;
                }
            }
            iteration++;
        }
        clusterIcon.assigCluster=assignmentCluster;
}

/**
 * Adds one row to cluster indice incrementally, without rescanning members: it updates the count,
 * each numeric sum and mean, and each categorical frequency and mode.
 */
private void ajustarValoresClusterAdd(int indice, Object[] row) {
    // Counted first so the mean below divides by the new size; for example, a sum of 10 over 2
    // members plus a value of 4 gives a sum of 14 over 3 and a mean of about 4.667.
    numElementsCluster[indice]++;
    for (int j = dataset.ini; j < dataset.numAtributos; j++) {
        if ((Boolean) dataset.columnsNumeric[j]) {
            // Parsed through toString, so a numeric cell may hold a Double or a numeric String; a
            // non-numeric text throws NumberFormatException.
            double value = Double.parseDouble(row[j].toString());
            double media = (Double) valuesAttributesCluster[indice][j];
            media += value;
            valuesAttributesCluster[indice][j] = media;
            meansCluster[indice][j] = media / numElementsCluster[indice];
        } else {
            Vector aux = (Vector) dataset.valueCategorical[j];
            int[] valuesNominal = (int[]) valuesAttributesCluster[indice][j];
            // A value missing from the column's Vector gives index -1 and an
            // ArrayIndexOutOfBoundsException.
            valuesNominal[aux.indexOf(row[j])]++;
            // A reference comparison: when the added value is the very object that is already the
            // mode, only the mode's count rose and no rescan is needed. During seeding and the
            // first pass (iteration 0), the mode is always rescanned.
            if (meansCluster[indice][j] != row[j] || (iteration==0)) {
                // The scan starts from the current mode's count, so another value replaces it only
                // with a strictly higher count; for counts [2,3,1] with mode at index 0, index 1
                // wins with 3.
                int moda = valuesNominal[aux.indexOf(meansCluster[indice][j])]; //calculate the moda
                for (int x = 0; x < aux.size(); x++) {
                    if (moda < valuesNominal[x]) {
                        moda = valuesNominal[x];
                        meansCluster[indice][j] = aux.get(x);
                    }
                }
            }
        }
    }
}


/**
 * Reverses ajustarValoresClusterAdd for one row: for example, a sum of 14 over 3 members minus 4
 * gives 10 over 2 and a mean of 5.
 */
private void ajustarValoresClusterRemove(int indice, Object[] row) {
    // Decremented before the division; if the cluster becomes empty, the double division by zero
    // makes its mean NaN or an infinity.
    numElementsCluster[indice]--;
    for (int j = dataset.ini; j < dataset.numAtributos; j++) {
        if ((Boolean) dataset.columnsNumeric[j]) {
            double value = Double.parseDouble(row[j].toString());
            double media = (Double) valuesAttributesCluster[indice][j];
            media -= value;
            valuesAttributesCluster[indice][j] = media;
            meansCluster[indice][j] = media / numElementsCluster[indice];
        } else {
            Vector aux = (Vector) dataset.valueCategorical[j];
            int[] valuesNominal = (int[]) valuesAttributesCluster[indice][j];
            // The counter of the removed value drops; other values' counts, and thus the mode in
            // most cases, stay as they were.
            valuesNominal[aux.indexOf(row[j])]--;
            // The mode is rescanned only when the removed value is the current mode, whose count
            // dropped. The scan keeps the current mode on ties.
            if (meansCluster[indice][j].equals(row[j])) {
                int moda = valuesNominal[aux.indexOf(meansCluster[indice][j])];
                for (int x = 0; x < aux.size(); x++) {
                    if (moda < valuesNominal[x]) {
                        moda = valuesNominal[x];
                        meansCluster[indice][j] = aux.get(x);
                    }
                }
            }
        }
    }
}

/**
 * Converts in place a meansCluster that holds raw per-cluster data into prototypes: numeric
 * entries must hold sums, which are divided by the member counts, and categorical entries must
 * hold int[] frequencies, which are replaced by the most frequent value.
 */
private void calculateNewsCentoids(DataSet auxDataset, int[] assigCluster,int[] numElementsCluster) {
    int j;
    for (int i = 0; i < meansCluster.length; i++) {
        for ( j = auxDataset.ini; j < auxDataset.numAtributos; j++) {
            if ((Boolean) auxDataset.columnsNumeric[j]) {
                meansCluster[i][j] = ((Double) meansCluster[i][j]) / numElementsCluster[i]; //se calcula la media
            } else {
                int[] auxModa = (int[]) meansCluster[i][j];
                // Starting at index 0 with a strict comparison means ties go to the lowest index
                // among the tied values.
                int indMayor = 0, mayor = auxModa[0];
                for (int k = 1; k < auxModa.length; k++) {
                    if (mayor < auxModa[k]) {
                        indMayor = k;
                        mayor = auxModa[k];
                    }
                }
                // The winning index is mapped back to its value through the same Vector that
                // defined the counter layout.
                meansCluster[i][j] = ((Vector) auxDataset.valueCategorical[j]).get(indMayor);
            }
            System.out.print("  *  "+meansCluster[i][j]);
        }
    }

}

    /**
     * Recomputes one cluster's prototype from scratch by scanning every instance assigned to it,
     * then prints each resulting value.
     */
    private void calculateNewsCentoids(DataSet auxDataset, int cluster, Object[] mean,int[] assigCluster,int[] numElementsCluster) {
        // The incoming mean argument is replaced by a fresh array of nulls sized numAtributos, and
        // the sums build up in that array.
        mean = new Object[auxDataset.numAtributos];
        // Reset first because the scan below recounts the members of this cluster.
        numElementsCluster[cluster] = 0;
        int i, j;
        for (i = 0; i < auxDataset.numInstances; i++) {
            if (assigCluster[i] == cluster) {
                Object[] auxInstance = auxDataset.instancias[i];
                for (j = auxDataset.ini; j < auxDataset.numAtributos; j++) {
                    if ((Boolean) auxDataset.columnsNumeric[j]) {
                        // null marks the first member seen for this column, so the sum starts from
                        // that member's value.
                        if (mean[j] == null) {
                            mean[j] = Double.parseDouble(auxInstance[j].toString());
                        } else {
                            mean[j] = ((Double) mean[j] + Double.parseDouble(auxInstance[j].toString()));
                        }
                    } else {
                        // On a column's first member, the frequency array is created and that
                        // member's slot is set to 1 directly.
                        if (mean[j]== null) {
                            mean[j]= new int[((Vector) auxDataset.valueCategorical[j]).size()];
                            ((int[])mean[j])[((Vector) auxDataset.valueCategorical[j]).indexOf(auxInstance[j])]=1;
                        } else {
                            ((int[])mean[j])[((Vector) auxDataset.valueCategorical[j]).indexOf(auxInstance[j])]++;
                        }
                    }
                }
                numElementsCluster[cluster]++;
            }
        }

        // After the scan, i equals auxDataset.numInstances, so this tests the size of the dataset,
        // not the size of the cluster.
        if (i>1) {
            for (j = auxDataset.ini ; j < mean.length; j++) {
                if ((Boolean) auxDataset.columnsNumeric[j]) {
                    mean[j] = ((Double) mean[j]) / numElementsCluster[cluster]; //se calcula la media
                } else {
                    int[] auxModa = (int[]) mean[j];
                    // The mode is chosen as in the other overload: the highest count, with ties
                    // going to the lowest index.
                    int indMayor = 0, mayor = auxModa[0];
                    for (int k = 1; k < auxModa.length; k++) {
                        if (mayor < auxModa[k]) {
                            indMayor = k;
                            mayor = auxModa[k];
                        }
                    }
                    mean[j] = ((Vector) auxDataset.valueCategorical[j]).get(indMayor);
                }
            System.out.print("  *  "+mean[j]);
            }
        }
    }
 /**
  * Builds the initial partition and, through ajustarValoresClusterAdd, the matching sums, counts
  * and modes; meansCluster, valuesAttributesCluster and numElementsCluster must be allocated
  * beforehand, and k must not exceed numInstances.
  */
 public int[] ramdomAssignmentCluster(int k, DataSet dataset) {
     assignmentCluster = new int[dataset.numInstances];
     int i;
     // the first k instances seed the k clusters
     for ( i = 0; i < k; i++) {
       assignmentCluster[i] = i;
       // Array clone is shallow: the prototype gets its own row array that shares the cell
       // objects, so later prototype updates do not write into the instance.
       this.meansCluster[i] = dataset.instancias[i].clone();
       // With an empty cluster, this sets the count to 1 and the sum to the instance's value, so
       // each seed's mean and mode equal its own values.
       ajustarValoresClusterAdd(i, dataset.instancias[i]);
        }
     for ( i = k; i < dataset.numInstances; i++) {
       // Math.random is in [0,1), so the cast always yields 0 to k-1; for example, with k=3, 0.7
       // becomes 2.1 and then cluster 2.
       int cluster = (int) (Math.random() * k);
       assignmentCluster[i] = cluster;
       ajustarValoresClusterAdd(cluster, dataset.instancias[i]);
        }
   return this.assignmentCluster;
    }


/**
 * Runs the algorithm chosen by clusterIcon.typeDistance, with the pass cap taken from
 * clusterIcon.numIte, times it, and then publishes the prototypes and statistics on the icon.
 */
public void run( int kc,int numIterations ) {
    long timeIni=System.currentTimeMillis();
    String distance="";
    // The tens digit selects the numeric measure (0 Euclidean, 10 Manhattan, 20 Chebyshev, 30
    // Mahalanobis) and the units digit selects Hamming (0) or Proportion (1); any other code runs
    // no clustering and leaves distance empty.
    switch(clusterIcon.typeDistance) //definir tipos de distancias
    {
        case 0:distance="Euclideans Hamming";algorithmKprototypeEuclideanHamming(kc,clusterIcon.numIte);break;
        case 1:distance="Euclideans Proportion";algorithmKprototypeEuclideanProportion(kc,clusterIcon.numIte);break;
        case 10:distance="Manhattan Hamming";algorithmKprototypeManhattanHamming(kc,clusterIcon.numIte);break;
        case 11:distance="Manhattan Proportion";algorithmKprototypeManhattanProportion(kc,clusterIcon.numIte);break;
        case 20:distance="Chebyshev Hamming"; algorithmKprototypeChebyshevHamming(   kc,clusterIcon.numIte);break;
        case 21:distance="Chebyshev Proportion";algorithmKprototypeChebyshevProportion( kc,clusterIcon.numIte);break;
         case 30:distance="Mahalanobis Hamming";algorithmKprototypeMahalanobisHamming(kc,clusterIcon.numIte);break;
         case 31:distance="Mahalanobis Proportion";algorithmKprototypeMahalanobisProportion(kc,clusterIcon.numIte);;break;

    }
    // Elapsed wall-clock time in milliseconds, covering only the clustering call.
    long timeFin=System.currentTimeMillis()-timeIni;
    ContainerWindow.setStates("Time transcurrido Kmeans  distance " + distance + " : " + timeFin + " milisegundos");
    int rta=1;
    // The question is asked only when the icon has filters; otherwise rta stays 1 and the
    // clustered data is used.
    if(clusterIcon.filtersIcon)
    {
         // showOptionDialog returns 0 for Yes, 1 for No, 2 for Cancel and -1 when the dialog is
         // closed.
         rta=javax.swing.JOptionPane.showOptionDialog(null,"To make the cluster analysis with the original data?",
                 "Question CLuster Analysis",
        javax.swing.JOptionPane.YES_NO_CANCEL_OPTION,javax.swing.JOptionPane.QUESTION_MESSAGE,null,null,null);
    }
    // Anything other than Yes, including Cancel or closing the dialog, keeps the prototypes built
    // on the data that was clustered.
    if(rta!=0)
    {
    // Hands over references to the arrays, not copies, so the icon and this object share them
    // afterward.
    clusterIcon.meansCluster=meansCluster;
    clusterIcon.numElementsCluster=numElementsCluster;
    clusterIcon.valuesAttributesCluster=valuesAttributesCluster;
    dataset.calculateDesviationStandand(clusterIcon);
    }else
    {
    clusterIcon.numElementsCluster=numElementsCluster;
    // Rebuilds means and sums from the original data using the same assignment: element 0 holds
    // the means matrix and element 1 holds the per-attribute values.
    Object[] auxObject= clusterIcon.calculateMeansClusterBasicData(assignmentCluster,clusterIcon.k,clusterIcon.numElementsCluster);
    clusterIcon.meansCluster=(Object[][])auxObject[0];
    clusterIcon.valuesAttributesCluster=(Object[][])auxObject[1];
    clusterIcon.datasetO.calculateDesviationStandand(clusterIcon); //calculate la desviacion standand
    // Marks that the published statistics come from the original data rather than the clustered
    // data.
    clusterIcon.original=true;
    }
    // Runs after either branch, so it uses whichever prototypes were just stored on the icon.
    Distance.measureDistanceBetweenRepresentativesEH(clusterIcon);//calculando las medidas de representatividad entre individuo
    // iteration counts completed passes, including the final pass in which nothing moved.
    clusterIcon.totalIterations=iteration;
    clusterIcon.nameAlgorithm="KPrototype distance "+distance;
     clusterIcon.nomImagen=clusterIcon.nameFigure;
    clusterIcon.repaint();
    }

/**
 * Prints each cluster's size, its share of the dataset and its prototype values to standard
 * output.
 */
private void printResultCluster(){

        int[]  countCluster=new int[meansCluster.length];
         DecimalFormat RedondearATres=new DecimalFormat("####.###");
    for(int i=0;i<meansCluster.length;i++)
       {
      // The percentage uses integer division, so it is truncated; for example, 7 members out of 30
      // instances prints 23 %.
      System.out.print("Cluster "+i+" : cantInst: "+numElementsCluster[i]+" porc:"+(numElementsCluster[i]*100)/dataset.numInstances+" % \n");
      // Starts at column 0, so the columns below dataset.ini that the seeding clone copied are
      // printed as well.
      for (int j = 0; j< meansCluster[0].length; j++) {
              if ((Boolean) dataset.columnsNumeric[j])
                   System.out.print(" - "+dataset.nameColumns[j]+" = "+RedondearATres.format( (Double)meansCluster[i][j]));
              else
                  System.out.print(" - "+dataset.nameColumns[j]+" = "+ meansCluster[i][j]);
      }
      
    }
 }


private void printAssigment(){
for (int i2 = 0; i2 < dataset.numInstances; i2++) {
              }

}
}
