/*
 * Builds a modal dialog that lists each cluster of the icon's last run with its row count, and
 * blocks inside the constructor until it is closed. If the icon has no assignments yet, the
 * constructor posts a status message and returns before building or showing anything. Accept sets
 * dataset to the rows of the selected cluster, taken from the icon's original or current dataset;
 * Cancel or closing leaves it null. Callers read dataset once the constructor returns.
 */
package quadefen.gui.Partition;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import quadefen.Util.DataSet;
import quadefen.Util.MiJTable;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Lists the clusters of the icon's last run, each with its rows, and waits until the user picks
 * one: dataset then holds that cluster's rows with their statistics, or stays null.
 */
public class FrmConfigurePartition extends JDialog {

    ClusteringIcon clusterIcon;
    /** The chosen cluster's rows, or null if none was chosen. */
    public DataSet dataset = null;

    public FrmConfigurePartition(ClusteringIcon icon) {
        // Modal with no owner, so setVisible(true) at the end does not return until the dialog is
        // disposed.
        super((java.awt.Frame) null, true);
        clusterIcon = icon;
        // The dialog is never shown, and dataset stays null.
        if (icon.assigCluster == null) {
            ContainerWindow.setStates("Run " + icon.nameIcon.trim() + " before making a partition", 1);
            return;
        }
        initComponents();
        setTitle("Partition of " + icon.nameAlgorithm);
        // Row c of the table is cluster c, starting with a count of 0.
        Object[][] clusters = new Object[icon.k][2];
        for (int c = 0; c < icon.k; c++) {
            clusters[c][0] = "Cluster " + c;
            clusters[c][1] = 0;
        }
        for (int c : icon.assigCluster) {
            // Negative assignments are counted in no cluster, and the others must be below k. For
            // example, {0, 1, 0, -1} with k = 2 gives counts 2 and 1.
            if (c >= 0) {
                clusters[c][1] = (Integer) clusters[c][1] + 1;
            }
        }
        table.setModel(new DefaultTableModel(clusters, new String[] {"Cluster", "Rows"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // The first cluster starts selected, so Accept has a row; with k = 0 nothing is selected.
        if (icon.k > 0) {
            table.setRowSelectionInterval(0, 0);
        }
        // The width comes from the pack() in initComponents, so the centring uses the packed size.
        Dimension tamaño = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((tamaño.width - getWidth()) / 2, 100);
        setVisible(true);
    }

    /** The rows of cluster c, with their statistics. */
    DataSet partition(int c) {
        // assigCluster[i] must refer to row i of whichever dataset the original flag picks.
        DataSet base = clusterIcon.original ? clusterIcon.datasetO : clusterIcon.dataset;
        Vector rows = new Vector();
        for (int i = 0; i < base.numInstances; i++) {
            if (clusterIcon.assigCluster[i] == c) {
                // Adds the row arrays themselves, in dataset order.
                rows.add(base.instancias[i]);
            }
        }
        // The name gets a suffix with the cluster number, and toArray turns the matched rows into
        // the Object[][] that rows() takes.
        return base.rows(base.name + "_Cluster_" + c, (Object[][]) rows.toArray(new Object[0][]));
    }

    private void initComponents() {
        lbClusters = new JLabel();
        table = new MiJTable();
        btnAccept = new JButton();
        btnCancel = new JButton();
        lbJava = new JLabel();
        JScrollPane scrollTabla = new JScrollPane(table);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        Font font = new Font("Tahoma", 1, 11);
        lbClusters.setFont(font);
        lbClusters.setText("Choose the cluster of the partition");
        table.getTableHeader().setFont(font);
        table.setFont(font);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        btnAccept.setFont(font);
        btnAccept.setIcon(new ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAccept.setText("Accept");
        btnAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The selected row's index is used as the cluster number, since the model lists
                // cluster c in row c.
                dataset = partition(table.getSelectedRow());
                dispose();
            }
        });

        btnCancel.setFont(font);
        btnCancel.setIcon(new ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Leaves dataset null.
                dispose();
            }
        });

        lbJava.setIcon(new ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lbClusters)
            .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnAccept)
                .addComponent(btnCancel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                .addComponent(lbJava))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(lbClusters)
            .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAccept)
                    .addComponent(btnCancel))
                .addComponent(lbJava))
        );
        // Packed here so the constructor can centre the dialog by its real width.
        pack();
    }

    private JButton btnAccept;
    private JButton btnCancel;
    private JLabel lbClusters;
    private JLabel lbJava;
    private MiJTable table;
}
