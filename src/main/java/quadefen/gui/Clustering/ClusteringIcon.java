/*
 * Places a clustering algorithm on the knowledge-flow canvas as an icon whose pop-up menu
 * configures it, runs it, partitions its result and exports it. The constructor's label text picks
 * the image. The icon's name picks which configuration dialog and which algorithm class each menu
 * action builds. Dialogs and algorithms receive the icon itself, and this class reads its public
 * fields (k, numIte, dataset, datasetO, assigCluster, original) as their inputs. Run works on a
 * new thread, Partition adds a ClusterPartitionIcon to the panel, and the cluster export hands the
 * assignments to FileARFF together with the data.
 */
package quadefen.gui.Clustering;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

import quadefen.Algorithms.KFrequency.KFrequency;
import quadefen.Algorithms.KFrequency.frmConfigureKFrequency;
import quadefen.Algorithms.Kmeans.BasicKmeans;
import quadefen.Algorithms.Kmeans.frmConfigureKmeans;
import quadefen.Algorithms.density_based.DBScan;
import quadefen.Algorithms.density_based.FrmConfigureDBScan;
import quadefen.Algorithms.hierarchical.FrmConfigureHierarchical;
import quadefen.Algorithms.hierarchical.HierarchicalBasic;
import quadefen.Algorithms.hierarchical.Nodo;
import quadefen.Algorithms.kprototype.KPrototype;
import quadefen.Algorithms.kprototype.frmConfigureKprototype;
import quadefen.Algorithms.wayCluster.frmConfigureWayCluster;
import quadefen.Algorithms.wayCluster.wayCluster;
import quadefen.Util.DataSet;
import quadefen.Util.FileARFF;
import quadefen.gui.Partition.ClusterPartitionIcon;
import quadefen.gui.Partition.FrmConfigurePartition;
import quadefen.gui.knowledgeFlow.Icon;
import quadefen.gui.knowledgeFlow.MyJPanel;

/**
 * Canvas icon for one clustering algorithm whose public fields carry parameters and results
 * between its dialogs, its algorithm and the export.
 */
public class ClusteringIcon extends Icon {
    //Opciones
    private JMenuItem mnuOpen; // Abrir
    public JMenuItem mnuLoad;
    public JMenuItem mnuPartition;
    public JMenuItem mnuCluster;
    private JMenuItem mnuHelp; //Ayuda
    //Special
    public String filePath;  /// path of the file 
    public DataSet dataset;    // data set cargado
    /**
     * Set to false by the constructor and not changed anywhere in this class.
     */
    public boolean xcon;   // the dataset ha sido cargado?
    public boolean isMarketBasket;

    //Class Option
    private frmConfigureKmeans cfgKmeans = null;
    private frmConfigureKprototype confgPrototype = null;
    private FrmConfigureHierarchical confgHierarchical = null;
    private FrmConfigureDBScan confgDBScan = null;
    private frmConfigureKFrequency cfgKfrequency = null;
    private frmConfigureWayCluster cfgClusterNew = null;

    //Atributos parametrizados
    public int k; /// number of clusters
    public int numIte = 0; // number of iterations
    public int totalIterations; /// total of iterations
    public boolean forgy = false; /// typer method initiation centroids
        
    //DBScan attributes
    public int typeMeasure; /// type of measure distance 
    public double epsilon;
    public int minPoints;

    // Kmeans & Hierarchical attributes
    public Object[][] meansCluster; /// representatives or meanings or prototypes
    public Object[][] valuesAttributesCluster; // values del atributo categorial contenido en cada cluster

    //general Usage of Kmeans, Hierarchical & Complete atributes
    public Double[][] distanceMeans; /// distance of Means
    public double[] distanceMeansAttributes; ///-> (0-1) normalize column distance an repeat column in matrix
    //Prototype attributes
    public Double[][] distanceRepresentatives; // distance representatives
    public double totalDistanceNumeric, totalDistanceCategorical, totalSum;  //represent all distance aggregatte
    public Double averangeDistanceRepresentatives; //-> (0-1) normalize column distance an repeat column in matrix
    public double[] distanceElemtsCluster; ////distance of elemts cluster
    public int[] numElementsCluster; /// number de elements cluster
    /**
     * Cluster index per instance, where -1 means no cluster; the export passes it to FileARFF with
     * k, and calculateMeansClusterBasicData skips the -1 entries.
     */
    public int[] assigCluster;
    public Nodo nodoRaiz = null;
    public Object[] distancias;
    public Object[] nodosGrupo;

    public int typeDistance;
    public String nameAlgorithm;
    public String modo;

    public MyJPanel area;
    public boolean filtersIcon; /// identify if the incon is pre processing filtered

    //<editor-fold defaultstate="collapsed" desc=" Special Icon (original dataset with filters)"> 
    public boolean original = false;
    /**
     * Alternate data set: the export uses it when original is true, and
     * calculateMeansClusterBasicData always reads it, so it must be set before that method runs.
     */
    public DataSet datasetO;
    public int outClusters;
    //</editor-fold>

    //Default ClustringIcon
    public ClusteringIcon(JLabel s, int x, int y) {
        super(s, x, y);
        // The label text must match one of these padded strings exactly, spaces included; any
        // other text leaves nomImagen as it was before this constructor body.
        String sel = s.getText();
        if (sel.equals("  K-Means  ")) {
            nomImagen = "/image/Algorithms/kmeansIcon.png";
        } else if (sel.equals("  K-Prototype  ")) {
            nomImagen = "/image/Algorithms/kprototypeIcon.png";
            // Only the K-Prototype and Hierarchical branches call setNameIcon.
            setNameIcon("prototy");
        } else if (sel.equals("  Hierarchical  ")) {
            nomImagen = "/image/Algorithms/jerarIcon.png";
            setNameIcon("hierarch");
        } else if (sel.equals("DBScan")) {
            nomImagen = "/image/Algorithms/dbscanIcon.png";
        } else if (sel.equals("WayCluster")) {
            nomImagen = "/image/Algorithms/clusterNewIcon.png";
        }else if (sel.equals("K-Frequency")) {
            nomImagen = "/image/Algorithms/kfrequencyIcon.png";
        }
        
        
        // nameFigure keeps the algorithm image, so it is still known after Run swaps nomImagen for
        // the animation.
        nameFigure = nomImagen;
        repaint();
        constrainsTo = new ArrayList<String>();
        constrainsTo.add("ViewIcon");  //// Constrains from viewIcon

        filePath = "";
        dataset = null;
        xcon = false;
        isMarketBasket = false;
        // Add  Menu Clustering Options

        mnuOpen = new javax.swing.JMenuItem();
        mnuOpen.setText("Configure...");
        mnuOpen.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuConfigureActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuOpen);

        mnuLoad = new JMenuItem();
        mnuLoad.setText("Run...");
        mnuLoad.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuRunActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuLoad);
        // Run starts disabled, and no code in this class enables it.
        mnuLoad.setEnabled(false);

        mnuCluster = new javax.swing.JMenuItem();
        mnuCluster.setText("Add attribute cluster");
        mnuCluster.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuClusterActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuCluster);

        mnuPartition = new javax.swing.JMenuItem();
        mnuPartition.setText("Partition...");
        mnuPartition.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuPartitionActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuPartition);

        mnuHelp = new JMenuItem();
        mnuHelp.setText("Help...");
        mnuHelp.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuHelpActionPerformed(evt);
            }
        });

    }

    public JMenuItem getMnuOpen() {
        return mnuOpen;
    }

    public JMenuItem getMnuLoad() {
        return mnuLoad;
    }

    private void mnuConfigureActionPerformed(java.awt.event.ActionEvent evt) {
        final ClusteringIcon clusterIcon = this;
        final String sel = clusterIcon.getName();
        // Dialogs are built on the event-dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (sel.equals("  K-Means  ")) {
                    // Each dialog is built lazily on first use and then reused, so its state
                    // survives when it is closed and opened again; a name matching no branch opens
                    // nothing.
                    if (cfgKmeans == null) {
                        cfgKmeans = new frmConfigureKmeans(clusterIcon);
                    }
                    cfgKmeans.setVisible(true);
                } else if (sel.equals("  K-Prototype  ")) {
                    if (confgPrototype == null) {
                        confgPrototype = new frmConfigureKprototype(clusterIcon);
                    }
                    confgPrototype.setVisible(true);
                } else if (sel.equals("  Hierarchical  ")) {
                    if (confgHierarchical == null) {
                        confgHierarchical = new FrmConfigureHierarchical(clusterIcon);
                    }
                    confgHierarchical.setVisible(true);
                } else if (sel.equals("DBScan")) {
                    if (confgDBScan == null) {
                        confgDBScan = new FrmConfigureDBScan(clusterIcon);
                    }
                    confgDBScan.setVisible(true);                
                } else if (sel.equals("K-Frequency")) {
                    System.out.println("hola mundo ");
                    if (cfgKfrequency == null) {
                        cfgKfrequency = new frmConfigureKFrequency(clusterIcon);
                    }
                    cfgKfrequency.setVisible(true);
                } else if (sel.equals("WayCluster")) {
                    System.out.println("hola mundo ");
                    if (cfgClusterNew == null) {
                        cfgClusterNew = new frmConfigureWayCluster(clusterIcon);
                    }
                    cfgClusterNew.setVisible(true);
                }
            }
        });

    }

    private void mnuHelpActionPerformed(java.awt.event.ActionEvent evt) {
        System.out.println("ClusteringIcon Ayuda");
    }

    private void mnuRunActionPerformed(java.awt.event.ActionEvent evt) {
        System.out.println("ClusteringIcon Run ");
        final ClusteringIcon clusterIcon = this;
        final String sel = clusterIcon.getName();
        // The image changes to the animation before the worker starts; this method never restores
        // it.
        clusterIcon.nomImagen = nomAnimation;
        clusterIcon.repaint();
        // The algorithm runs on its own thread so the event-dispatch thread stays free to repaint
        // the animation while it works.
        Thread load = new Thread(new Runnable() {
            @Override
            public void run() {
                if (sel.equals("  K-Means  ")) {
                    BasicKmeans kmeans = new BasicKmeans(clusterIcon);
                    // K-Means, K-Prototype and K-Frequency get k and numIte as arguments, while
                    // the other algorithms get only the icon.
                    kmeans.run(k, clusterIcon.numIte);

                } else if (sel.equals("  K-Prototype  ")) {
                    KPrototype kprototype = new KPrototype(clusterIcon);
                    kprototype.run(k, clusterIcon.numIte);

                } else if (sel.equals("  Hierarchical  ")) {
                    HierarchicalBasic hierarchical = new HierarchicalBasic(clusterIcon);
                    hierarchical.run();
                } else if (sel.equals("DBScan")) {
                    DBScan dbscan = new DBScan(clusterIcon);
                    dbscan.run();
                }else if (sel.equals("WayCluster")) {
                    System.out.println("hola mundo run ");
                    wayCluster cluster = new wayCluster(clusterIcon);
                    cluster.run();
                } else if (sel.equals("K-Frequency")) {
                    KFrequency kfrequency = new KFrequency(clusterIcon);
                    kfrequency.run(clusterIcon.k, clusterIcon.numIte);
                } 
            }
        });

        // Each click starts a new thread, with no check whether an earlier run is still going.
        load.start();
    }   
    
    //Add parition to Clusering(Kmenas, kprototype, hierarchical)
    private void mnuPartitionActionPerformed(java.awt.event.ActionEvent evt) {
        System.out.println("ClusteringIcon Partition ");
        final ClusteringIcon clusterIcon = this;
        clusterIcon.getName();
    
        EventQueue.invokeLater(new Runnable() {
            @Override 
            public void run() {
                // A null dataset on the dialog after construction leaves the canvas unchanged.
                FrmConfigurePartition partition = new FrmConfigurePartition(clusterIcon);
                if (partition.dataset == null) return;
                JLabel label = new JLabel("Cluster",new ImageIcon(getClass().getResource("/image/Algorithms/kfrequency.png")), SwingConstants.CENTER);
                // The new icon sits 100 pixels right of and 60 pixels below this one; area must be
                // set, or adding it fails.
                ClusterPartitionIcon auxIcon = new ClusterPartitionIcon(label, clusterIcon.getX()+100, clusterIcon.getY()+60);
                auxIcon.dataset = partition.dataset;
                clusterIcon.area.addIcono(auxIcon); 
            }
        }); 
        
    }    
    
    //Add cluster to Dataset
    private void mnuClusterActionPerformed(java.awt.event.ActionEvent evt) {
        System.out.println("ClusteringIcon Cluster ");
        final ClusteringIcon clusterIcon = this;
        clusterIcon.getName();

        Thread load = new Thread(new Runnable() {
            @Override
            public void run() {                
                // The save dialog has no parent component and is opened from a worker thread
                // instead of the event-dispatch thread.
                JFileChooser filechooser = new JFileChooser();
                int returnVal = filechooser.showSaveDialog(null);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    // .arff is appended to a chosen name that does not end in it yet.
                    String path = filechooser.getSelectedFile().getAbsolutePath();
                    // For example, choosing "out" gives "out.arff", while "out.arff" stays as it
                    // is.
                    File file = new File(path.endsWith(".arff") ? path : path + (".arff"));
                    //Instancias a guardar
                    DataSet auxDataset;
                    // Rows come from datasetO or dataset depending on original, but the
                    // assignments and k always come from this icon.
                    if(clusterIcon.original){
                    auxDataset = clusterIcon.datasetO;
                    }else{
                        auxDataset = clusterIcon.dataset;
                    }
                    //add cluster and save to file
                    new FileARFF(auxDataset, clusterIcon.assigCluster, clusterIcon.k, file);                    
                }   
            }
        });
        load.start();         
        
    } 
    // K-Prototype and Kmeans procedure
    // computes per cluster the mean of numeric attributes and the mode of nominal ones
    // over datasetO; returns {means, counts of nominal values per cluster}
    public Object[] calculateMeansClusterBasicData(int[] assigmentCluster, int k, int[] numElementsCluster) {

        // Slot 0 receives the per-cluster means or modes, and slot 1 receives the per-cluster
        // count arrays of nominal values.
        Object[] opciones = new Object[2]; //Variables to return realated to instances in a specific cluster
        //Matrix represent the values of means or recpresentative in a determinated cluster
        Object[][] auxMeans = null;
        //Matrix represent the values of categorical attributes in a determinated cluster
        Object[][] auxValues = null;

        // one row per cluster, one column per attribute
        auxMeans = new Object[k][datasetO.numAtributos];  
        // auxValues stays null for numeric columns and for clusters with no elements.
        auxValues = new Object[k][datasetO.numAtributos];
        //calculate the media 
        for (int i = 0; i < datasetO.numInstances; i++) {
            // -1 marks an instance without cluster
            if (assigmentCluster[i] != -1) {
                // Columns before datasetO.ini are skipped and stay null in both matrices.
                for (int j = datasetO.ini; j < datasetO.numAtributos; j++) {
                    // columnsNumeric[j] decides the branch: a numeric column accumulates a sum of
                    // Double values, and any other column accumulates a count array.
                    if ((Boolean) datasetO.columnsNumeric[j]) {
                        double auxDouble1 = (Double) datasetO.instancias[i][j];
                        double auxDouble2;
                        
                        // The first value seen for this cluster and column starts the sum from
                        // zero, and the next step overwrites the cell with that value.
                        if (auxMeans[assigmentCluster[i]][j] == null) {
                            auxMeans[assigmentCluster[i]][j] = 0;
                            auxDouble2 = 0;
                        } else {
                            auxDouble2 = (Double) auxMeans[assigmentCluster[i]][j];
                        }
                        auxMeans[assigmentCluster[i]][j] = auxDouble1 + auxDouble2;

                    } else {
                        // Lo agrego al vector para tener un contador de los Valores de cualquier atributo nominal
                        int[] auxInt = (int[]) auxMeans[assigmentCluster[i]][j];
                        // valueCategorical[j] lists the distinct values of nominal column j, and
                        // the position of a value in that list is its slot in the count array.
                        Vector auxVector = (Vector) datasetO.valueCategorical[j];
                        if (auxInt == null) {
                            auxInt = new int[auxVector.size()];
                        }
                        // The instance value must be in valueCategorical[j], since indexOf gives
                        // -1 for a missing value and the increment would then throw.
                        auxInt[auxVector.indexOf(datasetO.instancias[i][j])]++;
                        auxMeans[assigmentCluster[i]][j] = auxInt;
                    }
                }
            }
        }

        // The second pass turns sums into means and counts into modes, but only for clusters whose
        // caller-supplied count is above zero.
        for (int i = 0; i < k; i++) {
            if (numElementsCluster[i] > 0) {
                //to show means and categorical more frequent means
                for (int j = datasetO.ini; j < datasetO.numAtributos; j++) {
                    if ((Boolean) datasetO.columnsNumeric[j]) {   
                        double auxDouble2 = (Double) auxMeans[i][j];
                        // The divisor is numElementsCluster[i] from the caller, not a count made
                        // here; for example, values 2.0 and 4.0 with a count of 2 give a sum of
                        // 6.0 and a mean of 3.0.
                        auxMeans[i][j] = auxDouble2 / numElementsCluster[i];
                    } else {
                        //Calculate the mode of a nominal atribute including in matrix  of AuxMeans, the moda Value
                        int[] auxInt = (int[]) auxMeans[i][j];
                        int ind = 0;
                        int moda = auxInt[0];
                        for (int m = 1; m < auxInt.length; m++) {
                            // The strict comparison gives ties to the lowest index; for example,
                            // counts {2,5,5} give ind 1.
                            if (moda < auxInt[m]) {
                                moda = auxInt[m];
                                ind = m;
                            }
                        }
                        // The counts are kept so callers can see the full distribution behind the
                        // mode.
                        auxValues[i][j] = auxInt;
                        // The cell that held the count array now holds the most frequent value
                        // itself.
                        auxMeans[i][j] = ((Vector) datasetO.valueCategorical[j]).get(ind);
                    }
                }
            }
        }
        //retorno de datos
        opciones[0] = auxMeans;
        opciones[1] = auxValues;
        return opciones;
    }

}
