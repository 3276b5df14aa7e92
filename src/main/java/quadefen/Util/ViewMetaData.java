package quadefen.Util;

public class ViewMetaData extends javax.swing.JFrame {

    public ViewMetaData(quadefen.Util.DataSet icon) {
    }
}
