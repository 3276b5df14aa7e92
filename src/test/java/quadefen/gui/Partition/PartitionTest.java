/*
 * Clusters ClusteringTest's GROUPS data with K-Means, then uses Partition... to make an icon that
 * holds only the rows of one cluster, and checks its DataSet. The cluster chosen is the one
 * K-Means gave row 1, and the partition form's table row with that index has 3 in column 1. After
 * Accept, the test waits for a ClusterPartitionIcon to appear on the same canvas as kmeans.
 */
package quadefen.gui.Partition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import quadefen.Gui;
import quadefen.Util.DataSet;
import quadefen.Util.MiJTable;
import quadefen.Util.ViewMetaData;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.ClusteringTest;
import quadefen.gui.File.FileSourceTest;
import quadefen.gui.knowledgeFlow.MyJPanel;

public class PartitionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }

    @Test
    public void partitionOfAClusterHoldsExactlyItsRows() throws Exception {
        Object file = Gui.place(FileSourceTest.load("Plain File",
                FileSourceTest.write(tmp, "groups.csv", ClusteringTest.GROUPS), FileSourceTest.none));
        ClusteringIcon kmeans = ClusteringTest.configured(file, "  K-Means  ", quadefen.Algorithms.Kmeans.frmConfigureKmeans.class);
        ClusteringTest.run(kmeans);
        int cluster = kmeans.assigCluster[1];

        Gui.menu(kmeans, "Partition...");
        FrmConfigurePartition form = Gui.opened(FrmConfigurePartition.class);
        MiJTable table = Gui.find(form.getContentPane(), MiJTable.class);
        assertEquals(3, table.getValueAt(cluster, 1));
        // The table row index is taken to equal the cluster number.
        Gui.edt(() -> table.setRowSelectionInterval(cluster, cluster));
        Gui.click(form, "Accept");
        MyJPanel canvas = (MyJPanel) kmeans.getParent();
        Gui.waitFor("partition icon", () -> Gui.find(canvas, ClusterPartitionIcon.class) != null);
        ClusterPartitionIcon icon = Gui.find(canvas, ClusterPartitionIcon.class);

        DataSet d = icon.dataset;
        assertEquals(3, d.numInstances);
        assertArrayEquals(new Object[] {10.0, 10.0, "b"}, d.instancias[0]);
        assertArrayEquals(new Object[] {10.5, 9.7, "b"}, d.instancias[1]);
        assertArrayEquals(new Object[] {9.8, 10.2, "b"}, d.instancias[2]);
        // x is 10, 10.5 and 9.8, so the mean is 30.3/3 = 10.1.
        assertEquals(10.1, (Double) ((Vector) d.valueCategorical[0]).get(1), 1e-9);
        assertEquals(new Vector<>(java.util.Arrays.asList("a", "b")), d.valueCategorical[2]);
        // a stays listed among c's values though none of the three rows has it, so its count is 0
        // beside b's 3.
        assertArrayEquals(new int[] {0, 3}, (int[]) d.cantCategoricos[2]);

        Gui.menu(icon, "View Data...");
        ViewMetaData view = Gui.opened(ViewMetaData.class);
        assertEquals(3, Gui.find(view.getContentPane(), MiJTable.class).getRowCount());
    }
}
