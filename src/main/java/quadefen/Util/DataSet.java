/*
 * Holds a table as an Object[][] of rows, with per-column arrays for names, numeric flags, type
 * codes and the distinct values of categorical columns, and computes statistics over it. Data
 * comes in through the constructor, through copyData from a ScrollableTableModel, or through the
 * sample builders, which then call loadValueCategorical. The columnsNumeric flag of each column
 * decides which path a column takes. Numeric cells are held as Double because the statistics cast
 * them back to double. calcularMeans and calcularDesviasiónMedia feed normalizarDataset, and
 * calculateVariance and calculateDesviationStandand turn cluster assignments into per-cluster
 * figures, writing the latter back into a ClusteringIcon.
 */
package quadefen.Util;

import java.util.List;
import java.util.Vector;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.DataBase.ScrollableTableModel;

/**
 * All fields are public, and normalizarDataset and rows share several metadata arrays by reference
 * with the new DataSet, so changing one of those arrays in place changes it in both.
 */
public class DataSet {
	public String name;//name de la tabla
	public Object[] nameColumns;//nombre de las columnas
	/**
	 * Holds Boolean objects that the methods cast to boolean, so each entry must be set before any
	 * statistic runs.
	 */
	public Object[] columnsNumeric;//indica que columnas son numericas
	public Object[] columnsType;//indica el tipo de cada columna
	/**
	 * After loadValueCategorical each categorical index holds a Vector of distinct values in
	 * first-seen order, and each numeric index holds null; in a DataSet built by rows, numeric
	 * indexes from ini on hold the statistics Vector instead.
	 */
	public Object[] valueCategorical;//lista de los valores que puede tomar una atributo nominal
	public Object[][] instancias;//instancias o registro de la tabla
	/**
	 * Set only by rows: each categorical index holds an int[] whose positions match the Vector at
	 * the same index of valueCategorical.
	 */
	public Object[] cantCategoricos;//vector de conteo de los vectores nominales
	public int numAtributos;//numero de atributos
	public int numInstances;//numero de registros
	public int atriCategorical;//numero de atributos Categoricos
	public int atriNumeric;//numero de atributos Numericos
	public int[] totalNullsAttri;// Cantidad de nulos por cada atributo
	public int totalNullRows;// Cantidad de registros con al menos un atributo nulo
	public double totalNulls;//total de nulos  sumando todas los atributos
	/**
	 * means and desvMeans are filled only by the no-argument normalizarDataset.
	 */
	double[] means;
	double[] desvMeans;
	/**
	 * variance and sumSquare are allocated only in rows, and numericStatistics writes into them.
	 */
	public double[] variance;
	public double[] sumSquare;
	public double sumSquareTotal;
	public List colClasses;// lista de las clases de cada columna del modelo de la tabla
	public Class[] typeClass;//clase java usada para cada columna

	/**
	 * First column index that calculateVariance, calculateDesviationStandand and the statistics
	 * loop of rows look at; columns before it are skipped.
	 */
	public int ini = 0;

	/**
	 * Stores the given arrays as they are and takes the counts from their lengths; null counts,
	 * cantCategoricos, variance and sumSquare stay unset.
	 */
	public DataSet(String name, String[] nameCol, String[] typeColumns, Object[] categorical, Boolean[] colNumeric,
			Object[][] regist) {
		this.name = name;
		this.nameColumns = nameCol;
		columnsType = typeColumns;
		valueCategorical = categorical;
		instancias = regist;
		columnsNumeric = colNumeric;
		numAtributos = nameCol.length;
		numInstances = instancias.length;
	}

	/**
	 * Used by normalizarDataset and rows, which set each field themselves.
	 */
	public DataSet() {
	}

	/**
	 * Copia datos desde el modelo de datos de la tabla query
	 */
	public void copyData(ScrollableTableModel tbm) {
		// Number of attributes, instances, nameColumns and typeColumns
		numAtributos = tbm.getColumnCount();
		numInstances = tbm.getRowCount();
		nameColumns = new String[numAtributos];
		columnsNumeric = new Boolean[numAtributos];
		columnsType = new String[numAtributos];
		this.totalNullsAttri = new int[numAtributos];
		this.colClasses = tbm.colClasses;
		// Integer columns also get Double.class because their values are turned into Double in the
		// loop below.
		this.typeClass = new Class[numAtributos];
		String colType_aux;
		Boolean isNumeric_aux;
		for (int i = 0; i < numAtributos; i++) {
			System.out.println("column Type tableModel: " + tbm.getColumnClass(i).toString());
			nameColumns[i] = tbm.getColumnName(i);
			// Matches on the class's toString text, "class java.lang.Integer" and so on: Integer
			// gives "int", Double or Float give "do", java.sql.Date gives "date", Boolean gives
			// "bo", and any other class gives "no"; only the first two are marked numeric.
			if (tbm.getColumnClass(i).toString().equals("class java.lang.Integer")) {

				isNumeric_aux = true;
				colType_aux = "int";
				typeClass[i] = Double.class;
			} else if (tbm.getColumnClass(i).toString().equals("class java.lang.Double")
					|| tbm.getColumnClass(i).toString().equals("class java.lang.Float")) {
				isNumeric_aux = true;
				colType_aux = "do";
				typeClass[i] = Double.class;
			} else if (tbm.getColumnClass(i).toString().equals("class java.sql.Date")) {
				isNumeric_aux = false;
				colType_aux = "date";
				typeClass[i] = String.class;
			} else if (tbm.getColumnClass(i).toString().equals("class java.lang.Boolean")) {
				isNumeric_aux = false;
				colType_aux = "bo";
				typeClass[i] = String.class;
				
			} else {
				isNumeric_aux = false;
				colType_aux = "no";
				typeClass[i] = String.class;
			}
			columnsNumeric[i] = isNumeric_aux;
			columnsType[i] = colType_aux;
			
		// we extract all the instances
		}
		// Numeric cells go through Double.parseDouble of their text, so an Integer 3 becomes 3.0,
		// and a text that is not a number throws NumberFormatException; other cells are kept as
		// returned.
		instancias = new Object[numInstances][numAtributos];
		totalNulls = 0;
		totalNullRows = 0;
		for (int i = 0; i < numInstances; i++) {
			Object aux;
			// The flag counts a row once in totalNullRows however many nulls it has: a row with
			// two null cells adds 1 there and 2 to totalNulls.
			boolean valoresNulos=false;
			for (int j = 0; j < numAtributos; j++) {
				aux = tbm.getValueAt(i, j);
				if (aux != null) {
					if ((boolean) columnsNumeric[j]) {
						aux = Double.parseDouble(aux.toString());
					}
				} else {
					if(!valoresNulos){
						valoresNulos=true;
						totalNullRows++;
					}
					totalNullsAttri[j]++;
					totalNulls++;

				}
				instancias[i][j] = aux;

			}
		}
	}

	/*
	 *Cargamos la lista de valores de un atributo categorico
	 */
	public void loadValueCategorical() {
		// Distinct values are found with Vector.indexOf, which compares with equals, in first-seen
		// order; a null cell also becomes one of the values. In cargarEmpleados, "casado" gives
		// ["Sí", "No"].
		valueCategorical = new Object[numAtributos];
		Vector aux_vector;
		int pos;
		for (int i = 0; i < numAtributos; i++) {
			if ((boolean) columnsNumeric[i] == false) {
				aux_vector = new Vector();
				for (int j = 0; j < numInstances; j++) {
					pos = aux_vector.indexOf(instancias[j][i]);
					if (pos == -1) {
						aux_vector.add(instancias[j][i]);
					}
				}
				valueCategorical[i] = aux_vector; 
			} else {
				valueCategorical[i] = null;
			}
		}
	}

	
	/**
	 * Divides by the mean absolute deviation, not the standard deviation. For x in cargarEjemplo
	 * the mean is 3 and the deviations are 2, 1, 1, 2, so the divisor is 6/4 = 1.5 and x = 1
	 * becomes (1 - 3)/1.5 ≈ -1.333.
	 */
	public DataSet normalizarDataset() {
		DataSet datosNor;

		means = calcularMeans(this);
		desvMeans = calcularDesviasiónMedia(this, means);
		datosNor = normalizarDataset(this, means, desvMeans);
		return datosNor;
	}

	/**
	 * Calculamos la media de los atributos numericos
	 */
	public static double[] calcularMeans(DataSet dataset) {
		double sum = 0;
		double[] means = new double[dataset.numAtributos];
		for (int i = 0; i < dataset.numAtributos; i++) {
			sum = 0;
			System.out.println("col: " + dataset.nameColumns[i] + "Numeric: " + dataset.columnsNumeric[i]);
			if ((boolean) dataset.columnsNumeric[i]) {
				int count = 0;
				for (int j = 0; j < dataset.numInstances; j++) {
					if (dataset.instancias[j][i] != null) {
						sum += (double) dataset.instancias[j][i];
						count++;
					}
				}
				// Categorical columns keep a mean of 0.0; null cells are left out. For example, x
				// in cargarEjemplo gives (1+2+4+5)/4 = 3.
				means[i] = sum / count;
			}
		}
		return means;
	}

	/**
	 * The count guard gives 0 both for categorical columns and for numeric columns with no
	 * non-null value; a numeric column whose values all equal the mean also ends at 0.
	 */
	public static double[] calcularDesviasiónMedia(DataSet dataset, double[] means) {
		double sum = 0;
		double[] desvMeans = new double[dataset.numAtributos];
		for (int i = 0; i < dataset.numAtributos; i++) {
			sum = 0;
			int count = 0;
			if ((boolean) dataset.columnsNumeric[i]) {
				for (int j = 0; j < dataset.numInstances; j++) {
					if (dataset.instancias[j][i] != null) {
						sum += Math.abs(((double) dataset.instancias[j][i]) - means[i]);
						count++;
					}
				}
			}
			desvMeans[i] = count == 0 ? 0 : sum / count;
		}
		return desvMeans;
	}

	/***
	 * calculamos la varianza de cada cluster obtenido
	 */
	public Double[][] calculateVariance(int[] assignmentCluster, int[] numElementsCluster, Object[][] meansClusters) {
		Double variance[][] = null;
		variance = new Double[numElementsCluster.length][numAtributos];

		int cluster;
		Object[] instance;
		// sumar las diferencias de los valores de cada cas elevado al cuadrado
		for (int i = 0; i < numInstances; i++) {
			cluster = assignmentCluster[i];
			instance = instancias[i];
			for (int j = ini; j < numAtributos; j++) {
				if ((boolean) columnsNumeric[j]) {
					// The first member of a cluster starts the sum and later members add to it;
					// for clusters with fewer than two members each member overwrites the cell,
					// and the second loop then sets those cells to NaN.
					if (variance[cluster][j] != null && numElementsCluster[cluster] >= 2) {

						variance[cluster][j] = variance[cluster][j]
								+ Math.pow((double) instance[j] - (double) meansClusters[cluster][j], 2);

					} else {
						variance[cluster][j] = Math.pow((double) instance[j] - (double) meansClusters[cluster][j], 2);
					}
				}
			}
		}

		// dividir entre el numero de elementos
		for (int i = 0; i < meansClusters.length; i++) {
			if (numElementsCluster[i] > 1) {
				for (int j = ini; j < numAtributos; j++) {
					if ((boolean) columnsNumeric[j]) {
						double value = variance[i][j];
						value /=  numElementsCluster[i]-1;
						variance[i][j] = value;
						System.out.println(
								"cluster " + i + " numElemn" + numElementsCluster[i] + " varianza " + j + " val " + value);
					}
				}
			} else  {
				for (int j = ini; j < numAtributos; j++) {
					if ((boolean) columnsNumeric[j]) {
						variance[i][j] = Double.NaN;
					}
				}
				System.out.println(" y ahora que hago");
			} 
		}

		return variance;
	}

	/***
	 * calculamos la desviacion estandar de los grupos
	 * 
	 * @param clusterIcon 
	 */
	public void calculateDesviationStandand(ClusteringIcon clusterIcon) {
		Double desviation[][] = null;
		Double distanceMeans[][] = null;
		double[] distanceMeansAttributes = null;
		// Each row of desviation has one cell per column from ini on, then the cluster's share of
		// instances in percent, then the average over those columns. distanceMeans has the
		// per-column cells followed by numeric total, categorical total and their sum, so it is
		// one cell wider.
		desviation = new Double[clusterIcon.k][numAtributos - ini+2];
		distanceMeans = new Double[clusterIcon.k][numAtributos - ini + 3];
		int cluster;
		int k;
		Object[] instance;
		int[] auxModa;
		// sumar las diferencias de los valores de cada cas elevado al cuadrado
		for (int i = 0; i < numInstances; i++) {
			cluster = clusterIcon.assigCluster[i];
			// An instance with cluster -1 has no cluster and adds nothing.
			if (cluster != -1) {
				instance = instancias[i];
				k = 0;
				for (int j = ini; j < numAtributos; j++) {
					if ((boolean) columnsNumeric[j]) {
						if (desviation[cluster][k] != null && clusterIcon.numElementsCluster[cluster] >= 2) {

							desviation[cluster][k] = desviation[cluster][k]
									+ Math.pow((double) instance[j] - (double) clusterIcon.meansCluster[cluster][j], 2);

						} else {
							desviation[cluster][k] = Math.pow((double) instance[j] - (double) clusterIcon.meansCluster[cluster][j], 2);
							// This 0.0 only marks the cell as started; the second loop overwrites
							// it for clusters with more than one member.
							distanceMeans[cluster][k] = 0.0;
						}
					} else {
						// si el anterior es nulo entonces lo que sumamos es
						// uno menos la celdas de la moda que agrupo
						if (desviation[cluster][k] == null) {
							auxModa = (int[]) clusterIcon.valuesAttributesCluster[cluster][j];
							desviation[cluster][k] = 1.0
									- ((double) auxModa[((Vector) valueCategorical[j])
											.indexOf(clusterIcon.meansCluster[cluster][j])]) / clusterIcon.numElementsCluster[cluster];
							distanceMeans[cluster][k] = desviation[cluster][k];
						}
					}
					k++;
				}
			}
		}
		
		// dividir entre el numero de elementos
		double total = 0;
		double totalNumeric = 0;
		double totalCategorical = 0;
		double totalDistanceNumericCluster = 0;
		double totalDistanceCategoricalCluster = 0;
		double val;
		distanceMeansAttributes = new double[numAtributos-ini+3];
		for (int i = 0; i < clusterIcon.meansCluster.length; i++) {
			total = 0;
			totalDistanceNumericCluster = 0;
			totalDistanceCategoricalCluster = 0;
			// For a numeric column the squared sum becomes a mean squared distance (divided by n)
			// in distanceMeans and a standard deviation (square root of sum over n - 1) in
			// desviation. For x values 1 and 2 that is 0.25 and √0.5 ≈ 0.707. Categorical cells
			// keep their 1-minus-share value. Here j indexes the table and j + ini the column.
			if (clusterIcon.numElementsCluster[i] > 1) {
				k = 0;
				for (int j =  0; j < numAtributos-ini; j++) {
					val = desviation[i][j];
					if ((boolean) columnsNumeric[j+ini]) {
						distanceMeans[i][k] = val / clusterIcon.numElementsCluster[i];
						totalDistanceNumericCluster += distanceMeans[i][k];
						distanceMeansAttributes[k]+=distanceMeans[i][k];
						val = Math.sqrt(val / (clusterIcon.numElementsCluster[i] - 1));

						desviation[i][j] = val;

					}else{
						distanceMeansAttributes[k]+=val;
						totalDistanceCategoricalCluster += val;
					}
					total += val;
					k++;
				}

				desviation[i][numAtributos-ini+1] = total / (numAtributos-ini);

				totalNumeric += totalDistanceNumericCluster;
				totalCategorical += totalDistanceCategoricalCluster;

			} else {
				// Clusters with at most one member get 0.0 in every per-column and average cell;
				// the percentage and the distanceMeans totals are written just below.
				for (int j = 0; j < numAtributos-ini+2; j++) {
					desviation[i][j] = 0.0;
					distanceMeans[i][j] = 0.0;

				}
			} 
			// The cast gives floating division: 3 members out of 15 instances give 20.0.
			desviation[i][numAtributos-ini] = (clusterIcon.numElementsCluster[i] / (double) numInstances) * 100;
			distanceMeans[i][numAtributos-ini] = totalDistanceNumericCluster;// numerica
			distanceMeans[i][numAtributos-ini+1] = totalDistanceCategoricalCluster;// categorico
			distanceMeans[i][numAtributos-ini+2] = totalDistanceNumericCluster+totalDistanceCategoricalCluster;// suma categoricas y numericas
			
			distanceMeansAttributes[numAtributos-ini]+=totalDistanceNumericCluster;
			distanceMeansAttributes[numAtributos-ini+1]+=totalDistanceCategoricalCluster;
			distanceMeansAttributes[numAtributos-ini+2]+=(totalDistanceNumericCluster+totalDistanceCategoricalCluster);
		}
		
		// valuesAttributesCluster is replaced by the deviation table, so the int[] counts read in
		// the first pass are no longer in it after this call.
		clusterIcon.totalDistanceNumeric = totalNumeric;
		clusterIcon.totalDistanceCategorical = totalCategorical;
		clusterIcon.totalSum = totalNumeric+totalCategorical;
		clusterIcon.distanceMeans = distanceMeans;
		clusterIcon.distanceMeansAttributes = distanceMeansAttributes;
		clusterIcon.valuesAttributesCluster = desviation;

	}

	/**
	 * Only numeric non-null cells are scaled, as (value - mean)/divisor; categorical and null
	 * cells are copied as they are. Where the divisor is 0, a cell equal to the mean becomes 0/0,
	 * which is NaN. columnsType, typeClass and cantCategoricos are not carried over.
	 */
	public static DataSet normalizarDataset(DataSet dataset, double[] meansAttr, double[] desvStandAttr) {

		DataSet dataSetNormal = new DataSet();
		dataSetNormal.name = dataset.name + " Normal";
		dataSetNormal.columnsNumeric = dataset.columnsNumeric;
		dataSetNormal.nameColumns = dataset.nameColumns;
		dataSetNormal.numAtributos = dataset.numAtributos;
		dataSetNormal.numInstances = dataset.numInstances;
		dataSetNormal.valueCategorical = dataset.valueCategorical;
		dataSetNormal.instancias = new Object[dataset.numInstances][dataset.numAtributos];
		for (int i = 0; i < dataset.numInstances; i++)
		{
			for (int j = 0; j < dataset.numAtributos; j++)
			{
				if ((boolean) dataset.columnsNumeric[j] && dataset.instancias[i][j] != null)
				{
					// normalizar dataset
					dataSetNormal.instancias[i][j] = (((double) dataset.instancias[i][j]) - meansAttr[j]) / desvStandAttr[j];
				} else {
					dataSetNormal.instancias[i][j] = dataset.instancias[i][j];
				}
			}
		}
		return dataSetNormal;
	}

	/**
	 * Sample of 15 rows and 9 columns, of which sueldo, hijos, bajas and antiguedad are numeric
	 * and hold Double values.
	 */
	public static DataSet cargarEmpleados() {

		Vector<String> nameColumns = new Vector<String>();
		Vector<Boolean> columnNumeric = new Vector<Boolean>();

		nameColumns.add("sueldo");
		nameColumns.add("casado");
		nameColumns.add("coche");
		nameColumns.add("hijos");
		nameColumns.add("forma");
		nameColumns.add("sindic");
		nameColumns.add("bajas");
		nameColumns.add("antiguedad");
		nameColumns.add("sexo");

		columnNumeric.add(true);
		columnNumeric.add(false);
		columnNumeric.add(false);
		columnNumeric.add(true);
		columnNumeric.add(false);
		columnNumeric.add(false);
		columnNumeric.add(true);
		columnNumeric.add(true);
		columnNumeric.add(false);

		String[] columnsType = { "Do", "No", "No", "Do", "No", "No", "Do", "Do", "No" };

		Object[][] auxInstancias = {
				{ 10000.0, "Sí", "No", 0.0, "Alquiler", "No", 7.0, 15.0, "H" },//1				
				{ 20000.0, "No", "Sí", 1.0, "Alquiler", "Sí", 3.0, 3.0, "M" },//2
				{ 15000.0, "Sí", "Sí", 2.0, "Prop", "Sí", 5.0, 10.0, "H" },//3
				{ 30000.0, "Sí", "Sí", 1.0, "Alquiler", "No", 15.0, 7.0, "M" },//4
				{ 10000.0, "Sí", "Sí", 0.0, "Prop", "Sí", 1.0, 6.0, "H" }, //5
				{ 40000.0, "No", "Sí", 0.0, "Alquiler", "Sí", 3.0, 16.0, "M" },// 6
				{ 25000.0, "No", "No", 0.0, "Alquiler", "Sí", 0.0, 8.0, "H" }, //7
				{ 20000.0, "No", "Sí", 0.0, "Prop", "Sí", 2.0, 6.0, "M" },//8
				{ 20000.0, "Sí", "Sí", 3.0, "Prop", "No", 7.0, 5.0, "H" },//9
				{ 30000.0, "Sí", "Sí", 2.0, "Prop", "No", 1.0, 20.0, "H" }, //10
				{ 50000.0, "No", "No", 0.0, "Alquiler", "No", 2.0, 12.0, "M" },//11
				{ 8000.0, "Sí", "Sí", 2.0, "Prop", "No", 3.0, 1.0, "H" },//12
				{ 20000.0, "No", "No", 0.0, "Alquiler", "No", 27.0, 5.0, "M" },//13
				{ 10000.0, "No", "Sí", 0.0, "Alquiler", "Sí", 0.0, 7.0, "H" },//14
				{ 8000.0, "No", "Sí", 0.0, "Alquiler", "No", 3.0, 2.0, "H" },//15
		};

		DataSet datos = new DataSet("Empleados", nameColumns.toArray(new String[0]), columnsType, null,
				columnNumeric.toArray(new Boolean[0]), auxInstancias);
		datos.loadValueCategorical();
		return datos;
	}

	/**
	 * Four two-dimensional numeric points, so loadValueCategorical leaves every entry of
	 * valueCategorical null.
	 */
	public static DataSet cargarEjemplo() {
		Vector<String> nameColumns = new Vector<String>();
		Vector<Boolean> columnNumeric = new Vector<Boolean>();

		nameColumns.add("x");
		nameColumns.add("y");

		columnNumeric.add(true);
		columnNumeric.add(true);

		String[] columnsType = { "Do", "Do" };

		Object[][] auxInstancias = { { 1.0, 1.0 }, { 2.0, 1.0 }, { 4.0, 3.0 }, { 5.0, 4.0 } };

		DataSet datos = new DataSet("Basico", nameColumns.toArray(new String[0]), columnsType, null,
				columnNumeric.toArray(new Boolean[0]), auxInstancias);
		datos.loadValueCategorical();
		return datos;
	}
	
	/**
	 * Five three-dimensional numeric points, all columns numeric.
	 */
	public static DataSet cargarEjemploHierarchical() {
		Vector<Boolean> columnNumeric = new Vector<Boolean>();

		String[] nameColumns={"x", "y", "z"};

		columnNumeric.add(true);
		columnNumeric.add(true);
		columnNumeric.add(true);


		String[] columnsType = { "Do", "Do","Do" };

		Object[][] auxInstancias = { { 2.0, 4.0,6.0 }, { 3.0, 5.0,7.0 }, { 1.0, 1.0,4.0 }, { 3.0, 10.0,1.0 }, { 3.0, 9.0,2.0 } };

		DataSet datos = new DataSet("Basico Jerarquico", nameColumns, columnsType, null,
				columnNumeric.toArray(new Boolean[0]), auxInstancias);
		datos.loadValueCategorical();
		return datos;
	}	

	/**
	 * Statistics of numeric column i over its non-null values, as the readers build them:
	 * [0] min, [1] mean, [2] max, [3] mean absolute deviation, [4] standard deviation. The mean
	 * and the mean absolute deviation divide by the count n of those values, the variance by n - 1.
	 * Also sets sumSquare[i] and variance[i].
	 */
	public Vector numericStatistics(int i) {
		// min and max start at the extremes so the first value replaces both. With no non-null
		// value they are returned unchanged and the mean is NaN; with a single value the variance
		// is 0/0, NaN. For x in cargarEjemplo: min 1, mean 3, max 5, mean deviation 1.5, squares
		// 10, variance 10/3 ≈ 3.333, deviation ≈ 1.826.
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0, abs = 0, squares = 0;
		int n = 0;
		for (int j = 0; j < numInstances; j++) {
			if (instancias[j][i] != null) {
				double num = (Double) instancias[j][i];
				min = Math.min(min, num);
				max = Math.max(max, num);
				sum += num;
				n++;
			}
		}
		double media = sum / n;
		for (int j = 0; j < numInstances; j++) {
			if (instancias[j][i] != null) {
				double valor = (Double) instancias[j][i];
				abs += Math.abs(valor - media);
				squares += Math.pow(valor - media, 2);
			}
		}
		// Both arrays must already exist, as rows allocates them before calling this.
		sumSquare[i] = squares;
		variance[i] = squares / (n - 1);
		Vector statistics = new Vector();
		statistics.add(min);
		statistics.add(media);
		statistics.add(max);
		statistics.add(abs / n);
		statistics.add(Math.sqrt(variance[i]));
		return statistics;
	}

	/**
	 * A DataSet with this one's columns that holds rows, with the statistics the readers give,
	 * counted over those rows: the nulls, and from ini on the type counts, each numeric column's
	 * statistics and each categorical column's values with their counts at the same index. The
	 * values are this one's, a value without rows keeping a count of 0, then any other value in
	 * first-seen order.
	 */
	public DataSet rows(String name, Object[][] rows) {
		// valueCategorical must be set on this instance, since it is cloned. The clone copies only
		// the outer array; each value Vector is copied into a new Vector below before any value is
		// added, so this instance's lists are left as they were.
		DataSet d = new DataSet();
		d.name = name;
		d.ini = ini;
		d.nameColumns = nameColumns;
		d.columnsNumeric = columnsNumeric;
		d.columnsType = columnsType;
		d.typeClass = typeClass;
		d.numAtributos = numAtributos;
		d.numInstances = rows.length;
		d.instancias = rows;
		d.valueCategorical = valueCategorical.clone();
		d.cantCategoricos = new Object[numAtributos];
		d.totalNullsAttri = new int[numAtributos];
		d.variance = new double[numAtributos];
		d.sumSquare = new double[numAtributos];
		// Nulls are counted over every column, including those before ini.
		for (Object[] row : rows) {
			boolean valoresNulos = false;
			for (int i = 0; i < numAtributos; i++) {
				if (row[i] == null) {
					d.totalNullsAttri[i]++;
					d.totalNulls++;
					valoresNulos = true;
				}
			}
			if (valoresNulos) {
				d.totalNullRows++;
			}
		}
		for (int i = ini; i < numAtributos; i++) {
			if ((Boolean) columnsNumeric[i]) {
				d.valueCategorical[i] = d.numericStatistics(i);
				d.sumSquareTotal += d.sumSquare[i];
				d.atriNumeric++;
			} else {
				Vector values = new Vector();
				if (valueCategorical[i] != null) {
					values.addAll((Vector) valueCategorical[i]);
				}
				// Known values start with a count of 0 so positions stay aligned. Example: known
				// values ["Sí", "No"] and row cells "No", "No", "X" give values ["Sí", "No", "X"]
				// and counts [0, 2, 1].
				Vector cant = new Vector(java.util.Collections.nCopies(values.size(), 0));
				for (Object[] row : rows) {
					if (row[i] != null) {
						int ind = values.indexOf(row[i]);
						if (ind == -1) {
							values.add(row[i]);
							cant.add(1);
						} else {
							cant.set(ind, (Integer) cant.get(ind) + 1);
						}
					}
				}
				// Counts are turned into an int[] because printDataSet reads cantCategoricos
				// entries that way.
				int[] cantValues = new int[cant.size()];
				for (int j = 0; j < cantValues.length; j++) {
					cantValues[j] = (Integer) cant.get(j);
				}
				d.valueCategorical[i] = values;
				d.cantCategoricos[i] = cantValues;
				d.atriCategorical++;
			}
		}
		return d;
	}

	public void reset() {
	}

	/**
	 * Loops over columnsType.length for the header. For a categorical column with a value list it
	 * needs an int[] in cantCategoricos at the same index, which only rows sets, and it prints
	 * each value with its count before the rows.
	 */
	public void printDataSet() {
		System.out.println("Print DataSet ");
		System.out.println("Name Dataset: " + name);
		System.out.println("num Columns: " + numAtributos);
		System.out.println("num Instances: " + numInstances);
		Vector auxObject;
		for (int i = 0; i < columnsType.length; i++) {
			System.out.println("name Col: " + nameColumns[i] + " type: " + columnsType[i] + " isNumeric " + columnsNumeric[i]);
			auxObject = (Vector) valueCategorical[i];
			if ((boolean) columnsNumeric[i] == false && valueCategorical[i] != null) {
				int[] conteo = (int[]) cantCategoricos[i];
				for (int j = 0; j < conteo.length; j++) {
					System.out.println("- valor: " + auxObject.get(j) + " conteo " + conteo[j]);
				}

			}
		}

		System.out.println("@data");

		for (int j = 0; j < numAtributos; j++) {
			System.out.print(" " + nameColumns[j]);
		}
		System.out.println("");

		for (int i = 0; i < numInstances; i++) {
			for (int j = 0; j < numAtributos; j++) {
				System.out.print(" " + instancias[i][j]);
			}
			System.out.println("");
		}
	}
}
