/*
 * A filter node in the knowledge-flow panel: the label text it is built from picks its image,
 * whether it gets a Run item, and which configuration form Configure opens. Configure builds that
 * form once and shows it, then enables Run. Run reads the source DataSet in dataset, together with
 * state left in the form (selected indices, a table or a column list), and on a background thread
 * builds a new DataSet into dataset_sel. View Metadata and Create ARFF File both read dataset_sel
 * rather than dataset. completeDataset turns a form's JTable into instances plus per-attribute
 * null counts, ranges, means, deviations and categorical counts.
 */
package quadefen.gui.Filters;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import quadefen.Util.DataSet;
import quadefen.Util.FileARFF;
import quadefen.Util.ViewMetaData;
import quadefen.gui.File.FrmFile;
import quadefen.gui.Filters.Clean.FrmClean;
import quadefen.gui.Filters.Convert.FrmConvert;
import quadefen.gui.Filters.Frequency.FrmFrequency;
import quadefen.gui.Filters.Norma.FrmNormalization;
import quadefen.gui.Filters.Range.FrmRange;
import quadefen.gui.Filters.Remove.FrmRemove;
import quadefen.gui.Filters.Selection.FrmSelection;
import quadefen.gui.Filters.Update.FrmUpdate;
import quadefen.gui.knowledgeFlow.Icon;
import quadefen.gui.knowledgeFlow.MyJPanel;

@SuppressWarnings("serial")
public class FiltersIcon extends Icon{

	private JMenuItem mnuOpen;
	private JMenuItem mnuLoad;
	private JMenuItem mnuHelp;
	private JMenuItem mnuARFF;
	private JMenuItem mnuView;
	public String filePath;
	/**
	 * Input DataSet from which every Run branch reads names, types, instances and ini; it is null
	 * after construction, so it must be assigned before Run.
	 */
	public DataSet dataset;
	/**
	 * Output of the last Run; View Metadata and Create ARFF File read it, and the Range branch
	 * starts from its current value.
	 */
	public DataSet dataset_sel;
	public DataSet datasetO;
	public boolean xcon; // indica si trae el DATASET por conexion con otro icon

	public boolean originalDataConexion;  // trabajar con los datos originales
	/**
	 * Indices into dataset's columns that the Selection branch of Run copies, in this order, after
	 * the ini leading column.
	 */
	public int selected[]; // caracteristicas seleccionadas
	/**
	 * Configuration forms, each created on first Configure and then kept, so reopening shows the
	 * same form; the Clean, Update, Range and Remove branches of Run read these forms' tables, so
	 * Configure must have created them first.
	 */
	FrmSelection frmSelection = null;
	FrmClean frmClean = null;
	FrmUpdate frmUpdate = null;
	FrmRange frmRange = null;
	FrmFrequency frmProba = null;
	FrmNormalization frmNorma = null;
	FrmConvert frmConvert = null;
	FrmRemove frmRemove = null;
	public String modo;

	/**
	 * False for R-Frequency, Normalization and Convert: those icons get no Run item, so mnuLoad
	 * stays null for them.
	 */
	private boolean viewMnuLoad = true;

	/**
	 * The label text must match one of the filter names exactly; any other text leaves nomImagen
	 * unchanged here but still builds the Configure, View Metadata, ARFF and Help items.
	 */
	public FiltersIcon(JLabel s, int x, int y) {
		super(s, x, y);
		String sel = s.getText();
		
		if(sel.equals("Selection")){
			nomImagen = "/image/Filters/selIcon.png";
		}else if(sel.equals("Clean")){
			nomImagen = "/image/Filters/cleanIcon.png";
		}else if(sel.equals("Update")){
			nomImagen = "/image/Filters/updateIcon.png";
		}else if(sel.equals("Range")){
			nomImagen = "/image/Filters/rangeIcon.png";
		}else if(sel.equals("R-Frequency")){
			nomImagen = "/image/Filters/frequencyIcon.png";
			filterTrans = true;
			viewMnuLoad = false;
		}else if(sel.equals("Normalization")){
			this.setNameIcon("Norma");
			nomImagen = "/image/Filters/normalizationIcon.png";
			filterTrans = true;
			viewMnuLoad = false;
		}else if(sel.equals("Convert")){
			nomImagen = "/image/Filters/convertIcon.png";
			filterTrans = true;
			viewMnuLoad = false;
		}else if(sel.equals("Remove")){
			nomImagen = "/image/Filters/removeIcon.png";
			viewMnuLoad = true;
		}
		repaint();

		constrainsTo = new ArrayList<String>();
		constrainsTo.add("ClusteringIcon");
		constrainsTo.add("FiltersIcon");

		filePath = "";
		dataset = null;
		xcon = false; 

		mnuOpen = new JMenuItem();
		mnuOpen.setText("Configure...");
		mnuOpen.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnuConfigureActionPerformed(evt);
			}
		});
		popUpMenu.add(mnuOpen);

		// Run is added disabled and enabled by Configure, so it cannot be chosen before the icon's
		// form has been requested.
		if(viewMnuLoad){
			mnuLoad = new JMenuItem();
			mnuLoad.setText("Run...");
			mnuLoad.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					mnuRunActionPerformed(evt);
				}
			});
			popUpMenu.add(mnuLoad);
			mnuLoad.setEnabled(false);
		}

		mnuView = new JMenuItem();
		mnuView.setText("View Metadata...");
		mnuView.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnuViewActionPerformed(evt);
			}
		});
		popUpMenu.add(mnuView);

		mnuARFF = new JMenuItem();
		mnuARFF.setText("Create ARFF File...");
		mnuARFF.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnuCreateARFFFile(evt);
			}
		});
		popUpMenu.add(mnuARFF);

		mnuHelp = new JMenuItem();
		mnuHelp.setText("Help...");
		mnuHelp.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnuHelpActionPerformed(evt);
			}
		});
		popUpMenu.add(mnuHelp);
	}

	public JMenuItem getMnuOpen() {
		return mnuOpen;
	}

	/**
	 * Returns null for icons built without a Run item.
	 */
	public JMenuItem getMnuLoad() {
		return mnuLoad;
	}

	/**
	 * Dispatches on getName(), not on the label text passed to the constructor; a name that
	 * matches no branch opens nothing but still enables Run.
	 */
	private void mnuConfigureActionPerformed(ActionEvent evt) {
		final FiltersIcon filtersIcon = this;
		final String sel = this.getName();
		System.out.println(" sel "+sel);
		// The form is built and shown later on the event thread; each form receives this icon,
		// which is how it reaches dataset and the other public fields.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// Configurar Selection
				System.out.println("Hola Selection");
				if(sel.equals("Selection")){
					// The null check keeps one form per filter kind on this icon; later calls only
					// make the existing form visible again.
					if(frmSelection==null){
						frmSelection = new FrmSelection(filtersIcon);	
					} 
					frmSelection.setVisible(true);
				}else if(sel.equals("Clean")){
					// Configurar Clean
					System.out.println("Hola Clean");
					if(frmClean==null){
						frmClean = new FrmClean(filtersIcon);	
					} 
					frmClean.setVisible(true);
				}else if(sel.equals("Update")){
					// Configurar Update
					System.out.println("Hola Update");
					if(frmUpdate==null){
						frmUpdate = new FrmUpdate(filtersIcon);	
					} 
					frmUpdate.setVisible(true);
				}else if(sel.equals("Range")){
					// Configurar Range
					System.out.println("Hola Range");
					if(frmRange==null){
						frmRange = new FrmRange(filtersIcon);	
					} 
					frmRange.setVisible(true);
				}

				else if(sel.equals("R-Frequency")){
					// Configurar Frecuencia relativa
					System.out.println("Hola R-frequency");
					if(frmProba==null){
						frmProba = new FrmFrequency(filtersIcon);
					} 
					frmProba.setVisible(true);
				}


				else if(sel.equals("Normalization")){
					// Configurar Normalization
					System.out.println("Hola Normalization");
					if(frmNorma==null){
						frmNorma = new FrmNormalization(filtersIcon);	
					} 
					frmNorma.setVisible(true);
				}else if(sel.equals("Convert")){
					// Configurar Convert
					System.out.println("Hola Convert");
					if(frmConvert==null){
						frmConvert = new FrmConvert(filtersIcon);	
					} 
					frmConvert.setVisible(true);
				}
				else if(sel.equals("Remove")){
					// Configurar Remove
					System.out.println("Hola Remove");
					if(frmRemove==null){
						frmRemove = new FrmRemove(filtersIcon);	
					} 
					frmRemove.setVisible(true);
				}
			}
		});
		// Run is enabled as soon as the form is queued, before it is shown, so Run can be chosen
		// without the form having been filled in.
		if(viewMnuLoad)
			mnuLoad.setEnabled(true);
	}


	/**
	 * Saves dataset_sel as an ARFF file: a FileARFF is built from dataset_sel and the chosen file
	 * and is not kept.
	 */
	private void mnuCreateARFFFile(ActionEvent evt) {
		final FiltersIcon filtersIcon = this;
		final String sel = this.getName();
		System.out.println(" sel "+sel);
		EventQueue.invokeLater(new Runnable() {
			public void run() {

				JFileChooser filechooser = new JFileChooser();
				filechooser.addChoosableFileFilter(FrmFile.createFileFilter("Atributte - Relation File Format",true, "arff"));
				boolean continuar=true;
				// Loops so that a No answer to the replace question shows the save dialog again;
				// cancelling the chooser, Yes and Cancel all end the loop.
				while(continuar){
					int returnVal = filechooser.showSaveDialog(null);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = filechooser.getSelectedFile();
						if(file.exists()){
							int rta = JOptionPane.showOptionDialog(null,
									"the file already exists, wants to replace?",
									"Question save file",
									JOptionPane.YES_NO_CANCEL_OPTION,
									JOptionPane.QUESTION_MESSAGE,
									null,
									null,
									null);
							// With YES_NO_CANCEL_OPTION, 0 is Yes and 2 is Cancel; No (1) and
							// closing the dialog (-1) fall through and the chooser reopens.
							if(rta==0){
								@SuppressWarnings("unused")
								FileARFF fileARFF = new FileARFF(filtersIcon.dataset_sel, file);
								continuar = false;
							}else if(rta==2){
								continuar=false;
							}
						}else{
							@SuppressWarnings("unused")
							FileARFF fileARFF = new FileARFF(filtersIcon.dataset_sel, file);
							continuar=false;
						}
					}else{
						continuar=false;
					}
				}
			}
		});
	} 

	/**
	 * Casts the parent to MyJPanel, so this throws ClassCastException if the icon sits in any
	 * other container.
	 */
	private void mnuHelpActionPerformed(ActionEvent evt) {
		System.out.println("ClusteringIcon Ayuda"); 
		((MyJPanel) getParent()).ejecutarAyuda();
	}

	/**
	 * Shows the metadata of dataset_sel, not of the input dataset, from the event thread.
	 */
	private void mnuViewActionPerformed(ActionEvent evt) {
		final FiltersIcon icon = this;
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				new ViewMetaData(icon.dataset_sel).setVisible(true);
			}

		}); 
		System.out.println("File View");
	}


	/**
	 * Swaps the icon image for nomAnimation and builds the result on a separate thread; each
	 * branch restores its own image before the final repaint. Selection needs dataset and selected
	 * set, and Clean, Update, Range and Remove need their forms created by Configure.
	 */
	private void mnuRunActionPerformed(ActionEvent evt) {
		System.out.println("ClusteringIcon Run ");
		final FiltersIcon filtersIcon = this;
		final String sel = this.getName();
		filtersIcon.nomImagen = nomAnimation;
		filtersIcon.repaint();


		Thread load = new Thread(new Runnable() {
			public void run() {

				if(sel.equals("Selection")){
					DataSet auxData = new DataSet();
					// The output has ini leading columns copied as they are plus one column per
					// selected index; with ini 1 and selected {3, 1} it has three columns taken
					// from source columns 0, 3 and 1.
					auxData.name = filtersIcon.dataset.name+"_Selection_Rasemus";
					auxData.nameColumns = new Object[filtersIcon.selected.length+filtersIcon.dataset.ini];
					auxData.columnsType = new Object[filtersIcon.selected.length+filtersIcon.dataset.ini];
					auxData.typeClass = new Class[filtersIcon.selected.length+filtersIcon.dataset.ini];
					auxData.valueCategorical = new Object[filtersIcon.selected.length+dataset.ini];
					auxData.columnsNumeric = new Object[filtersIcon.selected.length+dataset.ini];
					auxData.cantCategoricos = new Object[filtersIcon.selected.length+dataset.ini];
					auxData.instancias = new Object[filtersIcon.dataset.numInstances][filtersIcon.selected.length+dataset.ini];
					auxData.numAtributos = filtersIcon.selected.length+filtersIcon.dataset.ini;
					auxData.numInstances = filtersIcon.dataset.numInstances;
					auxData.totalNullsAttri = new int[filtersIcon.selected.length+dataset.ini];
					auxData.variance = new double[filtersIcon.selected.length+dataset.ini];
					auxData.sumSquare = new double[filtersIcon.selected.length+dataset.ini];
					auxData.totalNulls = 0;
					auxData.totalNullRows = 0;
					auxData.atriCategorical = 0;
					auxData.atriNumeric = 0;
					auxData.ini = dataset.ini;
					// Marks rows already counted in totalNullRows, so a row with several nulls in
					// the selected columns counts once.
					boolean[] rowsWithNull = new boolean[filtersIcon.dataset.numInstances];

					// When ini is 1, column 0 is copied first and typed String; its null count,
					// variance and sumSquare stay at their zero defaults.
					if(filtersIcon.dataset.ini==1){
						auxData.nameColumns[0] = filtersIcon.dataset.nameColumns[0];
						auxData.columnsType[0] = filtersIcon.dataset.columnsType[0];
						auxData.valueCategorical[0] = filtersIcon.dataset.valueCategorical[0];
						auxData.columnsNumeric[0] = filtersIcon.dataset.columnsNumeric[0];
						auxData.cantCategoricos[0] = filtersIcon.dataset.cantCategoricos[0];
						auxData.typeClass[0] = String.class;

						for (int j = 0; j < auxData.numInstances; j++) {
							auxData.instancias[j][0] = filtersIcon.dataset.instancias[j][0];
						}
						System.out.println("si entro");
					}
					
					// Per-attribute statistics are copied from the source rather than recomputed;
					// only the null totals and the numeric and categorical counts are counted
					// here.
					for (int i = 0; i < filtersIcon.selected.length; i++) {
						int pun = filtersIcon.selected[i];
						System.out.println(" pun en run: "+pun + " attr: " +filtersIcon.dataset.nameColumns[pun]);
						auxData.nameColumns[i+filtersIcon.dataset.ini] = filtersIcon.dataset.nameColumns[pun];
						auxData.columnsType[i+filtersIcon.dataset.ini] = filtersIcon.dataset.columnsType[pun];
						auxData.valueCategorical[i+filtersIcon.dataset.ini] = filtersIcon.dataset.valueCategorical[pun];
						auxData.columnsNumeric[i+filtersIcon.dataset.ini] = filtersIcon.dataset.columnsNumeric[pun];
						auxData.cantCategoricos[i+filtersIcon.dataset.ini] = filtersIcon.dataset.cantCategoricos[pun];
						auxData.typeClass[i+filtersIcon.dataset.ini] = filtersIcon.dataset.typeClass[pun];
						auxData.totalNullsAttri[i+filtersIcon.dataset.ini] = filtersIcon.dataset.totalNullsAttri[pun];
						auxData.variance[i+filtersIcon.dataset.ini] = filtersIcon.dataset.variance[pun];
						auxData.sumSquare[i+filtersIcon.dataset.ini] = filtersIcon.dataset.sumSquare[pun];

						// sumSquareTotal sums the copied sumSquare of numeric columns only.
						if((Boolean)auxData.columnsNumeric[i+filtersIcon.dataset.ini]){
							auxData.atriNumeric++;
							auxData.sumSquareTotal = auxData.sumSquareTotal+auxData.sumSquare[i+filtersIcon.dataset.ini];
						}else{
							auxData.atriCategorical++;
						}

						for (int j = 0; j < auxData.numInstances; j++) {

							if(filtersIcon.dataset.instancias[j][pun] != null){
								auxData.instancias[j][i+filtersIcon.dataset.ini] = filtersIcon.dataset.instancias[j][pun];
							} else {
								auxData.instancias[j][i+filtersIcon.dataset.ini] = null;
								auxData.totalNulls++;
								if(!rowsWithNull[j]){
									rowsWithNull[j] = true;
									auxData.totalNullRows++;
								}
							}
						}	 
					}
					filtersIcon.dataset_sel = auxData;
					filtersIcon.nomImagen = "/image/Filters/selIcon.png";

				}else if(sel.equals("Clean")){
					DataSet auxData = new DataSet();
					auxData.name = filtersIcon.dataset.name+"_Clean_Rasemus";
					// activeColumns holds source column indices as Integers; the output keeps them
					// in list order, and its row count comes from the form's table model.
					auxData.nameColumns = new Object[frmClean.activeColumns.size()];
					auxData.columnsType = new Object[frmClean.activeColumns.size()];
					auxData.columnsNumeric = new Object[frmClean.activeColumns.size()];
					auxData.cantCategoricos = new Object[frmClean.activeColumns.size()];
					auxData.valueCategorical = new Object[frmClean.activeColumns.size()];
					auxData.totalNullsAttri = new int[frmClean.activeColumns.size()];
					auxData.variance = new double[frmClean.activeColumns.size()];
					auxData.sumSquare = new double[frmClean.activeColumns.size()];
					auxData.numAtributos = frmClean.activeColumns.size();
					auxData.numInstances = frmClean.tableModel.getRowCount();
					auxData.atriCategorical = 0;
					auxData.atriNumeric = 0;
					auxData.ini = dataset.ini;
					auxData.instancias = new Object[auxData.numInstances][auxData.numAtributos];
					for (int j = 0; j < frmClean.activeColumns.size(); j++) {
						System.out.println("column: " + frmClean.activeColumns);
						int pun = (Integer)frmClean.activeColumns.get(j);
						auxData.nameColumns[j] = filtersIcon.dataset.nameColumns[pun];
						auxData.columnsType[j] = filtersIcon.dataset.columnsType[pun];
						auxData.columnsNumeric[j] = filtersIcon.dataset.columnsNumeric[pun];
						// Numeric columns seed valueCategorical as [Double.MAX_VALUE, 0,
						// -Double.MAX_VALUE], the minimum, running sum and maximum that
						// completeDataset lowers, adds to and raises; categorical columns get an
						// empty distinct-value vector and a matching count vector.
						Vector auxArray = new Vector();
						if((Boolean)auxData.columnsNumeric[j]){
							auxArray.add(Double.MAX_VALUE);
							auxArray.add(Double.parseDouble("0"));
							auxArray.add(-Double.MAX_VALUE);
							auxData.atriNumeric++;
						}else{ 
							auxData.atriCategorical++;
							auxData.cantCategoricos[j] = new Vector<Integer>();
						}
						auxData.valueCategorical[j] = auxArray;
					}
					// Instances and statistics come from frmClean.table, whose column j + 1
					// supplies attribute j.
					completeDataset(auxData,frmClean.table);
					filtersIcon.dataset_sel = auxData;
					filtersIcon.nomImagen = "/image/Filters/cleanIcon.png";
				}
				
				else if(sel.equals("Update")){
					DataSet auxData = new DataSet();
					auxData.name = filtersIcon.dataset.name+"_Update_Rasemus";
					// Names, types and numeric flags are the same array objects as in dataset, not
					// copies, so a change to one of them shows in both.
					auxData.nameColumns = dataset.nameColumns;
					auxData.columnsType = dataset.columnsType;
					auxData.columnsNumeric = dataset.columnsNumeric;
					auxData.cantCategoricos = new Object[frmUpdate.tableModel.getColumnCount()];
					auxData.valueCategorical = new Object[frmUpdate.tableModel.getColumnCount()];
					auxData.totalNullsAttri = new int[frmUpdate.tableModel.getColumnCount()];
					auxData.variance = new double[frmUpdate.tableModel.getColumnCount()];
					auxData.sumSquare = new double[frmUpdate.tableModel.getColumnCount()];
					// These type counts, and the increments in the loop below, are overwritten
					// when completeDataset recounts from ini.
					auxData.atriCategorical = dataset.atriCategorical;
					auxData.atriNumeric = dataset.atriNumeric;
					// Rows are whatever the form's table holds when the thread reaches this line.
					auxData.numInstances = frmUpdate.table.getRowCount();
					auxData.numAtributos = dataset.numAtributos;
					auxData.instancias = new Object[auxData.numInstances][auxData.numAtributos];
					for (int j = 0; j < auxData.numAtributos; j++) {
						Vector auxArray = new Vector();
						if((Boolean)auxData.columnsNumeric[j]){
							auxArray.add(Double.MAX_VALUE);
							auxArray.add(Double.parseDouble("0"));
							auxArray.add(-Double.MAX_VALUE);
							auxData.atriNumeric++;
						}else
							auxData.cantCategoricos[j] = new Vector<Integer>();
						auxData.valueCategorical[j] = auxArray;
					}
					completeDataset(auxData,frmUpdate.table);
					filtersIcon.dataset_sel = auxData;
					filtersIcon.nomImagen = "/image/Filters/updateIcon.png";
				}else if(sel.equals("Range")){
					// Range takes the columns of the dataset_sel its form has built, so
					// dataset_sel must already be set. The rows are those left in the form's table
					// model, and the statistics are counted over them.
					Object[][] rows = new Object[frmRange.tableModel.getRowCount()][];
					for (int i = 0; i < rows.length; i++) {
						rows[i] = ((Vector)frmRange.tableModel.getDataVector().get(i)).toArray();
					}
					// The DataSet returned by rows, given the same name, replaces dataset_sel.
					filtersIcon.dataset_sel = filtersIcon.dataset_sel.rows(filtersIcon.dataset_sel.name, rows);
					filtersIcon.nomImagen = "/image/Filters/rangeIcon.png";
				}else if(sel.equals("Normalization")){
					System.out.println("Hola Normalization");
				}
				else if(sel.equals("Remove")){
					// Built like the Update result, but from frmRemove's table and table model.
					DataSet auxData = new DataSet();
					auxData.name = filtersIcon.dataset.name+"_Remove_Rasemus";
					auxData.nameColumns = dataset.nameColumns;
					auxData.columnsType = dataset.columnsType;
					auxData.columnsNumeric = dataset.columnsNumeric;
					auxData.cantCategoricos = new Object[frmRemove.tableModel.getColumnCount()];
					auxData.valueCategorical = new Object[frmRemove.tableModel.getColumnCount()];
					auxData.totalNullsAttri = new int[frmRemove.tableModel.getColumnCount()];
					auxData.variance = new double[frmRemove.tableModel.getColumnCount()];
					auxData.sumSquare = new double[frmRemove.tableModel.getColumnCount()];
					auxData.atriCategorical = dataset.atriCategorical;
					auxData.atriNumeric = dataset.atriNumeric;
					auxData.numInstances = frmRemove.table.getRowCount();
					auxData.numAtributos = dataset.numAtributos;
					auxData.instancias = new Object[auxData.numInstances][auxData.numAtributos];
					for (int j = 0; j < auxData.numAtributos; j++) {
						Vector auxArray = new Vector();
						if((Boolean)auxData.columnsNumeric[j]){
							auxArray.add(Double.MAX_VALUE);
							auxArray.add(Double.parseDouble("0"));
							auxArray.add(-Double.MAX_VALUE);
							auxData.atriNumeric++;
						}else
							auxData.cantCategoricos[j] = new Vector<Integer>();
						auxData.valueCategorical[j] = auxArray;
					}
					completeDataset(auxData,frmRemove.table);
					filtersIcon.dataset_sel = auxData;
					filtersIcon.nomImagen = "/image/Filters/removeIcon.png";
				}

				// Repaints with the image the branch restored; the Normalization branch only
				// prints and leaves the animation image set.
				filtersIcon.repaint();


			}//run
		});

		load.start();
	}

	/**
	 * Fills auxData.instancias from table and derives statistics in four passes: the first records
	 * values, nulls, ranges, sums and categorical counts; the second turns sums into means and
	 * count vectors into int arrays; the third accumulates absolute and squared deviations from
	 * the mean; the fourth divides them into the mean absolute deviation and the standard
	 * deviation. It needs valueCategorical and cantCategoricos already seeded per column and
	 * numeric cells holding Double values, since they are cast to double.
	 */
	private void completeDataset(DataSet auxData, JTable table){
		int i;
		int j;
		System.out.println("num atributs: " + auxData.numAtributos);
		System.out.println("num Row: " + auxData.numInstances);
		Object aux;
		Vector auxVector;
		Vector auxCant;
		int ind = -1;

		// Attribute j is read from table column j + 1, so the table's first column is never read.
		for (i = 0; i < table.getRowCount(); i++) {
			boolean valoresNulos = false;
			for (j = 0; j < auxData.numAtributos; j++) {
				
				aux = table.getValueAt(i,j+1);
				if(aux == null){ 
					// valoresNulos makes a row count once in totalNullRows, however many nulls it
					// holds.
					if(!valoresNulos){
						valoresNulos = true;
						auxData.totalNullRows++;
					}
					auxData.totalNullsAttri[j]++;
					auxData.totalNulls++;
				}else{
					auxVector = (Vector)auxData.valueCategorical[j];
					System.out.println("valor: " + aux);
					System.out.println("vector: " + auxVector);
					if((Boolean)auxData.columnsNumeric[j]){

						// Values 5, 2 and 8 take the seeds [MAX, 0, -MAX] to minimum 2, sum 15 and
						// maximum 8.
						double num = (double)aux;

						// valor Mayor y menor
						double auxDouble  = (double)auxVector.get(0);
						if(num < auxDouble){
							auxVector.set(0,num);
						}
						auxDouble  = (double)auxVector.get(2);
						if(auxDouble  < num)
							auxVector.set(2,num);

						// Promedio 
						auxDouble  = (double)auxVector.get(1);
						auxVector.set(1,num+auxDouble);

					} else{
						auxCant = (Vector)auxData.cantCategoricos[j];

						// Distinct values and their counts sit at the same index in the two
						// vectors: a, b, a gives values [a, b] and counts [2, 1].
						ind = auxVector.indexOf(aux);
						System.out.println("auxCant: " + auxCant);
						if(ind == -1){
							auxVector.add(aux);
							auxCant.add(1);

						}else{
							int cant = (int)auxCant.get(ind);
							cant++;
							auxCant.set(ind,cant);
						}
					}
				}
				
				// Nulls are stored as well, so the later passes must skip them.
				auxData.instancias[i][j] = aux;
			}
		}
		
		// These summary loops start at ini, so when ini is 1 the leading column gets no
		// statistics. The type counts are made here.
		auxData.atriNumeric = 0;
		auxData.atriCategorical = 0;
		for (i = auxData.ini; i < auxData.numAtributos; i++) {
			if((Boolean)auxData.columnsNumeric[i]){
				Vector auxArray = (Vector)auxData.valueCategorical[i];
				// The sum is divided by the rows where this attribute is not null. Values 2 and 4
				// in three rows, one of them null, give 6 / 2 = 3.
				auxArray.set(1,(double)auxArray.get(1)/(auxData.numInstances - auxData.totalNullsAttri[i]));
				// Indexes 3 and 4 are appended as zero accumulators; a numeric vector then reads
				// [min, mean, max, mean absolute deviation, standard deviation].
				auxArray.add(Double.parseDouble("0")); // desviacion media absoluta
				auxArray.add(Double.parseDouble("0")); // desviacion estandar
				auxData.atriNumeric++;
			}else{
				auxData.atriCategorical++;
				auxCant = (Vector)auxData.cantCategoricos[i];
				// The count vector is replaced by an int array, so from here on cantCategoricos
				// holds int[] for categorical columns from ini onward; [2, 1] becomes {2, 1}.
				int[] cantValues = new int[auxCant.size()];
				for (int j2 = 0; j2 < auxCant.size(); j2++) {
					cantValues[j2] = (int) auxCant.get(j2);
				}
				auxData.cantCategoricos[i] = cantValues;
			}
		}

		// calculo desviacion estandar 

		for (i = 0; i < auxData.numInstances; i++) {
			// This sweep needs the means set by the previous loop, which is why it runs as a
			// separate pass over the stored instances.
			for (j = auxData.ini; j < auxData.numAtributos; j++) {
				if((Boolean)auxData.columnsNumeric[j]){
					Vector auxArray = (Vector)auxData.valueCategorical[j];
					// Null cells are skipped, matching the non-null counts used as divisors.
					if(auxData.instancias[i][j] != null){
						double valor = (double) auxData.instancias[i][j];
						// Index 3 accumulates |value - mean| and index 4 accumulates (value -
						// mean) squared; with values 1 and 3 and mean 2, both end at 2.
						auxArray.set(3,(double)auxArray.get(3)+Math.abs(valor-(double)auxArray.get(1))); // Error absoluto

						auxArray.set(4,(double)auxArray.get(4)+Math.pow((valor-(double)auxArray.get(1)),2)); // Error cuadratico
					}
				}
			}
		}

		double[] variance = new double[auxData.numAtributos];
		double[] sumSquares = new double[auxData.numAtributos];
		double totalSquares = 0;
		for (i = auxData.ini; i < auxData.numAtributos; i++) {
			if((Boolean)auxData.columnsNumeric[i]){
				Vector auxArray = (Vector)auxData.valueCategorical[i];
				auxArray.set(3,(double)auxArray.get(3)/(auxData.numInstances - auxData.totalNullsAttri[i]));
				// sumSquares keeps the raw sum of squared deviations before index 4 is replaced by
				// the standard deviation.
				sumSquares[i] = (double) auxArray.get(4);
				totalSquares += sumSquares[i];
				// The sample variance divides by n - 1. With values 1 and 3 the mean is 2, the
				// squares sum to 2 and the variance is 2, giving a standard deviation of about
				// 1.414. The mean absolute deviation is 2 / 2 = 1. With a single value the
				// divisor is zero.
				variance[i] = sumSquares[i]/(auxData.numInstances - auxData.totalNullsAttri[i] - 1);
				auxArray.set(4,(double)Math.sqrt(variance[i]));
			}
		}
		// These three arrays replace the ones the caller allocated; entries below ini and for
		// categorical columns stay 0.
		auxData.sumSquare = sumSquares;
		auxData.sumSquareTotal = totalSquares;
		auxData.variance = variance;
	}
}
