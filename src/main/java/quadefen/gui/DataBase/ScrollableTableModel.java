package quadefen.gui.DataBase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ScrollableTableModel extends AbstractTableModel {

    public List colClasses = new ArrayList();

    public int getRowCount() {
        return 0;
    }

    public int getColumnCount() {
        return 0;
    }

    public Object getValueAt(int row, int column) {
        return null;
    }
}
