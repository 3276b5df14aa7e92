/*
 * Tests the main ContainerWindow: its four palette tabs, dropping each tile onto the experiments
 * area, and the rules for connecting icons. Drags are simulated by sending raw mouse press and
 * release events to the JSplitPane inside splitPane, so the window's own handlers decide what is
 * created. connect counts MyJPanel.conexiones before and after Gui.connect to tell whether a line
 * was added.
 */
package quadefen.gui.knowledgeFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import quadefen.Gui;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.DataBase.DBConnectionIcon;
import quadefen.gui.File.FileIcon;
import quadefen.gui.Filters.FiltersIcon;
import quadefen.gui.view.ViewIcon;

public class CanvasTest {

    static void mouse(Component c, int id, Point p) {
        // One left-button event with click count 1 and no modifiers, at p in c's coordinates.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
    }

    static JLabel tile(JPanel palette, String text) {
        for (Component c : palette.getComponents()) {
            if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
                return (JLabel) c;
            }
        }
        // Fails the test when the palette has no label with this exact text, spaces included.
        throw new AssertionError("no tile " + text);
    }

    /** Drags a palette tile onto the experiments area through the split pane's own handlers. */
    static Icon drop(ContainerWindow w, JPanel palette, String text) {
        // The palette is shown and laid out before the label's position is converted into split
        // pane coordinates.
        w.splitPane.setPanel(palette);
        w.validate();
        JSplitPane split = Gui.find(w.splitPane, JSplitPane.class);
        JLabel label = tile(palette, text);
        Point press = SwingUtilities.convertPoint(label, 5, 5, split);
        mouse(split, MouseEvent.MOUSE_PRESSED, press);
        // The release falls 200 pixels below the divider, inside the lower pane.
        mouse(split, MouseEvent.MOUSE_RELEASED, new Point(300, split.getDividerLocation() + 200));
        // The area's first component is taken as the dropped icon, so the area must be empty
        // beforehand; the test removes each icon after checking it.
        return (Icon) w.experimentsArea.getComponent(0);
    }

    @Test
    public void windowHasTabsAndEachTileDropsItsIcon() throws Exception {
        // The whole test runs on the event thread because it creates and works Swing components
        // directly.
        SwingUtilities.invokeAndWait(() -> {
            ContainerWindow w = new ContainerWindow();
            w.setSize(1000, 700);
            w.setVisible(true);
            JTabbedPane tabs = Gui.find(w.getContentPane(), JTabbedPane.class);
            assertEquals(4, tabs.getTabCount());
            assertEquals("Input Connections", tabs.getTitleAt(0));
            assertEquals("Preprocessing", tabs.getTitleAt(1));
            assertEquals("Clustering Algorithms", tabs.getTitleAt(2));
            assertEquals("Views", tabs.getTitleAt(3));

            // Each entry gives a palette, the tile text with its spaces, and the Icon subclass the
            // drop must create.
            Object[][] tiles = {
                {w.input, "Data Base", DBConnectionIcon.class}, {w.input, "Plain File", FileIcon.class},
                {w.input, "Arff File", FileIcon.class}, {w.input, "Excel File", FileIcon.class},
                {w.pnlFilters, "Selection", FiltersIcon.class}, {w.pnlFilters, "Clean", FiltersIcon.class},
                {w.pnlFilters, "Update", FiltersIcon.class}, {w.pnlFilters, "Range", FiltersIcon.class},
                {w.pnlFilters, "R-Frequency", FiltersIcon.class}, {w.pnlFilters, "Normalization", FiltersIcon.class},
                {w.pnlFilters, "Convert", FiltersIcon.class}, {w.pnlFilters, "Remove", FiltersIcon.class},
                {w.clustering, "  K-Means  ", ClusteringIcon.class}, {w.clustering, "  Hierarchical  ", ClusteringIcon.class},
                {w.clustering, "  K-Prototype  ", ClusteringIcon.class}, {w.clustering, "DBScan", ClusteringIcon.class},
                {w.clustering, "WayCluster", ClusteringIcon.class}, {w.clustering, "K-Frequency", ClusteringIcon.class},
                {w.pnlView, "   Plain text   ", ViewIcon.class}, {w.pnlView, "  Scatter Plot  ", ViewIcon.class},
                {w.pnlView, "  Dendogram  ", ViewIcon.class}};
            for (Object[] t : tiles) {
                Icon icon = drop(w, (JPanel) t[0], (String) t[1]);
                assertEquals((String) t[1], t[2], icon.getClass());
                assertEquals(t[1], icon.getName());
                w.experimentsArea.remove(icon);
            }
            // a drag from a tile that ends over the options, or a click on the unnamed border of
            // the experiments area, adds no icon
            JSplitPane split = Gui.find(w.splitPane, JSplitPane.class);
            Point tile = SwingUtilities.convertPoint(tile(w.pnlView, "  Dendogram  "), 5, 5, split);
            Point border = SwingUtilities.convertPoint(split.getRightComponent(), 5, 5, split);
            mouse(split, MouseEvent.MOUSE_PRESSED, tile);
            // y 0 of the split pane is over the palette options, not the experiments area.
            mouse(split, MouseEvent.MOUSE_RELEASED, new Point(300, 0));
            mouse(split, MouseEvent.MOUSE_PRESSED, border);
            // The press point lies over an unnamed component, the border, and not over a tile.
            assertEquals(null, split.findComponentAt(border).getName());
            mouse(split, MouseEvent.MOUSE_RELEASED, border);
            assertEquals(0, w.experimentsArea.getComponentCount());
            // an icon dropped past the right and the bottom edge widens and heightens the area
            mouse(split, MouseEvent.MOUSE_PRESSED, tile);
            // Released at the bottom-right corner of the split pane.
            mouse(split, MouseEvent.MOUSE_RELEASED, new Point(split.getWidth() - 1, split.getHeight() - 1));
            assertTrue(w.experimentsArea.getPreferredSize().width > w.experimentsArea.getWidth());
            assertTrue(w.experimentsArea.getPreferredSize().height > w.experimentsArea.getHeight());
            w.dispose();
        });
    }

    /** Connects through the canvas's mouse handlers; true if a line was made. */
    static boolean connect(MyJPanel panel, Icon from, Icon to) throws Exception {
        // A line was made only when conexiones grew by exactly one.
        int before = panel.conexiones.size();
        Gui.connect(from, to);
        return panel.conexiones.size() == before + 1;
    }

    @Test
    public void iconsConnectOnlyWhereTheRulesAllow() throws Exception {
        MyJPanel panel = Gui.window().experimentsArea;
        FileIcon file = Gui.place(new FileIcon(new JLabel("Plain File"), 10, 10));
        ClusteringIcon kmeans = Gui.place(new ClusteringIcon(new JLabel("  K-Means  "), 200, 10));
        ViewIcon view = Gui.place(new ViewIcon(new JLabel("   Plain text   "), 400, 10));

        // a click on the area first leaves it selected, and the drag still connects from it
        ConnectionArea out = (ConnectionArea) kmeans.getComponent(1);
        Gui.edt(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                mouse(panel, id, new Point(out.get_X(), out.get_Y()));
            }
        });
        assertTrue(connect(panel, kmeans, view));
        assertEquals("Connection Ok", ContainerWindow.getStates());
        // The view records kmeans as its algorithm, and the two icons list each other in tos and
        // froms.
        assertEquals(kmeans, view.iconAlgorithm);
        assertTrue(kmeans.tos.contains(view) && view.froms.contains(kmeans));

        // a view connects to nothing, and a file must be loaded before it feeds a clustering
        assertTrue(!connect(panel, view, kmeans));
        assertTrue(ContainerWindow.getStates().startsWith("Cannot connect a "));
        assertTrue(!connect(panel, file, kmeans));
        assertTrue(ContainerWindow.getStates().startsWith("Cannot connect  "));
        // Marking the file as loaded is enough for this connection to be allowed.
        file.ok = true;
        assertTrue(connect(panel, file, kmeans));
        // Only kmeans to view and file to kmeans remain, since the refused attempts added nothing.
        assertEquals(2, panel.conexiones.size());
        Gui.closeAll();
    }
}
