package quadefen.Algorithms.KFrequency;

import java.util.Vector;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.Distance;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Clusters a DataSet in the k-means manner. Numeric columns are represented by their mean and
 * categorical ones by their most frequent value. On a categorical column the distance is one minus
 * the share of the cluster holding the instance's value.
 */
public class KFrequency extends Thread {
	public DataSet dataset;

	ClusteringIcon clusterIcon;

	/**
	 * Cluster index per instance, in the same order as dataset.instancias.
	 */
	int assigCluster[];
	/**
	 * Representative per cluster and column: a Double mean for numeric columns, or one of the
	 * listed values for categorical ones.
	 */
	Object meansCluster[][] = null;
	/**
	 * Member count per cluster, the divisor for every mean and share. valuesAttributesCluster
	 * holds the matching running sums (numeric) or per-value counts (categorical).
	 */
	int numElementsCluster[] = null;

	// Valores para cada uno de los atributos por cluster.
	Object valuesAttributesCluster[][];

	/**
	 * Passes done by the last run. While it is zero, the categorical mode update runs
	 * unconditionally.
	 */
	int iterations = 0;

	public KFrequency() {
	}

	/**
	 * Takes the data set from the icon; the algorithms also read forgy and typeDistance from it.
	 */
	public KFrequency(ClusteringIcon icon) {
		clusterIcon = icon;
		dataset = icon.dataset;
	}

	/**
	 * Clusters into k groups. assigCluster is allocated before selectSeeds because seeding writes
	 * into it. The loop ends when a pass moves no instance or after iteration passes. A cap of
	 * zero or below never equals the counter, so then only convergence ends it.
	 */
	public void algorithmKFrequencyEuclidean(int k, int iteration) {

		// Hay que tene en cuetnar que los valores de cada cluster se coloca todo en
		// relación,
		// con el tamño de cada uno de los cluster; sino romeirimos mucha memoria.

		valuesAttributesCluster = new Object[k][dataset.numAtributos];
		// Columns below dataset.ini stay null and are skipped everywhere. Numeric columns start
		// with a sum of 0.0; categorical ones get one counter per value, in valueCategorical
		// order.
		for (int i = 0; i < k; i++) // Cada uno de los cluster.
			for (int j = dataset.ini; j < dataset.numAtributos; j++)
				if ((boolean) dataset.columnsNumeric[j])
					valuesAttributesCluster[i][j] = new Double("0");
				else
					valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];

		// Empty clusters.
		numElementsCluster = new int[k];
		// Assigment clusters
		assigCluster = new int[dataset.numInstances];
		// Initialitation the centroids.
		meansCluster = selectSeeds(dataset, k, clusterIcon.forgy);
		// Identificamos las instancias que más se asemejan a los cluster y creamos los
		// centroides propiamente dichos con datos originales.
		assignmentClusterMoreSimilar(k, clusterIcon.typeDistance);
		// Mientras no cambie ninguna instancia de cluster detenemos el proceso.
		boolean converge = false;
		iterations = 0;
		while (!converge && iteration != iterations) {
			converge = true;
			// Starting from the current cluster with a strict < keeps the instance in place on a
			// tie. Among other equally close clusters the lowest index wins.
			for (int i = 0; i < dataset.numInstances; i++) {
				// Asumir el primer cluester con el mas cercano.
				double minDistance = calculateDistanceEuclidean(dataset.instancias[i], assigCluster[i],
						dataset.columnsNumeric, numElementsCluster[assigCluster[i]]);
				// Asumir el primer cluester con el mas cercano.
				int newCluster = assigCluster[i];
				// Mirar en los demas cluster si es mucho más cerca.
				for (int j = 0; j < k; j++) {
					// Revisar la distancia con cada uno de los cluster.
					double distance = calculateDistanceEuclidean(dataset.instancias[i], j, dataset.columnsNumeric,
							numElementsCluster[j]);
					// Asignar el Cluster al que menor distancia repreente.
					if (distance < minDistance) {
						minDistance = distance;
						newCluster = j;
					}
				}
				// Si cambio la asignacion al cluster, asignameos el nuevo cluster
				// y ajustamos el cluster anterior al que pertenecia.
				if (newCluster != assigCluster[i]) {
					// Removing before adding keeps the sums, counts and representatives of both
					// clusters in step with assigCluster.
					int formerCluster = assigCluster[i];
					// Updates happen mid-pass, so instances later in the same pass are measured
					// against the moved centroids.
					ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
					assigCluster[i] = newCluster;
					ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
					converge = false;

				}
			}

			iterations++;
		}
	}

	/**
	 * Same steps as the Euclidean version, using the Manhattan distance.
	 */
	public void algorithmKFrequencyManhattan(int k, int iteration) {

		// Hay que tene en cuetnar que los valores de cada cluster se coloca todo en
		// relación,
		// con el tamño de cada uno de los cluster; sino romeirimos mucha memoria.

		valuesAttributesCluster = new Object[k][dataset.numAtributos];
		for (int i = 0; i < k; i++) // Cada uno de los cluster.
			for (int j = dataset.ini; j < dataset.numAtributos; j++)
				if ((boolean) dataset.columnsNumeric[j])
					valuesAttributesCluster[i][j] = new Double("0");
				else
					valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];

		// Empty clusters.
		numElementsCluster = new int[k];
		// Assigment clusters
		assigCluster = new int[dataset.numInstances];
		// Initialitation the centroids.
		meansCluster = selectSeeds(dataset, k, clusterIcon.forgy);
		// Identificamos las instancias que más se asemejan a los cluster y creamos los
		// centroides propiamente dichos con datos originales.
		assignmentClusterMoreSimilar(k, clusterIcon.typeDistance);
		// Mientras no cambie ninguna instancia de cluster detenemos el proceso.
		boolean converge = false;
		iterations = 0;
		while (!converge && iteration != iterations) {
			converge = true;
			for (int i = 0; i < dataset.numInstances; i++) {
				// Asumir el primer cluester con el mas cercano.
				double minDistance = calculateDistanceManhattan(dataset.instancias[i], assigCluster[i],
						dataset.columnsNumeric, numElementsCluster[assigCluster[i]]);
				// Asumir el primer cluester con el mas cercano.
				int newCluster = assigCluster[i];
				// Mirar en los demas cluster si es mucho más cerca.
				for (int j = 0; j < k; j++) {
					// Revisar la distancia con cada uno de los cluster.
					double distance = calculateDistanceManhattan(dataset.instancias[i], j, dataset.columnsNumeric,
							numElementsCluster[j]);
					// Asignar el Cluster al que menor distancia repreente.
					if (distance < minDistance) {
						minDistance = distance;
						newCluster = j;
					}
				}
				// Si cambio la asignacion al cluster, asignameos el nuevo cluster
				// y ajustamos el cluster anterior al que pertenecia.
				if (newCluster != assigCluster[i]) {
					int formerCluster = assigCluster[i];
					ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
					assigCluster[i] = newCluster;
					ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
					converge = false;

				}
			}

			iterations++;
		}

	}

	/**
	 * Same steps as the Euclidean version, using the Chebyshev distance.
	 */
	public void algorithmKFrequencyChebyshev(int k, int iteration) {

		// Hay que tene en cuetnar que los valores de cada cluster se coloca todo en
		// relación,
		// con el tamño de cada uno de los cluster; sino romeirimos mucha memoria.

		valuesAttributesCluster = new Object[k][dataset.numAtributos];
		for (int i = 0; i < k; i++) // Cada uno de los cluster.
			for (int j = dataset.ini; j < dataset.numAtributos; j++)
				if ((boolean) dataset.columnsNumeric[j])
					valuesAttributesCluster[i][j] = new Double("0");
				else
					valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];

		// Empty clusters.
		numElementsCluster = new int[k];
		// Assigment clusters
		assigCluster = new int[dataset.numInstances];
		// Initialitation the centroids.
		meansCluster = selectSeeds(dataset, k, clusterIcon.forgy);
		// Identificamos las instancias que más se asemejan a los cluster y creamos los
		// centroides propiamente dichos con datos originales.
		assignmentClusterMoreSimilar(k, clusterIcon.typeDistance);
		// Mientras no cambie ninguna instancia de cluster detenemos el proceso.
		boolean converge = false;
		iterations = 0;
		while (!converge && iteration != iterations) {
			converge = true;
			for (int i = 0; i < dataset.numInstances; i++) {
				// Asumir el primer cluester con el mas cercano.
				double minDistance = calculateDistanceChebyshev(dataset.instancias[i], assigCluster[i],
						dataset.columnsNumeric, numElementsCluster[assigCluster[i]]);
				// Asumir el primer cluester con el mas cercano.
				int newCluster = assigCluster[i];
				// Mirar en los demas cluster si es mucho más cerca.
				for (int j = 0; j < k; j++) {
					// Revisar la distancia con cada uno de los cluster.
					double distance = calculateDistanceChebyshev(dataset.instancias[i], j, dataset.columnsNumeric,
							numElementsCluster[j]);
					// Asignar el Cluster al que menor distancia repreente.
					if (distance < minDistance) {
						minDistance = distance;
						newCluster = j;
					}
				}
				// Si cambio la asignacion al cluster, asignameos el nuevo cluster
				// y ajustamos el cluster anterior al que pertenecia.
				if (newCluster != assigCluster[i]) {
					int formerCluster = assigCluster[i];
					ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
					assigCluster[i] = newCluster;
					ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
					converge = false;

				}
			}

			iterations++;
		}

	}

	/**
	 * Same steps as the Euclidean version, with numeric differences scaled by dataset.variance.
	 */
	public void algorithmKFrequencyMahalanobis(int k, int iteration) {

		// Hay que tene en cuetnar que los valores de cada cluster se coloca todo en
		// relación,
		// con el tamño de cada uno de los cluster; sino romeirimos mucha memoria.

		valuesAttributesCluster = new Object[k][dataset.numAtributos];
		for (int i = 0; i < k; i++) // Cada uno de los cluster.
			for (int j = dataset.ini; j < dataset.numAtributos; j++)
				if ((boolean) dataset.columnsNumeric[j])
					valuesAttributesCluster[i][j] = new Double("0");
				else
					valuesAttributesCluster[i][j] = new int[((Vector) dataset.valueCategorical[j]).size()];

		// Empty clusters.
		numElementsCluster = new int[k];
		// Assigment clusters
		assigCluster = new int[dataset.numInstances];
		// Initialitation the centroids.
		meansCluster = selectSeeds(dataset, k, clusterIcon.forgy);
		// Identificamos las instancias que más se asemejan a los cluster y creamos los
		// centroides propiamente dichos con datos originales.
		assignmentClusterMoreSimilar(k, clusterIcon.typeDistance);
		// Mientras no cambie ninguna instancia de cluster detenemos el proceso.
		boolean converge = false;
		iterations = 0;
		while (!converge && iteration != iterations) {
			converge = true;
			for (int i = 0; i < dataset.numInstances; i++) {
				// Asumir el primer cluester con el mas cercano.
				double minDistance = calculateDistanceMahalanobis(dataset.instancias[i], assigCluster[i],
						dataset.columnsNumeric, numElementsCluster[assigCluster[i]], dataset.variance);
				// Asumir el primer cluester con el mas cercano.
				int newCluster = assigCluster[i];
				// Mirar en los demas cluster si es mucho más cerca.
				for (int j = 0; j < k; j++) {
					// Revisar la distancia con cada uno de los cluster.
					double distance = calculateDistanceMahalanobis(dataset.instancias[i], j, dataset.columnsNumeric,
							numElementsCluster[j], dataset.variance);
					// Asignar el Cluster al que menor distancia repreente.
					if (distance < minDistance) {
						minDistance = distance;
						newCluster = j;
					}
				}
				// Si cambio la asignacion al cluster, asignameos el nuevo cluster
				// y ajustamos el cluster anterior al que pertenecia.
				if (newCluster != assigCluster[i]) {
					int formerCluster = assigCluster[i];
					ajustarValoresClusterRemove(formerCluster, dataset.instancias[i]);
					assigCluster[i] = newCluster;
					ajustarValoresClusterAdd(newCluster, dataset.instancias[i]);
					converge = false;

				}
			}

			iterations++;
		}

	}

	/**
	 * Agregar el valor al cluster: Usar con cuidado debido a como afecta a las
	 * columnas nominale
	 * 
	 * @param indice
	 * @param row
	 */
	private void ajustarValoresClusterAdd(int indice, Object row[]) {
		// ajustamos el nuevo cluster.
		numElementsCluster[indice]++;
		// Se recorre sobre cada uno de los atributos y se evita
		// los excluidos.
		for (int j = dataset.ini; j < dataset.numAtributos; j++) {
			// The running sum grows and the mean becomes sum over the new count. For example, a
			// sum of 6.0 over 2 members plus 4.0 gives 10.0 / 3 ≈ 3.33.
			if ((boolean) dataset.columnsNumeric[j]) {
				double value = Double.parseDouble(row[j].toString());
				double media = (double) valuesAttributesCluster[indice][j];
				media += value;
				valuesAttributesCluster[indice][j] = media;
				meansCluster[indice][j] = media / numElementsCluster[indice];
			} else {
				Vector aux = (Vector) dataset.valueCategorical[j];
				int[] valuesNominal = (int[]) valuesAttributesCluster[indice][j];
				// indexOf must find the value. A value not in the list gives -1, and the array
				// access throws.
				valuesNominal[aux.indexOf(row[j])]++;
				// Compared by reference, not equals(), so an equal but distinct object still
				// triggers the search. In the first pass the search always runs.
				if (meansCluster[indice][j] != row[j] || iterations == 0) {
					// Starting from the current representative's count means only a strictly
					// larger count replaces it, so ties keep it.
					int moda = valuesNominal[aux.indexOf(meansCluster[indice][j])];
					for (int x = 0; x < aux.size(); x++)
						if (moda < valuesNominal[x]) {
							moda = valuesNominal[x];
							meansCluster[indice][j] = aux.get(x);
						}
				}
			}
		}
	}

	/**
	 * Remover el valor del cluster: Usar con cuidado debido a como afecta a las
	 * columnas nominale
	 * 
	 * @param indice
	 * @param row
	 */
	private void ajustarValoresClusterRemove(int indice, Object row[]) {
		// ajustamos el cluster anterior.
		numElementsCluster[indice]--;
		// Se recorre sobre cada uno de los atributos y se evita
		// los excluidos.
		for (int j = dataset.ini; j < dataset.numAtributos; j++) {
			// The count is lowered first, so the mean is divided by the count without this row.
			if ((boolean) dataset.columnsNumeric[j]) {
				double value = Double.parseDouble(row[j].toString());
				double media = (double) valuesAttributesCluster[indice][j];
				media -= value;
				valuesAttributesCluster[indice][j] = media;
				meansCluster[indice][j] = media / numElementsCluster[indice];
			} else {
				Vector aux = (Vector) dataset.valueCategorical[j];
				int[] valuesNominal = (int[]) valuesAttributesCluster[indice][j];
				valuesNominal[aux.indexOf(row[j])]--;
				// The search runs only when the removed value is the representative itself, whose
				// count dropped, or in the first pass. It can only move to a value with a strictly
				// larger count.
				if (meansCluster[indice][j].equals(row[j]) || iterations == 0) {
					int moda = valuesNominal[aux.indexOf(meansCluster[indice][j])];
					for (int x = 0; x < aux.size(); x++)
						if (moda < valuesNominal[x]) {
							moda = valuesNominal[x];
							meansCluster[indice][j] = aux.get(x);
						}
				}
			}
		}
	}

	/**
	 * Asignar cada uno de los instancia al cluster más similar utilizando la
	 * distancia indicada.
	 * 
	 * @param k
	 * @param typeDistance
	 */
	private void assignmentClusterMoreSimilar(int k, int typeDistance) {
		// Any finite distance is below Double.MAX_VALUE, so each instance sets clusterNew before
		// it is used.
		int clusterNew = 0;
		// Identificar para cada instancia a que cluster asignar.
		for (int i = 0; i < dataset.numInstances; i++) {
			double minDistance = Double.MAX_VALUE;
			// Hallar la distancia con cada uno de los cluster.
			double distance = 0;
			// Calculamos la distancia a todos los clusters.
			for (int j = 0; j < k; ++j) {
				// 0 Euclidiana, 1 Manhattan, 2 Chebyshev, 3 Mahalanobis.
				switch (typeDistance) {
				case 0:
					distance = Distance.measureDistanceEuclideanProportion(dataset.instancias[i], meansCluster[j],
							dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
					break;
				case 1:
					distance = Distance.measureDistanceManhattanProportion(dataset.instancias[i], meansCluster[j],
							dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
					break;
				case 2:
					distance = Distance.measureDistanceChebyshevProportion(dataset.instancias[i], meansCluster[j],
							dataset.columnsNumeric, dataset.ini, dataset.atriCategorical);
					break;
				case 3:
					distance = Distance.measureDistanceMahalanobisProportion(dataset.instancias[i], meansCluster[j],
							dataset.columnsNumeric, dataset.ini, dataset.variance, dataset.atriCategorical);
					break;
				// An unknown typeDistance leaves distance at 0, which puts every instance in
				// cluster 0.
				default:
					break;
				}
				// Asignar la instancia al cluster de menor distancia.
				if (distance < minDistance) {
					clusterNew = j;
					minDistance = distance;
					assigCluster[i] = j;
				}
			}
			// Each add moves the cluster's mean, so later instances are compared against drifted
			// seeds rather than the original rows.
			ajustarValoresClusterAdd(clusterNew, dataset.instancias[i]);
		}
		for (int i = 0; i < k; i++) {
			// Swaps the representatives for the sums and count arrays; the shallow copy shares the
			// count arrays. calculateNewsCentoids then turns them into means and modes. A cluster
			// with no members keeps its seed.
			if (numElementsCluster[i] > 0)
				meansCluster[i] = valuesAttributesCluster[i].clone();
		}
		calculateNewsCentoids();
	}

	/**
	 * Calcular la distancia Euclideana entre las instancia y los centroides.
	 * 
	 * @param obj1
	 * @param cluster
	 * @param columnNumeric
	 * @param numElemntsCluster
	 * @return
	 */
	private double calculateDistanceEuclidean(Object obj1[], int cluster, Object columnNumeric[],
			int numElemntsCluster) {
		double distance = 0;
		double valorInterno = 0;
		double valorNominal = 0;
		// The numeric part is the square root of the summed squared differences. Each categorical
		// column adds 1 minus the members' share of the instance's value; for example, 3 of 4
		// gives 0.25. A null on one side adds 1, and nulls on both sides add 0.
		for (int i = dataset.ini; i < obj1.length; i++) {
			if ((boolean) columnNumeric[i]) {
				valorInterno += Math.pow(
						Double.parseDouble(obj1[i].toString()) - Double.parseDouble(meansCluster[cluster][i].toString()),
						2);
			} else if (obj1[i] == null || meansCluster[cluster][i] == null) {
				if (obj1[i] != meansCluster[cluster][i])
					valorNominal += 1;
			} else {
				int auxModa[] = (int[]) valuesAttributesCluster[cluster][i];
				valorNominal += 1
						- ((double) auxModa[((Vector) dataset.valueCategorical[i]).indexOf(obj1[i])] / numElemntsCluster);
			}
		}
		distance = Math.sqrt(valorInterno) + valorNominal;
		return distance;
	}

	private double calculateDistanceManhattan(Object obj1[], int cluster, Object columnNumeric[],
			int numElemntsCluster) {
		double distance = 0;
		double valorInterno = 0;
		double valorNominal = 0;
		// Same categorical term as the Euclidean version, with summed absolute differences for
		// numeric columns.
		for (int i = dataset.ini; i < obj1.length; i++) {
			if ((boolean) columnNumeric[i]) {
				valorInterno += Math.abs(
						Double.parseDouble(obj1[i].toString()) - Double.parseDouble(meansCluster[cluster][i].toString()));
			} else if (obj1[i] == null || meansCluster[cluster][i] == null) {
				if (obj1[i] != meansCluster[cluster][i])
					valorNominal += 1;
			} else {
				int auxModa[] = (int[]) valuesAttributesCluster[cluster][i];
				valorNominal += 1
						- ((double) auxModa[((Vector) dataset.valueCategorical[i]).indexOf(obj1[i])] / numElemntsCluster);
			}
		}
		distance = valorInterno + valorNominal;
		return distance;
	}

	private double calculateDistanceChebyshev(Object obj1[], int cluster, Object columnNumeric[],
			int numElemntsCluster) {
		double distance = 0;
		double valorInterno = 0;
		double valorNominal = 0;
		// Double.MIN_VALUE is the smallest positive double, not the most negative. With no numeric
		// column, the numeric part is that tiny value.
		double mayor = Double.MIN_VALUE;
		for (int i = dataset.ini; i < obj1.length; i++) {
			if ((boolean) columnNumeric[i]) {
				valorInterno = Math.abs(
						Double.parseDouble(obj1[i].toString()) - Double.parseDouble(meansCluster[cluster][i].toString()));
				if (mayor < valorInterno)
					mayor = valorInterno;
			} else if (obj1[i] == null || meansCluster[cluster][i] == null) {
				if (obj1[i] != meansCluster[cluster][i])
					valorNominal += 1;
			} else {
				int auxModa[] = (int[]) valuesAttributesCluster[cluster][i];
				valorNominal += 1
						- ((double) auxModa[((Vector) dataset.valueCategorical[i]).indexOf(obj1[i])] / numElemntsCluster);
			}
		}
		// Only the largest numeric difference counts, while categorical terms are still summed.
		distance = mayor + valorNominal;
		return distance;
	}

	private double calculateDistanceMahalanobis(Object obj1[], int cluster, Object columnNumeric[],
			int numElemntsCluster, double variance[]) {
		double distance = 0;
		double valorInterno = 0;
		double valorNominal = 0;
		for (int i = dataset.ini; i < obj1.length; i++) {
			// Each squared difference is divided by the column's variance. For example, a
			// difference of 2 with variance 4 gives 4 / 4 = 1.
			if ((boolean) columnNumeric[i]) {
				// Porción de la sumatoria.
				valorInterno += Math.pow(Double.parseDouble(obj1[i].toString())
						- Double.parseDouble(meansCluster[cluster][i].toString()), 2) / variance[i];
			} else if (obj1[i] == null || meansCluster[cluster][i] == null) {
				if (obj1[i] != meansCluster[cluster][i])
					valorNominal += 1;
			} else {
				int auxModa[] = (int[]) valuesAttributesCluster[cluster][i];
				valorNominal += 1
						- ((double) auxModa[((Vector) dataset.valueCategorical[i]).indexOf(obj1[i])] / numElemntsCluster);
			}
		}
		distance = Math.sqrt(valorInterno) + valorNominal;
		return distance;
	}

	/**
	 * Expects meansCluster to hold sums and count arrays, as set at the end of
	 * assignmentClusterMoreSimilar. Clusters with no members are left as they are.
	 */
	private void calculateNewsCentoids() {
		for (int i = 0; i < meansCluster.length; i++) {
			if (numElementsCluster[i] > 0) {
				for (int j = dataset.ini; j < dataset.numAtributos; j++) {
					if ((boolean) dataset.columnsNumeric[j])
						meansCluster[i][j] = (double) meansCluster[i][j] / numElementsCluster[i];
					else {
						int auxModa[] = (int[]) valuesAttributesCluster[i][j];
						// Calcular cual es el mayor valor.
						int indMayor = 0;
						// Starting at auxModa[0] with a strict < means ties go to the value listed
						// first.
						int mayor = auxModa[0];
						for (int k = 1; k < auxModa.length; k++)
							if (mayor < auxModa[k]) {
								indMayor = k;
								mayor = auxModa[k];
							}
						// El nuevo representativo va a ser el mayor de todos.
						meansCluster[i][j] = ((Vector) dataset.valueCategorical[j]).get(indMayor);
					}
				}
			}
		}
	}

	/**
	 * Method select representative initials of each of cluster.
	 * 
	 * 
	 * @param auxDataset
	 * @param kc
	 * @param random
	 * @return
	 */
	private Object[][] selectSeeds(DataSet auxDataset, int kc, boolean random) {
		// Forgy mode picks kc distinct random rows, otherwise the first kc rows. Each seed is a
		// copy of its row, and its index is preset in assigCluster.
		Object seeds[][] = new Object[kc][auxDataset.numAtributos];
		if (random) {
			Vector aleatorSemillas = new Vector();
			int aux;
			for (int i = 0; i < kc; i++) {
				// Truncating n * random() gives 0..n-1, so every row can be drawn.
				aux = (int) (auxDataset.numInstances * Math.random());
				while (aleatorSemillas.indexOf(aux) != -1) {
					aux = (int) (auxDataset.numInstances * Math.random());
				}
				aleatorSemillas.add(aux);
				seeds[i] = auxDataset.instancias[aux].clone();
				assigCluster[aux] = i;
			}
		} else {
			// Needs kc <= numInstances.
			for (int i = 0; i < kc; i++) {
				seeds[i] = auxDataset.instancias[i].clone();
				assigCluster[i] = i;
			}
		}
		return seeds;
	}

	/**
	 * This overload does not override Thread.run(), so Thread.start() does not reach it.
	 */
	public void run(int kc, int iteration) {
		String distance = "";
		long timeIni = System.currentTimeMillis();
		switch (clusterIcon.typeDistance) {
		case 0:
			algorithmKFrequencyEuclidean(kc, clusterIcon.numIte);
			distance = "Euclideans Frequency";
			break;
		case 1:
			distance = "Manhattan Frequency";
			algorithmKFrequencyManhattan(kc, clusterIcon.numIte);
			break;
		case 2:
			distance = "Chebyshev Frequency";
			algorithmKFrequencyChebyshev(kc, clusterIcon.numIte);
			break;
		case 3:
			distance = "Mahalanobis Frequency";
			algorithmKFrequencyMahalanobis(kc, clusterIcon.numIte);
			break;
		default:
			break;
		}

		// The time covers only the clustering, measured before any dialog.
		long timeFin = System.currentTimeMillis() - timeIni;
		ContainerWindow.setStates("Time transcurrido KFrequency: " + timeFin + " milisegundos");
		clusterIcon.assigCluster = assigCluster;
		// Ver si se desea hacer con los datos originales o con los datos discretizados.
		int rta = 1;
		if (clusterIcon.filtersIcon)
			rta = JOptionPane.showOptionDialog(null, "To make the cluster analysis with the original data?",
					"Question CLuster Analysis", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					null, null);

		// Only YES switches to the original data; NO, cancel or closing the dialog keeps the
		// computed representatives.
		if (rta != JOptionPane.YES_OPTION) {
			clusterIcon.meansCluster = meansCluster;
			clusterIcon.numElementsCluster = numElementsCluster;
			clusterIcon.valuesAttributesCluster = valuesAttributesCluster;
			dataset.calculateDesviationStandand(clusterIcon);
		} else {
			clusterIcon.numElementsCluster = numElementsCluster;
			Object auxObject[] = clusterIcon.calculateMeansClusterBasicData(assigCluster, kc,
					clusterIcon.numElementsCluster);
			clusterIcon.meansCluster = (Object[][]) auxObject[0];
			clusterIcon.valuesAttributesCluster = (Object[][]) auxObject[1];
			// TODO Se suguiere revalular no deberia ser el mismo del dataset?
			clusterIcon.datasetO.calculateDesviationStandand(clusterIcon);
			clusterIcon.original = true;
		}
		Distance.measureDistanceBetweenRepresentativesEH(clusterIcon);

		clusterIcon.totalIterations = iterations;
		// Agregar propiedades propias al cluster pertienete al algoritmo
		// KFrequency.
		clusterIcon.nameAlgorithm = "KFrequency distance " + distance;
		clusterIcon.nomImagen = "/image/Algorithms/kfrequencyIcon.png";
		clusterIcon.repaint();
	}

	/**
	 * Imprime los resultados de los cluster obtenidos de manera detallada.
	 */
	private void printResultCluster() {
		// Cantidad de elemtos por cada uno de los cluster.
		int countCluster[] = new int[meansCluster.length];
		// The percentage is integer and truncated: 1 of 3 instances prints 33.
		for (int i = 0; i < meansCluster.length; i++) {
			System.out.print("Cluster " + i + " : cantInst: " + numElementsCluster[i] + " porc:"
					+ (numElementsCluster[i] * 100 / dataset.numInstances) + " % \n");
			for (int j = dataset.ini; j < meansCluster[0].length; j++) {
				if ((boolean) dataset.columnsNumeric[j]) {
					System.out.print(" - " + dataset.nameColumns[j] + " = " + meansCluster[i][j]);
				} else {
					int auxModa[] = (int[]) valuesAttributesCluster[i][j];
					System.out.print(" - " + dataset.nameColumns[j] + " " + meansCluster[i][j] + " = ");
					for (int k = 0; k < auxModa.length; k++)
						System.out.print(" , " + auxModa[k]);
				}
			}
		}

	}

	/**
	 * Imprime la asignación de los cluster a los la base de datos.
	 */
	@SuppressWarnings("unused")
	private void printAssigment() {
		for (int i = 0; i < dataset.numInstances; ++i) {
		}
	}

	@SuppressWarnings("unused")
	private void printMeans(Object means[][], int ini) {
		// printer Centers Cluster.
		for (int i = 0; i < means.length; i++) {
			System.out.print("Cluster" + i);
			for (int j = ini; j < means[0].length; j++) {
				System.out.print(" - " + dataset.nameColumns[j] + " = " + means[i][j]);
				System.out.print(" " + means[i][j]);
			}
			System.out.println("");
		}
	}

}
