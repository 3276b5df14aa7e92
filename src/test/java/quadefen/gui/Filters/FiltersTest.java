/*
 * Checks each preprocessing filter by loading a CSV through FileSourceTest.load, connecting that
 * icon to a fresh FiltersIcon and working the filter's form. configure builds this chain and keeps
 * the filter icon in the icon field, which run and viewed then read. run uses Run... and waits for
 * the animation to end, while viewed opens View Metadata... and returns dataset_sel, the filtered
 * data; dataset stays the source. Selection, Clean, Update, Range and Remove are checked through
 * Accept and Run..., whereas R-Frequency, Normalization and Convert are checked straight after
 * their buttons are pressed. DATA has x 1, 3, 5, 7, y 2, 4, 6, 8 and c a, b, a, a.
 */
package quadefen.gui.Filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import quadefen.Gui;
import quadefen.Util.DataSet;
import quadefen.Util.MiDefaultTableModel;
import quadefen.Util.MiJTable;
import quadefen.Util.ViewMetaData;
import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.Clustering.ClusteringTest;
import quadefen.gui.File.FileSourceTest;
import quadefen.gui.Filters.Clean.FrmClean;
import quadefen.gui.Filters.Convert.FrmConvert;
import quadefen.gui.Filters.Frequency.FrmFrequency;
import quadefen.gui.Filters.Norma.FrmNormalization;
import quadefen.gui.Filters.Range.FrmRange;
import quadefen.gui.Filters.Remove.FrmRemove;
import quadefen.gui.Filters.Selection.FrmSelection;
import quadefen.gui.Filters.Update.FrmUpdate;

public class FiltersTest {

    static final String DATA = "x,y,c\n1,2,a\n3,4,b\n5,6,a\n7,8,a\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }

    /**
     * Counts the source files, so each configure call in a test writes a new name, which
     * TemporaryFolder.newFile requires.
     */
    int files;

    /** A filter icon fed by a loaded file of this text, with its form open. */
    <T> T configure(String tile, String csv, Class<T> form) throws Exception {
        // Several tests call configure more than once, so each chain starts with the earlier
        // windows closed.
        Gui.closeAll();
        // The file name is the tile plus the counter, for example Remove1.csv and then
        // Remove2.csv.
        Object file = Gui.place(FileSourceTest.load("Plain File", FileSourceTest.write(tmp, tile + (++files) + ".csv", csv), FileSourceTest.none));
        icon = Gui.place(new FiltersIcon(new JLabel(tile), 300, 10));
        Gui.connect((quadefen.gui.knowledgeFlow.Icon) file, icon);
        Gui.menu(icon, "Configure...");
        // form must be a Window type, since asSubclass throws ClassCastException otherwise.
        return form.cast(Gui.opened(form.asSubclass(java.awt.Window.class)));
    }

    FiltersIcon icon;

    /** Run... on the icon, then its result as View Metadata... shows it. */
    DataSet run() throws Exception {
        Gui.menu(icon, "Run...");
        // Run has finished once nomImagen no longer names the animation, and the image that
        // replaces it must exist as a resource.
        Gui.waitFor("run", () -> !icon.nomImagen.equals(icon.nomAnimation));
        assertTrue(icon.nomImagen, getClass().getResource(icon.nomImagen) != null);
        return viewed();
    }

    DataSet viewed() throws Exception {
        Gui.menu(icon, "View Metadata...");
        ViewMetaData view = Gui.opened(ViewMetaData.class);
        // One metadata row per attribute from ini on.
        assertEquals(icon.dataset_sel.numAtributos - icon.dataset_sel.ini, Gui.find(view.getContentPane(), MiJTable.class).getRowCount());
        return icon.dataset_sel;
    }

    /** Deletes row r of the form's table through the table's pop-up menu. */
    static MiJTable deleteRow(javax.swing.JFrame form, int r) throws Exception {
        MiJTable table = Gui.find(form.getContentPane(), MiJTable.class);
        // r is a view row, so in a sorted table it is the row shown at position r, not model row
        // r.
        Gui.edt(() -> table.setRowSelectionInterval(r, r));
        Gui.click(table.getComponentPopupMenu(), "Delete rows");
        return table;
    }

    static Vector<Object> vector(Object... values) {
        return new Vector<>(java.util.Arrays.asList(values));
    }

    @Test
    public void selectionKeepsTheChosenColumns() throws Exception {
        FrmSelection form = configure("Selection", DATA, FrmSelection.class);
        // Moves the numeric columns x and y into the selection and leaves c out, so row 1 becomes
        // 3, 4.
        Gui.click(form, "Only Numeric >");
        Gui.click(form, "Accept");
        DataSet d = run();
        assertArrayEquals(new Object[] {"x", "y"}, d.nameColumns);
        assertArrayEquals(new Object[] {3.0, 4.0}, d.instancias[1]);
        assertEquals(2, d.atriNumeric);
    }

    @Test
    public void cleanDropsColumnsAndRowsWithNulls() throws Exception {
        // y is empty in row 1 and c is empty in row 2.
        FrmClean form = configure("Clean", "x,y,c\n1,2,a\n3,,b\n5,6,\n7,8,a\n", FrmClean.class);
        Gui.edt(() -> {
            for (MiJTable t : Gui.all(form, MiJTable.class)) {
                // Only the three-column table with a Keep column is edited, and unchecking its row
                // 1 drops y.
                if (t.getColumnCount() == 3 && "Keep".equals(t.getColumnName(2))) {
                    t.setValueAt(false, 1, 2);
                }
            }
            // Rows with nulls are removed among the kept columns: row 2 has no c and goes, while
            // row 1's missing y no longer counts because y is dropped.
            Gui.button(form, "Remove the rows with nulls").doClick();
        });
        Gui.click(form, "Clean");
        assertEquals(vector(0, 2), form.activeColumns);
        Gui.click(form, "Accept");
        DataSet d = run();
        assertArrayEquals(new Object[] {"x", "c"}, d.nameColumns);
        assertEquals(3, d.numInstances);
        assertArrayEquals(new Object[] {7.0, "a"}, d.instancias[2]);
        assertEquals(1, d.atriNumeric);
        assertEquals(1, d.atriCategorical);
        // x is 1, 3, 7 with mean 11/3, and c is a, b, a, counted as 2 and 1.
        assertEquals(11.0 / 3, (Double) ((Vector) d.valueCategorical[0]).get(1), 1e-9);
        assertArrayEquals(new int[] {2, 1}, (int[]) d.cantCategoricos[1]);
    }

    @Test
    public void updateTakesTheEditedRows() throws Exception {
        FrmUpdate form = configure("Update", DATA, FrmUpdate.class);
        Gui.edt(() -> {
            // Table column 1 holds x of the first row, as instancias[0][0] shows after the run.
            form.table.editCellAt(0, 1);
            ((JTextField) form.table.getEditorComponent()).setText("9.5");
            form.table.getCellEditor().stopCellEditing();
        });
        Gui.click(form, "Accept");
        DataSet d = run();
        assertEquals(9.5, d.instancias[0][0]);
        // x becomes 9.5, 3, 5, 7, so the minimum is 3 and the maximum is 9.5.
        assertEquals(3.0, (Double) ((Vector) d.valueCategorical[0]).get(0), 0);
        assertEquals(9.5, (Double) ((Vector) d.valueCategorical[0]).get(2), 0);
        assertEquals(2, d.atriNumeric);
        assertEquals(1, d.atriCategorical);
    }

    @Test
    public void removeTakesTheRowsLeft() throws Exception {
        FrmRemove form = configure("Remove", DATA, FrmRemove.class);
        // Rows 1 and 2 (3,4,b and 5,6,a) are removed, leaving 1,2,a and 7,8,a.
        Gui.edt(() -> form.table.setRowSelectionInterval(1, 2));
        Gui.click(form, "Remove selected rows");
        Gui.click(form, "Accept");
        DataSet d = run();
        assertEquals(2, d.numInstances);
        assertArrayEquals(new Object[] {7.0, 8.0, "a"}, d.instancias[1]);

        // x all negative, y with a missing value
        FrmRemove negative = configure("Remove", "x,y,c\n-1,,a\n-3,4,b\n-5,6,a\n-7,8,a\n", FrmRemove.class);
        Gui.edt(() -> negative.table.setRowSelectionInterval(1, 2));
        Gui.click(negative, "Remove selected rows");
        Gui.click(negative, "Accept");
        d = run();
        // What is left is -1,,a and -7,8,a: the maximum of x is -1, and y's mean is 8 from its one
        // value, since the empty cell does not count.
        assertEquals(-1.0, (Double) ((Vector) d.valueCategorical[0]).get(2), 0);
        assertEquals(8.0, (Double) ((Vector) d.valueCategorical[1]).get(1), 0);
    }

    /** Sorts the table by this view column, largest first. */
    static MiJTable sortDescending(javax.swing.JFrame form, int column) throws Exception {
        MiJTable table = Gui.find(form.getContentPane(), MiJTable.class);
        Gui.edt(() -> {
            // The first toggle sorts ascending and the second reverses it, as the standard row
            // sorters do.
            table.getRowSorter().toggleSortOrder(column);
            table.getRowSorter().toggleSortOrder(column);
        });
        return table;
    }

    @Test
    public void rangeAndConvertDeleteTheRowChosenInASortedTable() throws Exception {
        FrmRange range = configure("Range", DATA, FrmRange.class);
        // Sorted by x descending, view row 0 is 7,8,a, so that row is removed and the maximum of x
        // drops to 5.
        sortDescending(range, 0);
        deleteRow(range, 0);
        Gui.click(range, "Accept");
        DataSet d = run();
        assertEquals(3, d.numInstances);
        assertEquals(5.0, (Double) ((Vector) d.valueCategorical[0]).get(2), 0);

        FrmConvert convert = configure("Convert", DATA, FrmConvert.class);
        // Sorted by y descending, view row 0 is again 7,8,a, and viewed shows its removal without
        // Accept.
        MiJTable table = sortDescending(convert, 1);
        deleteRow(convert, 0);
        d = viewed();
        assertEquals(3, d.numInstances);
        assertArrayEquals(new Object[] {5.0, 6.0, "a"}, d.instancias[2]);
        Gui.select(convert, "y");
        Gui.click(convert, "Change column numeric to categorical");
        // The model keeps its original order with the last row gone, so rows 0 and 2 hold y values
        // 2 and 6, now as text.
        assertEquals("2", table.getModel().getValueAt(0, 1));
        assertEquals("6", table.getModel().getValueAt(2, 1));
    }

    @Test
    public void rangeOpensOnCategoricalColumnsAlone() throws Exception {
        // Only needs configure to complete for a file with no numeric column.
        configure("Range", "c,d\na,b\nb,c\na,a\n", FrmRange.class);
    }

    @Test
    public void emptyTableModelTakesItsColumnClassFromTheTypes() {
        // With no rows, the column class comes from the Class array given, here String.
        assertEquals(String.class, new MiDefaultTableModel(vector("a"), new Class[] {String.class}, new Vector()).getColumnClass(0));
    }

    @Test
    public void rangeTurnsAColumnIntoIntervalsOfItsOwnMaximum() throws Exception {
        // x (maximum 8) is ranged; y, the last numeric column, has another maximum
        FrmRange form = configure("Range", "x,y,c\n1,10,a\n4,20,b\n5,30,a\n8,40,b\n3,100,a\n", FrmRange.class);
        // With the spinner at 4 intervals and a maximum of 8, each interval is 8/4 = 2 wide.
        Gui.edt(() -> Gui.find(form.getContentPane(), JSpinner.class).setValue(4));
        Gui.click(form, "Create Range");
        // the row 5,30,a leaves the result and its counts
        deleteRow(form, 2);
        Gui.click(form, "Accept");
        DataSet d = run();
        assertEquals(Boolean.FALSE, d.columnsNumeric[0]);
        assertEquals("no", d.columnsType[0]);
        // cut points 2, 4 and 6: 4 lies on a boundary and opens the next interval
        assertEquals("[4.0 - 6.0 )", d.instancias[1][0]);
        assertEquals(4, d.numInstances);
        assertArrayEquals(new Object[] {"[6.0 , \u221E+)", 40.0, "b"}, d.instancias[2]);
        // The remaining x values 1, 4, 8 and 3 each fall in a different interval, so every count
        // is 1.
        assertArrayEquals(new int[] {1, 1, 1, 1}, (int[]) d.cantCategoricos[0]);
        // y without 30 is 10, 20, 40, 100, giving mean 170/4 = 42.5; it is not affected by x's
        // range.
        assertEquals(42.5, (Double) ((Vector) d.valueCategorical[1]).get(1), 1e-9);
        // The source dataset keeps x numeric, with no category counts.
        assertNull(icon.dataset.cantCategoricos[0]);
    }

    @Test
    public void frequencyReplacesValuesByTheirRelativeFrequency() throws Exception {
        FrmFrequency form = configure("R-Frequency", DATA, FrmFrequency.class);
        // R-Frequency has no Run... entry in the icon's menu, so Change alters the data at once.
        assertNull(Gui.button(icon.getPupMenu(), "Run..."));
        // The first list entry is the column that changes, which the assertions show is c.
        Gui.edt(() -> Gui.find(form.getContentPane(), JList.class).setSelectedIndex(0));
        Gui.click(form, "Change");
        DataSet d = viewed();
        // a appears 3 times out of 4 and b once, giving 0.75 and 0.25.
        assertEquals(0.75, d.instancias[0][2]);
        assertEquals(0.25, d.instancias[1][2]);
        assertEquals(Boolean.TRUE, d.columnsNumeric[2]);
        Vector stats = (Vector) d.valueCategorical[2];
        // Over 0.75, 0.25, 0.75, 0.75: minimum 0.25, mean 0.625, maximum 0.75 and mean absolute
        // deviation 0.75/4 = 0.1875; squared deviations also sum to 0.1875, so the sample standard
        // deviation is sqrt(0.1875/3) = 0.25.
        assertEquals(0.25, (Double) stats.get(0), 1e-9);
        assertEquals(0.625, (Double) stats.get(1), 1e-9);
        assertEquals(0.75, (Double) stats.get(2), 1e-9);
        assertEquals(0.1875, (Double) stats.get(3), 1e-9);
        assertEquals(Math.sqrt(0.1875 / 3), (Double) stats.get(4), 1e-9);
        assertEquals(3, d.atriNumeric);
        assertEquals(0, d.atriCategorical);
        // The source dataset still holds the letters.
        assertEquals("a", icon.dataset.instancias[0][2]);
    }

    @Test
    public void normalizationAndConvertChangeTheDataInTheirForm() throws Exception {
        // without the row 1,2,a, x is 3, 5, 7: mean 5 and standard deviation 2
        FrmNormalization norma = configure("Normalization", DATA, FrmNormalization.class);
        MiJTable table = deleteRow(norma, 0);
        Gui.click(norma, "Change");
        DataSet d = viewed();
        assertEquals(0.0, (Double) ((Vector) d.valueCategorical[0]).get(1), 1e-9);
        assertEquals(3, d.numInstances);
        // y is 4, 6, 8 with mean 6 and deviation 2, so the row 3,4,b becomes (3-5)/2 = -1 and
        // (4-6)/2 = -1, and the form's table shows the same value.
        assertArrayEquals(new Object[] {-1.0, -1.0, "b"}, d.instancias[0]);
        assertEquals(-1.0, table.getModel().getValueAt(0, 0));
        // c over b, a, a counts a twice and b once.
        assertArrayEquals(new int[] {2, 1}, (int[]) d.cantCategoricos[2]);
        // Cancel puts back the selection as it was before Change
        Gui.click(norma, "Cancel");
        // After Cancel, dataset_sel is a different object with no instances.
        assertNotSame(d, icon.dataset_sel);
        assertEquals(0, icon.dataset_sel.numInstances);

        // x is 1 and 5 beside a missing value: mean 3, standard deviation 2.83
        norma = configure("Normalization", "x,y,c\n1,2,a\n,4,b\n5,6,a\n", FrmNormalization.class);
        Gui.click(norma, "Change");
        d = viewed();
        // (1-3)/sqrt(8) = -sqrt(0.5), and after normalizing, the sample standard deviation of x is
        // 1.
        assertEquals(-Math.sqrt(0.5), (Double) d.instancias[0][0], 1e-9);
        assertEquals(1.0, (Double) ((Vector) d.valueCategorical[0]).get(4), 1e-9);

        FrmConvert convert = configure("Convert", DATA, FrmConvert.class);
        table = deleteRow(convert, 0);
        Gui.click(convert, "Change all categorical to numeric");
        d = viewed();
        assertEquals(Boolean.TRUE, d.columnsNumeric[2]);
        assertEquals(3, d.numInstances);
        // b is the second value of c
        assertArrayEquals(new Object[] {3.0, 4.0, 2.0}, d.instancias[0]);
        assertEquals(2.0, table.getModel().getValueAt(0, 2));
        // x without the deleted row is 3, 5, 7, with mean 5.
        assertEquals(5.0, (Double) ((Vector) d.valueCategorical[0]).get(1), 1e-9);
        assertEquals(3, d.atriNumeric);
        assertEquals(0, d.atriCategorical);
        // A second click finds no categorical column left, so the counts and sumSquareTotal stay
        // as they were.
        double squares = d.sumSquareTotal;
        Gui.click(convert, "Change all categorical to numeric");
        d = viewed();
        assertEquals(3, d.atriNumeric);
        assertEquals(squares, d.sumSquareTotal, 1e-9);

        convert = configure("Convert", DATA, FrmConvert.class);
        Gui.select(convert, "y");
        Gui.click(convert, "Change column numeric to categorical");
        d = viewed();
        // y turned categorical keeps its values as text, which leaves x as the only numeric
        // column; x's variance still matches the source's.
        assertArrayEquals(new Object[] {3.0, "4", "b"}, d.instancias[1]);
        assertEquals("no", d.columnsType[1]);
        assertEquals(1, d.atriNumeric);
        assertEquals(2, d.atriCategorical);
        assertEquals(icon.dataset.variance[0], d.variance[0], 0);
        assertTrue(d.variance[0] > 0);
    }

    @Test
    public void filteredDataIsSavedClusteredAndFiltered() throws Exception {
        // Filters ClusteringTest's GROUPS data with R-Frequency applied to the first list entry.
        FrmFrequency form = configure("R-Frequency", ClusteringTest.GROUPS, FrmFrequency.class);
        Gui.edt(() -> Gui.find(form.getContentPane(), JList.class).setSelectedIndex(0));
        Gui.click(form, "Change");

        File arff = new File(tmp.getRoot(), "filtered.arff");
        Gui.files.add(arff);
        Gui.menu(icon, "Create ARFF File...");
        // Waits until the file has content, then pauses briefly so the rest is written before the
        // whole file is read.
        Gui.waitFor("arff", () -> arff.length() > 0);
        Thread.sleep(300);
        String text = new String(Files.readAllBytes(arff.toPath()));
        assertTrue(text, text.contains("0.5"));

        FiltersIcon next = Gui.place(new FiltersIcon(new JLabel("Selection"), 300, 200));
        Gui.connect(icon, next);
        // The connected filter takes the same dataset_sel object as its source.
        assertSame(icon.dataset_sel, next.dataset);

        Gui.messages.clear();
        // K-Means on filtered data asks whether to cluster the original data, and original ends up
        // true, so the cluster mean in column 2 is the letter a rather than a frequency.
        ClusteringIcon kmeans = ClusteringTest.configured(icon, "  K-Means  ", quadefen.Algorithms.Kmeans.frmConfigureKmeans.class);
        assertSame(icon.dataset_sel, kmeans.dataset);
        ClusteringTest.run(kmeans);
        assertTrue(Gui.messages.contains("To make the cluster analysis with the original data?"));
        assertTrue(kmeans.original);
        assertEquals("a", kmeans.meansCluster[kmeans.assigCluster[0]][2]);
    }
}
