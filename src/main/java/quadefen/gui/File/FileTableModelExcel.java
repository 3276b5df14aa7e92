/*
 * Reads the first sheet of an Excel workbook through jxl for a FileIcon, in one of two passes
 * chosen by total. The preview pass builds a table model from up to the first 100 rows and records
 * which columns hold only numbers. The full pass reads every row into a DataSet with per-column
 * statistics. The full pass depends on the numeric flags the preview left in
 * fileIcon.numericColumn, so the preview must run first for the same icon. Both constructors call
 * run(File), an ordinary method rather than Thread.start, so reading happens on the constructing
 * thread; results land in the public fields and in the icon.
 */
package quadefen.gui.File;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import jxl.Cell;
import jxl.CellType;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import quadefen.Util.DataSet;
import quadefen.Util.MiDefaultTableModelPreview;

public class FileTableModelExcel extends Thread {

    /**
     * Icon whose flags (rowsColumnName, firtsLabel, numericColumn, filePath) steer both passes and
     * which receives their results and error state.
     */
    FileIcon fileIcon;
    /**
     * Preview result, set only by readFilePlainview.
     */
    public MiDefaultTableModelPreview tableModel;
    /**
     * Full-pass result; readFilePlain fills this field rather than returning it.
     */
    public DataSet dataset;
    /**
     * Selects the pass in run: true for the full DataSet, false for the preview.
     */
    boolean total;
    /**
     * Row or column index shared by both passes and all their loops; each loop sets it before use,
     * so nothing carries between calls.
     */
    int i;
    String value;

    /**
     * Does all the reading before returning, with the pass chosen by the caller.
     */
    public FileTableModelExcel(File readFile, boolean total, FileIcon icon) {
        fileIcon = icon;
        this.total = total;
        run(readFile);
    }

    /**
     * Always runs the full pass on the icon's own file, so the icon must already hold numeric
     * flags from an earlier preview.
     */
    public FileTableModelExcel(FileIcon icon) {
        fileIcon = icon;
        this.total = true;
        run(icon.arch);
    }

    /**
     * Builds the preview model and decides, from the sampled rows, which columns count as numeric.
     */
    public void readFilePlainview(File readFile) {

        boolean error = true;
        Workbook workbook = null;
        try {
            workbook = Workbook.getWorkbook(readFile);
            Sheet sheet = workbook.getSheet(0);

            boolean seguir = true;
            Object[] numericColumn = new Object[sheet.getColumns()];
            Vector nameColumns;
            // With a header row, every cell of row 0 must be a label cell, since it is cast to
            // LabelCell for the column name.
            if (fileIcon.rowsColumnName) {
                nameColumns = new Vector();
                for (i = 0; i < sheet.getColumns(); i++) {
                    Cell celda = sheet.getCell(i, 0);
                    String subString = ((LabelCell) celda).getString();
                    nameColumns.add(subString);

                }
                // Data starts below the header.
                i = 1;
            } else {
                nameColumns = new Vector();
                numericColumn = new Object[sheet.getColumns()];
                // Without a header, columns are named a0, a1, … and data starts at row 0.
                for (i = 0; i < numericColumn.length; i++) {
                    nameColumns.add("a" + i);
                    Cell celda = sheet.getCell(i, 0);
                }
                i = 0;
            }
            Vector rows = new Vector();
            int j;
            // Every column starts numeric; one non-empty, non-number cell in the sample turns it
            // false for good.
            for (j = 0; j < numericColumn.length; j++) {
                numericColumn[j] = true;
            }
            // The limit is on the row index, so a header leaves rows 1 to 99 (99 rows) and no
            // header leaves rows 0 to 99.
            while (i < sheet.getRows() && i < 100) {
                Vector auxArray = new Vector();
                int cantNull = 0;
                for (j = 0; j < sheet.getColumns(); j++) {
                    Cell celda = sheet.getCell(j, i);
                    if (celda.getType() != CellType.EMPTY) {
                        if (celda.getType() == CellType.NUMBER) {
                            double aux2 = ((NumberCell) celda).getValue();
                            auxArray.add(aux2);
                        } else {
                            // Label, boolean, date and error cells alike are kept as their text.
                            String subString = celda.getContents();
                            auxArray.add(subString);
                            numericColumn[j] = false;
                        }
                    } else {
                        auxArray.add(null);
                        cantNull++;
                    }
                }
                // After the loop j equals the column count, so a row whose cells are all empty is
                // dropped, though it still counts toward the 100-row limit.
                if (j != (cantNull)) {
                    rows.add(auxArray);
                }
                i++;
            }
            // With a header i is at least 1 here; without one, only a sheet with no rows leaves i
            // at 0, which yields an empty model and keeps error set.
            if (i > 0) {
                tableModel = new MiDefaultTableModelPreview(nameColumns, rows);
                // These flags are what readFilePlain later reads to type each column.
                fileIcon.numericColumn = numericColumn;
                error = false;
            } else {
                tableModel = new MiDefaultTableModelPreview(new Vector(), new Vector());
            }

        } catch (BiffException ex) {
            // Read failures are only logged; error stays true so the finally block reports them.
            Logger.getLogger(FileTableModelExcel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(FileTableModelExcel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(FileTableModelExcel.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (workbook != null) {
                workbook.close();
            }
            // On failure the icon is marked not ok and returnBasic is called on it, after the
            // workbook has been closed.
            if (error) {
                System.out.println("Error de Ejecucion, el archivo no esta separado por '" + fileIcon.separatedValue + "'");
                JOptionPane.showMessageDialog(null, "The file could not be read, please check the file  " + readFile.getName(), "Execution Error", JOptionPane.ERROR_MESSAGE);
                fileIcon.ok = false;
                fileIcon.returnBasic();
            }
        }
    }

    /**
     * Reads every row into a new DataSet, typing columns by the preview's flags and gathering min,
     * mean, max, mean absolute deviation and standard deviation for numeric columns and value
     * counts for the others.
     */
    public DataSet readFilePlain(File readFile) {

        DataSet datasetAux = null;
        Workbook workbook = null;
        boolean error = true;
        try {
            workbook = Workbook.getWorkbook(readFile);
            Sheet sheet = workbook.getSheet(0);

            String linea = null;
            String token = fileIcon.separatedValue;
            boolean seguir = true;
            Vector aux;

            // Without preview flags nothing is read.
            if (fileIcon.numericColumn != null) {
                dataset = new DataSet();
                // ini is the first column the statistics loops below visit; a column before it
                // keeps only its raw min, sum and max or its count Vector.
                if (fileIcon.firtsLabel) {
                    dataset.ini = 1;
                } else {
                    dataset.ini = 0;
                }
                // Keeps the text after the last backslash, e.g. dir\sheet.xls gives sheet.xls.
                if (fileIcon.filePath.lastIndexOf('\\') != -1) {
                    dataset.name = fileIcon.filePath.substring(1 + fileIcon.filePath.lastIndexOf('\\'));
                } else {
                    dataset.name = fileIcon.filePath;
                }
                Vector nameColumns = new Vector(),
                        typeColumns = new Vector(),
                        valueCategorical = new Vector(),
                        cantCategoricos = new Vector(),
                        rows = new Vector();
                typeColumns = new Vector();
                Class[] typeClass = null;
                // typeClass is only built when a header row exists; otherwise the DataSet gets
                // null.
                if (fileIcon.rowsColumnName) {
                    typeClass = new Class[sheet.getColumns()];
                    nameColumns = new Vector();
                    for (i = 0; i < sheet.getColumns(); i++) {
                        Cell celda = sheet.getCell(i, 0);
                        String subString = ((LabelCell) celda).getString();
                        nameColumns.add(subString);
                        aux = new Vector();
                        // A numeric column's slot is a Vector of [min, sum, max], seeded with
                        // MAX_VALUE and -MAX_VALUE so the first real value replaces both bounds.
                        if ((Boolean) fileIcon.numericColumn[i] == true) {
                            typeColumns.add("numeric");
                            typeClass[i] = Double.class;
                            aux.add(Double.parseDouble(Double.MAX_VALUE + ""));
                            aux.add(Double.parseDouble("0"));
                            aux.add(-Double.MAX_VALUE);
                            cantCategoricos.add(null);
                        } else { // la columna es categorica
                            // A categorical column's slot lists its distinct values in first-seen
                            // order, and its cantCategoricos entry holds the matching counts.
                            typeColumns.add("no");
                            cantCategoricos.add(new Vector());
                            typeClass[i] = String.class;

                        }
                        valueCategorical.add(aux);
                    }

                } else {
                    nameColumns = new Vector();
                    Object[] numericColumn = new Object[fileIcon.numericColumn.length];
                    for (i = 0; i < numericColumn.length; i++) {
                        nameColumns.add("a" + i);
                        aux = new Vector();
                        if ((Boolean) fileIcon.numericColumn[i] == true) {
                            typeColumns.add("numeric");
                            aux.add(Double.parseDouble(Double.MAX_VALUE + ""));
                            aux.add(Double.parseDouble("0"));
                            aux.add(-Double.MAX_VALUE);
                            cantCategoricos.add(null);
                        } else { // la columna es categorica
                            typeColumns.add("no");
                            cantCategoricos.add(new Vector());
                        }
                        valueCategorical.add(aux);
                    }
                }
                i = 0;
                rows = new Vector();
                i = 0;
                // Published before the row loop because the loop reads and updates these arrays
                // through dataset.
                dataset.columnsType = typeColumns.toArray();
                dataset.nameColumns = nameColumns.toArray();
                dataset.valueCategorical = valueCategorical.toArray();
                dataset.columnsNumeric = fileIcon.numericColumn;
                dataset.cantCategoricos = cantCategoricos.toArray();
                dataset.typeClass = typeClass;
                dataset.numAtributos = dataset.nameColumns.length;
                dataset.totalNullsAttri = new int[dataset.numAtributos];
                dataset.totalNullRows = 0;
                rows = new Vector();
                // Must match the preview's choice, or the header row would be read as data.
                if (fileIcon.rowsColumnName) {
                    i = 1;
                } else {
                    i = 0;
                }
                int cantNull = 0, totalNulls = 0;
                // Unlike the preview, every row is read here.
                while (i < sheet.getRows()) {

                    Vector auxArray = new Vector();
                    boolean valoresNulos = false;
                    cantNull = 0;
                    int j;
                    for (j = 0; j < sheet.getColumns(); j++) {

                        Cell celda = sheet.getCell(j, i);
                        if (celda.getType() != CellType.EMPTY) {
                            // Running bounds and sum: values 2, 9, 4 leave min 2, max 9 and sum
                            // 15.
                            if ((Boolean) dataset.columnsNumeric[j] == true) {
                                Double num = ((NumberCell) celda).getValue();
                                Double aux2 = (Double) ((Vector) dataset.valueCategorical[j]).get(0);
                                if (num < aux2) {
                                    ((Vector) dataset.valueCategorical[j]).set(0, num);
                                }
                                aux2 = (Double) ((Vector) dataset.valueCategorical[j]).get(2);
                                if (aux2 < num) {
                                    ((Vector) dataset.valueCategorical[j]).set(2, num);
                                }
                                aux2 = (Double) ((Vector) dataset.valueCategorical[j]).get(1);
                                ((Vector) dataset.valueCategorical[j]).set(1, num + aux2);
                                auxArray.add(num);
                            } else {
                                Vector auxVector = (Vector) dataset.valueCategorical[j];
                                Vector auxCant = (Vector) dataset.cantCategoricos[j];
                                String value;
                                try{
                                    value = ((LabelCell) celda).getString();
                                }catch(ClassCastException e){
                                    // Numeric cells in a categorical column are stored as their
                                    // double text, e.g. 3 becomes "3.0"; boolean, date and error
                                    // cells as their text.
                                    value = celda instanceof NumberCell ? ""+((NumberCell) celda).getValue() : celda.getContents();
                                }
                                // Values match by equals, so "3" and "3.0" count as different
                                // values.
                                int ind = auxVector.indexOf(value);
                                if (ind == -1) {
                                    auxVector.add(value);
                                    auxCant.add(1);
                                } else {
                                    int cant = (Integer) auxCant.get(ind);
                                    cant++;
                                    auxCant.set(ind, cant);
                                }
                                auxArray.add(value);
                            }
                        } else {
                            // A row adds to totalNullRows once, however many of its cells are
                            // empty.
                            if (valoresNulos == false) {
                                valoresNulos = true;
                                dataset.totalNullRows++;
                            }
                            dataset.totalNullsAttri[j]++;
                            totalNulls++;
                            auxArray.add(null);
                            cantNull++;
                        }
                    }
                    // A fully empty row is not kept, and its per-column empty counts are taken
                    // back so they match the kept rows.
                    if (j != (cantNull)) {
                        rows.add(auxArray);
                    } else {
                        for (j = 0; j < dataset.numAtributos; j++) {
                            dataset.totalNullsAttri[j] = dataset.totalNullsAttri[j] - 1;

                        }
                    }
                    i++;

                }
                // Counts only kept rows, the base for every per-column divisor below.
                dataset.numInstances = rows.size();
                dataset.atriNumeric = 0;
                dataset.totalNulls = totalNulls;
                dataset.atriCategorical = 0;
                for (i = dataset.ini; i < dataset.numAtributos; i++) {
                    if ((Boolean) dataset.columnsNumeric[i] == true) {
                        Vector auxArray = (Vector) dataset.valueCategorical[i];
                        // The mean divides by the column's non-empty cells: 15 over 3 gives 5; a
                        // column with no values divides 0 by 0 and gets NaN.
                        auxArray.set(1, (Double) auxArray.get(1) / (dataset.numInstances - dataset.totalNullsAttri[i]));
                        // Slots 3 and 4 start at zero and hold running totals until the final
                        // loop.
                        auxArray.add(Double.parseDouble("0"));// desviacion media
                        auxArray.add(Double.parseDouble("0"));// desviacion tipica
                        dataset.atriNumeric++;
                    } else {
                        dataset.atriCategorical++;
                        Vector auxCant = ((Vector) dataset.cantCategoricos[i]);
                        int[] cantValues = new int[auxCant.size()];
                        for (int j = 0; j < auxCant.size(); j++) {
                            cantValues[j] = (Integer) auxCant.get(j);
                        }
                        dataset.cantCategoricos[i] = cantValues;
                    }
                }
                // Row arrays keep the sheet's column order, with null for empty cells.
                dataset.instancias = new Object[rows.size()][];
                for (i = 0; i < rows.size(); i++) {
                    dataset.instancias[i] = ((Vector) rows.get(i)).toArray();
                    for (int j = dataset.ini; j < dataset.numAtributos; j++) {
                        if ((Boolean) dataset.columnsNumeric[j] == true) {
                            Vector auxArray = (Vector) dataset.valueCategorical[j];
                            if (dataset.instancias[i][j] != null) {
                                double valor = (Double) dataset.instancias[i][j];
                                // Slot 3 gathers absolute distances and slot 4 squared distances
                                // from the mean, skipping empty cells.
                                auxArray.set(3, (Double) auxArray.get(3) + Math.abs(valor - (Double) auxArray.get(1)));
                                auxArray.set(4, (Double) auxArray.get(4) + Math.pow(valor - (Double) auxArray.get(1), 2));
                            }
                        }
                    }
                }
                double[] variance = new double[dataset.numAtributos], sumSquares = new double[dataset.numAtributos];
                double totalSquares = 0;
                for (i = dataset.ini; i < dataset.numAtributos; i++) {
                    if ((Boolean) dataset.columnsNumeric[i] == true) {
                        Vector auxArray = (Vector) dataset.valueCategorical[i];
                        // Mean absolute deviation: values 2, 4, 9 around 5 give (3 + 1 + 4) / 3,
                        // about 2.67.
                        auxArray.set(3, (Double) auxArray.get(3) / (dataset.numInstances - dataset.totalNullsAttri[i]));
                        sumSquares[i] = (Double) auxArray.get(4);
                        totalSquares += sumSquares[i];
                        // Sample variance divides by n - 1 over the non-empty cells: squares 9 + 1
                        // + 16 = 26 over 2 give 13, and the standard deviation is about 3.61.
                        variance[i] = sumSquares[i] / (dataset.numInstances - dataset.totalNullsAttri[i] - 1);
                        auxArray.set(4, Math.sqrt(variance[i]));
                    }
                }
                // Raw sums of squares and their total over numeric columns are kept alongside the
                // variances.
                dataset.sumSquare = sumSquares;
                dataset.sumSquareTotal = totalSquares;
                dataset.variance = variance;
                error = false;
                fileIcon.ok = true;
            } else {
                // This message is followed by the generic error dialog in the finally block, since
                // error is still true.
                JOptionPane.showMessageDialog(null, "El archivo no posee el fomato Acorde");
            }

        } catch (BiffException ex) {
            Logger.getLogger(FileTableModelExcel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(FileTableModelExcel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(FileTableModelExcel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassCastException ex) {
            // A text cell below the sampled rows of a numeric column.
            Logger.getLogger(FileTableModelExcel.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (workbook != null) {
                workbook.close();
            }
            // Unlike the preview, a failure here does not reset the icon or mark it not ok.
            if (error) {
                System.out.println("Error en Ejecucion ");
                JOptionPane.showMessageDialog(null, "No se pudo leer el archivo ", "Error de Ejecución", JOptionPane.ERROR_MESSAGE);

            }
        }
        // datasetAux is never assigned, so this returns null; callers read the dataset field, as
        // run does.
        return datasetAux;
    }

    /**
     * Splits on token and trims each piece: "a, b,c" with "," gives [a, b, c], and "a," gives [a,
     * ""]; a string without the token gives an empty Vector, not the whole string.
     */
    public Vector cutString(String cadena, String token) {
        Vector cut = new Vector();
        int ind = cadena.indexOf(token, 0), ant, i = 0;
        if (ind != -1) {
            cut.add(cadena.substring(0, ind).trim());
            i = 1;
        }
        while (ind != -1) {
            // The next piece starts one character after the match, so only a one-character token
            // is fully removed from the pieces.
            ant = ind + 1;
            ind = cadena.indexOf(token, ant);
            if (ind != -1) {
                cut.add(cadena.substring(ant, ind).trim());
            } else {
                cut.add(cadena.substring(ant).trim());
            }
            i++;
        }
        return cut;
    }

    /**
     * Entry point used by both constructors; the full pass also refreshes the icon's image and
     * repaints it.
     */
    public void run(File readFile) {
        if (total) {
            readFilePlain(readFile);
            // The dataset field is copied whatever the read's outcome.
            fileIcon.dataset = dataset;
            fileIcon.nomImagen = fileIcon.nameFigure;
            fileIcon.repaint();
        } else {
            readFilePlainview(readFile);
        }
    }
}
