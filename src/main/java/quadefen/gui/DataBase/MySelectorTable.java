/*
 * Lets the user build a SELECT over the tables and views of a database icon's open connection and
 * preview its rows. The constructor reads table and column names from the connection's metadata
 * into columns, which feeds the table list and both join combo boxes. Picking a table shows its
 * columns; Add and Remove fill modelSelected, and Join and Remove join fill modelJoins with edges
 * between two fields. Run turns both models into SQL with buildQuery, runs it through
 * ScrollableTableModel and shows the result in the table. Accept needs a model from a successful
 * run, running one first if needed, before it enables the icon's Load item and closes.
 */
package quadefen.gui.DataBase;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import quadefen.Util.MiJTable;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Attribute selection of a database icon: the connection's tables and their columns. The user
 * picks columns of one table, or of several tables joined field to field; Run builds the query
 * (its FROM part starting at "\nFROM "), shows it in txtQuery2 and shows its rows; Accept keeps
 * tableModel and enables Load....
 */
public class MySelectorTable extends javax.swing.JFrame {

    /**
     * The rows of the last Run, read by others through this public field; it is set to null at the
     * start of each Run, so it is non-null only when the latest run succeeded.
     */
    public ScrollableTableModel tableModel;
    /**
     * Holds the text of the last query built by Run; it is not editable, so only Run sets its
     * text.
     */
    public JTextArea txtQuery2;
    DBConnectionIcon icon;
    /** Columns of each table, as table.column */
    Map<String, Vector<String>> columns = new LinkedHashMap<>();
    /**
     * Selected columns as table.column strings, in the order they were added; this order becomes
     * the SELECT list and the result's column headers.
     */
    DefaultListModel modelSelected = new DefaultListModel();
    /**
     * Join edges in the order they were added; their relations are ANDed in that order.
     */
    DefaultListModel modelJoins = new DefaultListModel();

    public MySelectorTable(DBConnectionIcon icon) {
        this.icon = icon;
        initComponents();
        try {
            // The icon's connection must already be open, since metadata is read from it here at
            // once.
            DatabaseMetaData meta = icon.connection.getMetaData();
            // First pass collects table and view names without narrowing by catalog or schema, in
            // the order the driver returns them; the LinkedHashMap keeps that order for the table
            // list.
            ResultSet rs = meta.getTables(null, null, "%", new String[] {"TABLE", "VIEW"});
            while (rs.next()) {
                columns.put(rs.getString("TABLE_NAME"), new Vector<String>());
            }
            rs.close();
            Vector<String> fields = new Vector<>();
            // Second pass reads each table's columns after the table result set is closed,
            // prefixing each with its table name, so table "orders" with column "id" gives
            // "orders.id".
            for (String table : columns.keySet()) {
                rs = meta.getColumns(null, null, table, "%");
                while (rs.next()) {
                    columns.get(table).add(table + "." + rs.getString("COLUMN_NAME"));
                }
                rs.close();
                // fields gathers every table's columns in one flat list, so a join can pair any
                // column with any other, across tables or within one.
                fields.addAll(columns.get(table));
            }
            // The lists are filled only after both passes finish, so a metadata error leaves the
            // table list and combo boxes empty.
            lstTables.setListData(new Vector<>(columns.keySet()));
            cbxFrom.setModel(new DefaultComboBoxModel(fields));
            cbxTo.setModel(new DefaultComboBoxModel(fields));
        } catch (SQLException ex) {
            // A null parent is used because the frame is not yet visible at this point; the window
            // still opens afterwards.
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Data Base Error", JOptionPane.ERROR_MESSAGE);
        }
        Dimension tamaño = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((tamaño.width - getWidth()) / 2, 100);
    }

    /** SELECT the chosen columns FROM their tables and the joined ones, WHERE the joins hold. */
    String buildQuery() {
        Vector<String> tables = new Vector<>();
        // selected stays the SELECT list, while fields also gets the join endpoints, used only to
        // find which tables the FROM part needs.
        Vector<String> selected = list(modelSelected);
        Vector<String> fields = new Vector<>(selected);
        Vector<String> relations = new Vector<>();
        for (int i = 0; i < modelJoins.size(); i++) {
            Edge edge = (Edge) modelJoins.get(i);
            fields.add(edge.from.getCampo());
            fields.add(edge.to.getCampo());
            relations.add(edge.getRelation());
        }
        // The table is everything before the last dot, so "public.orders.id" gives
        // "public.orders". Each table is added once, in the order first met: selected columns
        // first, then join endpoints.
        for (String field : fields) {
            String table = field.substring(0, field.lastIndexOf('.'));
            if (!tables.contains(table)) {
                tables.add(table);
            }
        }
        // Tables reached only through a join still appear in FROM. With orders.id and
        // customers.name selected and one join from orders.cust to customers.id, the result is
        // "SELECT orders.id, customers.name\nFROM orders, customers\nWHERE " followed by that
        // edge's relation.
        String query = "SELECT " + String.join(", ", selected) + "\nFROM " + String.join(", ", tables);
        // Without joins the WHERE part is left out, so several tables in FROM give every
        // combination of their rows.
        if (!relations.isEmpty()) {
            query += "\nWHERE " + String.join(" AND ", relations);
        }
        return query;
    }

    /**
     * Copies a list model into a Vector of Strings in model order; each element is cast, so the
     * model must hold only Strings.
     */
    private static Vector<String> list(DefaultListModel model) {
        Vector<String> list = new Vector<>();
        for (int i = 0; i < model.size(); i++) {
            list.add((String) model.get(i));
        }
        return list;
    }

    private void initComponents() {
        lbTables = new JLabel();
        lstTables = new JList();
        lbColumns = new JLabel();
        lstColumns = new JList();
        btnAdd = new JButton();
        btnRemove = new JButton();
        lbSelected = new JLabel();
        lstSelected = new JList(modelSelected);
        lbJoin = new JLabel();
        cbxFrom = new JComboBox();
        lbEquals = new JLabel();
        cbxTo = new JComboBox();
        btnJoin = new JButton();
        lstJoins = new JList(modelJoins);
        btnRemoveJoin = new JButton();
        txtQuery2 = new JTextArea();
        btnRun = new JButton();
        table = new MiJTable();
        btnAccept = new JButton();
        btnCancel = new JButton();
        lbJava = new JLabel();
        JScrollPane scrollTables = new JScrollPane(lstTables);
        JScrollPane scrollColumns = new JScrollPane(lstColumns);
        JScrollPane scrollSelected = new JScrollPane(lstSelected);
        JScrollPane scrollJoins = new JScrollPane(lstJoins);
        JScrollPane scrollQuery = new JScrollPane(txtQuery2);
        JScrollPane scrollTabla = new JScrollPane(table);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Attribute Selection");

        Font font = new Font("Tahoma", 1, 11);
        // Gives all the listed labels, lists, combo boxes and buttons the same bold font; the
        // query area and the table get their own fonts below.
        for (javax.swing.JComponent c : new javax.swing.JComponent[] {lbTables, lstTables, lbColumns, lstColumns, btnAdd,
            btnRemove, lbSelected, lstSelected, lbJoin, cbxFrom, lbEquals, cbxTo, btnJoin, lstJoins, btnRemoveJoin, btnRun,
            btnAccept, btnCancel}) {
            c.setFont(font);
        }
        lbTables.setText("Tables");
        lbColumns.setText("Columns");
        lbSelected.setText("Selected columns");
        lbJoin.setText("Join");
        lbEquals.setText("=");
        lstTables.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                Object sel = lstTables.getSelectedValue();
                // Selecting a table shows its columns; when the selection is cleared,
                // getSelectedValue returns null and an empty list is shown instead.
                lstColumns.setListData(sel == null ? new Vector() : columns.get(sel));
            }
        });
        btnAdd.setText("Add >>");
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                for (Object column : lstColumns.getSelectedValuesList()) {
                    // A column already in the selected list is skipped, so each column appears at
                    // most once in the SELECT list.
                    if (!modelSelected.contains(column)) {
                        modelSelected.addElement(column);
                    }
                }
            }
        });
        btnRemove.setText("<< Remove");
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                for (Object column : lstSelected.getSelectedValuesList()) {
                    modelSelected.removeElement(column);
                }
            }
        });
        btnJoin.setText("Join");
        btnJoin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Each press adds a new edge from the two columns currently shown in the combo
                // boxes; the same pair can be added more than once.
                modelJoins.addElement(new Edge(new Conector((String) cbxFrom.getSelectedItem()),
                        new Conector((String) cbxTo.getSelectedItem()), false));
            }
        });
        btnRemoveJoin.setText("Remove join");
        btnRemoveJoin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Removes each selected edge; removeElement drops the first entry equal to it.
                for (Object edge : lstJoins.getSelectedValuesList()) {
                    modelJoins.removeElement(edge);
                }
            }
        });

        txtQuery2.setEditable(false);
        txtQuery2.setRows(4);
        txtQuery2.setFont(new Font("Monospaced", 1, 12));
        btnRun.setText("Run");
        btnRun.setIcon(new ImageIcon(getClass().getResource("/image/play.png"))); // NOI18N
        btnRun.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRunActionPerformed(evt);
            }
        });

        table.getTableHeader().setFont(font);
        table.setFont(font);
        // boolean and date values are held as text
        table.setDefaultRenderer(Boolean.class, table.getDefaultRenderer(Object.class));
        table.setDefaultRenderer(java.sql.Date.class, table.getDefaultRenderer(Object.class));

        btnAccept.setIcon(new ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAccept.setText("Accept");
        btnAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcceptActionPerformed(evt);
            }
        });
        btnCancel.setIcon(new ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        lbJava.setIcon(new ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Rows from top to bottom: the table, column and selected lists with Add and Remove; the
        // join controls; the query with Run; the result table; and Accept and Cancel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbTables)
                    .addComponent(scrollTables, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbColumns)
                    .addComponent(scrollColumns, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnAdd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnRemove, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbSelected)
                    .addComponent(scrollSelected, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)))
            .addGroup(layout.createSequentialGroup()
                .addComponent(lbJoin)
                .addComponent(cbxFrom, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addComponent(lbEquals)
                .addComponent(cbxTo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnJoin)
                .addComponent(scrollJoins, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addComponent(btnRemoveJoin))
            .addGroup(layout.createSequentialGroup()
                .addComponent(scrollQuery, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                .addComponent(btnRun))
            .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnAccept)
                .addComponent(btnCancel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                .addComponent(lbJava))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbTables)
                .addComponent(lbColumns)
                .addComponent(lbSelected))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollTables, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addComponent(scrollColumns, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(btnAdd)
                    .addComponent(btnRemove))
                .addComponent(scrollSelected, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(lbJoin)
                .addComponent(cbxFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lbEquals)
                .addComponent(cbxTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnJoin)
                .addComponent(scrollJoins, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnRemoveJoin))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(scrollQuery, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnRun))
            .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAccept)
                    .addComponent(btnCancel))
                .addComponent(lbJava))
        );
        pack();
    }

    /** Builds and runs the query, and shows it and its rows. */
    private void btnRunActionPerformed(java.awt.event.ActionEvent evt) {
        // Cleared first, so a run that is rejected or fails leaves no model from an earlier run
        // for Accept to keep.
        tableModel = null;
        if (modelSelected.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Select the columns of the query first", "Attribute Selection", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The query text is shown, and set as tooltip, before it runs, so a failing query can
        // still be read next to the error dialog.
        String query = buildQuery();
        txtQuery2.setText(query);
        txtQuery2.setToolTipText(query);
        try {
            // The selected columns are passed as header names, in the same order as the SELECT
            // list that buildQuery wrote from them.
            tableModel = new ScrollableTableModel(icon.connection, query, list(modelSelected));
            table.setModel(tableModel);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Data Base Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void btnAcceptActionPerformed(java.awt.event.ActionEvent evt) {
        // Accept without an earlier Run runs the query first; if that run is refused or fails,
        // tableModel stays null and the window stays open.
        if (tableModel == null) {
            btnRunActionPerformed(evt);
        }
        if (tableModel != null) {
            // The status line reports the row count, for example "Query of 25 rows selected".
            ContainerWindow.setStates("Query of " + tableModel.getRowCount() + " rows selected");
            icon.getMnuLoad().setEnabled(true);
            dispose();
        }
    }

    private JButton btnAccept;
    private JButton btnAdd;
    private JButton btnCancel;
    private JButton btnJoin;
    private JButton btnRemove;
    private JButton btnRemoveJoin;
    private JButton btnRun;
    private JComboBox cbxFrom;
    private JComboBox cbxTo;
    private JLabel lbColumns;
    private JLabel lbEquals;
    private JLabel lbJava;
    private JLabel lbJoin;
    private JLabel lbSelected;
    private JLabel lbTables;
    private JList lstColumns;
    private JList lstJoins;
    private JList lstSelected;
    private JList lstTables;
    private MiJTable table;
}
