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

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }

    ClusteringIcon run(double epsilon) throws Exception {
        Object file = Gui.place(FileSourceTest.load("Plain File",
                FileSourceTest.write(tmp, "groups" + epsilon + ".csv", ClusteringTest.GROUPS), FileSourceTest.none));
        ClusteringIcon icon = Gui.place(new ClusteringIcon(new JLabel("WayCluster"), 300, 10));
        Gui.connect((quadefen.gui.knowledgeFlow.Icon) file, icon);
        Gui.menu(icon, "Configure...");
        frmConfigureWayCluster form = Gui.opened(frmConfigureWayCluster.class);
        Gui.edt(() -> Gui.all(form, JSpinner.class).stream().filter(JSpinner::isShowing).findFirst().get().setValue(epsilon));
        Gui.click(form, "Accept");
        ClusteringTest.run(icon);
        return icon;
    }

    @Test
    public void twoGroupsFarApartGiveTwoClusters() throws Exception {
        ClusteringIcon icon = run(1.0);
        assertEquals(2, icon.k);
        assertArrayEquals(new int[] {0, 1, 0, 1, 0, 1}, icon.assigCluster);
        assertArrayEquals(new int[] {3, 3}, icon.numElementsCluster);
        assertEquals(10.1, (Double) icon.meansCluster[1][0], 1e-9);
        assertEquals("a", icon.meansCluster[0][2]);

        ViewIcon view = Gui.place(new ViewIcon(new JLabel("   Plain text   "), 600, 10));
        Gui.connect(icon, view);
        Gui.menu(view, "Open Window");
        assertTrue(Gui.opened(FrmPlainText.class).getTitle().contains("WayCluster"));
    }

    @Test
    public void thresholdBelowTheSmallestDistanceGivesAClusterARow() throws Exception {
        ClusteringIcon icon = run(0.01);
        assertEquals(6, icon.k);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, icon.assigCluster);
    }
}
