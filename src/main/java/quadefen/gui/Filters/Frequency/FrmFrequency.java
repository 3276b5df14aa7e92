/*
 * Shows the whole dataset in a read-only table and lists its categorical attributes, starting at
 * the dataset's ini column. Change copies the dataset, replaces each value of the selected columns
 * with count / numInstances, and writes the same numbers into the shown table. The copy goes to
 * the icon's dataset_sel. Every press starts again from the icon's dataset, so only the columns
 * chosen on the last press are converted.
 */
package quadefen.gui.Filters.Frequency;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import quadefen.Util.DataSet;
import quadefen.gui.Filters.FiltersIcon;
import quadefen.gui.Filters.FrmFilterTable;

/**
 * R-Frequency filter: each value of the chosen categorical columns becomes its relative frequency
 * in that column (count / instances), which makes those columns numeric. Change writes the result
 * to dataset_sel, as the Normalization form does.
 */
public class FrmFrequency extends FrmFilterTable {

    /** Dataset index of each categorical column, in the order of the list. */
    Vector categorical = new Vector();
    /**
     * Position k in this list is the column whose dataset index is categorical.get(k).
     */
    JList lstColumns;

    public FrmFrequency(FiltersIcon f) {
        super(f, "R-Frequency");
        // All rows and columns are shown in dataset order, so model cell (j, i) is dataset cell
        // (j, i), which setValueAt below depends on.
        showData(all(f.dataset.numInstances), all(f.dataset.numAtributos), false);
        Vector names = new Vector();
        // Columns before ini are never offered, even when they are categorical.
        for (int i = f.dataset.ini; i < f.dataset.numAtributos; i++) {
            if (!(Boolean) f.dataset.columnsNumeric[i]) {
                categorical.add(i);
                names.add(f.dataset.nameColumns[i]);
            }
        }
        JLabel lbColumns = new JLabel("Categorical columns");
        lbColumns.setFont(new java.awt.Font("Tahoma", 1, 11));
        lstColumns = new JList(names);
        lstColumns.setFont(new java.awt.Font("Tahoma", 1, 11));
        lstColumns.setVisibleRowCount(4);
        JButton btnCambiar = new JButton("Change");
        btnCambiar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCambiar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/play.png"))); // NOI18N
        btnCambiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCambiarActionPerformed(evt);
            }
        });
        pnlOptions.add(lbColumns);
        pnlOptions.add(new JScrollPane(lstColumns));
        pnlOptions.add(btnCambiar);
        place();
    }

    private void btnCambiarActionPerformed(java.awt.event.ActionEvent evt) {
        DataSet base = filtersIcon.dataset;
        DataSet nueva = new DataSet();
        nueva.ini = base.ini;
        nueva.name = base.name + "_R-Frequency_Rasemus";
        nueva.nameColumns = base.nameColumns;
        // the arrays whose entries change are cloned, so the base dataset keeps its own
        nueva.columnsNumeric = base.columnsNumeric.clone();
        nueva.columnsType = base.columnsType.clone();
        nueva.valueCategorical = base.valueCategorical.clone();
        nueva.cantCategoricos = base.cantCategoricos.clone();
        // A null typeClass, variance or sumSquare is replaced by a fresh array sized to the
        // attribute count, so the per-column writes below have an array to fill.
        nueva.typeClass = base.typeClass == null ? new Class[base.numAtributos] : base.typeClass.clone();
        nueva.atriCategorical = base.atriCategorical;
        nueva.atriNumeric = base.atriNumeric;
        nueva.totalNullsAttri = base.totalNullsAttri;
        nueva.totalNulls = base.totalNulls;
        nueva.totalNullRows = base.totalNullRows;
        nueva.numAtributos = base.numAtributos;
        nueva.numInstances = base.numInstances;
        nueva.variance = base.variance == null ? new double[base.numAtributos] : base.variance.clone();
        nueva.sumSquare = base.sumSquare == null ? new double[base.numAtributos] : base.sumSquare.clone();
        nueva.sumSquareTotal = base.sumSquareTotal;
        // Each row array is cloned, which copies its references, so storing a frequency in the new
        // dataset leaves the base row unchanged.
        nueva.instancias = new Object[base.numInstances][];
        for (int j = 0; j < base.numInstances; j++) {
            nueva.instancias[j] = base.instancias[j].clone();
        }

        // The list's selected positions are turned into dataset column indices through
        // categorical.
        for (int sel : lstColumns.getSelectedIndices()) {
            int i = (Integer) categorical.get(sel);
            Vector values = (Vector) base.valueCategorical[i];
            int[] cant = (int[]) base.cantCategoricos[i];
            for (int j = 0; j < nueva.numInstances; j++) {
                if (base.instancias[j][i] != null) {
                    // The count is found at the value's position in valueCategorical. For example,
                    // with values {a, b}, counts {3, 1} and 4 instances, a becomes 0.75 and b
                    // 0.25. Nulls are skipped and stay null, but they still count in the divisor.
                    double num = (double) cant[values.indexOf(base.instancias[j][i])] / nueva.numInstances;
                    nueva.instancias[j][i] = num;
                    // Writes to the model, so the view's sort order does not matter.
                    tableModel.setValueAt(num, j, i);
                }
            }
            // Runs only after the whole column holds numbers, and its result takes the place of
            // the category list.
            nueva.valueCategorical[i] = nueva.numericStatistics(i);
            nueva.cantCategoricos[i] = null;
            nueva.columnsNumeric[i] = true;
            nueva.columnsType[i] = "numeric";
            nueva.typeClass[i] = Double.class;
            // Comes after numericStatistics has run on the column, so the sum uses the column's
            // new entry.
            nueva.sumSquareTotal += nueva.sumSquare[i];
            // Each converted column moves one from the categorical count to the numeric count.
            nueva.atriNumeric++;
            nueva.atriCategorical--;
        }
        filtersIcon.dataset_sel = nueva;
        // Redraws the table so the new frequencies are seen.
        table.repaint();
    }
}
