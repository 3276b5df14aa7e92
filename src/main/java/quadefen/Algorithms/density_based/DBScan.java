package quadefen.Algorithms.density_based;

import java.util.Vector;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.Distance;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Density-based clustering run on its own thread. The settings are read from the ClusteringIcon,
 * and the results are written back to it when run ends. Each row of the data set ends in at most
 * one cluster, or in none.
 */
public class DBScan extends Thread {

    DataSet dataset;
    ClusteringIcon clusterIcon;
    /**
     * Per cluster and attribute: a Double mean for numeric columns, the most frequent String for
     * categorical ones.
     */
    Object meansCluster[][];
    int numElementsCluster[];
    int numIterations;
    /**
     * Indexed by row. Holds the cluster index, or -1 when the row belongs to no cluster.
     */
    int assigCluster[] = null;
    /**
     * Per cluster and attribute: a Double sum for numeric columns, an int count array for
     * categorical ones.
     */
    Object valuesAttributesCluster[][];
    /**
     * Mean distance from each cluster's core point to its neighbours.
     */
    double distanceElemtsCluster[];
    /**
     * Number of rows left in no cluster after createMeansCluster.
     */
    int outCluster;

    /**
     * Leaves dataset and clusterIcon null. run and the algorithm methods read both.
     */
    public DBScan() {

    }

    /**
     * The data set is taken from the icon once, here.
     */
    public DBScan(ClusteringIcon clusterIcon) {
        this.clusterIcon = clusterIcon;
        this.dataset = clusterIcon.dataset;
    }

    //direcatmente con distancia EuclideanHamming
    public void algorithmDirectlyEuclideanHamming(int minPoints, double epsilon) {
        // Direct variant: a cluster is just a core point and the unclaimed points within epsilon
        // of it, with no expansion. Rows removed from pila are never looked at again, so each row
        // ends in at most one cluster.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            // Each instance becomes a candidate point labelled "o1", "o2" and so on, carrying its
            // row index so results map back to assigCluster.
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            // Every row starts outside any cluster.
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        // Stops once fewer than minPoints candidates remain. Those leftover rows stay at -1.
        // minPoints is expected to be at least 1, since with 0 the condition still holds on an
        // empty pila.
        while (pila.size() >= minPoints) {
            // A uniform index in 0 to size-1. Core choice is random, so two runs on the same data
            // can give different clusters.
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            // Removed before the search so the point is not counted as its own neighbour.
            pila.remove(numRandom);
            directlyDensityReachableEuclideanHamming(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                // A point whose ball holds fewer than minPoints is not kept. Its neighbours were
                // already taken out of pila, so they are not picked again and remain at -1.
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //conectados con distancia EuclideanHamming
    public void algorithmConnectedEuclideanHamming(int minPoints, double epsilon) {
        // Connected variant: like the direct one, but the cluster grows through every point
        // reached, not only through the chosen core.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            // Both are reset because corePoint.points is passed in as the vector the recursion
            // fills.
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedEuclideanHamming(corePoint, pila, dataset, epsilon, minPoints,
                    corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                // The cluster size tested includes every chained point, not just the core's own
                // neighbours.
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para encontrar puntos directamente accesibles por corePoint EuclideanHamming
    private void directlyDensityReachableEuclideanHamming(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        // Scans the remaining candidates once. Every point within epsilon, inclusive, is moved
        // from pila to the core's points, and its distance is added to the core's sumDistance.
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceEuclideanHamming(corePoint.values, point.values, dataset.columnsNumeric, dataset.ini);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                // Steps back because the removal shifted the next candidate into index i. Without
                // this, that candidate would be skipped.
                i--;
            }
        }
        // The neighbours found replace any earlier points vector on the core.
        corePoint.points = auxPoints;
    }

    //metodo para encontrar puntos conectados por densidad con corePoint EuclideanHamming
    private void densityConnectedEuclideanHamming(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        // The same ball search as the direct variant, but every point found becomes a new centre
        // as well. The cluster therefore grows along chains of points each within epsilon of the
        // previous one. All members are appended to the shared addPoints vector.
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceEuclideanHamming(corePoint.values, point.values, dataset.columnsNumeric, dataset.ini);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                // The point leaves pila before the recursive call. This way the deeper search
                // cannot find it again or loop back to it, so every row is added to addPoints at
                // most once.
                pila.remove(i);
                // The deeper call starts its own total from 0.0 and returns it through
                // point.sumDistance, which that call sets when it finishes.
                sumDistance += distance;
                // The recursion goes one level deeper for each point in a reachable chain. Its
                // depth can grow to the number of points in the cluster.
                densityConnectedEuclideanHamming(point, pila, dataset, epsilon,
                        minPoints, 0.0, addPoints);
                // Adds the total that the recursive call left on point.sumDistance.
                sumDistance += point.sumDistance;
                i--;
            }
        }
        // Leaves the accumulated total on corePoint. The caller reads it back through
        // corePoint.sumDistance, not through the parameter.
        corePoint.sumDistance = sumDistance;
    }

    //directamente con distancia EuclideanProportion
    public void algorithmDirectlyEuclideanProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming direct variant, using the EuclideanProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            directlyDensityReachableEuclideanProportion(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //conectados con distancia EuclideanProportion
    public void algorithmConnectedEuclideanProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming connected variant, using the EuclideanProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedEuclideanProportion(corePoint, pila, dataset,
                    epsilon, minPoints, corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para encontrar puntos directamente accesibles por corePoint EuclideanProportion
    private void directlyDensityReachableEuclideanProportion(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            // The Proportion distances also receive dataset.atriCategorical, which the Hamming
            // ones do not.
            double distance = Distance.measureDistanceEuclideanProportion(corePoint.values,
                    point.values, dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                i--;
            }
        }
        corePoint.points = auxPoints;
    }

    //metodo para encontrar puntos conectados por densidad con corePoint EuclideanProportion
    private void densityConnectedEuclideanProportion(Point corePoint, Vector pila, DataSet dataset,
            double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceEuclideanProportion(corePoint.values, point.values,
                    dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                pila.remove(i);
                sumDistance += distance;
                densityConnectedEuclideanProportion(point, pila, dataset, epsilon, minPoints,
                        0.0, addPoints);
                sumDistance += point.sumDistance;
                i--;
            }
        }
        corePoint.sumDistance = sumDistance;
    }

    //directamente con distancia ManhattanHamming
    public void algorithmDirectlyManhattanHamming(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming direct variant, using the ManhattanHamming distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            directlyDensityReachableManhattanHamming(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //conectados con distancia ManhattanHamming
    public void algorithmConnectedManhattanHamming(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming connected variant, using the ManhattanHamming
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedManhattanHamming(corePoint, pila, dataset, epsilon, minPoints,
                    corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para encontrar puntos directamente accesibles por corePoint con distancia ManhattanHamming
    private void directlyDensityReachableManhattanHamming(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceManhattanHamming(corePoint.values, point.values,
                    dataset.columnsNumeric, dataset.ini);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                i--;
            }
        }
        corePoint.points = auxPoints;
    }

    //metodo para encontrar puntos conectados por densidad con corePoint con distancia ManhattanHamming
    private void densityConnectedManhattanHamming(Point corePoint, Vector pila, DataSet dataset,
            double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceManhattanHamming(corePoint.values, point.values,
                    dataset.columnsNumeric, dataset.ini);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                pila.remove(i);
                sumDistance += distance;
                densityConnectedManhattanHamming(point, pila, dataset, epsilon, minPoints,
                        0.0, addPoints);
                sumDistance += point.sumDistance;
                i--;
            }
        }
        corePoint.sumDistance = sumDistance;
    }

    //directamente con distancia ManhattanProportion
    public void algorithmDirectlyManhattanProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming direct variant, using the ManhattanProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            directlyDensityReachableManhattanProportion(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //conectados con distancia ManhattanProportion
    public void algorithmConnectedManhattanProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming connected variant, using the ManhattanProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedManhattanProportion(corePoint, pila, dataset, epsilon, minPoints,
                    corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para encontrar puntos directamente accesibles por corePoint con distancia ManhattanProportion
    private void directlyDensityReachableManhattanProportion(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceManhattanProportion(corePoint.values,
                    point.values, dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                i--;
            }
        }
        corePoint.points = auxPoints;
    }

    //metodo para encontrar puntos conectados por densidad con corePoint ManhattanProportion
    private void densityConnectedManhattanProportion(Point corePoint, Vector pila, DataSet dataset,
            double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceManhattanProportion(corePoint.values, point.values,
                    dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                pila.remove(i);
                sumDistance += distance;
                densityConnectedManhattanProportion(point, pila, dataset, epsilon, minPoints,
                        0.0, addPoints);
                sumDistance += point.sumDistance;
                i--;
            }
        }
        corePoint.sumDistance = sumDistance;
    }

    //direcatmente con distancia ChebyshevHamming
    public void algorithmDirectlyChebyshevHamming(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming direct variant, using the ChebyshevHamming distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            directlyDensityReachableChebyshevHamming(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //conectados con distancia ChebyshevHamming
    public void algorithmConnectedChebyshevHamming(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming connected variant, using the ChebyshevHamming
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedChebyshevHamming(corePoint, pila, dataset, epsilon, minPoints,
                    corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para encontrar puntos directamente accesibles por corePoint
    private void directlyDensityReachableChebyshevHamming(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceChebyshevHamming(corePoint.values,
                    point.values, dataset.columnsNumeric, dataset.ini);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                i--;
            }
        }
        corePoint.points = auxPoints;
    }

    //metodo para encontrar puntos conectados por densidad con corePoint
    private void densityConnectedChebyshevHamming(Point corePoint, Vector pila, DataSet dataset,
            double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceChebyshevHamming(corePoint.values,
                    point.values, dataset.columnsNumeric, dataset.ini);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                pila.remove(i);
                sumDistance += distance;
                densityConnectedChebyshevHamming(point, pila, dataset, epsilon, minPoints,
                        0.0, addPoints);
                sumDistance += point.sumDistance;
                i--;
            }
        }
        corePoint.sumDistance = sumDistance;
    }

    //directamente con distancia ChebyshevProportion
    public void algorithmDirectlyChebyshevProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming direct variant, using the ChebyshevProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            directlyDensityReachableChebyshevProportion(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //conectados con distancia ChebyshevProportion
    public void algorithmConnectedChebyshevProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming connected variant, using the ChebyshevProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedChebyshevProportion(corePoint, pila, dataset, epsilon, minPoints,
                    corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para encontrar puntos directamente accesibles por corePoint ChebyshevProportion
    private void directlyDensityReachableChebyshevProportion(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceChebyshevProportion(corePoint.values,
                    point.values, dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                i--;
            }
        }
        corePoint.points = auxPoints;
    }

    //metodo para encontrar puntos conectados por densidad con corePoint ChebyshevProportion
    private void densityConnectedChebyshevProportion(Point corePoint, Vector pila, DataSet dataset,
            double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceChebyshevProportion(corePoint.values, point.values,
                    dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                pila.remove(i);
                sumDistance += distance;
                densityConnectedChebyshevProportion(point, pila, dataset, epsilon, minPoints,
                        0.0, addPoints);
                sumDistance += point.sumDistance;
                i--;
            }
        }
        corePoint.sumDistance = sumDistance;
    }

    //metodo directamente con distancia MahalanobisHamming
    public void algorithmDirectlyMahalanobisHamming(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming direct variant, using the MahalanobisHamming
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            directlyDensityReachableMahalanobisHamming(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo conectados con distancia MahalanobisHamming
    public void algorithmConnectedMahalanobisHamming(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming connected variant, using the MahalanobisHamming
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedMahalanobisHamming(corePoint, pila, dataset, epsilon, minPoints,
                    corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para calutar punto directamente accesibles por corePoint con distancia MahalanobisHamming
    private void directlyDensityReachableMahalanobisHamming(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            // The Mahalanobis distances also receive dataset.variance.
            double distance = Distance.measureDistanceMahalanobisHamming(corePoint.values, point.values,
                    dataset.columnsNumeric, dataset.ini, dataset.variance);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                i--;
            }
        }
        corePoint.points = auxPoints;
    }

    //metodo para calutar puntos conectados por densidad con corePoint con distancia MahalanobisHamming
    private void densityConnectedMahalanobisHamming(Point corePoint, Vector pila, DataSet dataset,
            double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceMahalanobisHamming(corePoint.values,
                    point.values, dataset.columnsNumeric, dataset.ini, dataset.variance);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                pila.remove(i);
                sumDistance += distance;
                densityConnectedMahalanobisHamming(point, pila, dataset, epsilon, minPoints,
                        0.0, addPoints);
                sumDistance += point.sumDistance;
                i--;
            }
        }
        corePoint.sumDistance = sumDistance;
    }

    //metodo directamente con distancia MahalanobisProportion
    public void algorithmDirectlyMahalanobisProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming direct variant, using the MahalanobisProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            directlyDensityReachableMahalanobisProportion(corePoint, pila, dataset, epsilon, minPoints);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo conectados con distancia MahalanobisProportion
    public void algorithmConnectedMahalanobisProportion(int minPoints, double epsilon) {
        // Same steps as the EuclideanHamming connected variant, using the MahalanobisProportion
        // distance.
        Vector pila = new Vector(), arrayCorePoints = new Vector();
        assigCluster = new int[dataset.numInstances];

        //creando punto por cada instancia
        for (int i = 0; i < dataset.numInstances; i++) {
            pila.add(new Point("o" + (i + 1), dataset.instancias[i], i));
            assigCluster[i] = -1;
        }

        //para cada punto se encuentra que puntos es directamente accesible por el
        //Segun la medida de distancia con ayuda de epsilon
        while (pila.size() >= minPoints) {
            int numRandom = (int) (Math.random() * pila.size());
            Point corePoint = (Point) (pila.get(numRandom));
            pila.remove(numRandom);
            corePoint.sumDistance = 0.0;
            corePoint.points = new Vector();
            densityConnectedMahalanobisProportion(corePoint, pila, dataset, epsilon, minPoints,
                    corePoint.sumDistance, corePoint.points);
            //si minpoints son directamente accesible por corePoint
            if (corePoint.points != null && corePoint.points.size() >= minPoints) {
                arrayCorePoints.add(corePoint);
            }
        }

        //creando los centros de gravedad de los clusters
        createMeansCluster(arrayCorePoints);
    }

    //metodo para calutar punto directamente accesibles por corePoint con distancia MahalanobisProportion
    private void directlyDensityReachableMahalanobisProportion(Point corePoint, Vector pila,
            DataSet dataset, double epsilon, int minPoints) {
        Vector auxPoints = new Vector();
        corePoint.sumDistance = 0.0;
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceMahalanobisProportion(corePoint.values,
                    point.values, dataset.columnsNumeric, dataset.ini, dataset.variance,
                    dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                auxPoints.add(point);
                pila.remove(i);
                corePoint.sumDistance += distance;
                i--;
            }
        }
        corePoint.points = auxPoints;
    }

    //metodo para calutar puntos conectados por densidad con corePoint con distancia MahalanobisProportion
    private void densityConnectedMahalanobisProportion(Point corePoint, Vector pila, DataSet dataset,
            double epsilon, int minPoints, double sumDistance, Vector addPoints) {
        for (int i = 0; i < pila.size(); i++) {
            Point point = (Point) (pila.get(i));
            double distance = Distance.measureDistanceMahalanobisProportion(corePoint.values, point.values,
                    dataset.columnsNumeric, dataset.ini, dataset.variance, dataset.atriCategorical);
            //si distance entre corePoint y point en menor o igual a epsilon
            if (distance <= epsilon) {
                addPoints.add(point);
                pila.remove(i);
                sumDistance += distance;
                densityConnectedMahalanobisProportion(point, pila, dataset, epsilon, minPoints,
                        0.0, addPoints);
                sumDistance += point.sumDistance;
                i--;
            }
        }
        corePoint.sumDistance = sumDistance;
    }

    //imprime los puntos de cada cluster
    private void printResult(Vector arrayCorePoints) {
        for (int i = 0; i < arrayCorePoints.size(); i++) {
            Point corePoint = (Point) (arrayCorePoints.get(i));
            for (int j = 0; j < corePoint.points.size(); j++) {
                Point point = (Point) (corePoint.points.get(j));
                point.printPoints();
            }
        }
    }

    //creando los centros de gravedad
    private void createMeansCluster(Vector arrayCorePoints) {
        // Turns each core point into one cluster, with index i following arrayCorePoints order. It
        // fills the per-cluster counts, mean distances, attribute sums or category counts, and
        // centres. Attributes below dataset.ini are never written and stay null. With no core
        // points all arrays have length zero and outCluster equals numInstances.
        valuesAttributesCluster = new Object[arrayCorePoints.size()][dataset.numAtributos];
        numElementsCluster = new int[arrayCorePoints.size()];
        distanceElemtsCluster = new double[arrayCorePoints.size()];
        meansCluster = new Object[arrayCorePoints.size()][dataset.numAtributos];
        // Starts with every row counted as outside a cluster. Each cluster subtracts its core and
        // neighbours. For example, 100 rows with clusters of 5 and 8 members leave 87.
        outCluster = dataset.numInstances;
        for (int i = 0; i < arrayCorePoints.size(); i++) {
            Point corePoint = (Point) (arrayCorePoints.get(i));
            // Plus one because the core point is a member but is not in its own points vector. For
            // example, 4 neighbours give 5 elements.
            numElementsCluster[i] = corePoint.points.size() + 1;
            // Mean distance from the core to its neighbours, without the core itself. For example,
            // sumDistance 3.0 over 4 neighbours gives 0.75. The divisor is at least minPoints
            // here, so it is nonzero when minPoints is at least 1.
            distanceElemtsCluster[i] = corePoint.sumDistance / (corePoint.points.size());
            // The core row gets the cluster index too, since it is not in corePoint.points.
            assigCluster[corePoint.idRow] = i;
            int a;
            for (a = dataset.ini; a < dataset.numAtributos; a++) {
                if ((Boolean) (dataset.columnsNumeric[a])) {
                    // The core's numeric value is parsed from its text form and seeds the running
                    // sum. Its neighbours' values are added below.
                    valuesAttributesCluster[i][a] = new Double(dataset.instancias[corePoint.idRow][a].toString());
                } else {//para atributos categoricos
                    int auxModa[] = new int[((Vector) (dataset.valueCategorical[a])).size()];
                    // Counts the category by its position in valueCategorical[a]. Each categorical
                    // value of an instance must appear in that vector, otherwise indexOf gives -1
                    // and the array access throws.
                    auxModa[((Vector) (dataset.valueCategorical[a])).indexOf(dataset.instancias[corePoint.idRow][a])]++;
                    valuesAttributesCluster[i][a] = auxModa;
                }
            }
            outCluster--;
            outCluster -= (corePoint.points.size());
            for (int j = 0; j < corePoint.points.size(); j++) {
                Point point = (Point) (corePoint.points.get(j));
                assigCluster[point.idRow] = i;
                for (a = dataset.ini; a < dataset.numAtributos; a++) {
                    if ((Boolean) (dataset.columnsNumeric[a])) {
                        Double value = (Double) (valuesAttributesCluster[i][a]);
                        // Neighbour values are cast straight to Double, so numeric cells of
                        // instancias are expected to hold Double objects.
                        valuesAttributesCluster[i][a] = value + (Double) (dataset.instancias[point.idRow][a]);
                    } else {//para atributos categoricos
                        int auxModa[] = (int[]) (valuesAttributesCluster[i][a]);
                        auxModa[((Vector) (dataset.valueCategorical[a])).indexOf(dataset.instancias[point.idRow][a])]++;
                    }
                }
            }
            //calculando regiones centrales
            for (a = dataset.ini; a < dataset.numAtributos; a++) {
                if ((Boolean) (dataset.columnsNumeric[a])) {
                    // Numeric centre equals the sum divided by members including the core. For
                    // example, values 2.0, 4.0 and 6.0 give 12.0 / 3 = 4.0.
                    meansCluster[i][a] = (Double) (valuesAttributesCluster[i][a]) / numElementsCluster[i];
                } else {
                    int auxModa[] = (int[]) (valuesAttributesCluster[i][a]);
                    int indMayor = 0;
                    // Mode of the category counts. The strict comparison keeps the first index on
                    // ties, so counts [2, 3, 3] give index 1.
                    int mayor = auxModa[0];
                    for (int k = 1; k < auxModa.length; k++) {
                        if (mayor < auxModa[k]) {
                            indMayor = k;
                            mayor = auxModa[k];
                        }
                    }
                    // The centre for a categorical attribute is the most frequent value itself,
                    // not its count.
                    meansCluster[i][a] = (String) (((Vector) (dataset.valueCategorical[a])).get(indMayor));
                }
            }
        }
    }

    @Override
    public void run() {
        // The elapsed time covers only the clustering, not the result analysis that follows it.
        long timeIni = System.currentTimeMillis();
        int minPoints = clusterIcon.minPoints;
        double epsilon = clusterIcon.epsilon;
        // typeDistance picks the metric: 0, 10, 20 and 30 for Euclidean, Manhattan, Chebyshev and
        // Mahalanobis with Hamming, and 1, 11, 21 and 31 for the same metrics with Proportion.
        // typeMeasure 1 picks the direct variant, 2 the connected one.
        switch (clusterIcon.typeDistance) {
            case 0: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyEuclideanHamming(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedEuclideanHamming(minPoints, epsilon);
                        break;
                }
                break;
            }
            case 1: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyEuclideanProportion(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedEuclideanProportion(minPoints, epsilon);
                        break;
                }
                break;
            }
            case 10: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyManhattanHamming(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedManhattanHamming(minPoints, epsilon);
                        break;
                }
                break;
            }
            case 11: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyManhattanProportion(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedManhattanProportion(minPoints, epsilon);
                        break;
                }
                break;
            }
            case 20: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyChebyshevHamming(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedChebyshevHamming(minPoints, epsilon);
                        break;
                }
                break;
            }
            case 21: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyChebyshevProportion(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedChebyshevProportion(minPoints, epsilon);
                        break;
                }
                break;
            }
            case 30: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyMahalanobisHamming(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedMahalanobisHamming(minPoints, epsilon);
                        break;
                }
                break;
            }
            case 31: {
                switch (clusterIcon.typeMeasure) {
                    case 1:
                        algorithmDirectlyMahalanobisProportion(minPoints, epsilon);
                        break;
                    case 2:
                        algorithmConnectedMahalanobisProportion(minPoints, epsilon);
                        break;
                }
                break;
            }
        }

        long timeFin = System.currentTimeMillis() - timeIni;
        ContainerWindow.setStates("Time transcurrido DBScan: " + timeFin + " milisegundos");

        // The number of clusters equals the number of core points kept.
        clusterIcon.k = meansCluster.length;
        clusterIcon.assigCluster = assigCluster;
        // Starts at 1, which is JOptionPane.NO_OPTION. Without filtersIcon no dialog is shown and
        // the analysis uses the clustered data.
        int rta = 1;
        if (clusterIcon.filtersIcon) {
            rta = JOptionPane.showOptionDialog(null, "To make the cluster analysis with the original data?", "Question CLuster Analysis", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
        }
        // Any answer other than Yes, including Cancel or closing the dialog, keeps the centres and
        // sums computed on the clustered data set.
        if (rta != JOptionPane.YES_OPTION) {//analisis considerando atributos numericos nominales binarios
            clusterIcon.meansCluster = meansCluster;
            clusterIcon.numElementsCluster = numElementsCluster;
            clusterIcon.valuesAttributesCluster = valuesAttributesCluster;
            dataset.calculateDesviationStandand(clusterIcon);
        } else {//analisis con los datos originales si son diferentes
            clusterIcon.numElementsCluster = numElementsCluster;
            // Recomputes centres and sums from the original data using the same row assignments.
            // The returned array holds the means first and the values second.
            Object auxObject[] = clusterIcon.calculateMeansClusterBasicData(assigCluster, clusterIcon.k, clusterIcon.numElementsCluster);
            clusterIcon.meansCluster = (Object[][]) (auxObject[0]);
            clusterIcon.valuesAttributesCluster = (Object[][]) (auxObject[1]);
            clusterIcon.datasetO.calculateDesviationStandand(clusterIcon);
            clusterIcon.original = true;
        }
        // Set after both branches, so the distances computed next receive an icon whose means,
        // counts and outClusters are all filled.
        clusterIcon.outClusters = outCluster;
        //calculate list of distances between representatives
        Distance.measureDistanceBetweenRepresentativesEH(clusterIcon);

        clusterIcon.nameAlgorithm = "DBScan " + (clusterIcon.typeMeasure == 1 ? "directly density reachable" : "density connected") + " epsilon " + epsilon + " minPoints " + minPoints;
        clusterIcon.nomImagen = clusterIcon.nameFigure;
        clusterIcon.repaint();
    }
}
