package quadefen.gui.Filters.Clean;

public class FrmClean extends javax.swing.JFrame {

    public quadefen.Util.MiDefaultTableModel tableModel;
    public quadefen.Util.MiJTable table;
    public java.util.Vector activeColumns = new java.util.Vector();

    public FrmClean(quadefen.gui.Filters.FiltersIcon icon) {
    }
}
