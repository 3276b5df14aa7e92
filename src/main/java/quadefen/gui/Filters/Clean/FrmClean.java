/*
 * Builds a form that lists every dataset attribute with its null count and a Keep checkbox, then
 * shows the icon's data through the inherited table. The constructor runs clean() once, and so
 * does each press of Clean. clean() reads the ticked Keep boxes and the row checkbox and passes
 * the surviving row and column indices to showData. The icon's dataset is only read, and the
 * result lives only in activeColumns and the table.
 */
package quadefen.gui.Filters.Clean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import quadefen.Util.DataSet;
import quadefen.Util.MiJTable;
import quadefen.gui.Filters.FiltersIcon;
import quadefen.gui.Filters.FrmFilterTable;

/**
 * Clean filter: shows the nulls of each column; the user drops columns and the rows that hold
 * nulls. activeColumns lists the kept columns and the table holds the kept rows and columns.
 */
public class FrmClean extends FrmFilterTable {

    /** Kept dataset columns, in order. */
    public Vector activeColumns = new Vector();
    /**
     * Row i of this model describes dataset column i, and its column 2 holds the Keep flag that
     * clean() reads back as a Boolean.
     */
    private DefaultTableModel columnsModel;
    private JCheckBox chbxNullRows;

    public FrmClean(FiltersIcon f) {
        super(f, "Clean");
        DataSet d = f.dataset;
        Object[][] columns = new Object[d.numAtributos][];
        for (int i = 0; i < d.numAtributos; i++) {
            // Every column starts ticked, so the first clean() shows all columns.
            columns[i] = new Object[] {d.nameColumns[i], d.totalNullsAttri[i], Boolean.TRUE};
        }
        columnsModel = new DefaultTableModel(columns, new String[] {"Attribute", "Nulls", "Keep"}) {
            @Override
            public Class getColumnClass(int column) {
                // The Boolean class makes the JTable draw the Keep column as checkboxes, and the
                // Integer class makes the null counts render and compare as numbers.
                return column == 2 ? Boolean.class : column == 1 ? Integer.class : String.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the Keep cell can change; the names and null counts come from the dataset.
                return column == 2;
            }
        };
        MiJTable columnsTable = new MiJTable(columnsModel);
        columnsTable.getTableHeader().setFont(new java.awt.Font("Tahoma", 1, 11));
        columnsTable.setFont(new java.awt.Font("Tahoma", 1, 11));
        JScrollPane scrollColumns = new JScrollPane(columnsTable);
        scrollColumns.setPreferredSize(new Dimension(400, 120));

        chbxNullRows = new JCheckBox("Remove the rows with nulls");
        chbxNullRows.setFont(new java.awt.Font("Tahoma", 1, 11));
        JButton btnClean = new JButton("Clean");
        btnClean.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnClean.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/play.png"))); // NOI18N
        btnClean.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clean();
            }
        });
        JPanel pnlClean = new JPanel();
        pnlClean.add(chbxNullRows);
        pnlClean.add(btnClean);
        pnlOptions.setLayout(new BorderLayout());
        pnlOptions.add(scrollColumns, BorderLayout.CENTER);
        pnlOptions.add(pnlClean, BorderLayout.SOUTH);
        // This first call runs before place(), so pack() sizes the form to a filled table; the row
        // checkbox starts unticked, so every row is shown.
        clean();
        place();
    }

    /** Shows the kept columns, and the rows without nulls in them when that is chosen. */
    private void clean() {
        DataSet d = filtersIcon.dataset;
        activeColumns = new Vector();
        for (int i = 0; i < d.numAtributos; i++) {
            // The model is read by model row, so index i here is always dataset column i, whatever
            // the view order.
            if ((Boolean) columnsModel.getValueAt(i, 2)) {
                activeColumns.add(i);
            }
        }
        // Unboxes the kept indices into the int[] that showData takes.
        int[] columns = new int[activeColumns.size()];
        for (int j = 0; j < columns.length; j++) {
            columns[j] = (Integer) activeColumns.get(j);
        }
        Vector rows = new Vector();
        for (int i = 0; i < d.numInstances; i++) {
            boolean nulls = false;
            // Nulls are only looked for in kept columns, so a row whose only null is in a dropped
            // column still counts as null-free.
            for (int j : columns) {
                nulls |= d.instancias[i][j] == null;
            }
            // A row is shown when it has no null in the kept columns, or when row removal is off.
            // For example, with the box ticked, a row with a null in a kept column is left out.
            if (!nulls || !chbxNullRows.isSelected()) {
                rows.add(i);
            }
        }
        int[] kept = new int[rows.size()];
        for (int i = 0; i < kept.length; i++) {
            kept[i] = (Integer) rows.get(i);
        }
        // false keeps the cells read-only.
        showData(kept, columns, false);
    }
}
