/*
 * Builds an agglomerative hierarchical clustering of the instances in a ClusteringIcon's dataset
 * on a background thread, and writes the tree, group assignments and per-cluster summaries back
 * onto that icon. run picks a pairwise distance matrix by the icon's typeDistance code, then one
 * of three merge loops by typeMeasure: single, average or complete linkage. Each loop starts with
 * one leaf Nodo per instance and repeatedly joins the closest pair of active clusters. It records
 * each merge distance in distancias and stops at the requested cluster count or the iteration
 * limit. The surviving clusters feed calculateCentroidesCluster, which walks their leaves to fill
 * assignments, counts, numeric means and categorical modes that run copies onto the icon. The
 * three linkage functions read the shared matrix field, so they must run only after it is set.
 */
package quadefen.Algorithms.hierarchical;

import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.Distance;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
*Hierarchical Clustering Algorithm 
*/

public class HierarchicalBasic extends Thread{
        
    /**
     * Source of the settings (typeDistance, typeMeasure, k, numIte, filtersIcon) and target of
     * every result; run writes the tree, assignments and summaries onto it and then repaints it.
     */
    ClusteringIcon clusterIcon;
    /**
     * Reference read once in the constructor; the merge loops and the centroid step use it, while
     * run builds the matrix from clusterIcon.dataset.
     */
    DataSet dataset;
    
    /** vector de distancias en cada label*/
    Vector distancias;
    /** nodo raiz en el algoritmo jerarquico*/
    Nodo nodoRaiz = null;
    /** matriz de distancias resultante, si existe*/
    Double matrix[][];
    
    /**
     * Label of the distance chosen by calculateDistanceMatrix; run keeps its own label in a local
     * variable instead.
     */
    String distanceC;
    
    /** matriz de las medias de atributos por cluster*/
    Object meansCluster[][];
    /** cantidad de instancians por label*/
    int numElementsCluster[];
    /** vector asignaciones por cluster*/
    int assigCluster[] = null;
    
    
    /**
     * Per-cluster, per-attribute accumulator: a Double running sum for numeric columns or an int[]
     * of category counts for categorical ones; columns before dataset.ini stay null.
     */
    Object[][] valuesAttributesCluster;
    /** vector con las distancias entre los centroides*/
    double[] distanceElemtsCluster;
    
    /**
     * Formats with at most three fraction digits and no trailing zeros, so 1.23456 becomes 1.235
     * and 2.5 stays 2.5.
     */
    DecimalFormat redondearATres = new DecimalFormat("####.###");

    /**
     * Only stores the icon and its dataset and creates the merge-distance list; no clustering
     * happens until the thread is started and run executes.
     */
    public HierarchicalBasic(ClusteringIcon clusterIcon){        
        this.clusterIcon = clusterIcon;
        dataset = clusterIcon.dataset;
        
        // Merge distances accumulate here in merge order, one entry per join, and run copies them
        // to the icon.
        distancias = new Vector();
    }
    
   
    /** 
     * metodo que determina la distancia entre dos clusters basado en el promedio
     * de las distancias interclusters
     * @param nodo1 nodo correspondiente a un cluster
     * @param nodo2 nodo correspondiente a un cluster
     * @param columnNumeric  columna numeric del dataset
     */
    public double calculateDistanceAverage(Nodo nodo1, Nodo nodo2, Object[] columnNumeric){
        // Average linkage: the mean of all leaf-to-leaf distances between the two clusters.
        double distance = 0;
        double distanciaInter = 0;

        // A Nodo counts as a leaf when values is set, and two leaves need only one matrix lookup.
        if(nodo1.values != null && nodo2.values != null){
            // The matrix holds each pair in one orientation only, with the other cell null, so a
            // null cell means the pair is stored transposed.
            if(matrix[nodo1.ind][nodo2.ind] != null)
                distance = matrix[nodo1.ind][nodo2.ind];
            else
                distance = matrix[nodo2.ind][nodo1.ind];
        }else{//por lo menos uno de los dos no es una hoja
            // Two explicit stacks replace recursion: pila1 walks the leaves of nodo1 and, for each
            // one, pila2 walks every leaf of nodo2, so every cross pair is visited exactly once.
            Vector pila1 = new Vector();
            Vector pila2 = new Vector();
            Nodo auxNodo1, auxNodo2;
            //calculo del promedio
            //se coloca en una pila las hojas bajas el nodo de la izquierda
            pila1.add(nodo1);
            while(pila1.size()>0){//se coloca en una pila las hojas bajas el nodo de la izquierda
                auxNodo1 = (Nodo) pila1.lastElement();
                // Descend along left children until the top of the stack is a leaf.
                if(auxNodo1.values == null) pila1.add(auxNodo1.left);
                else{
                    // Pop the leaf; the entry below it, if any, is its parent, still waiting for
                    // its right subtree.
                    pila1.remove(pila1.size()-1);
                    // Restart the inner walk from nodo2 for this leaf of nodo1.
                    pila2.add(nodo2);
                    while(pila2.size() > 0){
                        auxNodo2 = (Nodo) pila2.lastElement();
                        if(auxNodo2.values == null)
                            pila2.add(auxNodo2.left);
                        else{
                            pila2.remove(pila2.size()-1);
                            if(matrix[auxNodo1.ind][auxNodo2.ind] != null) 
                                distanciaInter += matrix[auxNodo1.ind][auxNodo2.ind];
                            else
                                distanciaInter += matrix[auxNodo2.ind][auxNodo1.ind];

                            // Replace the waiting parent with its right child, because its left
                            // subtree is finished and the parent itself is no longer needed; for a
                            // parent p with leaf children x and y the stack goes [p, x], then [p],
                            // then [y], then [].
                            if(pila2.size() > 0)
                                pila2.set(pila2.size()-1, ((Nodo) pila2.lastElement()).rigth);
                        }
                    }
                    // Same step for the outer walk, so the next leaf of nodo1 is reached only
                    // after the whole of nodo2 has been scanned.
                    if(pila1.size() > 0)
                        pila1.set(pila1.size()-1, ((Nodo) pila1.lastElement()).rigth);
                }
            }
            // Divides the sum by the number of pairs, taken from cantNodos, which each merge sets
            // to the sum of its children's values; when those hold leaf counts, clusters {a,b} and
            // {c} with d(a,c)=2 and d(b,c)=4 give 6/(2*1)=3.
            distance = distanciaInter/(nodo1.cantNodos*nodo2.cantNodos);
        }
        return distance;
    }
    
    /** 
     * metodo que determina la distancia entre dos cluster buscando la distancia minima
     * @param nodo1 nodo correspondiente a un cluster
     * @param nodo2 nodo correspondiente a un cluster
     * @param columnNumeric  columna numeric del dataset
     */
    public double calculateDistanceSingle(Nodo nodo1, Nodo nodo2, Object[] columnNumeric){
        // Single linkage: the smallest distance over all leaf pairs, starting from
        // Double.MAX_VALUE so that any finite pair distance replaces it.
        double distanceMin = Double.MAX_VALUE;
        double distanciaInter = 0;
        distanceMin = Double.MAX_VALUE;
        // With two leaves, their stored distance is the answer directly.
        if(nodo1.values != null && nodo2.values != null){
            if(matrix[nodo1.ind][nodo2.ind] != null)
                distanceMin = matrix[nodo1.ind][nodo2.ind];
            else
                distanceMin = matrix[nodo2.ind][nodo1.ind];
        }else{//por lo menos uno de los dos no es una hoja
            // Same two-stack leaf walk as calculateDistanceAverage, keeping a minimum instead of a
            // sum.
            Vector pila1 = new Vector();
            Vector pila2 = new Vector();
            Nodo auxNodo1, auxNodo2;

            //se coloca en una pila las hojas bajas el nodo de la izquierda
            pila1.add(nodo1);
            while(pila1.size()>0){
                auxNodo1 = (Nodo) pila1.lastElement();
                if(auxNodo1.values == null) pila1.add(auxNodo1.left);
                else{
                    pila1.remove(pila1.size()-1);
                    pila2.add(nodo2);
                    while(pila2.size() > 0){
                        auxNodo2 = (Nodo) pila2.lastElement();
                        if(auxNodo2.values == null)
                            pila2.add(auxNodo2.left);
                        else{
                            pila2.remove(pila2.size()-1);
                            if(matrix[auxNodo1.ind][auxNodo2.ind] != null)
                                distanciaInter = matrix[auxNodo1.ind][auxNodo2.ind];
                            else
                                distanciaInter = matrix[auxNodo2.ind][auxNodo1.ind];
                            // Strict comparison keeps the first minimum seen; only the value is
                            // returned, so which pair produced it does not matter.
                            if(distanceMin > distanciaInter) distanceMin = distanciaInter;
                            
                            if(pila2.size() > 0)
                                pila2.set(pila2.size()-1, ((Nodo) pila2.lastElement()).rigth);
                        }
                    }
                    if(pila1.size() > 0) 
                        pila1.set(pila1.size()-1, ((Nodo) pila1.lastElement()).rigth);
                }
            }
        }
        return distanceMin;
    }
    
    /** 
     * metodo que determina la distancia entre dos clusters buscando la mayor 
     * distancia entre sus instancias
     * @param nodo1 nodo correspondiente a un cluster
     * @param nodo2 nodo correspondiente a un cluster
     * @param columnNumeric  columna numeric del dataset
     */
    public double calculateDistanceComplete(Nodo nodo1, Nodo nodo2, Object[] columnNumeric){
        // Complete linkage: the largest leaf-pair distance. Double.MIN_VALUE is the smallest
        // positive double, not the most negative one, so any positive pair distance replaces it.
        double distanceMax = Double.MIN_VALUE;
        double distanceInter = 0;
        if(nodo1.values != null && nodo2.values != null){
            if(matrix[nodo1.ind][nodo2.ind] != null)
                distanceMax = matrix[nodo1.ind][nodo2.ind];
            else
                distanceMax = matrix[nodo2.ind][nodo1.ind];
        }else{//por lo menos uno de los dos no es una hoja
            Vector pila1 = new Vector();
            Vector pila2 = new Vector();
            Nodo auxNodo1, auxNodo2;

            //se coloca en una pila las hojas bajas el nodo de la izquierda
            pila1.add(nodo1);
            while(pila1.size()>0){
                auxNodo1 = (Nodo) pila1.lastElement();
                // Same two-stack walk over all cross pairs of leaves as the other linkages.
                if(auxNodo1.values == null) pila1.add(auxNodo1.left);
                else{
                    pila1.remove(pila1.size()-1);
                    pila2.add(nodo2);
                    while(pila2.size() > 0){
                        auxNodo2 = (Nodo) pila2.lastElement();
                        if(auxNodo2.values == null)
                            pila2.add(auxNodo2.left);
                        else{
                            pila2.remove(pila2.size()-1);
                            if(matrix[auxNodo1.ind][auxNodo2.ind] != null)
                                distanceInter = matrix[auxNodo1.ind][auxNodo2.ind];
                            else
                                distanceInter = matrix[auxNodo2.ind][auxNodo1.ind];
                            // Keep the largest pair distance seen so far.
                            if(distanceMax < distanceInter) distanceMax = distanceInter;

                            if(pila2.size() > 0)
                                pila2.set(pila2.size()-1, ((Nodo) pila2.lastElement()).rigth);
                        }
                    }
                    if(pila1.size() > 0) 
                        pila1.set(pila1.size()-1, ((Nodo) pila1.lastElement()).rigth);
                }
            }
        }
        return distanceMax;
    }    
    /** 
     * metodo que corre el algoritmo jerárquico con la distancia simple aglomerativa
     * @param numCluster número de clusters finales
     */
    private void algorithmSingle(int numCluster){
        // Active clusters in order; a merged node takes the slot of its first child, so positions
        // shift only on removal.
        Vector activos = new Vector();
        //guardo en un nodo la inicializacion de cada uno de los elementos
        int i;
        // One leaf per instance; ind is the row index used both in the matrix and in
        // dataset.instancias.
        for(i = 0; i < dataset.numInstances; i++){
            Nodo auxNodo  = new Nodo();
            // With ini 0 there is no label column, so leaves are named by position (o0, o1, ...);
            // otherwise the first column's text is used, cut to six characters, so "sample12"
            // becomes "sample".
            if(dataset.ini == 0)
                auxNodo.name  = "o"+i;
            else{
                auxNodo.name  = dataset.instancias[i][0].toString();
                if(auxNodo.name.length() > 6)
                    auxNodo.name = auxNodo.name.substring(0,6);
            }
                
            auxNodo.values = dataset.instancias[i];
            auxNodo.nivel = 0;
            auxNodo.ind = i;
            activos.add(auxNodo);
        }
        
        double distance = 0;
        // Starts at 1, so a numIte of 0 is never reached and sets no limit; numIte N allows at
        // most N-1 merges, and numIte 1 allows none.
        int iteraciones = 1;
        nodoRaiz = null;
        //Hasta que tenga la cantidad de clusters pedida o se agote la cantidad de iteraciones
        int ind1 = 0, ind2 = 0;
        Nodo nodo1, nodo2;
        
        // Stops at numCluster active clusters or at the iteration limit, whichever comes first;
        // with n instances and no limit, n-numCluster merges happen.
        while(activos.size() > numCluster && iteraciones != clusterIcon.numIte){
            double distanciaMenor = Double.MAX_VALUE;
            // A fresh node for each iteration; it is filled while scanning and becomes the merge
            // result, with nivel recording the merge step.
            nodoRaiz = new Nodo();
            nodoRaiz.nivel = iteraciones;
            // Scans every unordered pair of active clusters with i before j, computing one linkage
            // distance per pair.
            for(i = 0; i < activos.size()-1; i++){
                nodo1 = (Nodo) activos.get(i);
                for(int j = i+1; j < activos.size(); j++){
                    nodo2 = (Nodo) activos.get(j);
                    
                    distance = this.calculateDistanceSingle(nodo1, nodo2, dataset.columnsNumeric);
                    
                    // Strict > keeps the earliest pair in scan order on ties and guarantees ind1 <
                    // ind2.
                    if(distanciaMenor > distance){
                        distanciaMenor = distance;
                        nodoRaiz.left = nodo1;
                        nodoRaiz.rigth = nodo2;
                        nodoRaiz.cantNodos = nodo1.cantNodos+nodo2.cantNodos;
                        nodoRaiz.name = nodo1.name+" + " +nodo2.name;
                        ind1 = i;
                        ind2 = j;
                    }
                }
            }
            // Record the merge height; the k-th entry belongs to merge k.
            distancias.add(distanciaMenor);
            // Put the merged node where its left child was, then remove the right child; since
            // ind2 > ind1, the removal cannot shift ind1's slot.
            activos.set(ind1, nodoRaiz);
            // Children record the step at which they were absorbed; printNodo uses it to size
            // their connector.
            nodoRaiz.left.nivelPadre = iteraciones;
            nodoRaiz.rigth.nivelPadre = iteraciones;
            activos.remove(ind2);
            // Number of clusters left after this merge.
            nodoRaiz.kCluster = activos.size();
            iteraciones++;
        }
        
        // This is the last merge made, or null when none was made. It is the root of the whole
        // tree only when merging went down to one cluster.
        if(nodoRaiz != null)
            nodoRaiz.nivelPadre = 1;
        clusterIcon.nodoRaiz = nodoRaiz;        
        // Skipped only when one cluster with no iteration limit was requested, in which case k
        // stays 1 and run skips the group summaries. Otherwise k becomes the actual count, which
        // can exceed the request when the iteration limit stopped merging early.
        if(numCluster != 1 || clusterIcon.numIte != 0){
            clusterIcon.nodosGrupo = activos.toArray();
            clusterIcon.k = activos.size();
            this.calculateCentroidesCluster(activos);
        }
    }
    
       
    /** 
     * metodo que corre el algoritmo jerárquico con la distancia promedio aglomerativa
     * @param numCluster número de clusters finales
     */
    private void algorithmAverange(int numCluster){
        // Same merge loop as algorithmSingle, but average linkage picks the closest pair.
        Vector activos = new Vector();
        //guardo en un nodo la inicializacion de cada uno de los elementos
        int i;
        for(i = 0; i < dataset.numInstances; i++){
            Nodo auxNodo = new Nodo();
            if(dataset.ini == 0)
                auxNodo.name  = "o"+i;
            else{
                auxNodo.name  = dataset.instancias[i][0].toString();
                if(auxNodo.name.length() > 6)
                    auxNodo.name = auxNodo.name.substring(0,6);
            }
            
            auxNodo.values = dataset.instancias[i];
            auxNodo.nivel = 0;
            auxNodo.ind = i;
            activos.add(auxNodo);
        }
        
        double distance = 0;
        int iteraciones = 1;
        nodoRaiz = null;        
        
        int ind1 = 0, ind2 = 0;
        Nodo nodo1, nodo2;
        
        // Same stop rule: numCluster active clusters or the numIte limit, with 0 meaning no limit.
        while(activos.size() > numCluster && iteraciones != clusterIcon.numIte){
            double distanciaMenor = Double.MAX_VALUE;
            nodoRaiz = new Nodo();
            nodoRaiz.nivel = iteraciones;
            for(i = 0; i < activos.size()-1; i++){
                nodo1 = (Nodo) activos.get(i);
                for(int j = i+1; j < activos.size(); j++){
                    nodo2 = (Nodo) activos.get(j);
                    
                    distance = this.calculateDistanceAverage(nodo1, nodo2, dataset.columnsNumeric);
                    
                    if(distanciaMenor > distance){
                        distanciaMenor = distance;
                        nodoRaiz.left = nodo1;
                        nodoRaiz.rigth = nodo2;
                        nodoRaiz.cantNodos = nodo1.cantNodos+nodo2.cantNodos;
                        nodoRaiz.name = nodo1.name+" + " +nodo2.name;
                        ind1 = i;
                        ind2 = j;
                    }
                }
            }
            distancias.add(distanciaMenor);
            activos.set(ind1, nodoRaiz);
            nodoRaiz.left.nivelPadre = iteraciones;
            nodoRaiz.rigth.nivelPadre = iteraciones;
            activos.remove(ind2);
            nodoRaiz.kCluster = activos.size();
            iteraciones++;
        }
        if(nodoRaiz != null)
            nodoRaiz.nivelPadre = 1;
        clusterIcon.nodoRaiz = nodoRaiz;
        if(numCluster != 1 || clusterIcon.numIte != 0){
            clusterIcon.nodosGrupo = activos.toArray();
            clusterIcon.k = activos.size();
            this.calculateCentroidesCluster(activos);
        }
    }
    
    /** 
     * metodo que corre el algoritmo jerárquico con la distancia completa aglomerativa
     * @param numCluster número de clusters finales
     */
    private void algorithmComplete(int numCluster){
        // Same merge loop as the other two, choosing the pair whose largest leaf-to-leaf distance
        // is smallest.
        Vector activos = new Vector();
        //guardo en un nodo la inicializacion de cada uno de los elementos
        int i;
        for(i = 0; i < dataset.numInstances; i++){
            Nodo auxNodo = new Nodo();
            if(dataset.ini == 0)
                auxNodo.name  = "o"+i;
            else{
                auxNodo.name  = dataset.instancias[i][0].toString();
                if(auxNodo.name.length() > 6)
                    auxNodo.name = auxNodo.name.substring(0,6);
            }
                
            auxNodo.values = dataset.instancias[i];
            auxNodo.nivel = 0;
            auxNodo.ind = i;
            activos.add(auxNodo);
        }
        
        double distance = 0;
        int iteraciones = 1;
        nodoRaiz = null;        
        
        int ind1 = 0, ind2 = 0;
        Nodo nodo1, nodo2;
        
        while(activos.size() > numCluster && iteraciones != clusterIcon.numIte){
            double distanciaMenor = Double.MAX_VALUE;
            nodoRaiz = new Nodo();
            nodoRaiz.nivel = iteraciones;
            for(i = 0; i < activos.size()-1; i++){
                nodo1 = (Nodo) activos.get(i);
                for(int j = i+1; j < activos.size(); j++){
                    nodo2 = (Nodo) activos.get(j);
                    distance = this.calculateDistanceComplete(nodo1, nodo2, dataset.columnsNumeric);
                    // Minimizing the complete-linkage distance means clusters join when even their
                    // farthest members are closest.
                    if(distanciaMenor > distance){
                        distanciaMenor = distance;
                        nodoRaiz.left = nodo1;
                        nodoRaiz.rigth = nodo2;
                        nodoRaiz.cantNodos = nodo1.cantNodos+nodo2.cantNodos;
                        nodoRaiz.name = nodo1.name+" + " +nodo2.name;
                        ind1 = i;
                        ind2 = j;
                    }
                }
            }
            distancias.add(distanciaMenor);
            activos.set(ind1, nodoRaiz);
            nodoRaiz.left.nivelPadre = iteraciones;
            nodoRaiz.rigth.nivelPadre = iteraciones;
            activos.remove(ind2);
            nodoRaiz.kCluster = activos.size();
            iteraciones++;
        }
        if(nodoRaiz != null)
            nodoRaiz.nivelPadre = 1;
        clusterIcon.nodoRaiz = nodoRaiz;
        if(numCluster != 1 || clusterIcon.numIte != 0){
            clusterIcon.nodosGrupo = activos.toArray();
            clusterIcon.k = activos.size();
            this.calculateCentroidesCluster(activos);
        }
    }
    
        
    /** 
     * metodo que determina los centroides por cluster
     * @param activos vector con el agrupamiento ideal
     */
    private void calculateCentroidesCluster(Vector activos) {

        // Rows follow the order of activos; the arrays are rebuilt on each call, so earlier
        // results are replaced.
        meansCluster = new Object[activos.size()][dataset.numAtributos];
        numElementsCluster = new int[activos.size()];//numero de elementos por cluster
        // One entry per instance; the active clusters partition all instances, so
        // calculateClusterNodo sets every entry.
        assigCluster = new int[dataset.numInstances];
        
        valuesAttributesCluster = new Object[activos.size()][dataset.numAtributos];
        int j;
        int []auxModa;
        int indMayor, mayor;
        for(int i = 0; i < activos.size(); i++){
            //inicializo las sumas/moda
            for(j = dataset.ini; j < dataset.numAtributos; j++){
                // Accumulators are reset for each cluster before the leaf walk adds to them.
                if((Boolean) dataset.columnsNumeric[j])
                    valuesAttributesCluster[i][j] = new Double("0");
                else{
                    // One counter per known category of column j, indexed like
                    // dataset.valueCategorical[j].
                    valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];
                }
            }
        
            //sumatoria de atributos
            this.calculateClusterNodo((Nodo)activos.get(i), i);
            
            //promedio de los atributos
            for(j = dataset.ini; j < dataset.numAtributos; j++){
                // Numeric mean is the sum divided by the member count; each active cluster holds
                // at least one leaf, so the count is not zero.
                if((Boolean) dataset.columnsNumeric[j])			
                    meansCluster[i][j] = (Double)valuesAttributesCluster[i][j] / numElementsCluster[i];
                else{
                    // Mode: the category with the highest count; strict < keeps the first one on
                    // ties, so counts [2,5,5] pick index 1.
                    auxModa = (int[])valuesAttributesCluster[i][j];
                    indMayor = 0; mayor = auxModa[0];
                    for(int k = 1; k < auxModa.length; k++){
                        if(mayor < auxModa[k]){
                            indMayor = k;
                            mayor = auxModa[k];
                        }
                    }
                    // Store the category value itself, not its index.
                    meansCluster[i][j] = ((Vector)(dataset.valueCategorical[j])).get(indMayor);
                }
            }
        }
    }
    
    /** 
     * metodo que obtiene la asignacion de las instancias que pertenecen al cluster
     * mediante recorridos en el árbol de asignacion
     * @param auxNodo nodo para analizar
     * @param cluster instancia de clusters
     */
    public void calculateClusterNodo(Nodo auxNodo, int cluster){
        // Leaves are recognized by a null left child; merge nodes get both children set when their
        // pair is chosen.
        if(auxNodo.left == null){
            // Record this instance's cluster and count it toward the cluster size used for the
            // means.
            assigCluster[auxNodo.ind] = cluster;
            numElementsCluster[cluster]++;
            for(int a = dataset.ini; a < dataset.numAtributos; a++){
                if((Boolean) dataset.columnsNumeric[a]){
                    Double value = (Double)valuesAttributesCluster[cluster][a];
                    // Adds the raw value, so columns marked numeric must hold Double values.
                    valuesAttributesCluster[cluster][a] = value + (Double)dataset.instancias[auxNodo.ind][a];
                }else{
                    int []auxModa = (int[])valuesAttributesCluster[cluster][a];
                    // Increments the counter at the value's position in the column's category
                    // list; the value must be in that list, because indexOf returns -1 otherwise.
                    auxModa[((Vector) dataset.valueCategorical[a]).indexOf(dataset.instancias[auxNodo.ind][a])]++;
                }
            }
        }else{
            // Recursion depth equals tree height, which can reach the number of instances in a
            // chain-shaped tree.
            this.calculateClusterNodo(auxNodo.left, cluster);
            this.calculateClusterNodo(auxNodo.rigth, cluster);
        }
    }
    
    
    /** 
     * metodo que imprime el agrupamiento de las instancias
     */
    private void printResult(Nodo nodoRaiz) {
        // Width is the digit count of numInstances plus one, so 150 instances give 4 '+'
        // characters.
        String space = "";
        for(int i = 0; i < (dataset.numInstances+"").length()+1; i++)
            space += "+";
        this.printNodo(nodoRaiz, space);
    }
    
    /** 
     * metodo que arma las lineas de los nodos bajo el nodo activo
     * @param auxNodo nodo de inicio
     * @param space espacios
     */
    public void printNodo(Nodo auxNodo, String space){
        String aux;
        // Leaf line: the name padded to the width with the tail of space, then '--' for each step
        // before its parent merge, then '|'; a leaf merged at step 3 gets "----|".
        if(auxNodo.left == null){
            // Names longer than the width are kept whole rather than cut.
            if(auxNodo.name.length() > space.length()) aux = auxNodo.name;
            else aux = auxNodo.name + space.substring(auxNodo.name.length());
            for(int i = 0; i < auxNodo.nivelPadre-1; i++)
                aux += "--";
            aux += "|";
        }else{
            // In-order traversal: left subtree, then this node's marker, then right subtree.
            this.printNodo(auxNodo.left, space);
            aux = space;
            // Internal marker: the width, then '--' for each step before this merge, then ']' and
            // the step, giving "++++----]3" for step 3 with width 4.
            for(int i = 0; i < auxNodo.nivel-1; i++)
                aux += "--";
            aux += "]"+ auxNodo.nivel;
            
            this.printNodo(auxNodo.rigth, space);
        }
    }
    
    
    /** 
     * metodo que calcula la matriz con las distancias entre todos los elementos
     */
    public void calculateDistanceMatrix() {
        
        // Only cells with i < j are filled; the lower triangle and diagonal stay null, which the
        // linkage lookups rely on when they fall back to the transposed cell.
        matrix = new Double[dataset.numInstances][dataset.numInstances];
        double distanceCalculate;
        // The tens digit picks the numeric metric (0 Euclidean, 1 Manhattan, 2 Chebyshev, 3
        // Mahalanobis) and the units digit the categorical rule (0 Hamming, 1 Proportion); any
        // other code leaves every cell null and distanceC unchanged.
        switch(clusterIcon.typeDistance){
            //euclideanas
            case 0: 
                distanceC = "Euclideans Hamming";
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        distanceCalculate = Distance.measureDistanceEuclideanHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
            case 1: 
                distanceC = "Euclideans Proportion";
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        // Proportion variants also receive dataset.atriCategorical.
                        distanceCalculate = Distance.measureDistanceEuclideanProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
            //manhattan
            case 10: 
                distanceC = "Manhattan Hamming";
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        distanceCalculate = Distance.measureDistanceManhattanHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
            case 11: 
                distanceC = "Manhattan Proportion";
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        distanceCalculate = Distance.measureDistanceManhattanProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
            //chevyshev
            case 20:
                distanceC = "Chebyshev Hamming"; 
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        distanceCalculate = Distance.measureDistanceChebyshevHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
            case 21: 
                distanceC = "Chebyshev Proportion";
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        distanceCalculate = Distance.measureDistanceChebyshevProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
            //mahalanobis
            case 30: 
                distanceC = "Mahalanobis Hamming";
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        // Mahalanobis variants also take dataset.variance.
                        distanceCalculate = Distance.measureDistanceMahalanobisHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.variance);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
            case 31: 
                distanceC = "Mahalanobis Proportion";
                for(int i = 0; i < dataset.numInstances-1; i++)
                    for(int j = i+1; j < dataset.numInstances; j++){
                        distanceCalculate = Distance.measureDistanceMahalanobisProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.variance, dataset.atriCategorical);
                        matrix[i][j] = distanceCalculate;
                    }
            break;
        }
        
    }
    
    @Override
    public void run(){
        // Wall-clock start for the timing shown in the status bar.
        long timeIni = System.currentTimeMillis();    
        String distance = null;
       
        // Same distance codes as calculateDistanceMatrix, but the matrix comes from the Distance
        // helpers for the icon's dataset; an unknown code leaves matrix as it was.
        switch(clusterIcon.typeDistance){
            //euclideanas
            case 0: 
                matrix = Distance.calculateDistanceMatrixEuclideanHamming(clusterIcon.dataset);
                distance = "Euclideans Hamming";
            break;
            case 1: 
                matrix = Distance.calculateDistanceMatrixEuclideanProportion(clusterIcon.dataset); 
                distance = "Euclideans Proportion";
            break;
            //manhattan
            case 10: 
                matrix = Distance.calculateDistanceMatrixManhattanHamming(clusterIcon.dataset);
                distance = "Manhattan Hamming";
            break;
            case 11: 
                matrix = Distance.calculateDistanceMatrixManhattanProportion(clusterIcon.dataset);
                distance = "Manhattan Proportion";
            break;
            //chevyshev
            case 20: 
                matrix = Distance.calculateDistanceMatrixChebyshevHamming(clusterIcon.dataset);
                distance = "Chebyshev Hamming";
            break;
            case 21: 
                matrix = Distance.calculateDistanceMatrixChebyshevProportion(clusterIcon.dataset);
                distance = "Chebyshev Proportion";
            break;
            //mahalanobis
            case 30: 
                matrix = Distance.calculateDistanceMatrixMahalanobisHamming(clusterIcon.dataset);
                distance = "Mahalanobis Hamming";
            break;
            case 31: 
                matrix = Distance.calculateDistanceMatrixMahalanobisProportion(clusterIcon.dataset);
                distance = "Mahalanobis Proportion";
            break;
        }
	// Values 1, 2 and 3 select single, average and complete linkage; clusterIcon.k is the
	// requested cluster count, and the chosen loop may overwrite it with the actual count.
	switch(clusterIcon.typeMeasure ){
            case 1: //Simple 
                this.algorithmSingle(clusterIcon.k);
                distance = " Hierarchical Simple distance "+distance;
            break;
            case 2: //Average
                this.algorithmAverange(clusterIcon.k);
                distance = " Hierarchical Averange distance "+distance;
            break;
            case 3: //Complete
                this.algorithmComplete(clusterIcon.k);
                distance = " Hierarchical Complete distance "+distance;
            break;
        }
        // Elapsed milliseconds, covering both matrix building and merging.
        long timeFin = System.currentTimeMillis()-timeIni;    
        ContainerWindow.setStates("Time transcurrido Hierarchical "+distance+": "+timeFin+" milisegundos");
        
        // Merge heights are published even when no group summary is built.
        clusterIcon.distancias = distancias.toArray();
        // Group assignments and summaries exist only when more than one cluster remains.
        if(clusterIcon.k > 1){
            clusterIcon.assigCluster = assigCluster;
            
            // A value of 1 means summarize the clustered data, and it is kept when no filter
            // precedes the clustering.
            int rta = 1;//0: analisis con los datos originales

            // The dialog returns 0 for Yes, 1 for No, 2 for Cancel and -1 when closed, and only
            // Yes switches to the original data.
            if(clusterIcon.filtersIcon)
                rta = JOptionPane.showOptionDialog(null, "To make the cluster analysis with the original data?", "Question CLuster Analysis", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);		
            if(rta != 0){
                // Use the summaries computed from the clustered data.
                clusterIcon.meansCluster = (Object[][])meansCluster;
                clusterIcon.numElementsCluster = (int[])numElementsCluster;
                clusterIcon.valuesAttributesCluster = (Object[][])valuesAttributesCluster;
                //calcular la desviacion estandar por variable y por cluster
                dataset.calculateDesviationStandand(clusterIcon);
            }else{
                clusterIcon.numElementsCluster = (int[])numElementsCluster;
                // Recompute the means from the original dataset with the same assignments and
                // member counts; the helper returns means and accumulators in that order.
                Object[] auxObject = clusterIcon.calculateMeansClusterBasicData(assigCluster, clusterIcon.k, clusterIcon.numElementsCluster);
                clusterIcon.meansCluster = (Object[][])auxObject[0];
                clusterIcon.valuesAttributesCluster = (Object[][])auxObject[1];
                // Standard deviations come from datasetO, and original marks that the summaries
                // describe the unfiltered data.
                clusterIcon.datasetO.calculateDesviationStandand(clusterIcon);
                clusterIcon.original = true;
            }

            // Distances between cluster representatives are computed after the means are in place.
            Distance.measureDistanceBetweenRepresentativesEH(clusterIcon);
        }
            
         // The label combines the linkage and distance names, for example " Hierarchical Simple
         // distance Euclideans Hamming".
         clusterIcon.nameAlgorithm = distance;
         clusterIcon.nomImagen = clusterIcon.nameFigure;
         // Repaint comes last, after all results are assigned.
         clusterIcon.repaint();
    }
}
