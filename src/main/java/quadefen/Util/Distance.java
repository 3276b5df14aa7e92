package quadefen.Util;

import quadefen.gui.Clustering.ClusteringIcon;

/**
 * Static helpers that combine a numeric distance over the columns flagged in columnNumeric with a
 * term for the remaining categorical columns. Every flag must be a Boolean and every numeric cell
 * a non-null value of the expected type, or the casts and unboxing throw.
 */
public class Distance {

    /**
     * Método que calcula la distancia entre objetos, <b>utilizando las distancias EuclideanHamming</b>.
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición donde empiezan los atributos<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)
     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceEuclideanHamming(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini) {

        double distance = 0.0, valorInterno = 0;
        int valorNominal = 0;

        // Columns before ini are skipped. obj2 and columnNumeric must be at least as long as obj1,
        // because the loop is bounded only by obj1.length.
        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                // Numeric cells are cast straight to Double, so a null or non-Double numeric cell
                // throws rather than being skipped.
                valorInterno += Math.pow(((Double) obj1[i]) - ((Double) obj2[i]), 2);
            } else {
                if (obj1[i] != null && obj2[i] != null) {
                    if (!obj1[i].equals(obj2[i]))
                    {
                        valorNominal++;
                    }
                } else {
                    // This is a reference comparison. When exactly one side is null it counts as a
                    // mismatch; when both are null they count as equal.
                    if (obj1[i] != obj2[i]) {
                        valorNominal++;
                    }//Hacemos esto porque uno tiene el valor y el otro no. Si tiene el mismo valor este if no se ejecutará.
                }
            }
        }
        // For example, numeric differences of 3 and 4 plus one categorical mismatch give sqrt(9 +
        // 16) + 1 = 6.
        distance = Math.sqrt(valorInterno) + valorNominal;
        return distance;
    }
    /**
     * Método que calcula la distancia entre objetos, <b>utilizando las distancias EuclideanProportion</b>
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición de inicio.<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)

     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceEuclideanProportion(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini, int numCategoricos) {

        double distance = 0.0, valorInterno = 0, valorNominal = 0;

        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                valorInterno += Math.pow(((Double) obj1[i]) - ((Double) obj2[i]), 2);
            } else {
                if (obj1[i] != null && obj2[i] != null) { //Verifica si se tiene un dato vacío
                    if (obj1[i].equals(obj2[i]))  //Verifica igualdad de categóricos
                    {
                        // Here the counter is raised on equality, so it counts matching
                        // categorical values rather than mismatches.
                        valorNominal++;
                    }
                } else {
                    if (obj1[i] == obj2[i]) {
                        valorNominal++;
                    }//Ambos vacíos cuentan como coincidencia; si solo uno tiene el valor este if no se ejecutará.

                }
            }
        }
        if (numCategoricos > 0) //Numero de valores categoricos diferente de cero
        {
            // valorNominal is a double, so this is real division. With 3 categorical columns and 2
            // matches: 1 - 2/3 ≈ 0.333. When numCategoricos is 0 the raw count is added unchanged.
            valorNominal = 1 - valorNominal / numCategoricos;
        }
        distance = Math.sqrt(valorInterno) + valorNominal;
        return distance;
    }
    /**
     * Método que calcula la distancia entre objetos, <b>utilizando las distancias MahalanobisHamming</b>.
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición de inicio.<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)

     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceMahalanobisHamming(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini, double[] variance) {
        double distance = 0.0, valorInterno = 0;
        int valorNominal = 0;
        String disNumeric = "", disCategorica = "";

        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                // Each squared numeric difference is divided by variance[i], so variance is
                // indexed by the same column positions as the rows. For example, a difference of
                // 4 with variance 2 adds 16/2 = 8. A zero variance gives Infinity or NaN under
                // IEEE arithmetic.
                valorInterno += Math.pow(((Double) obj1[i]) - ((Double) obj2[i]), 2) / variance[i];
            } else {

                if (obj1[i] != null && obj2[i] != null) { //Verifica si se tiene un dato vacío
                    if (!obj1[i].equals(obj2[i])) //Verifica igualdad de categóricos
                    {
                        valorNominal++;
                    }
                } else {
                    if (obj1[i] != obj2[i]) {
                        valorNominal++;
                    }//Hacemos esto porque uno tiene el valor y el otro no. Si tiene el mismo valor este if no se ejecutará.

                }
            }
        }
        distance = Math.sqrt(valorInterno) + valorNominal;
        return distance;
    }

    /**
     * Método que calcula la distancia entre objetos, <b>utilizando las distancias MahalanobisProportion</b>.
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición de inicio.<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)

     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceMahalanobisProportion(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini, double[] variance, int numCategoricos) {
        double distance = 0.0, valorInterno = 0, valorNominal = 0;
        String disNumeric = "", disCategorica = "";

        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                valorInterno += Math.pow(((Double) obj1[i]) - ((Double) obj2[i]), 2) / variance[i];
                disNumeric += "(" + obj1[i] + " - " + obj2[i] + ")²/(" + variance[i] + ")" + " + ";
            } else {
                if (obj1[i] != null && obj2[i] != null) { //Verifica si se tiene un dato vacío
                    if (obj1[i].equals(obj2[i])) //Verifica igualdad de categóricos
                    {
                        valorNominal++;
                        disCategorica += " 1 +";
                    } else {
                        disCategorica += " 0 +";
                    }
                } else {
                    if (obj1[i] == obj2[i]) {
                        valorNominal++;
                    }//Ambos vacíos cuentan como coincidencia; si solo uno tiene el valor este if no se ejecutará.

                }

            }
        }
        if (numCategoricos > 0) //Numero de valores categoricos diferente de cero
        {
            // Same proportion step as the Euclidean variant. With 4 categorical columns and 1
            // match, the categorical term is 0.75.
            valorNominal = 1 - valorNominal / numCategoricos;
        }
        distance = Math.sqrt(valorInterno) + valorNominal;
        return distance;
    }

    /**
     * Método que calcula la distancia entre objetos,<b> utilizando las distancias ManhattanHamming</b>.
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición de inicio.<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)

     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceManhattanHamming(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini) {
        double distance = 0.0, valorInterno = 0;
        int valorNominal = 0;
        String disNumeric = "", disCategorica = "";

        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                valorInterno += Math.abs(((Double) obj1[i]) - ((Double) obj2[i]));
            } else {
                if (obj1[i] != null && obj2[i] != null) { //Verifica si se tiene un dato vacío
                    if (!obj1[i].equals(obj2[i])) //Verifica igualdad de categóricos
                    {
                        valorNominal++;
                    }
                } else {
                    if (obj1[i] != obj2[i]) {
                        valorNominal++;
                    }//Hacemos esto porque uno tiene el valor y el otro no. Si tiene el mismo valor este if no se ejecutará.

                }
            }
        }
        distance = valorInterno + valorNominal;
        return distance;
    }

    /**
     * Método que calcula la distancia entre objetos,<b> utilizando las distancias ManhattanProportion</b>.
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición de inicio.<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)

     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceManhattanProportion(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini, int numCategoricos) {
        double distance = 0.0, valorInterno = 0, valorNominal = 0;
        String disNumeric = "", disCategorica = "";

        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                valorInterno += Math.abs(((Double) obj1[i]) - ((Double) obj2[i]));
            } else {
                if (obj1[i] != null && obj2[i] != null) //Verifica si se tiene un dato vacío
                {
                    if (obj1[i].equals(obj2[i])) //Verifica igualdad de categóricos
                    {
                        valorNominal++;
                        disCategorica += " 1 +";
                    } else {
                        disCategorica += " 0 +";
                    }
                } else {
                    if (obj1[i] == obj2[i]) {
                        valorNominal++;
                    }//Ambos vacíos cuentan como coincidencia; si solo uno tiene el valor este if no se ejecutará.

                }
            }
        }
        if (numCategoricos > 0) //Numero de valores categoricos diferente de cero
        {
            valorNominal = 1 - valorNominal / numCategoricos;
        }
        distance = valorInterno + valorNominal;
        return distance;
    }

    /**
     * Método que calcula la distancia entre objetos,<b> utilizando las distancias ChebyshevHamming</b>.
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición de inicio.<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)

     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceChebyshevHamming(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini) {
        double distance = 0.0, valorInterno = 0;
        int valorNominal = 0;
        // Double.MIN_VALUE is the smallest positive double, not the most negative. With no numeric
        // columns, mayor stays at about 4.9e-324 and the result is effectively the categorical
        // term alone.
        double mayor = Double.MIN_VALUE;
        String disNumeric = "", disCategorica = "";

        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                // Only the largest absolute difference survives. Differences of 1, 5 and 2 leave
                // mayor at 5.
                valorInterno = Math.abs(((Double) obj1[i]) - ((Double) obj2[i]));
                if (mayor < valorInterno) {
                    mayor = valorInterno;
                }
            } else {
                if (obj1[i] != null && obj2[i] != null) { //Verifica si se tiene un dato vacío
                    if (!obj1[i].equals(obj2[i])) //Verifica igualdad de categóricos
                    {
                        valorNominal++;
                    }
                } else {
                    if (obj1[i] != obj2[i]) {
                        valorNominal++;
                    }//Hacemos esto porque uno tiene el valor y el otro no. Si tiene el mismo valor este if no se ejecutará.

                }
            }
        }
        distance = mayor + valorNominal;
        return distance;
    }

    /**
     * Método que calcula la distancia entre objetos,<b> utilizando las distancias ChebyshevProportion</b>.
     * Este método recibe los datos de las dos instancias, junto al vector con las columnas numéricas o que sean tratadas como tales y la posición de inicio.<br>
     * @param obj1 Instancia 1 para algoritmo de agrupamiento
     * @param obj2 Instancia 2 para algoritmo de agrupamiento
     * @param columnNumeric Vector where getting those columns that they will be numeric
     * @param ini Position from which we will begin (0 with no ID column,1 with)

     * @return distance Distance between instances for the clustering algorithm
     */
    public static double measureDistanceChebyshevProportion(Object[] obj1, Object[] obj2, Object[] columnNumeric, int ini, int numCategoricos) {
        double distance = 0.0, valorInterno = 0, valorNominal = 0;
        double mayor = Double.MIN_VALUE;
        String disNumeric = "", disCategorica = "";

        for (int i = ini; i < obj1.length; i++) {
            if ((boolean) columnNumeric[i] == true) {
                // Values are parsed from their text, so numeric cells may be any object whose
                // toString parses as a double. Other text throws NumberFormatException, and a null
                // cell throws NullPointerException.
                valorInterno = Math.abs(Double.parseDouble(obj1[i].toString()) - Double.parseDouble(obj2[i].toString()));
                if (mayor < valorInterno) {
                    mayor = valorInterno;
                }
            } else {
                if (obj1[i] != null && obj2[i] != null) //Verifica si se tiene un dato vacío
                {
                    if (obj1[i].equals(obj2[i])) //Verifica igualdad de categóricos
                    {
                        valorNominal++;
                        disCategorica += " 1 +";
                    } else {
                        disCategorica += " 0 +";
                    }
                } else {
                    if (obj1[i] == obj2[i]) {
                        valorNominal++;
                    }//Ambos vacíos cuentan como coincidencia; si solo uno tiene el valor este if no se ejecutará.

                }
            }
        }
        if (numCategoricos > 0) //Numero de valores categoricos diferente de cero
        {
            // Same proportion step. The result is the largest numeric difference plus this
            // categorical term.
            valorNominal = 1 - valorNominal / numCategoricos;
        }
        distance = mayor + valorNominal;
        return distance;
    }

    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando EuclideanHamming</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixEuclideanHamming(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        // Only cells above the diagonal are filled; the diagonal and the lower half stay null.
        // Callers must read matrix[min][max]. For 4 instances, 6 distances are computed.
        matrix = new Double[dataset.numInstances][dataset.numInstances];
        // The outer loop stops one short because the last row has no column j greater than i.
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                distance = Distance.measureDistanceEuclideanHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }
    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando EuclideanProportion</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixEuclideanProportion(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        matrix = new Double[dataset.numInstances][dataset.numInstances];
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                // atriCategorical is the divisor that turns the categorical match count into a
                // proportion.
                distance = Distance.measureDistanceEuclideanProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }
    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando ManhattanHamming</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixManhattanHamming(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        matrix = new Double[dataset.numInstances][dataset.numInstances];
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                distance = Distance.measureDistanceManhattanHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }
    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando ManhattanProportion</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixManhattanProportion(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        matrix = new Double[dataset.numInstances][dataset.numInstances];
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                distance = Distance.measureDistanceManhattanProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }
    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando ChebyshevHamming</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixChebyshevHamming(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        matrix = new Double[dataset.numInstances][dataset.numInstances];
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                distance = Distance.measureDistanceChebyshevHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }
    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando ChebyshevProportion</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixChebyshevProportion(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        matrix = new Double[dataset.numInstances][dataset.numInstances];
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                distance = Distance.measureDistanceChebyshevProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }
    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando MahalanobisHamming</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixMahalanobisHamming(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        matrix = new Double[dataset.numInstances][dataset.numInstances];
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                // dataset.variance must have an entry for every numeric column index used by the
                // rows.
                distance = Distance.measureDistanceMahalanobisHamming(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.variance);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }
    /**
     * Método utilizado para calcular la matriz de distancia entre los datos y <b>usando MahalanobisProportion</b>.<br>
     * @param dataset Conjunto de datos
     * @return matrix Matriz con las distancias
     */
    public static Double[][] calculateDistanceMatrixMahalanobisProportion(DataSet dataset) {
        Double[][] matrix;
        int i, j;
        double distance;

        matrix = new Double[dataset.numInstances][dataset.numInstances];
        for (i = 0; i < dataset.numInstances - 1; i++) {
            for (j = i + 1; j < dataset.numInstances; j++) {
                distance = Distance.measureDistanceMahalanobisProportion(dataset.instancias[i], dataset.instancias[j], dataset.columnsNumeric, dataset.ini, dataset.variance, dataset.atriCategorical);
                matrix[i][j] = distance;

            }
        }

        return matrix;
    }

    /**
     * Método que calcula la distancia entre los prototipos del agrupamiento.<br>
     * @param clusterIcon ClusterIcon con datos necesarios para realizar el agrupamiento
     */
    public static void measureDistanceBetweenRepresentativesEH(ClusteringIcon clusterIcon) {

        int i, j, ini, count = 0;
        Object[] columnNumeric;
        double sumDistances = 0, value = 0;
        // Prototype rows are compared with the column flags and ini of whichever dataset is
        // selected below, so they must share that dataset's column layout.
        Object[][] representatives = clusterIcon.meansCluster;

        // The original flag decides whether the column flags and start position come from datasetO
        // or from dataset.
        if (clusterIcon.original == true) {
            columnNumeric = clusterIcon.datasetO.columnsNumeric;
            ini = clusterIcon.datasetO.ini;
        } else {
            columnNumeric = clusterIcon.dataset.columnsNumeric;
            ini = clusterIcon.dataset.ini;
        }

        Double[][] distance = new Double[representatives.length][representatives.length];
        for (i = 0; i < representatives.length; i++) //Número de representantes
        {
            for (j = i + 1; j < representatives.length; j++) {
                // Pairs in which either cluster is empty are skipped. Their cells stay null and
                // they are left out of the average.
                if (clusterIcon.numElementsCluster[i] > 0 && clusterIcon.numElementsCluster[j] > 0) {
                    value = Distance.measureDistanceEuclideanHamming(representatives[i], representatives[j], columnNumeric, ini);
                    distance[i][j] = value;
                    sumDistances += value;
                    count++;
                }
            }
        }
        // count is an int but sumDistances is a double, so this is floating-point division. If no
        // pair qualifies, 0.0 / 0 yields NaN.
        clusterIcon.averangeDistanceRepresentatives = sumDistances / count;
        clusterIcon.distanceRepresentatives = distance;

    }

}
