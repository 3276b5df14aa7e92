/*
 * Runs WayCluster end to end through the GUI helpers: each run writes CSV data to a temporary
 * folder and connects a file source to a clustering icon. It then sets epsilon in the first
 * visible spinner of the configuration form and runs the algorithm. The tests check the cluster
 * count, row assignments, sizes and means, and the result of changing the distance measure. One
 * test also checks that a connected plain-text view opens with a title that names WayCluster.
 */
package quadefen.Algorithms.wayCluster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import quadefen.Gui;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.ClusteringTest;
import quadefen.gui.File.FileSourceTest;
import quadefen.gui.view.ViewIcon;
import quadefen.gui.view.plaintText.FrmPlainText;

public class WayClusterTest {

    /**
     * A fresh folder is made for each test and deleted after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        // JUnit runs this after every test, even a failing one.
        Gui.closeAll();
    }

    ClusteringIcon run(double epsilon) throws Exception {
        return run(ClusteringTest.GROUPS, epsilon);
    }

    /** WayCluster with its first distance (Euclidean) on this data with this threshold. */
    ClusteringIcon run(String data, double epsilon) throws Exception {
        Object file = Gui.place(FileSourceTest.load("Plain File",
                FileSourceTest.write(tmp, "data" + epsilon + ".csv", data), FileSourceTest.none));
        ClusteringIcon icon = Gui.place(new ClusteringIcon(new JLabel("WayCluster"), 300, 10));
        Gui.connect((quadefen.gui.knowledgeFlow.Icon) file, icon);
        Gui.menu(icon, "Configure...");
        frmConfigureWayCluster form = Gui.opened(frmConfigureWayCluster.class);
        // Runs on the event thread and sets the first spinner that is showing, which the form must
        // keep as the epsilon field.
        Gui.edt(() -> Gui.all(form, JSpinner.class).stream().filter(JSpinner::isShowing).findFirst().get().setValue(epsilon));
        Gui.click(form, "Accept");
        ClusteringTest.run(icon);
        return icon;
    }

    @Test
    public void twoGroupsFarApartGiveTwoClusters() throws Exception {
        ClusteringIcon icon = run(1.0);
        assertEquals(2, icon.k);
        // The assignments 0, 1, 0, 1, 0, 1 show that the six rows alternate between the two
        // groups.
        assertArrayEquals(new int[] {0, 1, 0, 1, 0, 1}, icon.assigCluster);
        assertArrayEquals(new int[] {3, 3}, icon.numElementsCluster);
        // The numeric mean of column 0 in cluster 1 is 10.1, while the categorical column 2 of
        // cluster 0 holds the value "a".
        assertEquals(10.1, (Double) icon.meansCluster[1][0], 1e-9);
        assertEquals("a", icon.meansCluster[0][2]);

        ViewIcon view = Gui.place(new ViewIcon(new JLabel("   Plain text   "), 600, 10));
        Gui.connect(icon, view);
        Gui.menu(view, "Open Window");
        assertTrue(Gui.opened(FrmPlainText.class).getTitle().contains("WayCluster"));
    }

    @Test
    public void thresholdBelowTheSmallestDistanceGivesAClusterARow() throws Exception {
        // With 0.01 below every distance between rows, each of the six rows forms its own cluster.
        ClusteringIcon icon = run(0.01);
        assertEquals(6, icon.k);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, icon.assigCluster);
    }

    @Test
    public void manhattanAddsTheDifferencesWhereEuclideanTakesTheHypotenuse() throws Exception {
        // (0,0) and (0.3,0.4) lie 0.5 apart in Euclidean distance and 0.7 in Manhattan distance
        String data = "x,y\n0,0\n0.3,0.4\n";
        // 0.6 lies between 0.5 and 0.7, so Euclidean distance joins the two rows and Manhattan
        // distance splits them.
        ClusteringIcon icon = run(data, 0.6);
        assertArrayEquals(new int[] {0, 0}, icon.assigCluster);
        // Both columns are numeric, so both categorical measures must give the same split.
        for (String categorical : new String[] {"Hamming", "Proportion"}) {
            ClusteringTest.configure(icon, frmConfigureWayCluster.class, "Manhattan", categorical);
            ClusteringTest.run(icon);
            assertArrayEquals(categorical, new int[] {0, 1}, icon.assigCluster);
        }
    }
}
