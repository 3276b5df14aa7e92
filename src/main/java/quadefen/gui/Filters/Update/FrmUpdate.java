package quadefen.gui.Filters.Update;

import javax.swing.JLabel;

import quadefen.gui.Filters.FiltersIcon;
import quadefen.gui.Filters.FrmFilterTable;

/**
 * Update filter: the data in a table whose cells the user edits; Run... takes the edited rows.
 */
public class FrmUpdate extends FrmFilterTable {

    public FrmUpdate(FiltersIcon f) {
        super(f, "Update");
        showData(all(f.dataset.numInstances), all(f.dataset.numAtributos), true);
        JLabel lbHelp = new JLabel("Edit the values in the table; Run... takes the edited rows");
        lbHelp.setFont(new java.awt.Font("Tahoma", 1, 11));
        pnlOptions.add(lbHelp);
        place();
    }
}
