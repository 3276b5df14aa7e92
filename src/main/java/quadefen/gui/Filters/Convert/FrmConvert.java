/*
 * Shows a dataset in an editable table and builds a converted copy of it in
 * filtersIcon.dataset_sel, leaving filtersIcon.dataset as the untouched source. The constructor
 * clones the source's rows and statistics into dataset_sel, fills the table from the source rows,
 * and appends a 1-based "Num Row" column that ties each table row back to its source row. The
 * "Change all" button turns every categorical column into numeric codes and recomputes that
 * column's statistics. The per-column button turns one numeric column, picked from the combo box,
 * into categorical string values. The popup menu deletes rows. Accept and Cancel both just close
 * the window and leave whatever is in dataset_sel.
 */
package quadefen.gui.Filters.Convert;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.table.TableColumn;

import quadefen.Util.DataSet;
import quadefen.Util.MiDefaultTableModel;
import quadefen.gui.Filters.FiltersIcon;
import quadefen.Util.MiJTable;

public class FrmConvert extends javax.swing.JFrame {

    /**
     * View over tableModel; its row sorter means view row indexes differ from model rows, so
     * handlers that touch data convert or work on model indexes.
     */
    MiJTable table;
    /**
     * Model columns 0..numAtributos-1 are the dataset columns in their original order, and column
     * numAtributos is the appended "Num Row" column.
     */
    public MiDefaultTableModel tableModel;
    /**
     * Holds the source dataset (dataset) and the result being built (dataset_sel); every handler
     * reads or writes through it.
     */
    FiltersIcon filtersIcon;

    /**
     * Only builds the components: table, tableModel, numeric and filtersIcon stay null, and the
     * combo box stays empty.
     */
    public FrmConvert() {
        initComponents();
    }

    boolean continuar = false;
    /**
     * Integer column indexes of the numeric columns, kept in the same order as the cbxColumns
     * items, so combo index k names column numeric.get(k); both must be changed together.
     */
    Vector numeric;
    /**
     * Must run after filtersIcon.dataset is loaded, since every column name, type and row is read
     * from it here.
     */
    public FrmConvert(FiltersIcon filtersIcon) {
        initComponents();
        this.filtersIcon = filtersIcon;
        //centrar en pantalla
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension tamaño = tk.getScreenSize();
        // Centres horizontally only; the top edge is fixed at 100 pixels.
        this.setLocation((tamaño.width - this.getWidth()) / 2, 100);
        table = new MiJTable();
        String[] nameColumns = new String[filtersIcon.dataset.numAtributos];
        cbxColumns.removeAllItems();
        numeric = new Vector();
        int i;
        // Collects all column names for the table header, while the combo box and numeric get only
        // the numeric columns.
        for (i = 0; i < nameColumns.length; i++) {
            nameColumns[i] = (String) filtersIcon.dataset.nameColumns[i];
            if ((Boolean) filtersIcon.dataset.columnsNumeric[i]) {
                cbxColumns.addItem(nameColumns[i]);
                numeric.add(i);
            }

        }
        //Parametros iniciales dataset
        filtersIcon.dataset_sel = new DataSet();
        // Array fields are cloned so the conversions below can edit types and statistics per
        // column without touching the source; these clones are shallow, and nameColumns is shared
        // outright.
        filtersIcon.dataset_sel.typeClass = filtersIcon.dataset.typeClass.clone();
        filtersIcon.dataset_sel.ini = filtersIcon.dataset.ini;
        filtersIcon.dataset_sel.name = filtersIcon.dataset.name + "_Convert_Rasemus ";
        filtersIcon.dataset_sel.nameColumns = filtersIcon.dataset.nameColumns;
        filtersIcon.dataset_sel.columnsNumeric = filtersIcon.dataset.columnsNumeric.clone();
        filtersIcon.dataset_sel.valueCategorical = filtersIcon.dataset.valueCategorical.clone();
        filtersIcon.dataset_sel.cantCategoricos = filtersIcon.dataset.cantCategoricos.clone();
        filtersIcon.dataset_sel.columnsType = filtersIcon.dataset.columnsType.clone();
        filtersIcon.dataset_sel.atriCategorical = filtersIcon.dataset.atriCategorical;
        filtersIcon.dataset_sel.atriNumeric = filtersIcon.dataset.atriNumeric;
        filtersIcon.dataset_sel.totalNullsAttri = filtersIcon.dataset.totalNullsAttri;
        filtersIcon.dataset_sel.totalNulls = filtersIcon.dataset.totalNulls;
        filtersIcon.dataset_sel.totalNullRows = filtersIcon.dataset.totalNullRows;
        filtersIcon.dataset_sel.numAtributos = filtersIcon.dataset.numAtributos;
        filtersIcon.dataset_sel.numInstances = filtersIcon.dataset.numInstances;

        // Starts as a copy of the source rows and statistics; the conversion handlers change the
        // converted columns.
        filtersIcon.dataset_sel.instancias = new Object[filtersIcon.dataset_sel.numInstances][];
        for (i = 0; i < filtersIcon.dataset_sel.numInstances; i++) {
            // Each row array is copied, so writing a cell of dataset_sel leaves the source row as
            // it was.
            filtersIcon.dataset_sel.instancias[i] = filtersIcon.dataset.instancias[i].clone();
        }
        filtersIcon.dataset_sel.variance = filtersIcon.dataset.variance.clone();
        filtersIcon.dataset_sel.sumSquare = filtersIcon.dataset.sumSquare.clone();
        filtersIcon.dataset_sel.sumSquareTotal = filtersIcon.dataset.sumSquareTotal;
        // The model is filled from the source rows rather than the copies, so table edits and
        // dataset_sel are updated separately by each handler.
        tableModel = new MiDefaultTableModel(nameColumns, filtersIcon.dataset.instancias, filtersIcon.dataset_sel.typeClass);
        table.getTableHeader().setFont(new java.awt.Font("Tahoma", 1, 11));
        table.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.setTitle("Filter Convert in " + filtersIcon.dataset.name);
        Object nameNumRow = "Num Row";
        // Values are 1-based: source row r is shown as r + 1, which btnCambiarActionPerformed
        // subtracts again to find the source row of a model row.
        Object[] numRow = new Object[filtersIcon.dataset.numInstances];
        for (i = 0; i < filtersIcon.dataset.numInstances; i++) {
            numRow[i] = i + 1;
        }
        // The row-number column is appended last in the model and then shown first, so view column
        // = model column + 1.
        tableModel.addColumn(nameNumRow, numRow);
        table.setModel(tableModel);
        table.moveColumn(table.getColumnCount() - 1, 0);
        //add table to panel
        scrollTabla.setViewportView(table);
        table.setAutoCreateRowSorter(true);
        table.setComponentPopupMenu(popTabla);
        continuar = true;
        // The count includes "Num Row", so up to 10 data columns are stretched to fit, and wider
        // tables scroll horizontally.
        if (tableModel.getColumnCount() < 11) {
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        } else {
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        }
        TableColumn column;
        column = table.getColumnModel().getColumn(0);
        // After the move, view column 0 is "Num Row"; its width grows with the digit count of the
        // row total, for example 1000 rows give 30 + (int)(4 * 1.5) = 36.
        column.setPreferredWidth(30 + (int) (String.valueOf(filtersIcon.dataset.numInstances).length() * 1.5));


    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        popTabla = new javax.swing.JPopupMenu();
        delete = new javax.swing.JMenuItem();
        jButton1 = new javax.swing.JButton();
        scrollTabla = new javax.swing.JScrollPane();
        btnAccept = new javax.swing.JButton();
        btnCambiar = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        lbJava = new javax.swing.JLabel();
        cbxColumns = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        btnChangeColumn = new javax.swing.JButton();

        delete.setText("Delete rows");
        delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });
        popTabla.add(delete);

        jButton1.setText("jButton1");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        btnAccept.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnAccept.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAccept.setText("Accept");
        btnAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcceptActionPerformed(evt);
            }
        });

        btnCambiar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCambiar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/play.png"))); // NOI18N
        btnCambiar.setText("Change all categorical to numeric");
        btnCambiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCambiarActionPerformed(evt);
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

        cbxColumns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxColumnsActionPerformed(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel3.setText("Columns");

        btnChangeColumn.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnChangeColumn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/play.png"))); // NOI18N
        btnChangeColumn.setText("Change column numeric to categorical");
        btnChangeColumn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnChangeColumnActionPerformed(evt);
            }
        });

        // Three bands from top to bottom: the conversion controls, the table filling the remaining
        // space, and Accept/Cancel with the icon label.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(302, 302, 302)
                        .addComponent(btnAccept, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btnCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 102, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 323, Short.MAX_VALUE)
                        .addComponent(lbJava))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(scrollTabla, javax.swing.GroupLayout.DEFAULT_SIZE, 866, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addComponent(btnCambiar)
                        .addGap(57, 57, 57)
                        .addComponent(jLabel3)
                        .addGap(18, 18, 18)
                        .addComponent(cbxColumns, javax.swing.GroupLayout.PREFERRED_SIZE, 185, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btnChangeColumn)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnCambiar, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(cbxColumns, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnChangeColumn))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollTabla, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(btnCancel)
                        .addComponent(btnAccept))
                    .addComponent(lbJava))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without copying anything; the result stays in filtersIcon.dataset_sel for the caller
     * to read.
     */
    private void btnAcceptActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAcceptActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnAcceptActionPerformed

    private void deleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteActionPerformed
        // The selected view rows are turned into model rows and sorted. Each removal shifts later
        // rows up by one, so subtracting i hits the intended row: model rows 2 and 5 remove row
        // 2, then row 4.
        int sel[] = table.getSelectedRows();
        for (int i = 0; i < sel.length; i++) {
            sel[i] = table.convertRowIndexToModel(sel[i]);
        }
        java.util.Arrays.sort(sel);
        for (int i = 0; i < sel.length; i++) {
            System.out.println("" + sel[i]);
            tableModel.removeRow(sel[i] - i);
        }
        // The result keeps the rows left in the table, whose cells hold its values.
        Object[][] rows = new Object[tableModel.getRowCount()][];
        for (int i = 0; i < rows.length; i++) {
            // copyOf truncates each model row to numAtributos cells, which drops the trailing "Num
            // Row" value so the rows match the dataset layout.
            rows[i] = java.util.Arrays.copyOf(((Vector) tableModel.getDataVector().get(i)).toArray(), filtersIcon.dataset.numAtributos);
        }
        // dataset_sel is replaced by what rows() returns, so later handlers work on that object.
        filtersIcon.dataset_sel = filtersIcon.dataset_sel.rows(filtersIcon.dataset_sel.name, rows);
    }//GEN-LAST:event_deleteActionPerformed

    private void btnCambiarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCambiarActionPerformed
        // Category lists come from base because nueva's valueCategorical entries are overwritten
        // with statistics once a column is converted.
        DataSet base = filtersIcon.dataset;
        DataSet nueva = filtersIcon.dataset_sel;
        // The icon is swapped for the duration of the conversion and put back at the end.
        lbJava.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/java32.gif")));
        // Row j of nueva and of the model is the source row in its Num Row.
        Object[][] rows = new Object[nueva.numInstances][];
        for (int j = 0; j < rows.length; j++) {
            // Model column base.numAtributos is "Num Row", so a model row showing 5 takes source
            // row 4; this keeps rows matched after deletions.
            rows[j] = base.instancias[(Integer) tableModel.getValueAt(j, base.numAtributos) - 1];
        }
        //inicializar si se tiene numero.
        if (nueva.ini == 1) {
            for (int j = 0; j < nueva.numInstances; j++) {
                nueva.instancias[j][0] = rows[j][0];
            }
        }
        Vector auxVector = null;
        for (int i = nueva.ini; i < base.numAtributos; i++) {
            // Numeric source columns are copied back unchanged from the source row.
            if ((Boolean) base.columnsNumeric[i]) {
                for (int j = 0; j < nueva.numInstances; j++) {
                    nueva.instancias[j][i] = rows[j][i];
                }

            } else {
                // A column converted by an earlier press is counted once.
                if (!(Boolean) nueva.columnsNumeric[i]) {
                    nueva.atriNumeric++;
                    nueva.atriCategorical--;
                }
                // Type fields are set on every press, but the counters above move only on the
                // first.
                nueva.columnsNumeric[i] = true;
                nueva.columnsType[i] = "numeric";
                nueva.typeClass[i] = Double.class;
                // min, suma/media, max
                auxVector = new Vector();
                // Slot 0 starts at the largest double so the first code replaces it; slot 2 starts
                // at Double.MIN_VALUE, the smallest positive double, and since codes are at least
                // 0 any code of 1 or more replaces it.
                auxVector.add(Double.MAX_VALUE);
                auxVector.add(Double.parseDouble("0"));
                auxVector.add(Double.MIN_VALUE);
                int j;
                for (j = 0; j < nueva.numInstances; j++) {
                    double num, auxDouble;
                    // The code is the value's position in the source category list plus one: with
                    // categories [a, b, c], "b" becomes 2, and a value not in the list becomes 0.
                    num = ((Vector) base.valueCategorical[i]).indexOf(rows[j][i]) + 1;
                    auxDouble = (Double) auxVector.get(0);
                    if (num < auxDouble) {
                        auxVector.set(0, num);
                    }
                    auxDouble = (Double) auxVector.get(2);
                    if (auxDouble < num) {
                        auxVector.set(2, num);
                    }
                    auxDouble = (Double) auxVector.get(1);
                    auxVector.set(1, num + auxDouble);
                    //guardar en tabla
                    tableModel.setValueAt(num, j, i);
                    nueva.instancias[j][i] = num;
                }
                // Slot 1 goes from sum to mean; the two zeros added next become slot 3 (sum of
                // absolute deviations) and slot 4 (sum of squared deviations).
                auxVector.set(1, (Double) auxVector.get(1) / nueva.numInstances);
                auxVector.add(Double.parseDouble("0"));
                auxVector.add(Double.parseDouble("0"));
                for (j = 0; j < nueva.numInstances; j++) {
                    if (nueva.instancias[j][i] != null) {
                        double valor = (Double) nueva.instancias[j][i];
                        auxVector.set(3, (Double) auxVector.get(3) + Math.abs(valor - (Double) auxVector.get(1)));
                        auxVector.set(4, (Double) auxVector.get(4) + Math.pow(valor - (Double) auxVector.get(1), 2));
                    }

                }
                // Slot 3 becomes the mean absolute deviation; for codes 1, 2, 3 the mean is 2 and
                // slot 3 is (1 + 0 + 1) / 3 ≈ 0.667.
                auxVector.set(3, (Double) auxVector.get(3) / nueva.numInstances);
                double auxDouble;
                auxDouble = (Double) auxVector.get(4);
                // Swapping this column's old sum of squares for the new one keeps sumSquareTotal
                // equal to the sum over all columns; for codes 1, 2, 3 the new value is 2.
                nueva.sumSquareTotal += auxDouble - nueva.sumSquare[i];
                nueva.sumSquare[i] = auxDouble;
                //varianza
                nueva.variance[i] = auxDouble / (nueva.numInstances - 1);//n-1 muestreo
                auxVector.set(4, Math.sqrt(nueva.variance[i]));//desviacion estandar                     
                //guardar vector auxiliar
                nueva.valueCategorical[i] = auxVector;

            }
        }
        lbJava.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/duke.png")));
        filtersIcon.dataset_sel = nueva;
        // Repaints the table so the new numeric codes written into the model are shown.
        table.updateUI();
    }//GEN-LAST:event_btnCambiarActionPerformed

    /**
     * Same as Accept: only closes, and dataset_sel keeps any changes already made.
     */
    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelActionPerformed

    private void cbxColumnsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxColumnsActionPerformed
        
    }//GEN-LAST:event_cbxColumnsActionPerformed

    private void btnChangeColumnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnChangeColumnActionPerformed
        // getSelectedIndex returns -1 when the combo box is empty, and numeric.get(-1) then
        // throws.
        int selected = cbxColumns.getSelectedIndex();
        int col = (Integer) numeric.get(selected);
        // Marks the column as categorical and clears its variance; sumSquare[col] is taken out of
        // the total but left in its slot.
        filtersIcon.dataset_sel.columnsNumeric[col] = false;
        filtersIcon.dataset_sel.columnsType[col] = "no";
        filtersIcon.dataset_sel.variance[col] = 0;
        filtersIcon.dataset_sel.typeClass[col] = String.class;
        filtersIcon.dataset_sel.sumSquareTotal -= filtersIcon.dataset_sel.sumSquare[col];
        cbxColumns.removeItemAt(selected);
        // With an int argument this calls Vector.remove(int index), removing the same position as
        // the combo item and keeping the two aligned.
        numeric.remove(selected);
        filtersIcon.dataset_sel.atriCategorical++;
        filtersIcon.dataset_sel.atriNumeric--;
        //values and cant
        Vector auxValues = new Vector();
        Vector auxCant = new Vector();
        // Goes over model rows in model order; null cells are left out of both the values and the
        // counts.
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            if (tableModel.getValueAt(i, col) != null) {
                // Each Double is truncated toward zero before it becomes text, so 3.7 gives "3"
                // and -2.5 gives "-2", and values that share an integer part merge into one
                // category.
                String aux = String.valueOf(((Double) tableModel.getValueAt(i, col)).intValue());
                // auxValues and auxCant are parallel: distinct values in first-seen order, with
                // their occurrence counts at the same index.
                int ind = auxValues.indexOf(aux);
                if (ind == -1) {
                    auxValues.add(aux);
                    auxCant.add(1);
                } else {
                    int cant = (Integer) auxCant.get(ind);
                    cant++;
                    auxCant.set(ind, cant);
                }
                // Model row i is written to dataset_sel row i, so the two must hold the same rows
                // in the same order.
                filtersIcon.dataset_sel.instancias[i][col] = aux;
                tableModel.setValueAt(aux, i, col);
            }
            
        }
        //Vector to int[]
        int[] cantValues = new int[auxCant.size()];
        for(int j=0;j<auxCant.size();j++){
            cantValues[j] = (Integer)auxCant.get(j);
        }
        filtersIcon.dataset_sel.valueCategorical[col] = auxValues;
        filtersIcon.dataset_sel.cantCategoricos[col] = cantValues;
        table.updateUI();
        
    }//GEN-LAST:event_btnChangeColumnActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Starts the form with the no-argument constructor on the event-dispatch thread, so no
        // dataset is loaded.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new FrmConvert().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAccept;
    private javax.swing.JButton btnCambiar;
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnChangeColumn;
    private javax.swing.JComboBox cbxColumns;
    private javax.swing.JMenuItem delete;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel lbJava;
    private javax.swing.JPopupMenu popTabla;
    private javax.swing.JScrollPane scrollTabla;
    // End of variables declaration//GEN-END:variables
}
