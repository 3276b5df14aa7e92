package quadefen.gui.DataBase;

public class MySelectorTable extends javax.swing.JFrame {

    public ScrollableTableModel tableModel;
    public javax.swing.JTextArea txtQuery2 = new javax.swing.JTextArea();

    public MySelectorTable(DBConnectionIcon icon) {
    }
}
