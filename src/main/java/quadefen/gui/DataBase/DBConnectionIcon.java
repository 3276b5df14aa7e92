/*
 * Puts a database source on the knowledge-flow canvas: a popup menu drives a connection wizard, an
 * attribute selection table, a background load and a data viewer, all sharing this icon's public
 * fields. Steps must run in order. Configure opens the wizard and drops any selection table.
 * Attribute Selection builds or reopens that table. Load copies the table's rows into dataset and
 * then queries the database for per-column statistics. Only a load that ends without a
 * SQLException enables View Data.
 */
package quadefen.gui.DataBase;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.table.AbstractTableModel;

import quadefen.Util.DataSet;
import quadefen.Util.ViewMetaData;
import quadefen.gui.knowledgeFlow.ContainerWindow;
import quadefen.gui.knowledgeFlow.Icon;

public class DBConnectionIcon extends Icon {

    private JMenuItem mnuConfigure,  mnuView,  mnuHelp,  mnuSelector,  mnuLoad;
    public ConnectionWizard myConnectionWizard = null;
    public Help ayuda = null;
    /**
     * Never assigned in this class; the load thread calls createStatement on it, so it must be set
     * through this public field before Load runs.
     */
    public Connection connection = null;
    /**
     * Null until Attribute Selection first runs, and reset to null by Configure; Load reads both
     * tableModel and txtQuery2 from it.
     */
    public MySelectorTable mySelectorTable = null;
    public AbstractTableModel connectionTableModel;
    /**
     * Filled by Load: copyData takes the selected rows, then the queries and loops add
     * valueCategorical, cantCategoricos, variance and the sum-of-squares fields.
     */
    public DataSet dataset = null;
    /**
     * Same image path the constructor hands to Icon; Load puts it back into nomImagen both after
     * success and after a SQLException.
     */
    public String figIcon = "/image/Connection/databaseIcon.png";

    /** Creates a new instance of DBConnectionIcon */
    public DBConnectionIcon(JLabel s, int x, int y) {
        super(s, "/image/Connection/databaseIcon.png", x, y);

        // Replaces the inherited constrainsTo list with one holding the two names FiltersIcon and
        // ClusteringIcon.
        this.constrainsTo = new ArrayList(2);
        constrainsTo.add("FiltersIcon");
        constrainsTo.add("ClusteringIcon");

        /* Agregar el mnuConfigure */
        mnuConfigure = new JMenuItem();
        mnuConfigure.setText("Configure...");
        mnuConfigure.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                mnuConfigureActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuConfigure);


        mnuSelector = new JMenuItem();
        mnuSelector.setText("Attribute Selection...");
        mnuSelector.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                mnuSelectorActionPerformed(evt);
            }
        });
        // Attribute Selection and Load start disabled; getMnuSelector and getMnuLoad return these
        // items so they can be enabled from outside.
        this.mnuSelector.setEnabled(false);
        popUpMenu.add(mnuSelector);



        this.mnuLoad = new JMenuItem();
        mnuLoad.setText("Load...");
        mnuLoad.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                mnuLoadActionPerformed(evt);
            }
        });
        this.mnuLoad.setEnabled(false);
        popUpMenu.add(mnuLoad);

        /* Agregar el mnuView */
        mnuView = new JMenuItem();
        mnuView.setText("View Data...");
        mnuView.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                mnuViewActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuView);
        // Stays off until a load finishes; the SQLException path returns before the step that
        // enables it.
        this.mnuView.setEnabled(false);
        /* Crear el mnuHelp (no se agrega al menu) */
        mnuHelp = new JMenuItem();

        mnuHelp.setText("Help...");
        mnuHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                mnuHelpActionPerformed(evt);
            }
        });
        // Created here so dataset is never null, even before the first Load.
        dataset = new DataSet();
    }

    /**
     * Requires a selection table. Configure sets mySelectorTable to null and disables Load until
     * Attribute Selection is accepted again.
     */
    public AbstractTableModel getTable() {
        return mySelectorTable.tableModel;
    }


    private void mnuConfigureActionPerformed(ActionEvent evt) {
        final DBConnectionIcon icon = this;
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The wizard is built once and reused. The selection table is dropped so the next
                // Attribute Selection builds a new one, and Load waits for it.
                if (myConnectionWizard == null) {
                    myConnectionWizard = new ConnectionWizard(icon);
                }

                myConnectionWizard.setVisible(true);
                mySelectorTable = null;
                mnuLoad.setEnabled(false);

            }
        });
    }

    private void mnuViewActionPerformed(ActionEvent evt) {
        final DBConnectionIcon icon = this;
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // A new ViewMetaData window is built on each click, showing whatever the dataset
                // holds at that moment.
                new ViewMetaData(icon.dataset).setVisible(true);
            }
        });

        System.out.println("File View");
    }

    private void mnuHelpActionPerformed(ActionEvent evt) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Each click builds a new Help window and overwrites ayuda, so the field only
                // points at the latest one.
                ayuda = new Help();
                ayuda.setVisible(true);
            }
        });
    }

    private void mnuSelectorActionPerformed(ActionEvent evt) {
        final DBConnectionIcon icon = this;

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The first click builds the table from this icon; later clicks reopen the same
                // instance, keeping its choices until Configure clears it.
                if (mySelectorTable == null) {
                    mySelectorTable = new MySelectorTable(icon);
                    mySelectorTable.setVisible(true);
                } else {
                    mySelectorTable.setVisible(true);

                }

            }
        });
    }

    private void mnuLoadActionPerformed(ActionEvent evt) {
        final DBConnectionIcon icon = this;
        // The icon shows the animation image while the load thread works.
        icon.nomImagen = nomAnimation;
        icon.repaint();

        // The queries run on a new thread so the event dispatch thread is not held while they
        // execute.
        Thread load = new Thread(new Runnable() {

            public void run() {
                icon.mySelectorTable.tableModel.getRowCount();

                icon.mySelectorTable.tableModel.getColumnCount();


                // The selection table's model is copied into dataset before any query; the loops
                // below then read column names, types, rows and null counts from dataset.
                icon.dataset.copyData(icon.mySelectorTable.tableModel);

                Statement stm = null;
                ResultSet rs = null;

                try {
                    // One scroll-insensitive, read-only Statement serves every query; under JDBC
                    // each executeQuery on it closes the previous ResultSet, so rs is read only
                    // right after its own query.
                    stm = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    // The query text is taken from txtQuery2's tooltip.
                    String queryFrom = icon.mySelectorTable.txtQuery2.getToolTipText();
                    // One slot per attribute; categorical columns fill both arrays, numeric
                    // columns only valueCategorical.
                    icon.dataset.valueCategorical = new Object[icon.dataset.numAtributos];
                    icon.dataset.cantCategoricos = new Object[icon.dataset.numAtributos];

                    for (int i = 0; i < icon.dataset.numAtributos; i++) {
                        String column = (String) icon.dataset.nameColumns[i];
                        // The text must contain a line starting with FROM: everything from that
                        // newline to the end of the text is appended to each generated SELECT, so
                        // its joins and WHERE apply to every statistic.
                        int posFrom = queryFrom.indexOf("\nFROM ");
                        int posOrderBy = queryFrom.length();


                        if (!(Boolean) icon.dataset.columnsNumeric[i]) {

                            posOrderBy = queryFrom.length();

                            // Lists each distinct value with its row count; a column holding red,
                            // red, blue gives the rows (red, 2) and (blue, 1).
                            String query = "SELECT  " + column + ",count(" + column + ") " + queryFrom.substring(posFrom, posOrderBy) + " GROUP BY " + column;

                            rs = stm.executeQuery(query);
                            Vector auxVector = new Vector();
                            Vector auxCant = new Vector();
                            while (rs.next()) {
                                Object obj = rs.getString(1);
                                // wasNull refers to the getString just before it, so the group for
                                // null values is dropped and the two vectors stay the same length.
                                if (!rs.wasNull()) {
                                    auxVector.add(obj.toString().trim());
                                    auxCant.add(new Integer(rs.getInt(2)));
                                }
                            }

                            // Counts are unboxed into an int array whose index k matches the value
                            // at index k of auxVector.
                            int[] values = new int[auxCant.size()];
                            for (int k = 0; k < auxCant.size(); k++) {
                                values[k] = ((Integer) auxCant.get(k)).intValue();
                            }

                            icon.dataset.valueCategorical[i] = auxVector;
                            icon.dataset.cantCategoricos[i] = values;

                        } else {
                            // A numeric column's vector gets five slots: 0 min, 1 mean, 2 max, and
                            // 3 and 4 start at zero for the mean absolute deviation and standard
                            // deviation computed below.
                            Vector auxVector = new Vector();
                            String query = "SELECT min(" + column + ") " + queryFrom.substring(posFrom, posOrderBy) + " ";

                            System.out.println("*****************//////\n" + query);

                            rs = stm.executeQuery(query.substring(0, query.length() - 1));
                            // An aggregate without GROUP BY returns exactly one row, so one next()
                            // positions on it; a SQL NULL result is read by getDouble as 0.
                            rs.next();

                            Double min = new Double(rs.getDouble(1));
                            auxVector.add(min);

                            query = "SELECT sum(" + column + ") " + queryFrom.substring(posFrom, posOrderBy) + " ";
                            rs = stm.executeQuery(query);
                            rs.next();
                            // Divided by the non-null count: a sum of 30 over 10 rows with a value
                            // gives 3.0.
                            Double total = new Double(rs.getDouble(1) / (dataset.numInstances - dataset.totalNullsAttri[i]));
                            auxVector.add(total);

                            query = "SELECT max(" + column + ") " + queryFrom.substring(posFrom, posOrderBy) + " ";
                            rs = stm.executeQuery(query);
                            rs.next();

                            Double max = new Double(rs.getDouble(1));
                            auxVector.add(max);

                            auxVector.add(new Double(Double.parseDouble("0")));
                            auxVector.add(new Double(Double.parseDouble("0")));

                            icon.dataset.valueCategorical[i] = auxVector;

                        }
                    }

                    // Columns before ini are skipped here and below. Null cells add nothing and
                    // are left out of the denominators.
                    for (int i = 0; i < icon.dataset.numInstances; i++) {
                        for (int j = icon.dataset.ini; j < icon.dataset.numAtributos; j++) {
                            // Numeric cells are cast to Double; each adds its absolute and squared
                            // distance from the mean in slot 1. For values 2, 4, 6 with mean 4,
                            // slot 3 reaches 4 and slot 4 reaches 8.
                            if (((Boolean) icon.dataset.columnsNumeric[j] == true) && icon.dataset.instancias[i][j] != null) {
                                Vector auxArray = (Vector) icon.dataset.valueCategorical[j];
                                double valor = ((Double) icon.dataset.instancias[i][j]).doubleValue();
                                auxArray.set(3, new Double(((Double) auxArray.get(3)).doubleValue() + Math.abs(valor - (((Double) auxArray.get(1)).doubleValue()))));
                                auxArray.set(4, new Double(((Double) auxArray.get(4)).doubleValue() + Math.pow(valor - ((Double) auxArray.get(1)).doubleValue(), 2)));

                            }
                        }
                    }

                    double[] variance = new double[dataset.numAtributos];
                    // Both counters restart at zero, so a repeated load does not add to the
                    // previous totals.
                    dataset.atriCategorical = 0;
                    dataset.atriNumeric = 0;
                    double[] sumSquares = new double[dataset.numAtributos];
                    double totalSquares = 0;
                    for (int i = icon.dataset.ini; i < icon.dataset.numAtributos; i++) {
                        if ((Boolean) icon.dataset.columnsNumeric[i]) {
                            Vector auxArray = (Vector) icon.dataset.valueCategorical[i];

                            // Slot 3 becomes the mean absolute deviation: 4 over 3 non-null values
                            // gives about 1.33.
                            auxArray.set(3, new Double(((Double) auxArray.get(3)).doubleValue() / (dataset.numInstances - dataset.totalNullsAttri[i])));


                            sumSquares[i] = ((Double) auxArray.get(4)).doubleValue();


                            // totalSquares adds up the squared deviations of the numeric columns
                            // from ini onward.
                            totalSquares += sumSquares[i];



                            // Sample variance divides by the non-null count minus one: 8 / (3 − 1)
                            // = 4, and slot 4 then holds its square root, 2. With a single
                            // non-null value this is 0/0, which gives NaN rather than an
                            // exception.
                            variance[i] = ((sumSquares[i]) / (dataset.numInstances - dataset.totalNullsAttri[i] - 1));


                            auxArray.set(4, new Double(Math.sqrt(variance[i])));

                            dataset.atriNumeric++;
                        } else {
                            dataset.atriCategorical++;

                        }
                    }
                    // Indexed by attribute; entries for categorical columns and for columns before
                    // ini stay 0.
                    dataset.sumSquare = sumSquares;
                    dataset.sumSquareTotal = totalSquares;
                    dataset.variance = variance;

                } catch (SQLException ex) {
                    // The status bar gets the message with code 1, the normal image returns and
                    // the thread ends; dataset keeps what copyData and the loops already wrote,
                    // and ok and View Data stay as they were.
                    Logger.getLogger(MySelectorTable.class.getName()).log(Level.SEVERE, null, ex);
                    ContainerWindow.setStates("Load failed: " + ex.getMessage(), 1);
                    icon.nomImagen = figIcon;
                    icon.repaint();
                    return;
                }


                icon.dataset.printDataSet();
                //Agregar un texto indicando el numero de instancias cargadas a memoria
                // View Data opens only once the dataset is filled.
                icon.ok = true;
                icon.mnuView.setEnabled(true);
                ContainerWindow.setStates("Load in Memory " + icon.dataset.numInstances + " Instances");

                icon.nomImagen = figIcon;
                icon.repaint();
            }
        });

        // start returns at once, so the menu handler finishes while the thread works.
        load.start();
    }

    public JMenuItem getMnuSelector() {
        return mnuSelector;
    }

    public JMenuItem getMnuLoad() {
        return mnuLoad;
    }
}
