/*
 * Shows a dataset in a table and replaces its numeric columns by standardized values: each
 * non-null value minus the column mean, divided by the standard or the absolute deviation picked
 * with the radio buttons. The constructor fills the table model from the owner's dataset and
 * appends a Num Row column holding each row's 1-based source index. That index lets Change map the
 * surviving rows back to the source after the popup menu deletes some. Change builds a new DataSet
 * from those rows, writes the normalized numbers into both the model and the new set, recomputes
 * min, mean, max and both deviations per column, and publishes the result as the owner's
 * dataset_sel. Accept keeps that result, while Cancel restores the selection stored in aceptado.
 */
package quadefen.gui.Filters.Norma;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.table.TableColumn;

import quadefen.Util.DataSet;
import quadefen.Util.MiDefaultTableModel;
import quadefen.gui.Filters.FiltersIcon;
import quadefen.Util.MiJTable;

public class FrmNormalization extends javax.swing.JFrame {
    
    MiJTable table;
    /**
     * Holds the data columns in dataset order followed by Num Row at model index numAtributos;
     * Change writes normalized values into it in place.
     */
    public MiDefaultTableModel tableModel;
    FiltersIcon filtersIcon;
    /**
     * Becomes true only at the end of the two-argument constructor.
     */
    boolean continuar = false;
    // The selection as last accepted, which Cancel puts back.
    DataSet aceptado;
    
    /**
     * Skips initComponents and leaves every field null, so a frame built this way has no
     * components.
     */
    public FrmNormalization() {        
    }
    
    /**
     * Needs f.dataset loaded, since names, instances, the instance count and typeClass are read
     * from it. initComponents runs first so that pack has sized the frame before it is centered.
     */
    public FrmNormalization(FiltersIcon f) {
        initComponents();
	filtersIcon = f;
	table = new MiJTable();
	table.getTableHeader().setFont(new java.awt.Font("Tahoma", 1, 11));
	table.setFont(new java.awt.Font("Tahoma", 1, 11));
	
	// center the JFrame horizontally
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension tamaño = tk.getScreenSize();
        // The top edge is fixed at 100 pixels; a frame wider than the screen gets a negative x
        // position.
        setLocation((tamaño.width - getWidth()) / 2, 100);
	
	setTitle("Filter Normalization in "+f.dataset.name);
	
	String nameColumns[] = new String[f.dataset.numAtributos];
	for (int i=0; i<nameColumns.length; i++){
	    nameColumns[i] = (String) f.dataset.nameColumns[i];
	}
        
	tableModel = new MiDefaultTableModel(nameColumns, f.dataset.instancias, f.dataset.typeClass);
	Object nameNumRow = "Num Row";
        Object[] numRow = new Object[f.dataset.numInstances];
        for (int i=0; i<f.dataset.numInstances; i++){
            numRow[i] = (int)(i+1);
        }
        // Num Row is appended last in the model, at index numAtributos, and numbering is 1-based,
        // so row 0 shows 1.
        tableModel.addColumn(nameNumRow, numRow);
	table.setModel(tableModel);
        // Moving changes only the view order; the model index of Num Row stays numAtributos, which
        // Change relies on when it reads that column.
        table.moveColumn(table.getColumnCount()-1, 0);
	scrollTabla.setViewportView(table);
	table.setAutoCreateRowSorter(true);
	table.setComponentPopupMenu(popTabla);
        
	f.dataset_sel = new DataSet();
        // Plain assignment, so the new selection shares the source's statistics array rather than
        // a copy.
        f.dataset_sel.valueCategorical = f.dataset.valueCategorical;
        // Until Accept runs, Cancel restores this empty selection.
        aceptado = f.dataset_sel;
        
        continuar = true;
        // Ten data columns plus Num Row still share the visible width; more columns switch to
        // horizontal scrolling.
        if (tableModel.getColumnCount()<11)
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        else
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

        TableColumn column = table.getColumnModel().getColumn(0);
        // After the move, view column 0 is Num Row. Width grows with the digit count: 1000
        // instances give 4 digits, 4*1.5 = 6, so 36 pixels.
        column.setPreferredWidth(30+(int)(String.valueOf(f.dataset.numInstances).length()*1.5));
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        popTabla = new javax.swing.JPopupMenu();
        delete = new javax.swing.JMenuItem();
        rbtnDesAbs = new javax.swing.JRadioButton();
        rbtnDesStan = new javax.swing.JRadioButton();
        scrollTabla = new javax.swing.JScrollPane();
        btnCambiar = new javax.swing.JButton();
        btnAccept = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        lbJava = new javax.swing.JLabel();

        delete.setText("Delete rows");
        delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });
        popTabla.add(delete);

        // Closing the window this way disposes it without running the Cancel handler, so
        // dataset_sel keeps whatever Change last published.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Normalization");

        rbtnDesAbs.setFont(new java.awt.Font("Tahoma", 1, 11));
        rbtnDesAbs.setText("Desviacion Absoluta ");
        rbtnDesAbs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbtnDesAbsActionPerformed(evt);
            }
        });

        rbtnDesStan.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Standard deviation is the default. No button group is set here, so the two radio
        // handlers keep exactly one button selected.
        rbtnDesStan.setSelected(true);
        rbtnDesStan.setText("Desviacion Estandar");
        rbtnDesStan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbtnDesStanActionPerformed(evt);
            }
        });

        btnCambiar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCambiar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/play.png"))); // NOI18N
        btnCambiar.setText("Change");
        btnCambiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCambiarActionPerformed(evt);
            }
        });

        btnAccept.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnAccept.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAccept.setText("Accept");
        btnAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcceptActionPerformed(evt);
            }
        });

        btnCancel.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        lbJava.setBackground(new java.awt.Color(255, 255, 255));
        lbJava.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        // The top row holds the deviation choice and Change, the table in the middle takes any
        // extra space, and Accept, Cancel and the image label sit at the bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(rbtnDesStan)
                        .addGap(18, 18, 18)
                        .addComponent(rbtnDesAbs)
                        .addGap(35, 35, 35)
                        .addComponent(btnCambiar))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(296, 296, 296)
                        .addComponent(btnAccept)
                        .addGap(18, 18, 18)
                        .addComponent(btnCancel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 253, Short.MAX_VALUE)
                        .addComponent(lbJava))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(scrollTabla, javax.swing.GroupLayout.DEFAULT_SIZE, 767, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbtnDesStan)
                    .addComponent(rbtnDesAbs)
                    .addComponent(btnCambiar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scrollTabla, javax.swing.GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(btnCancel)
                        .addComponent(btnAccept))
                    .addComponent(lbJava))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Reads the rows still present in the model, ignoring the view's sort order, and normalizes
     * each numeric column with the mean and the chosen deviation of those rows.
     */
    private void btnCambiarActionPerformed(java.awt.event.ActionEvent evt) {
        lbJava.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/java32.gif")));        
	// base holds the source rows still in the table, each found by its Num Row, in the model's
	// order, with their own statistics.
	Object[][] rows = new Object[tableModel.getRowCount()][];
	for (int j=0; j<rows.length; j++){
	    // Model column numAtributos is Num Row, so a value of 7 selects source row 6. Deleted rows
	    // are simply absent, which makes base row j match model row j.
	    rows[j] = filtersIcon.dataset.instancias[(Integer) tableModel.getValueAt(j, filtersIcon.dataset.numAtributos) - 1];
	}
	DataSet base = filtersIcon.dataset.rows(filtersIcon.dataset.name, rows);
	DataSet nueva = filtersIcon.dataset_sel;
	
	// llenar vector con valores actuales
        // vector: [0] Min, [1] Media, [2] Max, [3] Desviacion absoluta, [4] Desviacion estandar
	nueva = new DataSet();
	// Metadata arrays are shared with base by reference, except valueCategorical. That array is
	// cloned, so replacing a column's statistics vector below leaves base's array unchanged.
	nueva.ini = base.ini;
	nueva.name = base.name+"_Normalization_Rasemus";
	nueva.nameColumns = base.nameColumns;
	nueva.columnsNumeric = base.columnsNumeric;
	nueva.valueCategorical = base.valueCategorical.clone();
	nueva.cantCategoricos = base.cantCategoricos;
	nueva.columnsType = base.columnsType;
	nueva.typeClass = base.typeClass;
	nueva.atriCategorical = base.atriCategorical;
	nueva.atriNumeric = base.atriNumeric;
	nueva.totalNullsAttri = base.totalNullsAttri;
	nueva.totalNulls = base.totalNulls;
	nueva.totalNullRows = base.totalNullRows;
	nueva.numAtributos = base.numAtributos;
	nueva.numInstances = base.numInstances;
	// Every cell starts null; a numeric cell stays null wherever base held null.
	nueva.instancias = new Object[nueva.numInstances][nueva.numAtributos];
	nueva.variance = new double[nueva.numAtributos];
	nueva.sumSquare = new double[nueva.numAtributos];
	
	// copiar la primera columna sin normalizar
	if (nueva.ini == 1)
	for (int j=0; j<base.numInstances; j++){
	    nueva.instancias[j][0] = base.instancias[j][0];
	}
	
	// indice en el vector de estadisticas: 4 desviacion estandar, 3 desviacion absoluta
	int typeDes;
	if (rbtnDesStan.isSelected())
	    typeDes = 4;
	else 
	    typeDes = 3;
	
        for (int i=nueva.ini; i<base.numAtributos; i++){
	    if ((boolean)base.columnsNumeric[i]){
		Vector aux = (Vector) base.valueCategorical[i];
		double means = (double)aux.get(1);
		// A deviation of 0 turns each quotient into Infinity or NaN under double arithmetic.
		double desviation = (double)aux.get(typeDes);
		// Fresh statistics for the normalized column. Min starts at Double.MAX_VALUE and max at
		// -Double.MAX_VALUE, so the first value replaces both, and slot 1 accumulates the sum.
		Vector auxVector = new Vector();
		auxVector.add(Double.MAX_VALUE);
		auxVector.add(Double.parseDouble("0"));
		auxVector.add(-Double.MAX_VALUE);
		
		for (int j=0; j<base.numInstances; j++){
		    if (base.instancias[j][i] != null){
			// For example, a value of 10 with mean 6 and deviation 2 becomes 2.0.
			double num = (((double)base.instancias[j][i] - means)/desviation);
			double auxDouble = (double) auxVector.get(0);
			// Min
			if (num<auxDouble)
			    auxVector.set(0, num);
			// Max
			auxDouble = (double) auxVector.get(2);
			if (auxDouble<num)
			    auxVector.set(2, num);
			// Media
			auxDouble = (double) auxVector.get(1);
			auxVector.set(1, num+auxDouble);
                        // Row j of base is row j of the model, where Num Row is the last column, so
                        // dataset column i is model column i.
                        tableModel.setValueAt(num, j, i);
			nueva.instancias[j][i] = num;
		    }
		}
		
                // The mean divides by the rows with a value; null rows add nothing and are not
                // counted.
                auxVector.set(1, (double)auxVector.get(1) / (nueva.numInstances - nueva.totalNullsAttri[i]));
                // Desviacion Absoluta y desviacion estandar
                auxVector.add(Double.parseDouble("0"));
                // Slots 3 and 4 start at zero and accumulate absolute and squared distances from
                // the new mean, skipping null cells.
                auxVector.add(Double.parseDouble("0"));
                for (int j=0; j<nueva.numInstances; j++){
                    if (nueva.instancias[j][i] != null){
                        double valor = (double)nueva.instancias[j][i];
                        auxVector.set(3, (double)auxVector.get(3) + Math.abs(valor-(double)auxVector.get(1)));
                        auxVector.set(4, (double)auxVector.get(4) + Math.pow(valor - (double)auxVector.get(1), 2));
                    }
                }
                // Slot 3 becomes the mean absolute deviation, dividing by the non-null count just
                // as the mean does.
                auxVector.set(3, (double)auxVector.get(3) / (nueva.numInstances - nueva.totalNullsAttri[i]));
                
                double auxDouble = (double)auxVector.get(4);
                // The raw sum of squares is kept per column and added to sumSquareTotal before
                // slot 4 is turned into a standard deviation.
                nueva.sumSquare[i] = auxDouble;
                nueva.sumSquareTotal += auxDouble;//la varianza es la suma de cuadrados dividida por el total de datos -1
                // The variance divides by n-1. For example, a sum of squares of 8 over 5 instances
                // gives 2.0, and slot 4 becomes sqrt(2) ≈ 1.414. With a single value this
                // divides by zero and yields Infinity or NaN.
                nueva.variance[i] = auxDouble/(nueva.numInstances - nueva.totalNullsAttri[i] - 1);
                auxVector.set(4, Math.sqrt(nueva.variance[i]));

                // Replaces only the entry in the cloned array, so base keeps its own vector.
                nueva.valueCategorical[i] = auxVector;   
            }else {
		// Non-numeric columns are copied unchanged and are not written to the table model.
		for (int j=0; j<base.numInstances; j++){
		    nueva.instancias[j][i] = base.instancias[j][i];
		}		
	    }
	}
        lbJava.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/duke.png")));
	// The result is published only after every column is processed. Accept keeps it, and Cancel
	// puts back the selection as last accepted.
	filtersIcon.dataset_sel = nueva;
	// Repaints the table so that the normalized values written into the model appear.
	table.updateUI();
    }

    /**
     * Removes rows from the table model only and leaves the dataset as it is; Change later
     * rebuilds base from the Num Row values that remain.
     */
    private void deleteActionPerformed(java.awt.event.ActionEvent evt) {                                       
	int[] sel = table.getSelectedRows();
	// convert view rows to model rows, then remove from the highest index down
	for (int i=0; i<sel.length; i++){
	    // Prints the view index before conversion.
	    System.out.println(""+sel[i]);
	    sel[i] = table.convertRowIndexToModel(sel[i]);
	}
	// Sorting and then removing from the end keeps pending indices valid. For model rows 2 and 5,
	// row 5 goes first; removing 2 first would shift row 5 to index 4.
	java.util.Arrays.sort(sel);
	for (int i=sel.length-1; i>=0; i--){
	    tableModel.removeRow(sel[i]);
	}
    }                                      

    /**
     * Forces this button on and the other off, so clicking an already selected button keeps it
     * selected.
     */
    private void rbtnDesStanActionPerformed(java.awt.event.ActionEvent evt) {                                            
        rbtnDesStan.setSelected(true);
        rbtnDesAbs.setSelected(false);        
    }                                           

    private void rbtnDesAbsActionPerformed(java.awt.event.ActionEvent evt) {                                           
	rbtnDesStan.setSelected(false);
        rbtnDesAbs.setSelected(true);        
    }                                          

    private void btnAcceptActionPerformed(java.awt.event.ActionEvent evt) {                                          
	// Records the published result as accepted before the frame closes.
	aceptado = filtersIcon.dataset_sel;
	dispose();
    }                                         

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {                                          
	// Restores the selection from the constructor or from the last Accept, dropping any result
	// Change published in between.
	filtersIcon.dataset_sel = aceptado;
	dispose();
    }                                         
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the frame on the event dispatch thread with the empty constructor.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrmNormalization().setVisible(true);
            }
        });
    }

    private javax.swing.JButton btnAccept;
    private javax.swing.JButton btnCambiar;
    private javax.swing.JButton btnCancel;
    private javax.swing.JMenuItem delete;
    private javax.swing.JLabel lbJava;
    private javax.swing.JPopupMenu popTabla;
    private javax.swing.JRadioButton rbtnDesAbs;
    private javax.swing.JRadioButton rbtnDesStan;
    private javax.swing.JScrollPane scrollTabla;
}
