package quadefen.gui.Filters.Update;

public class FrmUpdate extends javax.swing.JFrame {

    public quadefen.Util.MiDefaultTableModel tableModel;
    public quadefen.Util.MiJTable table;

    public FrmUpdate(quadefen.gui.Filters.FiltersIcon icon) {
    }
}
