package quadefen.gui.Filters.Remove;

import javax.swing.JButton;

import quadefen.gui.Filters.FiltersIcon;
import quadefen.gui.Filters.FrmFilterTable;

/**
 * Remove filter: the data in a table where the user removes the selected rows; Run... takes the
 * rows left.
 */
public class FrmRemove extends FrmFilterTable {

    public FrmRemove(FiltersIcon f) {
        super(f, "Remove");
        showData(all(f.dataset.numInstances), all(f.dataset.numAtributos), false);
        JButton btnRemove = new JButton("Remove selected rows");
        btnRemove.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        pnlOptions.add(btnRemove);
        place();
    }

    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {
        int[] sel = table.getSelectedRows();
        // view rows to model rows, removed from the highest index down
        for (int i = 0; i < sel.length; i++) {
            sel[i] = table.convertRowIndexToModel(sel[i]);
        }
        java.util.Arrays.sort(sel);
        for (int i = sel.length - 1; i >= 0; i--) {
            tableModel.removeRow(sel[i]);
        }
    }
}
