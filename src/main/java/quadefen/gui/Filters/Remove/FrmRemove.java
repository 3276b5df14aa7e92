package quadefen.gui.Filters.Remove;

public class FrmRemove extends javax.swing.JFrame {

    public quadefen.Util.MiDefaultTableModel tableModel;
    public quadefen.Util.MiJTable table;

    public FrmRemove(quadefen.gui.Filters.FiltersIcon icon) {
    }
}
