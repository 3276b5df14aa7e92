package quadefen.gui.Filters.Frequency;

public class FrmFrequency extends javax.swing.JFrame {

    public FrmFrequency(quadefen.gui.Filters.FiltersIcon icon) {
    }
}
