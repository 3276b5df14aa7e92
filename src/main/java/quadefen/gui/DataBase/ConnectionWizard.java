package quadefen.gui.DataBase;

public class ConnectionWizard extends javax.swing.JFrame {

    public ConnectionWizard(DBConnectionIcon icon) {
    }
}
