/*
 * Drives the clustering icons end to end through the Gui helper, as a user would. Each test writes
 * a small CSV to a temporary folder and places a file icon that loads it. It then places a
 * clustering icon, connects the file icon to it, configures it through its form and runs it.
 * Finally it checks the cluster assignments, or what the views and exports show. The helpers build
 * on one another: configured places and connects an icon and then calls configure, while configure
 * and spin reopen the form of an icon that is already connected. Since Gui answers file dialogs
 * from Gui.files, every export queues its target file before the click that opens the dialog.
 */
package quadefen.gui.Clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import quadefen.Gui;
import quadefen.gui.File.FileIcon;
import quadefen.gui.File.FileSourceTest;
import quadefen.gui.knowledgeFlow.ContainerWindow;
import quadefen.gui.view.ViewIcon;
import quadefen.gui.view.ScatterPlot.FrmViewScatterPlot;
import quadefen.gui.view.dendogram.FrmViewDendogram;
import quadefen.gui.view.plaintText.FrmPlainText;

public class ClusteringTest {

    /** Two plain groups, alternating so that the first two rows lie in different groups. */
    public static final String GROUPS = "x,y,c\n1,1,a\n10,10,b\n1.2,0.8,a\n10.5,9.7,b\n0.9,1.1,a\n9.8,10.2,b\n";

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so file names such as
     * "result" can repeat from test to test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        // Without this, icons and windows left by one test would stay on the shared main window,
        // and the next test's Gui.find and Gui.opened calls could pick them up.
        Gui.closeAll();
    }

    FileIcon source() throws Exception {
        // Other tests pass a lambda in the third argument that clicks a button on the load form;
        // none is passed here, so GROUPS is read as it is.
        return Gui.place(FileSourceTest.load("Plain File", FileSourceTest.write(tmp, "groups.csv", GROUPS), FileSourceTest.none));
    }

    /** A clustering icon fed by the two groups, configured through its form with these choices. */
    public static ClusteringIcon configured(Object source, String tile, Class<? extends FrmConfigureClustering> form,
            String... choices) throws Exception {
        // The tile label is the text the tests later find in view titles; x 450 places the icon to
        // the right of the source.
        ClusteringIcon icon = Gui.place(new ClusteringIcon(new JLabel(tile), 450, 10));
        // The icon's area field is set to the main window's canvas before it is connected.
        icon.area = Gui.find(Gui.window().getContentPane(), quadefen.gui.knowledgeFlow.MyJPanel.class);
        // The source is typed Object so callers can pass any icon; the cast lets Gui.connect drag
        // from its right strip to this icon's left strip.
        Gui.connect((quadefen.gui.knowledgeFlow.Icon) source, icon);
        // Connecting alone must not enable Run...; the icon has to be configured first.
        assertFalse(Gui.button(icon.getPupMenu(), "Run...").isEnabled());
        return configure(icon, form, choices);
    }

    /** Configure... on the icon, with these choices in its form, then Accept. */
    public static ClusteringIcon configure(ClusteringIcon icon, Class<? extends FrmConfigureClustering> form,
            String... choices) throws Exception {
        // Gui.menu records the windows showing before the click, so Gui.opened returns this form
        // and not one left open earlier.
        Gui.menu(icon, "Configure...");
        FrmConfigureClustering frm = Gui.opened(form);
        for (String choice : choices) {
            // Each choice goes to the first combo box that offers it, so the choices may come in
            // any order, but each one must appear in only the box it is meant for.
            Gui.select(frm, choice);
        }
        Gui.click(frm, "Accept");
        return icon;
    }

    /**
     * Configure... on the icon with K (the spinner that ends at the row count) or else the
     * iterations set to value, these buttons clicked, then Accept.
     */
    static void spin(ClusteringIcon icon, Class<? extends FrmConfigureClustering> form, boolean k, int value,
            String... buttons) throws Exception {
        Gui.menu(icon, "Configure...");
        FrmConfigureClustering frm = Gui.opened(form);
        // Picks the first visible spinner holding an Integer whose model maximum is below 100000
        // exactly when k is true. With GROUPS the K spinner ends at 6, the row count, so true
        // picks it and false picks the iterations spinner. If no spinner matches, get() throws.
        Gui.edt(() -> Gui.all(frm, JSpinner.class).stream().filter(s -> s.isVisible() && s.getValue() instanceof Integer
                && (Integer) ((SpinnerNumberModel) s.getModel()).getMaximum() < 100000 == k).findFirst().get().setValue(value));
        for (String button : buttons) {
            // The buttons are clicked after the value is set and before Accept.
            Gui.click(frm, button);
        }
        Gui.click(frm, "Accept");
    }

    public static void run(ClusteringIcon icon) throws Exception {
        Gui.menu(icon, "Run...");
        // Waits, for at most Gui.waitFor's 20 seconds, until nomImagen no longer equals
        // nomAnimation; the assertion below then expects the elapsed time in the status bar.
        Gui.waitFor("run", () -> !icon.nomImagen.equals(icon.nomAnimation));
        assertTrue(ContainerWindow.getStates().startsWith("Time transcurrido"));
    }

    /** Rows 0, 2, 4 in one cluster and rows 1, 3, 5 in another. */
    static void twoGroups(ClusteringIcon icon) {
        // Cluster numbers can come out either way, so only equality between rows is checked:
        // GROUPS alternates its groups, putting the even rows in one and the odd rows in the
        // other.
        int[] a = icon.assigCluster;
        assertEquals(a[0], a[2]);
        assertEquals(a[0], a[4]);
        assertEquals(a[1], a[3]);
        assertEquals(a[1], a[5]);
        assertNotEquals(a[0], a[1]);
    }

    @Test
    public void configureWithoutDataSaysSo() throws Exception {
        // Builds the main window first, so its status bar exists before getStates is read.
        Gui.window();
        ClusteringIcon icon = Gui.place(new ClusteringIcon(new JLabel("  K-Means  "), 300, 10));
        // No source is connected, so Configure... leaves a message in the status bar, which
        // waitFor polls for.
        Gui.menu(icon, "Configure...");
        Gui.waitFor("message", () -> ContainerWindow.getStates().startsWith("Connect a loaded data source"));
    }

    @Test
    public void kmeansSeparatesTwoGroupsForEveryDistance() throws Exception {
        ClusteringIcon icon = configured(source(), "  K-Means  ", quadefen.Algorithms.Kmeans.frmConfigureKmeans.class);
        // One icon is reconfigured for all 4 × 2 = 8 pairs; after each one, K must still be 2 and
        // the groups must still separate.
        for (String metric : new String[] {"Euclidean", "Manhattan", "Chebyshev", "Mahalanobis"}) {
            for (String categorical : new String[] {"Hamming", "Proportion"}) {
                configure(icon, quadefen.Algorithms.Kmeans.frmConfigureKmeans.class, metric, categorical);
                assertEquals(2, icon.k);
                run(icon);
                twoGroups(icon);
            }
        }
    }

    @Test
    public void kprototypeSeparatesTwoGroups() throws Exception {
        ClusteringIcon icon = configured(source(), "  K-Prototype  ", quadefen.Algorithms.kprototype.frmConfigureKprototype.class);
        run(icon);
        twoGroups(icon);
    }

    @Test
    public void kfrequencySeparatesTwoGroups() throws Exception {
        ClusteringIcon icon = configured(source(), "K-Frequency", quadefen.Algorithms.KFrequency.frmConfigureKFrequency.class);
        // The default configuration leaves typeDistance at 0.
        assertEquals(0, icon.typeDistance);
        run(icon);
        twoGroups(icon);
    }

    @Test
    public void kfrequencyDrawsEveryRowAsARandomSeed() throws Exception {
        ClusteringIcon icon = configured(source(), "K-Frequency", quadefen.Algorithms.KFrequency.frmConfigureKFrequency.class);
        // K is set to 6, the row count of GROUPS, with Forgy seeds drawn at random, so each row
        // must end up alone in its own cluster.
        spin(icon, quadefen.Algorithms.KFrequency.frmConfigureKFrequency.class, true, 6, "Forgy seeds (random)");
        run(icon);
        assertEquals(6, java.util.Arrays.stream(icon.assigCluster).distinct().count());
    }

    @Test
    public void kfrequencyRepresentsEachClusterByTheMostFrequentValueOfItsRows() throws Exception {
        // in a later pass a row whose value is its cluster's representative moves out
        FileIcon file = Gui.place(FileSourceTest.load("Plain File",
                FileSourceTest.write(tmp, "modes.csv", "x,c\n6,q\n7,p\n8,q\n7,q\n2,r\n"), FileSourceTest.none));
        ClusteringIcon icon = configured(file, "K-Frequency", quadefen.Algorithms.KFrequency.frmConfigureKFrequency.class);
        // Sets K to 3 on the five rows of modes.csv and clicks no extra buttons.
        spin(icon, quadefen.Algorithms.KFrequency.frmConfigureKFrequency.class, true, 3);
        run(icon);
        for (int cluster = 0; cluster < 3; cluster++) {
            // Counts the c values, column 1, of the rows in this cluster.
            java.util.Map<Object, Integer> counts = new java.util.HashMap<>();
            for (int i = 0; i < 5; i++) {
                if (icon.assigCluster[i] == cluster) {
                    counts.merge(icon.dataset.instancias[i][1], 1, Integer::sum);
                }
            }
            if (!counts.isEmpty()) {
                // The representative's c must be the most frequent one: for rows 6,q 7,p 8,q the
                // counts are q 2 and p 1, so meansCluster[cluster][1] must be q. A representative
                // that matches none of the rows makes counts.get return null, and the test fails.
                assertEquals(java.util.Collections.max(counts.values()), counts.get(icon.meansCluster[cluster][1]));
            }
        }
    }

    @Test
    public void kfrequencyKeepsTheSeedOfAClusterLeftEmpty() throws Exception {
        // The seeds, the first two rows, are equal, so the first pass puts every row in cluster 0.
        FileIcon file = Gui.place(FileSourceTest.load("Plain File",
                FileSourceTest.write(tmp, "equal.csv", "x,y\n100,100\n100,100\n101,101\n200,200\n201,201\n"), FileSourceTest.none));
        // Rows 0 to 2 lie near 100 and rows 3 and 4 near 200; with the default configuration the
        // final result must still split them, even though cluster 0 takes every row at first.
        ClusteringIcon icon = configured(file, "K-Frequency", quadefen.Algorithms.KFrequency.frmConfigureKFrequency.class);
        run(icon);
        int[] a = icon.assigCluster;
        assertEquals(a[0], a[2]);
        assertEquals(a[3], a[4]);
        assertNotEquals(a[0], a[3]);
    }

    @Test
    public void hierarchicalSeparatesTwoGroupsForEveryLinkageAndDistance() throws Exception {
        ClusteringIcon icon = configured(source(), "  Hierarchical  ", quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class);
        // One icon is run for all 3 × 4 = 12 pairs of linkage and distance; each run must separate
        // the groups and build a root node.
        for (String linkage : new String[] {"Single", "Average", "Complete"}) {
            for (String metric : new String[] {"Euclidean", "Manhattan", "Chebyshev", "Mahalanobis"}) {
                configure(icon, quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class, linkage, metric);
                run(icon);
                twoGroups(icon);
                assertNotNull(icon.nodoRaiz);
            }
        }
    }

    @Test
    public void hierarchicalStopsAtAnIterationCapOfOneWithEveryRowItsOwnCluster() throws Exception {
        ClusteringIcon icon = configured(source(), "  Hierarchical  ", quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class);
        // False picks the iterations spinner; a cap of 1 stops the run before any merge, so each
        // of the six rows is its own cluster and k is 6.
        spin(icon, quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class, false, 1);
        run(icon);
        assertEquals(6, icon.k);
    }

    @Test
    public void hierarchicalDistancesDivideByTheVarianceAndCountAMissingValueAsAMismatch() throws Exception {
        // x has variance 28; the second row has no c.
        FileIcon file = Gui.place(FileSourceTest.load("Plain File", FileSourceTest.write(tmp, "missing.csv", "x,c\n0,a\n2,\n10,a\n"), FileSourceTest.none));
        ClusteringIcon icon = configured(file, "  Hierarchical  ", quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class);
        // True picks the K spinner, set to 1 here.
        spin(icon, quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class, true, 1);
        configure(icon, quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class, "Mahalanobis", "Hamming");
        run(icon);
        // The first distance stored: an x gap of 2 divided by the square root of 28, plus 1
        // because the missing c counts as a mismatch.
        assertEquals(2 / Math.sqrt(28) + 1, (Double) icon.distancias[0], 1e-9);
        configure(icon, quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class, "Euclidean", "Proportion");
        run(icon);
        // Under Euclidean with Proportion the same pair gives 3.0: 2 from x plus 1 for the missing
        // c.
        assertEquals(3.0, (Double) icon.distancias[0], 1e-9);
    }

    @Test
    public void dbscanSeparatesTwoGroupsForEveryVariantAndDistance() throws Exception {
        ClusteringIcon icon = configured(source(), "DBScan", quadefen.Algorithms.density_based.FrmConfigureDBScan.class);
        // Manhattan distances within a group reach 1.2
        Gui.menu(icon, "Configure...");
        FrmConfigureClustering frm = Gui.opened(quadefen.Algorithms.density_based.FrmConfigureDBScan.class);
        // The Double spinner is the only one holding a Double. At 1.25 it covers the largest
        // in-group Manhattan distance: between (10.5, 9.7) and (9.8, 10.2) it is 0.7 + 0.5 = 1.2.
        Gui.edt(() -> Gui.all(frm, JSpinner.class).stream().filter(s -> s.getValue() instanceof Double).findFirst().get().setValue(1.25));
        Gui.click(frm, "Accept");
        // The radius set above stays in place while the 2 × 4 = 8 pairs are run; each run must
        // find exactly 2 clusters.
        for (String variant : new String[] {"Directly density reachable", "Density connected"}) {
            for (String metric : new String[] {"Euclidean", "Manhattan", "Chebyshev", "Mahalanobis"}) {
                configure(icon, quadefen.Algorithms.density_based.FrmConfigureDBScan.class, variant, metric);
                run(icon);
                assertEquals(2, icon.k);
                twoGroups(icon);
            }
        }
    }

    /** A view connected to the icon, with its window opened. */
    static <T> T view(ClusteringIcon icon, String tile, Class<T> window) throws Exception {
        // The view is placed to the right of the clustering icon, at x 600.
        ViewIcon view = Gui.place(new ViewIcon(new JLabel(tile), 600, 10));
        Gui.connect(icon, view);
        Gui.menu(view, "Open Window");
        // asSubclass checks that window is a Window type, as Gui.opened requires, and cast
        // converts the result back to T.
        return window.cast(Gui.opened(window.asSubclass(java.awt.Window.class)));
    }

    File export(java.awt.Container frame, String button, String name, String ext) throws Exception {
        File out = new File(tmp.getRoot(), name);
        // Queued before the click, so the file chooser that the button opens takes this file.
        Gui.files.add(out);
        Gui.click(frame, button);
        File written = new File(tmp.getRoot(), name + ext);
        // The export adds ext to the chosen name; waiting for a non-empty file shows the writer
        // has started.
        Gui.waitFor(written.getName(), () -> written.length() > 0);
        return written;
    }

    /** Two groups behind a label column: x spreads in the first (deviation 1), y in the second (deviation 2). */
    static final String LABELLED = "id,x,y\nr1,1,1\nr2,10,10\nr3,2,1\nr4,10,12\nr5,3,1\nr6,10,14\n";

    /** The cells after "Cluster n" in the first row of that cluster in html, joined by spaces. */
    static String row(String html, int cluster) {
        // Finds the first row whose first cell is "Cluster n", so callers must cut html down to
        // the table they want first.
        Matcher m = Pattern.compile("<td>Cluster " + cluster + "</td>(.*?)</tr>").matcher(html);
        assertTrue(html, m.find());
        // Turns each cell into its text, so "<td>1</td><td>0</td>" becomes "1 0".
        return m.group(1).replaceAll("\\s*<td[^>]*>([^<]*)</td>", " $1").trim();
    }

    @Test
    public void plainTextViewShowsAndExportsTheResult() throws Exception {
        // The lambda clicks "The first column is labeled" on the load form, so id is read as a
        // label and not as data.
        FileIcon file = Gui.place(FileSourceTest.load("Plain File", FileSourceTest.write(tmp, "labelled.csv", LABELLED),
                f -> Gui.button(f, "The first column is labeled").doClick()));
        ClusteringIcon icon = configured(file, "  K-Means  ", quadefen.Algorithms.Kmeans.frmConfigureKmeans.class);
        run(icon);
        twoGroups(icon);
        FrmPlainText text = view(icon, "   Plain text   ", FrmPlainText.class);
        assertTrue(text.getTitle().contains(icon.nameAlgorithm));
        export(text, "Export PDF", "result", ".pdf");
        export(text, "Export RTF", "result", ".rtf");
        // The three exports share the name "result" and differ only in extension, so none
        // overwrites another.
        String html = new String(Files.readAllBytes(export(text, "Export HTML", "result", ".html").toPath()));
        assertTrue(html.contains("Numbers of Clusters ( K ) = 2"));
        // x, y, Percent and Means Deviations of each cluster
        String deviations = html.substring(html.indexOf("Deviations in Cluster"));
        // Row 0's cluster is the group whose x is 1, 2, 3: standard deviation 1, y 0, 3 of 6 rows
        // for 50 percent, and a mean deviation of (1 + 0) / 2 = 0.5.
        int first = icon.assigCluster[0];
        assertEquals("1 0 50 0.5", row(deviations, first));
        // Here x is always 10 and y is 10, 12, 14: deviations 0 and 2, mean 1. The value 1 - first
        // assumes the clusters are numbered 0 and 1.
        assertEquals("0 2 50 1", row(deviations, 1 - first));
    }

    @Test
    public void scatterPlotViewsTheClustersAndTheRawData() throws Exception {
        FileIcon file = source();
        ClusteringIcon icon = configured(file, "  K-Means  ", quadefen.Algorithms.Kmeans.frmConfigureKmeans.class);
        run(icon);
        FrmViewScatterPlot plot = view(icon, "  Scatter Plot  ", FrmViewScatterPlot.class);
        export(plot, "Save Image", "plot", ".png");

        // A second scatter plot view is fed straight from the file icon, with no clustering in
        // between; its window title must be empty.
        ViewIcon raw = Gui.place(new ViewIcon(new JLabel("  Scatter Plot  "), 600, 200));
        Gui.connect(file, raw);
        Gui.menu(raw, "Open Window");
        assertTrue(Gui.opened(FrmViewScatterPlot.class).getTitle().isEmpty());
    }

    @Test
    public void scatterPlotLeavesOutTheNoiseOfDBScan() throws Exception {
        // The added row (50, -50) lies far from both groups, so under the default radius it
        // belongs to neither.
        FileIcon file = Gui.place(FileSourceTest.load("Plain File", FileSourceTest.write(tmp, "noise.csv", GROUPS + "50,-50,a\n"), FileSourceTest.none));
        ClusteringIcon icon = configured(file, "DBScan", quadefen.Algorithms.density_based.FrmConfigureDBScan.class);
        run(icon);
        // Row 6 is the added row; -1 marks it as noise.
        assertEquals(-1, icon.assigCluster[6]);
        assertTrue(view(icon, "  Scatter Plot  ", FrmViewScatterPlot.class).getTitle().contains("DBScan directly density reachable"));
    }

    @Test
    public void dendogramViewShowsAHierarchicalRun() throws Exception {
        ClusteringIcon icon = configured(source(), "  Hierarchical  ", quadefen.Algorithms.hierarchical.FrmConfigureHierarchical.class);
        run(icon);
        FrmViewDendogram dendogram = view(icon, "  Dendogram  ", FrmViewDendogram.class);
        // The default linkage, Single, appears in the dendogram's title.
        assertTrue(dendogram.getTitle().contains("Single"));
    }

    /** Add attribute cluster, saved under this name, and the ARFF text it writes. */
    String addAttributeCluster(ClusteringIcon icon, String name) throws Exception {
        // The save dialog opened by the menu item takes this file, and ".arff" is added to its
        // name.
        Gui.files.add(new File(tmp.getRoot(), name));
        Gui.menu(icon, "Add attribute cluster");
        File arff = new File(tmp.getRoot(), name + ".arff");
        Gui.waitFor("arff", () -> arff.length() > 0);
        // A non-empty file can still be half written; the pause gives the writer time to finish
        // before the text is read.
        Thread.sleep(300);
        return new String(Files.readAllBytes(arff.toPath()));
    }

    @Test
    public void addAttributeClusterWritesTheArff() throws Exception {
        ClusteringIcon icon = configured(source(), "  K-Means  ", quadefen.Algorithms.Kmeans.frmConfigureKmeans.class);
        run(icon);
        String text = addAttributeCluster(icon, "clustered");
        // Lowercased, so the header matches in any case.
        assertTrue(text, text.toLowerCase().contains("@attribute cluster"));

        // a missing label is written as the missing value marker
        Gui.closeAll();
        FileIcon file = Gui.place(FileSourceTest.load("Plain File", FileSourceTest.write(tmp, "nolabel.csv", LABELLED.replace("r3,", ",")),
                f -> Gui.button(f, "The first column is labeled").doClick()));
        icon = configured(file, "  K-Means  ", quadefen.Algorithms.Kmeans.frmConfigureKmeans.class);
        run(icon);
        text = addAttributeCluster(icon, "nolabel");
        // With the label of r3 removed, that row is written as ? followed by its x 2.0 and y 1.0.
        assertTrue(text, text.contains("\n?,2.0,1.0,"));
    }
}
