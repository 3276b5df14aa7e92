/*
 * Turns numeric columns of a dataset into interval categories in a window. The constructor builds
 * filtersIcon.dataset_sel as a working copy of filtersIcon.dataset, lists the numeric columns in a
 * combo box and shows the rows in an editable table. Picking a column shows four statistics stored
 * for it. Create Range cuts that column into equal-width intervals, rewrites each cell as its
 * interval label, stores the labels and counts in dataset_sel and drops the column from the combo.
 * The numeric vector maps combo positions to column indices and must change in step with the combo
 * items, while continuar holds off the combo handler during those changes.
 */
package quadefen.gui.Filters.Range;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableColumn;

import quadefen.Util.DataSet;
import quadefen.Util.MiDefaultTableModel;
import quadefen.Util.MiJTable;
import quadefen.gui.Filters.FiltersIcon;

public class FrmRange extends javax.swing.JFrame {

    /**
     * Table shown in scrollTabla; its row sorter means a view row index can differ from a model
     * row index.
     */
    public MiJTable table;
    /**
     * Model holding the dataset rows. Create Range rewrites the chosen column's cells in place, so
     * after a conversion it holds interval label Strings in that column instead of Doubles.
     */
    public MiDefaultTableModel tableModel;
    /**
     * Model built from tableModel just before the latest Create Range rewrites any cell; it is
     * replaced on each conversion.
     */
    public MiDefaultTableModel tableModelAnt;
    /**
     * Holds both the source dataset and dataset_sel, the DataSet this window builds and edits.
     */
    FiltersIcon filtersIcon;
    /**
     * Builds only the widgets. filtersIcon stays null and continuar stays false, so the combo
     * handler never reaches changeValues.
     */
    public FrmRange() {
        initComponents();
    }
    /**
     * Gate for cbxColumnsActionPerformed. It stays false until the combo box and numeric are
     * filled, and it is set false again while Create Range removes an item, so changes the code
     * itself makes to the combo never reload the labels.
     */
    boolean continuar = false;
    /**
     * Column indices of the numeric columns, in the order they were added to cbxColumns, so
     * numeric.get(k) is the column behind combo item k. For columns [name, age, height] with the
     * last two numeric it holds [1, 2], and combo item 1 maps to column 2.
     */
    Vector numeric;
    /**
     * Statistics of the column last loaded by changeValues. Create Range reads max for its cut
     * points, so it must still belong to the column being converted.
     */
    Double max;
    Double min;
    Double media;
    Double desviation;
    
    public FrmRange(FiltersIcon filtersIcon) {
        initComponents();
        btnRestore.setVisible(false);
        this.filtersIcon = filtersIcon;

        table = new MiJTable();
        table.getTableHeader().setFont(new Font("Tahoma", Font.BOLD, 11));
        table.setFont(new Font("Tahoma", Font.BOLD, 11));
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension tamaño = tk.getScreenSize();
        // Centres the window horizontally at a fixed top offset of 100; getWidth is already set
        // because initComponents ends with pack.
        this.setLocation((tamaño.width - this.getWidth()) / 2, 100);
        this.setTitle("Filter Range in " + this.filtersIcon.dataset.name);

        // Header names for the table model, cast one by one to String.
        String[] nameColumns = new String[filtersIcon.dataset.numAtributos];

        //Creamos las columnas
        for (int i = 0; i < nameColumns.length; i++) {
            nameColumns[i] = (String) filtersIcon.dataset.nameColumns[i];
        }

        //Creamos la nueva tabla de datos
        filtersIcon.dataset_sel = new DataSet();
        filtersIcon.dataset_sel.name = filtersIcon.dataset.name + "_ Range_Rasemus";
        // Assigning the array shares it with dataset; the arrays created below are new and filled
        // element by element, so Create Range can change a column's entries in dataset_sel without
        // touching dataset.
        filtersIcon.dataset_sel.nameColumns = filtersIcon.dataset.nameColumns;
        filtersIcon.dataset_sel.columnsType = new Object[filtersIcon.dataset.numAtributos ];
        filtersIcon.dataset_sel.valueCategorical = new Object[filtersIcon.dataset.numAtributos];
        filtersIcon.dataset_sel.columnsNumeric = new Object[filtersIcon.dataset.numAtributos];
        filtersIcon.dataset_sel.numAtributos = filtersIcon.dataset.numAtributos; 
        // sumSquareTotal is carried over whole so Create Range can subtract one column's sumSquare
        // from it.
        filtersIcon.dataset_sel.numInstances = filtersIcon.dataset.numInstances;
        // A copy of the slots, so writing cantCategoricos[col] later leaves dataset's as it is.
        filtersIcon.dataset_sel.cantCategoricos = filtersIcon.dataset.cantCategoricos.clone();
        filtersIcon.dataset_sel.typeClass = new Class[filtersIcon.dataset.numAtributos];
        filtersIcon.dataset_sel.atriCategorical = filtersIcon.dataset.atriCategorical;
        filtersIcon.dataset_sel.atriNumeric = filtersIcon.dataset.atriNumeric;
        filtersIcon.dataset_sel.totalNullsAttri = new int[filtersIcon.dataset.numAtributos];
        filtersIcon.dataset_sel.variance= new double[filtersIcon.dataset.numAtributos];
        filtersIcon.dataset_sel.sumSquare= new double[filtersIcon.dataset.numAtributos];
        filtersIcon.dataset_sel.sumSquareTotal= filtersIcon.dataset.sumSquareTotal;
        
        for (int i = 0; i < filtersIcon.dataset.numAtributos; i++) {
            filtersIcon.dataset_sel.columnsType[i] = filtersIcon.dataset.columnsType[i];
            filtersIcon.dataset_sel.valueCategorical[i] = filtersIcon.dataset.valueCategorical[i];
            filtersIcon.dataset_sel.columnsNumeric[i] = filtersIcon.dataset.columnsNumeric[i];
            filtersIcon.dataset_sel.totalNullsAttri[i] = filtersIcon.dataset.totalNullsAttri[i];
            filtersIcon.dataset_sel.variance[i] = filtersIcon.dataset.variance[i];
            filtersIcon.dataset_sel.sumSquare[i] = filtersIcon.dataset.sumSquare[i];
            
            // typeClass gives the table model a Double class for numeric columns and String for
            // the rest; Create Range later switches a converted column to String.
            if ((Boolean) filtersIcon.dataset.columnsNumeric[i]) {
                filtersIcon.dataset_sel.typeClass[i] = Double.class;
            } else {
                filtersIcon.dataset_sel.typeClass[i] = String.class;
            }
        }

        filtersIcon.dataset_sel.totalNullRows  = filtersIcon.dataset.totalNullRows;
        filtersIcon.dataset_sel.totalNulls = filtersIcon.dataset.totalNulls;
        
        // Only numeric columns can be turned into ranges
        numeric = new Vector();

        for (int i = 0; i < filtersIcon.dataset.numAtributos; i++) {
            // Each numeric column is added to the combo and to numeric at the same time, which
            // keeps combo item k and numeric.get(k) pointing at the same column.
            if ((Boolean) filtersIcon.dataset.columnsNumeric[i]) {
                cbxColumns.addItem(filtersIcon.dataset.nameColumns[i]);
                numeric.add(i);
            }
        }
        // The rows come from dataset.instancias; the column types come from the typeClass just
        // built for dataset_sel.
        tableModel = new MiDefaultTableModel(nameColumns, filtersIcon.dataset.instancias,filtersIcon.dataset_sel.typeClass);

        // Set only after the combo is filled, so selection events fired while items were added did
        // not call changeValues.
        continuar = true;
        // The number of ranges runs from 2 to numInstances - 1; with 10 instances the user can
        // pick 2 to 9. SpinnerNumberModel needs a maximum of at least 2, so this needs three or
        // more instances.
        spinnerCant.setModel(new SpinnerNumberModel(2, 2, filtersIcon.dataset.numInstances - 1, 1));
        spinnerCant.setValue(2);

        table.setModel(tableModel);
        scrollTabla.setViewportView(table);
        table.setAutoCreateRowSorter(true);
        // The popup's only item is Delete rows, which removes the selected rows from tableModel.
        table.setComponentPopupMenu(popTabla);

        // Ten or fewer columns are squeezed to fit the viewport; with more, columns keep their
        // width and the table scrolls horizontally.
        if (tableModel.getColumnCount() < 11) {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        } else {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
        TableColumn column = table.getColumnModel().getColumn(0);
        // Width of the first column grows with the digit count of numInstances: for 1000
        // instances, 4 digits give 30 + (int) 6.0 = 36.
        column.setPreferredWidth(30+(int)(String.valueOf(filtersIcon.dataset.numInstances).length()*1.5));

        // With no numeric column there are no statistics to show.
        if (!numeric.isEmpty()) {
            changeValues();
        }
    }

    /*
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        popTabla = new javax.swing.JPopupMenu();
        delete = new javax.swing.JMenuItem();
        jButton1 = new javax.swing.JButton();
        scrollTabla = new javax.swing.JScrollPane();
        btnAccept = new javax.swing.JButton();
        cbxColumns = new javax.swing.JComboBox();
        btnUpdate = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        lbMin = new javax.swing.JLabel();
        lbMax = new javax.swing.JLabel();
        lbMedia = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        spinnerCant = new javax.swing.JSpinner();
        btnRestore = new javax.swing.JButton();
        lbDesviation = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        btnCancel = new javax.swing.JButton();
        lbJava = new javax.swing.JLabel();

        delete.setText("Delete rows");
        delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });
        popTabla.add(delete);

        jButton1.setText("jButton1");

        // Closing with the title bar frees only this window, the same as Accept and Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        btnAccept.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAccept.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAccept.setText("Accept");
        btnAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcceptActionPerformed(evt);
            }
        });

        cbxColumns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxColumnsActionPerformed(evt);
            }
        });

        btnUpdate.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnUpdate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/play.png"))); // NOI18N
        btnUpdate.setText("Create Range");
        btnUpdate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUpdateActionPerformed(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("Columns");

        lbMin.setBackground(new java.awt.Color(203, 228, 252));
        lbMin.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbMin.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbMin.setText("jLabel1");
        lbMin.setOpaque(true);

        lbMax.setBackground(new java.awt.Color(203, 228, 252));
        lbMax.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbMax.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbMax.setText("jLabel1");
        lbMax.setOpaque(true);

        lbMedia.setBackground(new java.awt.Color(203, 228, 252));
        lbMedia.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbMedia.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbMedia.setText("jLabel1");
        lbMedia.setOpaque(true);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Minimum");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Maximum");

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("Averange");

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setText("Number Range:");

        spinnerCant.setValue(2);
        // Only ancestorMoved is handled; it clamps the spinner value whenever the spinner's
        // ancestor moves.
        spinnerCant.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
                spinnerCantAncestorMoved(evt);
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });

        btnRestore.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRestore.setText("Back");
        btnRestore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRestoreActionPerformed(evt);
            }
        });

        lbDesviation.setBackground(new java.awt.Color(203, 228, 252));
        lbDesviation.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbDesviation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbDesviation.setText("jLabel1");
        lbDesviation.setOpaque(true);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setText("Standard Desviation");

        btnCancel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        lbJava.setBackground(new java.awt.Color(255, 255, 255));
        lbJava.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(scrollTabla, javax.swing.GroupLayout.DEFAULT_SIZE, 923, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lbMin, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel4))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(cbxColumns, javax.swing.GroupLayout.PREFERRED_SIZE, 185, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel5)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(spinnerCant, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnUpdate)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnRestore, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(lbMedia, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(lbMax, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel6)
                                .addGap(18, 18, 18)
                                .addComponent(lbDesviation, javax.swing.GroupLayout.PREFERRED_SIZE, 145, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnAccept)
                        .addGap(43, 43, 43)
                        .addComponent(btnCancel)
                        .addGap(300, 300, 300)
                        .addComponent(lbJava)
                        .addGap(37, 37, 37))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbxColumns, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(spinnerCant, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnUpdate)
                    .addComponent(btnRestore)
                    .addComponent(jLabel3))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lbMin)
                    .addComponent(jLabel1)
                    .addComponent(jLabel4)
                    .addComponent(lbDesviation)
                    .addComponent(jLabel6)
                    .addComponent(lbMax)
                    .addComponent(jLabel2)
                    .addComponent(lbMedia))
                .addGap(18, 18, 18)
                .addComponent(scrollTabla, javax.swing.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE)
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(btnCancel)
                            .addComponent(btnAccept))
                        .addContainerGap())
                    .addComponent(lbJava)))
        );

        // pack fixes the window size that the constructor reads to centre the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Create Range writes straight into filtersIcon.dataset_sel, so accepting only has to close
     * the window.
     */
    private void btnAcceptActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAcceptActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnAcceptActionPerformed

    /**
     * Loads the statistics of the column selected in the combo box. For a numeric column the
     * valueCategorical slot holds a Vector whose indices 0, 1, 2 and 4 go to min, media, max and
     * desviation; index 3 is not read. Needs at least one combo item, since getSelectedIndex
     * returns -1 on an empty combo and numeric.get(-1) would throw.
     */
    private void changeValues(){
        Vector aux = (Vector)filtersIcon.dataset_sel.valueCategorical[(Integer) numeric.get(cbxColumns.getSelectedIndex())];
        min = (Double) aux.get(0);
        media = (Double) aux.get(1);
        max = (Double) aux.get(2);
        desviation = (Double) aux.get(4);
        
        lbMin.setText(""+min);
        lbMax.setText(""+max);
        lbMedia.setText(""+media);
        lbDesviation.setText(""+desviation);
    }
    
    /**
     * The selected view rows are turned into model rows and sorted, and each removal shifts the
     * later rows up by one, so i is subtracted. For example, model rows {2, 5} remove row 2 and
     * then row 4.
     */
    private void deleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteActionPerformed
        int[] sel= table.getSelectedRows();
        for (int i = 0; i < sel.length; i++) {
            sel[i] = table.convertRowIndexToModel(sel[i]);
        }
        java.util.Arrays.sort(sel);
        for (int i = 0; i < sel.length; i++) {
            System.out.println(""+sel[i]);
            tableModel.removeRow(sel[i]-i);

        }
    }//GEN-LAST:event_deleteActionPerformed

    /**
     * Runs on every selection change of cbxColumns; the continuar check keeps changes made by the
     * code itself from reloading the labels.
     */
    private void cbxColumnsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxColumnsActionPerformed
        if (continuar) {
            changeValues();
        }
    }//GEN-LAST:event_cbxColumnsActionPerformed

    private void btnUpdateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnUpdateActionPerformed
        
        // Column index of the selected combo item, found through numeric.
        int col = (Integer) numeric.get(cbxColumns.getSelectedIndex());
        // Cut points needed: one less than the requested number of ranges, so a spinner value of 4
        // gives 3 cut points and 4 intervals.
        int numRangos = ((Integer) spinnerCant.getValue())-1;
              
        double[] rango = new double[numRangos];
        Vector rangos = new Vector();  
        
        // Marks the column as categorical in dataset_sel only; dataset keeps its own arrays. Its
        // sumSquare is also taken out of sumSquareTotal.
        filtersIcon.dataset_sel.columnsNumeric[col] = false;
        filtersIcon.dataset_sel.columnsType[col] = "no";
        filtersIcon.dataset_sel.variance[col] = 0.0;
        filtersIcon.dataset_sel.typeClass[col] = String.class;
        filtersIcon.dataset_sel.sumSquareTotal -= filtersIcon.dataset_sel.sumSquare[col];
        int selected = cbxColumns.getSelectedIndex();
        // Removing the column from the combo box means a converted column, whose cells are now
        // Strings, can never be selected again and cast to Double below. The item and its numeric
        // entry are removed together to keep the indices aligned. The combo's handler is held
        // off meanwhile, so min and max stay those of this column.
        continuar = false;
        cbxColumns.removeItemAt(selected);
        numeric.remove(selected);
        continuar = true;

        // One attribute moves from the numeric count to the categorical count.
        filtersIcon.dataset_sel.atriCategorical++;
        filtersIcon.dataset_sel.atriNumeric--;

        // Cut points split [0, max] into equal-width intervals
        double uni = max/(numRangos+1);
        
        int i = 0;
        // With a spinner value of 4 and max 100, uni is 100 / 4 = 25 and the cut points are 25, 50
        // and 75. If max is 0, every cut point is 0, so each value falls in the first or the last
        // interval.
        for (i = 0; i < numRangos; i++) {
            rango[i] = uni*(i+1);
        }
        
        // Taken before the loop below rewrites any cell, so it reflects the column before this
        // conversion.
        tableModelAnt = new MiDefaultTableModel(tableModel);
        
        // One counter per interval: index 0 for values below the first cut point, index numRangos
        // for values at or above the last one, and j for values in [rango[j-1], rango[j]).
        int[] cantValues = new int[numRangos+1];
        
        for (i = 0; i <tableModel.getRowCount(); i++) {
            // Null cells keep their null value and are counted in no interval.
            if(tableModel.getValueAt(i, col)!=null){
                double value = (Double)tableModel.getValueAt(i, col);
                if(value < rango[0]){
                    tableModel.setValueAt("(-\u221E , "+rango[0]+" ) ", i, col);
                    cantValues[0]++;
                }else if(value >= rango[numRangos-1]){
                    tableModel.setValueAt("["+rango[numRangos-1]+" , \u221E+)", i, col);
                    cantValues[numRangos]++;
                }else{
                    boolean con = true;
                    // Finds the first cut point above the value; con stops later cut points from
                    // overwriting the label. For cut points 25, 50, 75, the value 60 fails at j =
                    // 1 (60 < 50 is false) and matches at j = 2, giving "[50.0 - 75.0 )" and
                    // counting it in cantValues[2].
                    for (int j = 1; j < numRangos; j++) {
                        if(value < rango[j]&&con){
                            tableModel.setValueAt("["+rango[j-1]+" - "+rango[j]+" )", i, col);
                            cantValues[j]++;
                            con = false;
                        }
                    }
                }
            }
        }
        // Labels are listed in interval order with the same text written into the cells, so rangos
        // index k and cantValues[k] describe the same interval.
        rangos.add("(-\u221E , "+rango[0]+" ) ");
        
        for (int j = 1; j < numRangos; j++) {
            rangos.add("["+rango[j-1]+" - "+rango[j]+" )");
        }
            
        rangos.add("["+rango[numRangos-1]+" , \u221E+)");        
        
        // The column's statistics Vector in dataset_sel is replaced by the list of its interval
        // labels, and its cantCategoricos slot by the per-interval counts.
        filtersIcon.dataset_sel.valueCategorical[col] = rangos;
        filtersIcon.dataset_sel.cantCategoricos[col] = cantValues;
        // the labels show the column the combo box selects now
        if (cbxColumns.getItemCount() > 0) {
            changeValues();
        }
    }//GEN-LAST:event_btnUpdateActionPerformed

    /**
     * Keeps the spinner value within 2 to numInstances - 1; with 10 instances a value of 12
     * becomes 9 and a value of 1 becomes 2.
     */
    private void spinnerCantAncestorMoved(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_spinnerCantAncestorMoved
        if(((Integer) spinnerCant.getValue())<2){
            spinnerCant.setValue(2);
        }else if(((Integer) spinnerCant.getValue())>filtersIcon.dataset.numInstances-1){
            spinnerCant.setValue(filtersIcon.dataset.numInstances-1);
        }
    }//GEN-LAST:event_spinnerCantAncestorMoved

    private void btnRestoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRestoreActionPerformed
        filtersIcon.dataset_sel.atriCategorical--;
        filtersIcon.dataset_sel.atriNumeric++;
        table.setModel(tableModelAnt);
    }//GEN-LAST:event_btnRestoreActionPerformed

    /**
     * Closes the window the same way Accept does; filtersIcon.dataset_sel keeps whatever Create
     * Range wrote into it.
     */
    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Uses the widget-only constructor, so the window opens with no dataset, no table
                // model and no column statistics.
                FrmRange f = new FrmRange();
                f.setVisible(true);

            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAccept;
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnRestore;
    private javax.swing.JButton btnUpdate;
    /**
     * Holds the names of the numeric columns that have not been converted yet, in the same order
     * as numeric.
     */
    private javax.swing.JComboBox cbxColumns;
    private javax.swing.JMenuItem delete;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel lbDesviation;
    private javax.swing.JLabel lbJava;
    private javax.swing.JLabel lbMax;
    private javax.swing.JLabel lbMedia;
    private javax.swing.JLabel lbMin;
    private javax.swing.JPopupMenu popTabla;
    private javax.swing.JScrollPane scrollTabla;
    /**
     * Number of ranges wanted; Create Range reads it as an Integer.
     */
    private javax.swing.JSpinner spinnerCant;
    // End of variables declaration//GEN-END:variables
}
