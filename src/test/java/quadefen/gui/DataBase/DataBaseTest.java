/*
 * Tests the database connection icon against a live PostgreSQL server, reached through the URL,
 * user and password below. A class-level setup drops three small tables and recreates them with
 * fixed rows, so every run starts from the same data. Each test then drives the icon in the order
 * its menu needs: Configure... to connect, Attribute Selection... to build and run a query, and
 * Load... to read the result into a DataSet. The loaded DataSet's values, counts and the status
 * bar are then checked against the known rows. Another test checks the language buttons of the
 * help window.
 */
package quadefen.gui.DataBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import quadefen.Gui;
import quadefen.Util.DataSet;
import quadefen.Util.ViewMetaData;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Runs against the PostgreSQL that .ci/run starts; db.url, db.user and db.password point
 * elsewhere.
 */
public class DataBaseTest {

    /**
     * Each setting can be overridden with a system property; the defaults point to a local server.
     */
    static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/quadefen");
    static final String USER = System.getProperty("db.user", "quadefen");
    static final String PASSWORD = System.getProperty("db.password", "quadefen");

    @BeforeClass
    public static void tables() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            // One statement drops all three tables; IF EXISTS lets the first run pass when they do
            // not exist yet.
            st.execute("DROP TABLE IF EXISTS shop_order, shop_customer, shop_visit");
            st.execute("CREATE TABLE shop_visit (id integer, minutes double precision)");
            // Visit 2 has no minutes, so the missing-value test has a NULL to leave out.
            st.execute("INSERT INTO shop_visit VALUES (1, 4), (2, NULL), (3, 8), (4, 6)");
            st.execute("CREATE TABLE shop_customer (id integer, name varchar(20), city varchar(20))");
            st.execute("CREATE TABLE shop_order (id integer, customer_id integer, amount double precision)");
            try (PreparedStatement p = c.prepareStatement("INSERT INTO shop_customer VALUES (?, ?, ?)")) {
                // setObject takes the mixed integer and string values of each row.
                Object[][] rows = {{1, "ana", "lima"}, {2, "bob", "cali"}, {3, "eva", "lima"}};
                for (Object[] row : rows) {
                    for (int i = 0; i < 3; i++) {
                        p.setObject(i + 1, row[i]);
                    }
                    p.executeUpdate();
                }
            }
            try (PreparedStatement p = c.prepareStatement("INSERT INTO shop_order VALUES (?, ?, ?)")) {
                // The ids are held as doubles in one array and cast back to int for the integer
                // columns.
                double[][] rows = {{10, 1, 5.0}, {11, 1, 7.0}, {12, 3, 9.0}, {13, 2, 3.0}};
                for (double[] row : rows) {
                    p.setInt(1, (int) row[0]);
                    p.setInt(2, (int) row[1]);
                    p.setDouble(3, row[2]);
                    p.executeUpdate();
                }
            }
        }
    }

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }

    /** Configure... with these settings, then Connect. */
    static ConnectionWizard connect(DBConnectionIcon icon, String password) throws Exception {
        Gui.menu(icon, "Configure...");
        ConnectionWizard wizard = Gui.opened(ConnectionWizard.class);
        Gui.edt(() -> {
            // Fields come in Gui.all's depth-first order: the first holds the URL and the second
            // the user; the password goes in the separate JPasswordField.
            List<JTextField> fields = Gui.all(wizard, JTextField.class);
            fields.get(0).setText(URL);
            fields.get(1).setText(USER);
            Gui.find(wizard.getContentPane(), JPasswordField.class).setText(password);
        });
        Gui.click(wizard, "Connect");
        return wizard;
    }

    /** Attribute Selection... with these columns and joins, then Run and Accept. */
    static MySelectorTable select(DBConnectionIcon icon, String[] columns, String[]... joins) throws Exception {
        Gui.menu(icon, "Attribute Selection...");
        MySelectorTable selector = Gui.opened(MySelectorTable.class);
        for (String column : columns) {
            // Each column is named "table.column"; the text before the first dot picks the table
            // in the first list, and the full name picks the column in the second.
            String table = column.substring(0, column.indexOf('.'));
            Gui.edt(() -> {
                List<JList> lists = Gui.all(selector, JList.class);
                lists.get(0).setSelectedValue(table, false);
                lists.get(1).setSelectedValue(column, false);
            });
            Gui.click(selector, "Add >>");
        }
        for (String[] join : joins) {
            Gui.edt(() -> {
                // A join names two columns, one chosen in each of the first two combo boxes, which
                // the test sets before clicking Join.
                List<JComboBox> boxes = Gui.all(selector, JComboBox.class);
                boxes.get(0).setSelectedItem(join[0]);
                boxes.get(1).setSelectedItem(join[1]);
            });
            Gui.click(selector, "Join");
        }
        // Run fills the selector's tableModel, which the tests read after Accept.
        Gui.click(selector, "Run");
        Gui.click(selector, "Accept");
        return selector;
    }

    static DataSet load(DBConnectionIcon icon) throws Exception {
        Gui.menu(icon, "Load...");
        // Waits until the icon's image is figIcon again.
        Gui.waitFor("load", () -> icon.nomImagen.equals(icon.figIcon));
        return icon.dataset;
    }

    @Test
    public void configureSelectAndLoadOneTableAndTwoJoined() throws Exception {
        Gui.window();
        DBConnectionIcon icon = Gui.place(new DBConnectionIcon(new JLabel("Data Base"), 10, 10));
        // Attribute Selection... stays disabled until a connection has been made.
        assertFalse(Gui.button(icon.getPupMenu(), "Attribute Selection...").isEnabled());
        connect(icon, PASSWORD);
        assertTrue(ContainerWindow.getStates().startsWith("Connected to "));

        MySelectorTable selector = select(icon, new String[] {"shop_customer.id", "shop_customer.city"});
        assertEquals("SELECT shop_customer.id, shop_customer.city\nFROM shop_customer", selector.txtQuery2.getToolTipText());
        // All three customers are returned.
        assertEquals(3, selector.tableModel.getRowCount());
        DataSet d = load(icon);
        assertEquals(3, d.numInstances);
        assertArrayEquals(new Object[] {true, false}, d.columnsNumeric);
        // For a numeric column, valueCategorical holds a Vector whose index 1 is the mean: ids 1,
        // 2, 3 give 2.0.
        assertEquals(2.0, (Double) ((Vector) d.valueCategorical[0]).get(1), 1e-9);
        // Copied into a TreeSet, so the city values are compared in sorted order.
        assertEquals(new Vector<>(java.util.Arrays.asList("cali", "lima")),
                new Vector<>(new java.util.TreeSet<>((Vector) d.valueCategorical[1])));
        assertEquals("Load in Memory 3 Instances", ContainerWindow.getStates());
        Gui.menu(icon, "View Data...");
        Gui.opened(ViewMetaData.class);

        connect(icon, PASSWORD);
        // Connecting again disables Load... until a new selection has been run.
        assertFalse(Gui.button(icon.getPupMenu(), "Load...").isEnabled());
        selector = select(icon, new String[] {"shop_customer.city", "shop_order.amount"},
                new String[] {"shop_order.customer_id", "shop_customer.id"});
        assertEquals("SELECT shop_customer.city, shop_order.amount\nFROM shop_customer, shop_order"
                + "\nWHERE shop_order.customer_id = shop_customer.id", selector.txtQuery2.getText());
        d = load(icon);
        assertEquals(4, d.numInstances);
        Vector amount = (Vector) d.valueCategorical[1];
        // The amounts 5, 7, 9, 3 give index 0 = 3 (the lowest), index 1 = 6 (the mean) and index 2
        // = 9 (the highest).
        assertEquals(3.0, (Double) amount.get(0), 1e-9);
        assertEquals(6.0, (Double) amount.get(1), 1e-9);
        assertEquals(9.0, (Double) amount.get(2), 1e-9);
        int lima = ((Vector) d.valueCategorical[0]).indexOf("lima");
        // Lima holds customers 1 and 3, who have orders 10, 11 and 12, so the joined rows show
        // lima 3 times.
        assertEquals(3, ((int[]) d.cantCategoricos[0])[lima]);
    }

    @Test
    public void loadLeavesMissingValuesOutOfTheStatistics() throws Exception {
        Gui.window();
        DBConnectionIcon icon = Gui.place(new DBConnectionIcon(new JLabel("Data Base"), 10, 10));
        connect(icon, PASSWORD);
        select(icon, new String[] {"shop_visit.id", "shop_visit.minutes"});
        Vector minutes = (Vector) load(icon).valueCategorical[1];
        // 4, 8 and 6: mean 6, mean deviation 4/3, standard deviation 2
        assertEquals(6.0, (Double) minutes.get(1), 1e-9);
        assertEquals(4.0 / 3, (Double) minutes.get(3), 1e-9);
        assertEquals(2.0, (Double) minutes.get(4), 1e-9);
    }

    @Test
    public void refusedConnectionShowsTheDriverMessage() throws Exception {
        Gui.window();
        DBConnectionIcon icon = Gui.place(new DBConnectionIcon(new JLabel("Data Base"), 10, 10));
        // Cleared so that only this connection's dialogs are checked; Gui answers each message
        // dialog and keeps its text.
        Gui.messages.clear();
        connect(icon, "wrong");
        assertTrue(Gui.messages.toString(), Gui.messages.stream().anyMatch(m -> m.contains("password authentication failed")));
        // A refused connection leaves the connection null and Attribute Selection... disabled.
        assertNull(icon.connection);
        assertFalse(Gui.button(icon.getPupMenu(), "Attribute Selection...").isEnabled());
    }

    @Test
    public void helpWindowSwitchesLanguage() throws Exception {
        Locale before = Locale.getDefault();
        try {
            // The help windows already showing are recorded, so opened finds the one that main
            // opens.
            List<java.awt.Window> shown = Gui.showing(Help.class);
            Help.main(null);
            Help help = Gui.opened(Help.class, shown);
            Gui.click(help, "English");
            // Each language button opens a new Help window, which opened tells apart from the
            // earlier ones by the windows recorded in Gui.click.
            Help english = Gui.opened(Help.class);
            assertTrue(Gui.button(english, "Close Help") != null);
            Gui.click(english, "Español");
            Help spanish = Gui.opened(Help.class);
            assertTrue(Gui.button(spanish, "Cerrar Ayuda") != null);
        } finally {
            // The default locale is restored in all cases, so later tests keep the locale they
            // started with.
            Locale.setDefault(before);
        }
    }
}
