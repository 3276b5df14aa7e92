/*
 * Base window of the filter forms: a panel for each filter's controls above a scrolled, sortable
 * table, with Accept and Cancel buttons that both only close the window. A subclass calls the
 * constructor, fills pnlOptions, calls showData with the rows and columns to show, and then calls
 * place() so that pack() sizes the filled form. showData builds a new tableModel on each call and
 * puts the row numbers in the model's last column, which is then moved to the front of the view.
 */
package quadefen.gui.Filters;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.table.TableColumn;

import quadefen.Util.MiDefaultTableModel;
import quadefen.Util.MiJTable;

/**
 * Form of a filter that shows the icon's data in a table, as FiltersIcon's Run reads it: view
 * column 0 is the row number and view column j+1 is the j-th shown attribute. Each filter puts
 * its own controls in pnlOptions.
 */
public class FrmFilterTable extends javax.swing.JFrame {

    /**
     * Replaced by every showData call, so code that writes cells must use the current model.
     */
    public MiDefaultTableModel tableModel;
    public MiJTable table;
    protected FiltersIcon filtersIcon;

    public FrmFilterTable(FiltersIcon f, String filter) {
        filtersIcon = f;
        // Builds scrollTabla and pnlOptions, which the next lines and the subclasses use.
        initComponents();
        setTitle("Filter " + filter + " in " + f.dataset.name);
        table = new MiJTable();
        table.getTableHeader().setFont(new java.awt.Font("Tahoma", 1, 11));
        table.setFont(new java.awt.Font("Tahoma", 1, 11));
        // With a row sorter, view rows and model rows can differ, so a subclass must convert
        // indices before it touches the model.
        table.setAutoCreateRowSorter(true);
        scrollTabla.setViewportView(table);
    }

    /** Centres the form once its filter has filled pnlOptions. */
    protected void place() {
        pack();
        Dimension tamaño = Toolkit.getDefaultToolkit().getScreenSize();
        // Centred across the screen and kept 100 pixels from its top.
        setLocation((tamaño.width - getWidth()) / 2, 100);
    }

    /**
     * Shows the given rows of the dataset, with the given columns, after a "Num Row" column that
     * holds each row's number in the dataset.
     */
    protected void showData(int[] rows, int[] columns, final boolean editable) {
        String[] names = new String[columns.length];
        // One extra slot is kept for the Num Row column that addColumn appends last.
        Class[] types = new Class[columns.length + 1];
        Object[][] data = new Object[rows.length][columns.length];
        for (int j = 0; j < columns.length; j++) {
            names[j] = (String) filtersIcon.dataset.nameColumns[columns[j]];
            // Numeric attributes are typed Double and all others String.
            types[j] = (Boolean) filtersIcon.dataset.columnsNumeric[columns[j]] ? Double.class : String.class;
            for (int i = 0; i < rows.length; i++) {
                // Table row i is dataset row rows[i], and table column j is dataset column
                // columns[j].
                data[i][j] = filtersIcon.dataset.instancias[rows[i]][columns[j]];
            }
        }
        types[columns.length] = Integer.class;
        tableModel = new MiDefaultTableModel(names, data, types) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Num Row is the model's last column, so it never takes edits. With 3 attributes,
                // model columns 0 to 2 follow editable and column 3 does not.
                return editable && column < getColumnCount() - 1;
            }
        };
        Object[] numRow = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Row numbers shown start at 1.
            numRow[i] = rows[i] + 1;
        }
        tableModel.addColumn("Num Row", numRow);
        table.setModel(tableModel);
        // Only the view moves: Num Row becomes view column 0 while staying last in the model.
        table.moveColumn(table.getColumnCount() - 1, 0);
        // Up to 10 attributes plus Num Row share the width; more columns keep their widths and
        // scroll sideways.
        if (tableModel.getColumnCount() < 11) {
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        } else {
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        }
        TableColumn column = table.getColumnModel().getColumn(0);
        // Widens with the digits of the instance count: 1000 instances gives 4 digits, so 30 +
        // (int) 6.0 = 36.
        column.setPreferredWidth(30 + (int) (String.valueOf(filtersIcon.dataset.numInstances).length() * 1.5));
    }

    /** 0, 1, ... n-1 */
    protected static int[] all(int n) {
        int[] all = new int[n];
        for (int i = 0; i < n; i++) {
            all[i] = i;
        }
        return all;
    }

    private void initComponents() {
        pnlOptions = new JPanel();
        scrollTabla = new javax.swing.JScrollPane();
        btnAccept = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        lbJava = new javax.swing.JLabel();

        // Closing disposes only this form.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        btnAccept.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnAccept.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAccept.setText("Accept");
        btnAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Accept does the same as Cancel: it closes the form and keeps whatever the filter
                // already set.
                dispose();
            }
        });

        btnCancel.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        lbJava.setBackground(new java.awt.Color(255, 255, 255));
        lbJava.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 767, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnAccept)
                        .addGap(18, 18, 18)
                        .addComponent(btnCancel)
                        .addGap(253, 253, 253)
                        .addComponent(lbJava)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(btnCancel)
                        .addComponent(btnAccept))
                    .addComponent(lbJava))
                .addContainerGap())
        );
    }

    /**
     * Filled by each subclass; it keeps JPanel's default flow layout unless the subclass sets
     * another.
     */
    protected JPanel pnlOptions;
    private javax.swing.JButton btnAccept;
    private javax.swing.JButton btnCancel;
    protected javax.swing.JLabel lbJava;
    private javax.swing.JScrollPane scrollTabla;
}
