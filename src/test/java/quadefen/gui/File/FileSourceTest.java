/*
 * Drives the file-source icons through Gui to check that plain, ARFF and Excel files load into a
 * DataSet with the expected counts and column statistics. The static load method opens the icon's
 * Open... form and applies the caller's options. It then picks the file, waits for the preview,
 * accepts, runs Load..., and returns the icon once its animation has stopped. Other test classes
 * reuse load, write and none to get a loaded file icon of their own. Each numeric column's
 * valueCategorical entry holds minimum, mean, maximum, mean absolute deviation and sample standard
 * deviation, in that order, as the worked values below show.
 */
package quadefen.gui.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import quadefen.Gui;
import quadefen.Util.DataSet;
import quadefen.Util.MiJTable;
import quadefen.Util.ViewMetaData;

public class FileSourceTest {

    /**
     * Gives each test its own folder; newFile throws if a name is reused in one test, so every
     * file written in a test needs a distinct name.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        // Gui.closeAll runs after every test so forms from one test are not found by the next.
        Gui.closeAll();
    }

    File write(String name, String text) throws Exception {
        return write(tmp, name, text);
    }

    /**
     * Creates the file in the given folder and writes the text as UTF-8; it is static so other
     * test classes, each with its own TemporaryFolder, can build source files too.
     */
    public static File write(TemporaryFolder tmp, String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /** Open... with its preview, Accept, then Load..., as from the icon's menu. */
    public static FileIcon load(String tile, File file, Consumer<FrmFile> options) throws Exception {
        Gui.window();
        FileIcon icon = new FileIcon(new JLabel(tile), 10, 10);
        Gui.menu(icon, "Open...");
        FrmFile form = Gui.opened(FrmFile.class);
        // The options run on the event thread before any file is chosen, so their form changes are
        // in place when the preview is read.
        Gui.edt(() -> options.accept(form));
        // The file is queued in Gui.files ahead of the click that asks for it.
        Gui.files.add(file);
        Gui.click(form, "Selection File");
        // A preview row shows the file was read before Accept is pressed.
        Gui.waitFor("preview", () -> form.dataTable.getModel().getRowCount() > 0);
        // Messages from opening and previewing are dropped, so later checks see only those raised
        // by the load.
        Gui.messages.clear();
        Gui.click(form, "Accept");
        Gui.menu(icon, "Load...");
        // the reader puts the image back before the load thread enables View Data...
        Gui.waitFor("load", () -> !icon.nomImagen.equals(icon.nomAnimation)
                && (!icon.ok || Gui.button(icon.getPupMenu(), "View Data...").isEnabled()));
        return icon;
    }

    /**
     * Leaves the form as it opens, for loads with default options.
     */
    public static Consumer<FrmFile> none = f -> { };

    /** View Data... and its three exports. */
    void viewAndExport(FileIcon icon) throws Exception {
        Gui.menu(icon, "View Data...");
        ViewMetaData view = Gui.opened(ViewMetaData.class);
        MiJTable table = Gui.find(view.getContentPane(), MiJTable.class);
        // The metadata table has one row per attribute from ini on, so label columns are not
        // listed.
        assertEquals(icon.dataset.numAtributos - icon.dataset.ini, table.getRowCount());
        String[] buttons = {"Export PDF", "Export RTF", "Export HTML"};
        String[] ext = {".pdf", ".rtf", ".html"};
        for (int i = 0; i < 3; i++) {
            // Each export is written as meta plus typeFile plus its extension in the test folder,
            // and the loop waits until that file has content before pressing the next button.
            File out = new File(tmp.getRoot(), "meta" + icon.typeFile + ext[i]);
            Gui.files.add(out);
            Gui.click(view, buttons[i]);
            Gui.waitFor(out.getName(), () -> out.length() > 0);
        }
        // The HTML export must name the first non-label column, nameColumns[ini].
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "meta" + icon.typeFile + ".html").toPath()))
                .contains(String.valueOf(icon.dataset.nameColumns[icon.dataset.ini])));
    }

    @Test
    public void plainFileLoadsWithHeaderAndOtherSeparator() throws Exception {
        // Comma-separated with a header row: x is 1, 3, 5 and kind is a, b, a.
        FileIcon icon = load("Plain File", write("a.csv", "x,y,kind\n1,2,a\n3,4,b\n5,9,a\n"), none);
        assertTrue(icon.ok);
        assertEquals(icon.nameFigure, icon.nomImagen);
        DataSet d = icon.dataset;
        assertEquals(3, d.numInstances);
        assertEquals(2, d.atriNumeric);
        assertEquals(1, d.atriCategorical);
        // x gives minimum 1, mean 3, maximum 5, mean absolute deviation (2+0+2)/3 = 4/3 and sample
        // standard deviation sqrt(8/2) = 2.
        assertEquals(new Vector<>(java.util.Arrays.asList(1.0, 3.0, 5.0, 4.0 / 3, 2.0)), d.valueCategorical[0]);
        // The categorical column kind lists its distinct values a and b, and cantCategoricos holds
        // their counts 2 and 1.
        assertEquals(new Vector<>(java.util.Arrays.asList("a", "b")), d.valueCategorical[2]);
        assertArrayEquals(new int[] {2, 1}, (int[]) d.cantCategoricos[2]);
        viewAndExport(icon);

        // Fields here are split by semicolons and decimals use commas; the option lambda moves the
        // form's combo box to its second entry and marks the first column as labels, so ini
        // becomes 1.
        icon = load("Plain File", write("b.csv", "id;v;temp\nr1;1,5;-3,5\nr2;2,5;-0,5\nr3;2;-7\n"), f -> {
            ((JComboBox) Gui.find(f.getContentPane(), JComboBox.class)).setSelectedIndex(1);
            Gui.button(f, "The first column is labeled").doClick();
        });
        assertEquals(1, icon.dataset.ini);
        // The text 1,5 is read as 1.5.
        assertEquals(1.5, (Double) icon.dataset.instancias[0][1], 0);
        // v is 1.5, 2.5 and 2, with mean 2.0.
        assertEquals(2.0, (Double) ((Vector) icon.dataset.valueCategorical[1]).get(1), 0);
        // minimum and maximum of a column of negative values
        assertEquals(-7.0, (Double) ((Vector) icon.dataset.valueCategorical[2]).get(0), 0);
        assertEquals(-0.5, (Double) ((Vector) icon.dataset.valueCategorical[2]).get(2), 0);

        // an empty cell is left out of its column's mean and deviations: 4 and 8
        icon = load("Plain File", write("c.csv", "x,y\n1,\n3,4\n5,8\n"), none);
        // y holds only 4 and 8: minimum 4, mean 6, maximum 8, mean absolute deviation 2 and sample
        // standard deviation sqrt(8/1).
        assertEquals(new Vector<>(java.util.Arrays.asList(4.0, 6.0, 8.0, 2.0, Math.sqrt(8))), icon.dataset.valueCategorical[1]);
    }

    @Test
    public void arffFileLoadsNumericAndNominal() throws Exception {
        // Sizes 1.5, 2.5 and 3.5 give mean 2.5, and the nominal color column is marked as not
        // numeric.
        FileIcon icon = load("Arff File", write("a.arff", "@relation test\n\n@attribute size numeric\n"
                + "@attribute color {red,blue}\n\n@data\n1.5,red\n2.5,blue\n3.5,red\n"), none);
        assertTrue(icon.ok);
        DataSet d = icon.dataset;
        assertEquals(3, d.numInstances);
        assertEquals(2.5, (Double) ((Vector) d.valueCategorical[0]).get(1), 1e-9);
        assertEquals(Boolean.FALSE, d.columnsNumeric[1]);
        viewAndExport(icon);
    }

    @Test
    public void arffFileLeavesMissingValuesOutOfTheMeanAndReadsDatesAndQuotedCommas() throws Exception {
        // The ? in size is skipped, so the mean of 1.5 and 3.5 is 2.5; the quoted place keeps its
        // quotes and comma, and a quoted date is read as a java.sql.Date.
        FileIcon icon = load("Arff File", write("m.arff", "@relation test\n@attribute size numeric\n@attribute seen date\n"
                + "@attribute place string\n@data\n1.5,2020-01-05T10:30:00,'lima, peru'\n?,'2020-01-06',cusco\n3.5,2020-01-07,puno\n"), none);
        assertTrue(icon.ok);
        assertEquals("'lima, peru'", icon.dataset.instancias[0][2]);
        assertEquals(2.5, (Double) ((Vector) icon.dataset.valueCategorical[0]).get(1), 1e-9);
        assertEquals(java.sql.Date.valueOf("2020-01-06"), icon.dataset.instancias[1][1]);
    }

    /** rows numbered 10, 20 ... with an even/odd column, and text in the numeric one at the end if bad */
    File xls(String name, int rows, boolean bad) throws Exception {
        // Row 0 holds the headers n and c, and each row r from 1 gets r*10 in n, so 4 rows give 10
        // to 40; the bad row comes right after the last one, and the workbook must be written and
        // then closed before it can be loaded.
        File xls = tmp.newFile(name);
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("data", 0);
        sheet.addCell(new Label(0, 0, "n"));
        sheet.addCell(new Label(1, 0, "c"));
        for (int r = 1; r <= rows; r++) {
            sheet.addCell(new Number(0, r, r * 10));
            sheet.addCell(new Label(1, r, r % 2 == 0 ? "even" : "odd"));
        }
        if (bad) {
            sheet.addCell(new Label(0, rows + 1, "ten"));
            sheet.addCell(new Label(1, rows + 1, "odd"));
        }
        book.write();
        book.close();
        return xls;
    }

    @Test
    public void excelFileLoads() throws Exception {
        // n is 10, 20, 30, 40 with mean 25, and c has the two values odd and even.
        FileIcon icon = load("Excel File", xls("a.xls", 4, false), none);
        assertTrue(icon.ok);
        DataSet d = icon.dataset;
        assertEquals(4, d.numInstances);
        assertEquals(25.0, (Double) ((Vector) d.valueCategorical[0]).get(1), 1e-9);
        assertEquals(2, ((Vector) d.valueCategorical[1]).size());
        viewAndExport(icon);
    }

    @Test
    public void excelFileReadsBooleanCellsAndLeavesEmptyCellsOutOfTheMean() throws Exception {
        // Row 2 has no number in n and a label in paid, so n holds only 10 and 30 (mean 20), and a
        // Boolean cell is read as the text true.
        File xls = tmp.newFile("b.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("data", 0);
        sheet.addCell(new Label(0, 0, "n"));
        sheet.addCell(new Label(1, 0, "paid"));
        sheet.addCell(new Number(0, 1, 10));
        sheet.addCell(new jxl.write.Boolean(1, 1, true));
        sheet.addCell(new Label(1, 2, "no"));
        sheet.addCell(new Number(0, 3, 30));
        sheet.addCell(new jxl.write.Boolean(1, 3, false));
        book.write();
        book.close();
        FileIcon icon = load("Excel File", xls, none);
        assertTrue(icon.ok);
        assertEquals(20.0, (Double) ((Vector) icon.dataset.valueCategorical[0]).get(1), 1e-9);
        assertEquals("true", icon.dataset.instancias[0][1]);
    }

    @Test
    public void textInANumericColumnFailsTheLoad() throws Exception {
        // A hundred rows of numbers, then text in y only in the final row.
        StringBuilder csv = new StringBuilder("x,y\n");
        for (int i = 0; i < 100; i++) {
            csv.append(i).append(',').append(i).append('\n');
        }
        csv.append("7,seven\n");
        FileIcon icon = load("Plain File", write("bad.csv", csv.toString()), none);
        // The load fails: ok is false, View Data... stays disabled and the icon shows nameFigure
        // again.
        assertFalse(icon.ok);
        assertFalse(Gui.button(icon.getPupMenu(), "View Data...").isEnabled());
        assertEquals(icon.nameFigure, icon.nomImagen);
        Gui.waitFor("message", () -> Gui.messages.stream().anyMatch(m -> m.contains("attribute the failure y")));

        // ARFF file with x in the numeric attribute b of its second data row.
        icon = load("Arff File", write("bad.arff", "@relation t\n@attribute a numeric\n@attribute b numeric\n@data\n1,2\n3,x\n"), none);
        assertFalse(icon.ok);
        assertEquals(icon.nameFigure, icon.nomImagen);
        Gui.waitFor("message", () -> Gui.messages.stream().anyMatch(m -> m.startsWith("Attribute the failure")));

        // An ARFF file without a header and an Excel file that is plain text are refused at
        // Selection File, so no load runs for them; messages are cleared each round so the one
        // found belongs to the current file.
        String[][] unreadable = {{"Arff File", "none.arff", "x\n1\n"}, {"Excel File", "text.xls", "not a sheet"}};
        for (String[] file : unreadable) {
            Gui.messages.clear();
            icon = new FileIcon(new JLabel(file[0]), 10, 10);
            Gui.menu(icon, "Open...");
            FrmFile form = Gui.opened(FrmFile.class);
            Gui.files.add(write(file[1], file[2]));
            Gui.click(form, "Selection File");
            Gui.waitFor("message", () -> Gui.messages.stream().anyMatch(m -> m.startsWith("The file could not be read")));
        }

        // Text ten follows 100 numeric rows in n, and the Excel reader reports it with its own
        // message.
        icon = load("Excel File", xls("bad.xls", 100, true), none);
        assertEquals(icon.nameFigure, icon.nomImagen);
        assertFalse(Gui.button(icon.getPupMenu(), "View Data...").isEnabled());
        Gui.waitFor("message", () -> Gui.messages.stream().anyMatch(m -> m.startsWith("No se pudo leer")));
    }
}
