/*
 * Clusters the rows of the icon's DataSet into kc groups with a k-means loop that handles numeric
 * and categorical columns together, then writes the results back onto the ClusteringIcon it was
 * built from. run picks one of eight loop methods by the icon's distance code. Each loop method
 * seeds representatives with selectSeeds, then repeatedly assigns every instance to its nearest
 * representative through a Distance function and accumulates per-cluster sums and category counts.
 * It then calls calculateNewsCentoids to turn those into new means and modes. The assignment,
 * mean, count and distance arrays are instance fields rewritten on every pass, so two runs on one
 * object overwrite each other's state. After clustering, run times the work, may ask whether to
 * summarise on the original data, and publishes means, counts and spread on the icon.
 */
package quadefen.Algorithms.Kmeans;

import java.util.Vector;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.Distance;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Extends Thread, but the entry point is run(int,int), an overload that does not replace Thread's
 * no-argument run, so the clustering executes on whichever thread calls it.
 */
public class BasicKmeans extends Thread {
    public DataSet dataset;              		  //Repres the original dataset	  
    ClusteringIcon clusterIcon;					//Icon Kmeans
    int numIterations;						     //Number of iterations
    /**
     * Per cluster and attribute, either a running Double sum (numeric column) or an int[] of
     * counts indexed like valueCategorical[j] (categorical column); rebuilt each pass and turned
     * into meansCluster by calculateNewsCentoids.
     */
    Object[][] meansClusterAux;				  	//Clusters means auxiliary
    /**
     * One row per cluster, cloned from a seed instance; only columns from dataset.ini on are ever
     * updated, so earlier columns keep the seed's values.
     */
    Object[][] meansCluster; 				    //Clusters means
    int[] numElementsCluster;				     	//Number of elements per cluster
    /**
     * selectSeeds writes each seed's cluster index here, so the array must be allocated before
     * seeding; each pass then swaps in a new array.
     */
    int[] assigCluster = null; 				    //Cluster to which each instance 
    /**
     * Copy of each cluster's accumulator row taken at the last update, so it holds raw sums and
     * counts, not means.
     */
    Object[][] valuesAttributesCluster; 		//Represent the values of each attribute within each cluster
    /**
     * Summed during a pass and divided by the cluster size in calculateNewsCentoids; a cluster
     * that ends a pass empty keeps 0.
     */
    double[] distanceElemtsCluster; 			//Distance average of the elements to the representative of each CLuster
    
    
    /**
     * Takes the dataset and the iteration cap from the icon, which is also where every result is
     * written back.
     */
    public BasicKmeans(ClusteringIcon icon){
      clusterIcon = icon;
      dataset = icon.dataset;  
      numIterations = icon.numIte;			
    }

    
//   Euclideans Hamming
    public void algorithmKmeansEuclideanHamming(int kc, boolean random, int iteration){
    	// Holds the previous pass's assignments so each instance is first measured against the
    	// cluster it was in.
    	int[] antAssigCluster = null;    	
    	// Allocated before selectSeeds because seeding writes into it; every non-seed instance
    	// starts at 0, so in the first pass those are measured first against cluster 0.
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	// Seeds become the initial representatives; kc must not exceed numInstances.
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	// Reallocated at the top of every pass as well; this first allocation only covers a
    	// zero-pass run.
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && iteration != numIteration){
    	  // The loop runs until a pass moves no instance or numIteration reaches iteration: a cap
    	  // of 5 allows at most 5 passes, a cap of 0 skips the loop, and a negative cap is never
    	  // reached by counting up from 0, leaving convergence as the only exit.
    	  converge = true;
    	
    	  // The old array is kept intact as the baseline while assigCluster gets a fresh one, so
    	  // previous and new assignments can be read side by side.
    	  antAssigCluster = assigCluster; 	      	 //Assignment of the previous cluster	
    	  assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    	  // Counts, accumulators and distance sums are reset each pass so they describe only the
    	  // new assignment.
    	  numElementsCluster = new int[kc];
    	  meansClusterAux = new Object[kc][dataset.numAtributos ];
    	  distanceElemtsCluster = new double[kc];
    	  //Calculate distance
    	  for(int  i = 0; i < dataset.numInstances; i++){
    		  
    	    //Measure distance to the previous representative of the cluster
    		double menorDistancia = Distance.measureDistanceEuclideanHamming(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini);
    		// Starting from the old cluster and its distance, the strict comparison below keeps an
    		// instance where it is on a tie, which lets the loop converge; e.g. old distance 2.0
    		// and cluster 3 at 2.0 stays put, cluster 3 at 1.5 moves it and clears converge.
    		assigCluster[i] = antAssigCluster[i];
    		//Compare with other reppresentatives
    		for(int j = 0; j < kc; j++){
    		  // Every representative, including the current one, is measured again; the current
    		  // one can only tie, so it never triggers a move.
    		  distance = Distance.measureDistanceEuclideanHamming(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini);
    		  if(distance < menorDistancia){
    		    menorDistancia = distance;
    		    assigCluster[i] = j;
    		    converge = false;
    		  }
    		}  	
    	
    		// Calculations of the case matrix
    		distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    		// The sum just added uses the distance to the representative chosen against the means
    		// from before this pass's update.
    		Object[] auxInstance = dataset.instancias[i];      
    	
    		// Calculations of the case matrix        
    		for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    		  // Numeric cells are parsed from their text, so each must parse as a double or
    		  // parseDouble throws; the first value for a cluster replaces the null.
    		  if((Boolean)dataset.columnsNumeric[j]){
    		     if(meansClusterAux[assigCluster[i]][j] == null)
    		       meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    		     else
    		       meansClusterAux[assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    		  }else{
    		    // Categorical cells increment the slot at the value's position in
    		    // valueCategorical[j]; with categories [a,b,c] a first value b gives [0,1,0]. A
    		    // value missing from that vector gives indexOf -1 and the array access throws.
    		    if(meansClusterAux[assigCluster[i]][j] == null ){
    		      int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    		      aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    		      meansClusterAux[assigCluster[i]][j] = aux;
    		    }else
    		       ((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    		  }
    		}
    	  
    		numElementsCluster[assigCluster[i]]++;  // Count elements on each Cluster
    	  }
    	  	  
    	  //Calculate news representatives
    	  calculateNewsCentoids();
    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	}    		
    	// Only the pass count and final assignment reach the icon here; means, counts and
    	// distances are published by run.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
    }
    
    //Euclideans Proportion
    public void algorithmKmeansEuclideanProportion(int kc, boolean random, int iteration){
    	// Same pass as the Euclidean-Hamming loop; only the distance call differs, also receiving
    	// dataset.atriCategorical.
    	int[] antAssigCluster = null;    	
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	// assigCluster above must already exist, since seeding marks seed instances in it.
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && numIteration != iteration){
    	  // Cleared only when some instance finds a strictly nearer representative during this
    	  // pass.
    	  converge = true;
    	
    	  antAssigCluster = assigCluster; 	      	  //Assignment of the previous cluster	
    	  assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    	  numElementsCluster = new int[kc];
    	  meansClusterAux = new Object[kc][dataset.numAtributos ];
    	  distanceElemtsCluster = new double[kc];
    	  //Calculate distance
    	  for(int  i = 0; i < dataset.numInstances; i++){
    		  
    	    //Measure distance to the previous representative of the cluster
    		double menorDistancia = Distance.measureDistanceEuclideanProportion(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini, dataset.atriCategorical);
    		// Ties keep the previous cluster, as in every variant.
    		assigCluster[i] = antAssigCluster[i];
    		
    		//Compare with other reppresentatives
    		for(int j = 0; j < kc; j++){
    		  distance = Distance.measureDistanceEuclideanProportion(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini, dataset.atriCategorical);
    		  if(distance < menorDistancia){
    		    menorDistancia = distance;
    		    assigCluster[i] = j;
    		    converge = false;
    		  }
    		}  	
    	
    		//Calculations of the case matrix
    		distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    		Object[] auxInstance = dataset.instancias[i];      
    	
    		//Calculations of the case matrix         		  
    		for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    		  // Sums and category counts are built the same way as in every other variant, so a
    		  // change to one must be mirrored in all eight.
    		  if((Boolean)dataset.columnsNumeric[j]){
    		     if(meansClusterAux[assigCluster[i]][j] == null)
    		       meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    		     else
    		       meansClusterAux [assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    		  }else{
    		    if(meansClusterAux[assigCluster[i]][j] == null ){
    		      int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    		      aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    		      meansClusterAux[assigCluster[i]][j] = aux;
    		    }else
    		       ((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    		  }    		
    		}  	  
    		// Count feeds both the mean division and the empty-cluster check in
    		// calculateNewsCentoids.
    		numElementsCluster[assigCluster[i]]++;  // Count elements on each Cluster    		  
    	  }   	  	  
    	
    	  //Calculate news representatives
    	  calculateNewsCentoids();    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	}   	 		
    	// assigCluster is the last pass's result, or the seed marking if no pass ran.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
     }


  //Mahalanobis Hamming    
  public void algorithmKmeansMahalanobisHamming(int kc, boolean random, int iteration){
    	// Mahalanobis-Hamming variant; its distance call also receives dataset.variance, and the
    	// rest of the pass matches the other loops.
    	int[] antAssigCluster = null;    	
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && iteration != numIteration){
    	  converge = true;
    	
    	  antAssigCluster = assigCluster; 	      	  //Assignment of the previous cluster	
    	  assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    	  numElementsCluster = new int[kc];
    	  meansClusterAux = new Object[kc][dataset.numAtributos ];
    	  distanceElemtsCluster = new double[kc];
    	  //Calculate distance
    	  for(int  i = 0; i < dataset.numInstances; i++){
    		  
    	    //Measure distance to the previous representative of the cluster
    		double menorDistancia = Distance.measureDistanceMahalanobisHamming(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini,dataset.variance);
    		assigCluster[i] = antAssigCluster[i];
    		
    		//Compare with other reppresentatives
    		for(int j = 0; j < kc; j++){
    		  // Same four arguments as the initial measurement, so the baseline and candidates are
    		  // comparable.
    		  distance = Distance.measureDistanceMahalanobisHamming(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini,dataset.variance);
    		  if(distance < menorDistancia){
    		    menorDistancia = distance;
    		    assigCluster[i] = j;
    		    converge = false;
    		  }
    		}  	
    	
    		//Calculations of the case matrix
    		distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    		Object[] auxInstance = dataset.instancias[i];      
    	
    	        
    		for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    		  if((Boolean)dataset.columnsNumeric[j]){
    		     if(meansClusterAux[assigCluster[i]][j] == null)
    		       meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    		     else
    		       meansClusterAux[assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    		  }else{
    		    if(meansClusterAux[assigCluster[i]][j] == null ){
    		      int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    		      aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    		      meansClusterAux[assigCluster[i]][j] = aux;
    		    }else
    		       ((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    		  }    		
    		}  	  
    		numElementsCluster[assigCluster[i]]++;  // Count elements on each Cluster    	
    	  }   	  	  
    	
    	  //Calculate news representatives
    	  calculateNewsCentoids();    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	}   	    	   	   	  
    	// Publishes the pass count and assignments to the icon.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
  }
    
  //Mahalanobis Proportion    
  public void algorithmKmeansMahalanobisProportion(int kc, boolean random, int iteration){
    	// Mahalanobis-Proportion variant; its distance call receives both dataset.variance and
    	// dataset.atriCategorical.
    	int[] antAssigCluster = null;    	
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && iteration != numIteration){
    	  converge = true;
    	
    	  antAssigCluster = assigCluster; 	      	  //Assignment of the previous cluster	
    	  assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    	  numElementsCluster = new int[kc];
    	  meansClusterAux = new Object[kc][dataset.numAtributos ];
    	  distanceElemtsCluster = new double[kc];
    	  //Calculate distance
    	  for(int  i = 0; i < dataset.numInstances; i++){
    		  
    	    //Measure distance to the previous representative of the cluster
    		double menorDistancia = Distance.measureDistanceMahalanobisProportion(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini,dataset.variance, dataset.atriCategorical);
    		assigCluster[i] = antAssigCluster[i];
    		
    		//Compare with other reppresentatives
    		for(int j = 0; j < kc; j++){
    		  // Each instance costs kc+1 distance calls per pass: one for the old cluster and one
    		  // for each representative.
    		  distance = Distance.measureDistanceMahalanobisProportion(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini,dataset.variance, dataset.atriCategorical);
    		  if(distance < menorDistancia){
    		    menorDistancia = distance;
    		    assigCluster[i] = j;
    		    converge = false;
    		  }
    		}  	
    	        
    		// Added to whichever cluster won, old or new.
    		distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    		Object[] auxInstance = dataset.instancias[i];      
    	    
    		for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    		  if((Boolean)dataset.columnsNumeric[j]){
    		     if(meansClusterAux[assigCluster[i]][j] == null)
    		       meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    		     else
    		       meansClusterAux[assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    		  }else{
    		    if(meansClusterAux[assigCluster[i]][j] == null ){
    		      int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    		      aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    		      meansClusterAux[assigCluster[i]][j] = aux;
    		    }else
    		       ((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    		  }    		
    		}  	  
    		numElementsCluster[assigCluster[i]]++;  // Count elements on each Cluster    	
    	  }   	  	  
    	
    	  //Calculate news representatives
    	  calculateNewsCentoids();    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	}		
    	// Final results handed to the icon.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
    }
    
    
    //Manhattan Hamming    
    public void algorithmKmeansManhattanHamming(int kc, boolean random, int iteration){
    	// Manhattan-Hamming variant, called with the same arguments as the Euclidean-Hamming one.
    	int[] antAssigCluster = null;    	
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && iteration != numIteration){
    	  converge = true;
    	
    		antAssigCluster = assigCluster; 	      	  //Assignment of the previous cluster	
    		assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    		numElementsCluster = new int[kc];
    		meansClusterAux = new Object[kc][dataset.numAtributos ];
    		distanceElemtsCluster = new double[kc];
    		//Calculate distance
    		for(int  i = 0; i < dataset.numInstances; i++){
      
    			//Measure distance to the previous representative of the cluster
    			double menorDistancia = Distance.measureDistanceManhattanHamming(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini);
    			assigCluster[i] = antAssigCluster[i];
    		
    			//Compare with other reppresentatives
    			for(int j = 0; j < kc; j++){
    				// A strictly smaller distance moves the instance and marks the pass as not
    				// converged.
    				distance = Distance.measureDistanceManhattanHamming(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini);
    				if(distance < menorDistancia){
    					menorDistancia = distance;
    					assigCluster[i] = j;
    					converge = false;
    				}//end if
    			}//end for
    		
    			// Total of member distances for the winning cluster, averaged in
    			// calculateNewsCentoids.
    			distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    			Object[] auxInstance = dataset.instancias[i];      
    	                        
    			for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    				if((Boolean)dataset.columnsNumeric[j]){
    					if(meansClusterAux[assigCluster[i]][j] == null)
    						meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    					else
    						meansClusterAux[assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    				}else{
    					if(meansClusterAux[assigCluster[i]][j] == null ){
    						int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    						aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    						meansClusterAux[assigCluster[i]][j] = aux;
    					}else
    						((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    				}    		
    			}  	  
    			numElementsCluster[assigCluster[i]]++; 
    		} //end for
    	  
    	  //Calculate news representatives
    	  calculateNewsCentoids();    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	} // end while  	    	
    	// Publishes the pass count and assignments.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
    } //end method
    
    //Manhattan Proportion    
    public void algorithmKmeansManhattanProportion(int kc, boolean random, int iteration){
    	// Manhattan-Proportion variant, passing dataset.atriCategorical to the distance function.
    	int[] antAssigCluster = null;    	
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && numIteration != iteration){
    	  converge = true;
    		antAssigCluster = assigCluster; 	      	  //Assignment of the previous cluster	
    		assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    		numElementsCluster = new int[kc];
    		meansClusterAux = new Object[kc][dataset.numAtributos ];
    		distanceElemtsCluster = new double[kc];
    		//Calculate distance
    		for(int  i = 0; i < dataset.numInstances; i++){
      
    			//Measure distance to the previous representative of the cluster
    			double menorDistancia = Distance.measureDistanceManhattanProportion(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini, dataset.atriCategorical);
    			assigCluster[i] = antAssigCluster[i];
    		
    			//Compare with other reppresentatives
    			for(int j = 0; j < kc; j++){
    				// Only a strictly nearer representative changes the assignment.
    				distance = Distance.measureDistanceManhattanProportion(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini, dataset.atriCategorical);
    				if(distance < menorDistancia){
    					menorDistancia = distance;
    					assigCluster[i] = j;
    					converge = false;
    				}
    			}
    		
    			// Distance to the chosen representative added to that cluster's total.
    			distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    			Object[] auxInstance = dataset.instancias[i];      
    	                       
    			for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    				if((Boolean)dataset.columnsNumeric[j]){
    					if(meansClusterAux[assigCluster[i]][j] == null)
    						meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    					else
    						meansClusterAux[assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    				}else{
    					if(meansClusterAux[assigCluster[i]][j] == null ){
    						int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    						aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    						meansClusterAux[assigCluster[i]][j] = aux;
    					}else
    						((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    				}    		
    			}  	  
    			numElementsCluster[assigCluster[i]]++;
    		}   	  	  
    	
    	  //Calculate news representatives
    	  calculateNewsCentoids();    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	}
    	// Final pass count and assignments go to the icon.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
    }
    
   //Chebyshev Hamming
    public void algorithmKmeansChebyshevHamming(int kc, boolean random, int iteration){
    	// Chebyshev-Hamming variant; same arguments as the other Hamming loops.
    	int[] antAssigCluster = null;    	
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && iteration != numIteration){
    	  converge = true;
    	  antAssigCluster = assigCluster; 	      	  //Assignment of the previous cluster	
    	  assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    	  numElementsCluster = new int[kc];
    	  meansClusterAux = new Object[kc][dataset.numAtributos ];
    	  distanceElemtsCluster = new double[kc];
    	  //Calculate distance
    	  for(int  i = 0; i < dataset.numInstances; i++){
    		  
    	    //Measure distance to the previous representative of the cluster
    		double menorDistancia = Distance.measureDistanceChebyshevHamming(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini);
    		assigCluster[i] = antAssigCluster[i];
    		
    		//Compare with other reppresentatives
    		for(int j = 0; j < kc; j++){
    		  // Candidate distances are compared against the running minimum, so the lowest index
    		  // wins among equal candidates that beat the old cluster.
    		  distance = Distance.measureDistanceChebyshevHamming(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini);
    		  if(distance < menorDistancia){
    		    menorDistancia = distance;
    		    assigCluster[i] = j;
    		    converge = false;
    		  }
    		}  	
    	
    		// Running total per cluster for the average distance.
    		distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    		Object[] auxInstance = dataset.instancias[i];      
    	     		  
    		for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    		  if((Boolean)dataset.columnsNumeric[j]){
    		     if(meansClusterAux[assigCluster[i]][j] == null)
    		       meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    		     else
    		       meansClusterAux[assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    		  }else{
    		    if(meansClusterAux[assigCluster[i]][j] == null ){
    		      int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    		      aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    		      meansClusterAux[assigCluster[i]][j] = aux;
    		    }else
    		       ((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    		  }    		
    		}  	  
    		numElementsCluster[assigCluster[i]]++;  // Count elements on each Cluster    	
    	  }   	  	  
    	
    	  //Calculate news representatives
    	  calculateNewsCentoids();    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	}    	
    	// Publishes pass count and assignments.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
    }
    
   //Chebyshev Proportion
    public void algorithmKmeansChebyshevProportion(int kc, boolean random, int iteration){    	
    	// Chebyshev-Proportion variant, passing dataset.atriCategorical to the distance function.
    	int[] antAssigCluster = null;    	
    	assigCluster = new int[dataset.numInstances];
        valuesAttributesCluster = new Object[kc][];
    	meansCluster = selectSeeds(dataset,kc,random);  
    	
    	 int numIteration; 								//Current iteration of algorithm
    	 boolean converge;  							//Inicial condition Termination of the algorithm
         double distance; 					    		//Distance between two elements   	
    	
    	//Initialization
    	numIteration = 0; converge = false;
    	distanceElemtsCluster = new double[kc];		
    	
    	//While not converge
    	while(!converge && numIteration != iteration){
    	  converge = true;
    	
    	  antAssigCluster = assigCluster; 	      	   //Assignment of the previous cluster	
    	  assigCluster = new int[dataset.numInstances];   //Cluster New Assignment
    	  numElementsCluster = new int[kc];
    	  meansClusterAux = new Object[kc][dataset.numAtributos ];
    	  distanceElemtsCluster = new double[kc];
    	  //Calculate distance
    	  for(int  i = 0; i < dataset.numInstances; i++){
    		  
    	    //Measure distance to the previous representative of the cluster
    		double menorDistancia = Distance.measureDistanceChebyshevProportion(dataset.instancias[i],meansCluster[antAssigCluster[i]],dataset.columnsNumeric,dataset.ini, dataset.atriCategorical);
    		assigCluster[i] = antAssigCluster[i];
    		
    		//Compare with other reppresentatives
    		for(int j = 0; j < kc; j++){
    		  // A strictly smaller distance replaces the minimum and clears converge.
    		  distance = Distance.measureDistanceChebyshevProportion(dataset.instancias[i],meansCluster[j],dataset.columnsNumeric,dataset.ini, dataset.atriCategorical);
    		  if(distance < menorDistancia){
    		    menorDistancia = distance;
    		    assigCluster[i] = j;
    		    converge = false;
    		  }
    		}  	
    	        
    		// Summed per cluster, later divided by the member count.
    		distanceElemtsCluster[assigCluster[i]] = distanceElemtsCluster[assigCluster[i]] + menorDistancia;
    		Object[] auxInstance = dataset.instancias[i];      
    	     		  
    		for(int j = dataset.ini; j < dataset.numAtributos; j++){      
    		  if((Boolean)dataset.columnsNumeric[j]){
    		     if(meansClusterAux[assigCluster[i]][j] == null)
    		       meansClusterAux[assigCluster[i]][j] = Double.parseDouble((auxInstance[j]).toString());
    		     else
    		       meansClusterAux[assigCluster[i]][j] = (Double)meansClusterAux[assigCluster[i]][j] + Double.parseDouble((auxInstance[j]).toString());
    		  }else{
    		    if(meansClusterAux[assigCluster[i]][j] == null ){
    		      int[] aux = new int[((Vector)dataset.valueCategorical[j]).size()];
    		      aux[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])] = 1;
    		      meansClusterAux[assigCluster[i]][j] = aux;
    		    }else
    		       ((int [])meansClusterAux[assigCluster[i]][j])[((Vector)dataset.valueCategorical[j]).indexOf(auxInstance[j])]++; 		      
    		  }    		
    		}  	  
    		numElementsCluster[assigCluster[i]]++;  // Count elements on each Cluster    		  
    	  }   	  	  
    	
    	  //Calculate news representatives
    	  calculateNewsCentoids();    	  
    	  //Increment iteration count
    	  numIteration++;  	  
    	}    	
    	// Final pass count and assignments go to the icon.
    	clusterIcon.totalIterations = numIteration;
    	clusterIcon.assigCluster = assigCluster;
    }
    
    /**
     * Builds kc representatives as clones of whole instances and marks each seed instance with its
     * own cluster index in assigCluster. With random true, kc distinct instance indices are drawn;
     * otherwise instances 0 to kc-1 are used. kc above numInstances would make the random redraw
     * loop endless and the fixed branch index past the array.
     */
    private Object[][] selectSeeds( DataSet dataset, int kc, boolean random){
    	Object[][] seeds = new Object[kc][dataset.numAtributos];
    	if(random){
    	  // Drawn indices are kept so a repeated draw is rejected; indexOf matches the autoboxed
    	  // Integer by value.
    	  Vector aleatorSemillas = new Vector();    	      	  
    	  int aux;
    	  for(int i = 0; i < kc; i++){
    		// The index is (int)(numInstances*Math.random()), which lies between 0 and
    		// numInstances-1; with 10 instances it is 0..9. Redraws repeat until an unused index
    		// comes up, so kc may reach numInstances.
    		aux = (int)(dataset.numInstances*Math.random());
    		while(aleatorSemillas.indexOf(aux) != -1)
    		  aux = (int)(dataset.numInstances*Math.random());    		
    		aleatorSemillas.add(aux);    		
    		// Cloning gives each representative its own row, so later writes into meansCluster
    		// replace cells without touching the dataset's rows.
    		seeds[i] = dataset.instancias[aux].clone();
    		assigCluster[aux] = i;
    	  }
    	}else{    			  
    	  for(int i = 0; i < kc; i++){  			    		
    		seeds[i] = dataset.instancias[i].clone();
    		// Seed instance i belongs to cluster i, so the first pass measures it against its own
    		// seed first.
    		assigCluster[i] = i;
    	  }
    	}    
      return seeds;
    }

    /**
     * Turns the pass's accumulators into new representatives and per-cluster average distances; it
     * must run after the assignment loop has filled meansClusterAux, numElementsCluster and
     * distanceElemtsCluster.
     */
    private void calculateNewsCentoids(){
      //Calculate distance average of the elements of each representative
      for(int i = 0; i < meansCluster.length; i++){
    	// Stored for every cluster, including empty ones, whose row is then all null; the clone is
    	// shallow, so categorical count arrays are shared with meansClusterAux.
    	valuesAttributesCluster[i] = meansClusterAux[i].clone();
    	// An empty cluster skips the update, keeping its previous representative and an average
    	// distance of 0, which avoids dividing by zero.
    	if( numElementsCluster[i] > 0){
    	  //Calculate distance average of the elements of each representative
		  distanceElemtsCluster[i]=distanceElemtsCluster[i]/(double)numElementsCluster[i];
		  //Calculate news representatives
		  for(int j = dataset.ini; j < dataset.numAtributos; j++){
			//If numeric
		    if((Boolean)dataset.columnsNumeric[j]){
		      // Numeric mean is the sum over members divided by the count: values 2, 4 and 9 sum
		      // to 15.0, giving 5.0.
		      meansCluster[i][j] = ((Double)meansClusterAux[i][j])/numElementsCluster[i];
			//If categorical
		    }else{
		      int[] auxModa = (int[])meansClusterAux[i][j];
		      //Search for the greatest value
		      int indMayor = 0; int mayor = auxModa[0];
		      for(int k = 1; k < auxModa.length; k++){
		        if(mayor < auxModa[k]){
		          indMayor = k; mayor = auxModa[k];
		        }
		      }
		      // The category value itself is stored, so representatives hold the same kind of
		      // value as instance cells.
		      meansCluster[i][j] = ((Vector)dataset.valueCategorical[j]).get(indMayor);    		
		    }		    		    
		  }		    
		}
      }
    }
    
    private void printResultCluster(int[] assigCluster, Object[][]meansCluster, DataSet dataset){
    	for(int  i = 0; i < meansCluster.length; i++){
    		for(int j = dataset.ini; j < meansCluster[0].length; j++){}
    	}
    }
    
    /**
     * The tens digit of the icon's distance code picks Euclidean (0), Manhattan (1), Chebyshev (2)
     * or Mahalanobis (3), and the units digit picks Hamming (0) or Proportion (1). Each branch
     * takes its pass cap from clusterIcon.numIte and its seeding mode from clusterIcon.forgy.
     */
    public void run(int kc,int iteration){
    	// Stays empty if the code matches no case; then no clustering runs and the status text
    	// shows a blank name.
    	String distance ="";
    	// Wall-clock start, so the reported time covers only the chosen algorithm.
    	long timeIni = System.currentTimeMillis();
    	//Choose the distance metric    	
    	switch(clusterIcon.typeDistance){
    	  case 0: distance = "Euclideans Hamming";
                   algorithmKmeansEuclideanHamming(kc,clusterIcon.forgy, clusterIcon.numIte);
        	       break;       	  
          case 1: distance = "Euclideans Proportion";
        	       algorithmKmeansEuclideanProportion(kc, clusterIcon.forgy, clusterIcon.numIte);
        	      break;        	       
          case 10: distance = "Manhattan Hamming";
    	           algorithmKmeansManhattanHamming(kc, clusterIcon.forgy, clusterIcon.numIte);
    	           break;
          case 11: distance = "Manhattan Proportion";
                   algorithmKmeansManhattanProportion(kc, clusterIcon.forgy, clusterIcon.numIte);
                   break;
          case 20: distance = "Chebyshev Hamming";
                   algorithmKmeansChebyshevHamming(kc, clusterIcon.forgy, clusterIcon.numIte);
                   break;
          case 21: distance = "Chebyshev Proportion";
                   algorithmKmeansChebyshevProportion(kc, clusterIcon.forgy, clusterIcon.numIte);
                   break;
          case 30: distance = "Mahalanobis Hamming";
                   algorithmKmeansMahalanobisHamming(kc, clusterIcon.forgy, clusterIcon.numIte);
                   break;
          case 31: distance = "Mahalanobis Proportion";
                   algorithmKmeansMahalanobisProportion(kc, clusterIcon.forgy, clusterIcon.numIte);
                   break;                     
          
    	}    	
    	//Calculate time execution
    	long timeFin = System.currentTimeMillis() - timeIni;    	    	    	
    	// Elapsed milliseconds and the chosen distance name go to the status bar.
    	ContainerWindow.setStates("Time transcurrido Kmeans  distance "+distance+" : "+ timeFin+ " milisegundos");
    	
    	// 1 means "use the clustered data" when no dialog is shown.
    	int rta = 1;
    	// The dialog is only shown when the icon has filters; JOptionPane returns 0 only for Yes,
    	// so No, Cancel or closing it (-1) also take the first branch.
    	if(clusterIcon.filtersIcon)
    	  rta = JOptionPane.showOptionDialog(null, "To make the cluster analysis with the original data?","Question CLuster Analysis",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,null,null);
    	
    	if(rta != 0){
    		// The means, raw value tables and counts from this run are stored before the dataset
    		// computes spread on the icon, which reads from it.
    		clusterIcon.meansCluster = meansCluster;
    		clusterIcon.numElementsCluster = numElementsCluster;
    		clusterIcon.valuesAttributesCluster = valuesAttributesCluster;
    		dataset.calculateDesviationStandand(clusterIcon);
    		// Average member distance per cluster as left by the last centroid update.
    		clusterIcon.distanceElemtsCluster = distanceElemtsCluster;    		
    	}else{    		                    		
    		// Counts are stored first because the recomputation below receives them.
    		clusterIcon.numElementsCluster = numElementsCluster;
    		// The final assignments are reapplied to the original data to get new means and value
    		// tables; datasetO then computes spread, and original records this choice.
    		Object[] auxObject = clusterIcon.calculateMeansClusterBasicData(assigCluster,kc,clusterIcon.numElementsCluster);
    		clusterIcon.meansCluster = (Object[][])auxObject[0];
    		clusterIcon.valuesAttributesCluster = (Object[][])auxObject[1];
    		clusterIcon.datasetO.calculateDesviationStandand(clusterIcon);    		
    		clusterIcon.original = true;    		
    	}

    	
    	// Runs after either branch has stored the final means on the icon.
    	Distance.measureDistanceBetweenRepresentativesEH(clusterIcon);
    	// The name carries the same distance label shown in the status text.
    	clusterIcon.nameAlgorithm = "Kmeans distance "+distance;
    	clusterIcon.nomImagen = "/image/Algorithms/kmeansIcon.png";
    	// Repaints so the icon shows its new name and image.
    	clusterIcon.repaint();    	
    } 
}
