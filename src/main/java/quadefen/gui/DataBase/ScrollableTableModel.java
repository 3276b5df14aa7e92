/*
 * Runs one query when constructed and keeps all of its rows in memory as a read-only Swing table
 * model. Column classes come from the result's JDBC types through classOf, and headers come from
 * the names the caller passes. Values are read once, so later changes in the database are not
 * seen.
 */
package quadefen.gui.DataBase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of a query, read once. Column classes are the ones DataSet.copyData tells apart:
 * Integer and Double (Float) are numeric, java.sql.Date and Boolean are kept apart, and anything
 * else is a String; non-numeric values are held as their trimmed text.
 */
public class ScrollableTableModel extends AbstractTableModel {

    /** The class of each column. */
    public List colClasses = new ArrayList();
    private List names = new ArrayList();
    private List rows = new ArrayList();

    /** columnNames are the select-list expressions, in the query's order */
    public ScrollableTableModel(Connection connection, String query, List columnNames) throws SQLException {
        // Headers use the caller's names, not the driver's labels; the caller must give one name
        // per result column, in order.
        names.addAll(columnNames);
        Statement stm = connection.createStatement();
        try {
            ResultSet rs = stm.executeQuery(query);
            ResultSetMetaData meta = rs.getMetaData();
            // JDBC columns count from 1, while colClasses and each row array count from 0.
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                colClasses.add(classOf(meta.getColumnType(i)));
            }
            while (rs.next()) {
                Object[] row = new Object[colClasses.size()];
                for (int i = 0; i < row.length; i++) {
                    Object value = rs.getObject(i + 1);
                    // Null stays null, and a value in a numeric column keeps the driver's object.
                    // Any other value is read again as text and trimmed, so a CHAR(6) value "abc
                    // " becomes "abc".
                    if (value != null && !Number.class.isAssignableFrom((Class) colClasses.get(i))) {
                        value = rs.getString(i + 1).trim();
                    }
                    row[i] = value;
                }
                rows.add(row);
            }
        } finally {
            // Closing the statement also closes its result set, and this runs even when the query
            // throws.
            stm.close();
        }
    }

    /**
     * Maps a java.sql.Types code to a column class, for example BIGINT to Integer, REAL to Float
     * and NUMERIC to Double; unlisted types become String.
     */
    private static Class classOf(int sqlType) {
        switch (sqlType) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
                return Integer.class;
            case Types.REAL:
                return Float.class;
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.NUMERIC:
            case Types.DECIMAL:
                return Double.class;
            case Types.DATE:
                return java.sql.Date.class;
            case Types.BIT:
            case Types.BOOLEAN:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return colClasses.size();
    }

    public Object getValueAt(int row, int column) {
        return ((Object[]) rows.get(row))[column];
    }

    @Override
    public String getColumnName(int column) {
        return (String) names.get(column);
    }

    @Override
    public Class getColumnClass(int column) {
        return (Class) colClasses.get(column);
    }
}
