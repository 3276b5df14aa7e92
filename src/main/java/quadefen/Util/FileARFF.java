package quadefen.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clase que sirve para construir archivos ARFF.<br>
 *
 */
public class FileARFF {

    /**
     * Constructor que genera un archivo ARFF dado un DataSet, en una ruta fija.<br>
     *
     * @param dataset DataSet con los datos a almacenar
     */
    public FileARFF(DataSet dataset) {
        FileWriter fw = null;

        try {
            // Always writes to this fixed path. FileWriter replaces any existing file there.
            fw = new FileWriter("c:/archivoplano.arff");
            this.createARFFFile(dataset, fw);
        } catch (IOException ex) {
            // Opening failures are only logged, so the constructor returns normally and nothing is
            // written.
            Logger.getLogger(FileARFF.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Constructor, que a diferencia del anterior crea un archivo ARFF que debe
     * contener una columna Cluster. Se genera a partir de un DataSet y un archivo.<br>
     *
     * @param dataset DataSet con los datos a almacenar
     */
    public FileARFF(DataSet dataset, int assigCluster[], int k, File file) {
        FileWriter fw = null;

        try {

            // FileWriter creates or truncates the given file. An IOException is logged rather than
            // thrown.
            fw = new FileWriter(file);
            this.createARFFFileAssigCluster(dataset, assigCluster, k, fw);
        } catch (IOException ex) {
            Logger.getLogger(FileARFF.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Constructor que genera un archivo ARFF dado un DataSet y una ruta.<br>
     *
     * @param dataset DataSet con los datos a almacenar
     */
    public FileARFF(DataSet dataset, File file) {
        FileWriter fw = null;
        String dir;
        try {

            // The extension check is case-sensitive, so "data.ARFF" is saved as "data.ARFF.arff".
            if (file.getPath().endsWith(".arff")) {
                dir = file.getPath();
            } else {
                dir = file.getPath() + ".arff";
            }
            fw = new FileWriter(dir);
            this.createARFFFile(dataset, fw);
        } catch (IOException ex) {
            Logger.getLogger(FileARFF.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Método que guarda en archivo ARFF lo que se encuentra en el DataSet.<br>
     *
     * @param dataset DataSet con los datos a guardar
     * @param fw archivo ARFF
     */
    public void createARFFFile(DataSet dataset, FileWriter fw) {
        // Writes a header (@relation and one @attribute per column) followed by @data with one
        // comma-separated line per instance.
        int i, j;
        BufferedWriter bw;
        PrintWriter salida;

        bw = new BufferedWriter(fw);
        salida = new PrintWriter(bw);

        salida.println("@relation " + dataset.name);

        // When ini is 1, column 0 is declared as a String attribute ahead of the loop that starts
        // at ini.
        if (dataset.ini == 1) {
            salida.println("@attribute " + dataset.nameColumns[0] + " String");
        }
        for (i = dataset.ini; i < dataset.numAtributos; i++) {
            Vector auxVector = (Vector) dataset.valueCategorical[i];
            String type;
            // A columnsType of "No" or "no" marks a nominal column whose allowed values come from
            // valueCategorical[i]. Any other text is written verbatim as the ARFF type.
            if (!((String) (dataset.columnsType[i])).equals("No") && !((String) (dataset.columnsType[i])).equals("no")) {
                type = ((String) dataset.columnsType[i]);
            } else {

                type = "{";
                for (j = 0; j < auxVector.size() - 1; j++) {
                    type += ((String) auxVector.get(j)) + ",";
                }
                // The loop leaves j at the last index, so values a, b, c become "{a,b,c}". An
                // empty value vector makes get(0) throw.
                type += ((String) auxVector.get(j)) + "}";
            }

            salida.println("@attribute " + dataset.nameColumns[i] + " " + type);
        }

        salida.println("@data");
        for (i = 0; i < dataset.numInstances; i++) {
            // Null cells are written as "?", the ARFF marker for a missing value.
            if (dataset.instancias[i][0] != null) {
                salida.print(dataset.instancias[i][0]);
            } else {
                salida.print("?");
            }
            // The loop stops before the last column so that it can be written with println, ending
            // the row. After the loop, j equals numAtributos - 1.
            for (j = 1; j < dataset.numAtributos - 1; j++) {
                if (dataset.instancias[i][j] != null) {
                    salida.print("," + dataset.instancias[i][j].toString());
                } else {
                    salida.print(",?");
                }
            }if (dataset.instancias[i][j] != null) {
                salida.println("," + dataset.instancias[i][j].toString());
            } else {
                salida.println(",?");
            }
        }

        // Closing flushes the BufferedWriter and closes the FileWriter; without it, buffered rows
        // would never reach the file.
        salida.close();
    }

    /**
     * Método que genera el archivo ARFF, a partir de un DataSet y
     * colocando en la última columna la asignación de los Cluster a las
     * distintas instancias.<br>
     *
     * @param dataset DataSet con los datos a almacenar
     * @param assigCluster Vector de asignación de Cluster
     * @param k Número de Cluster
     * @param fw Archivo donde almacenar los datos
     */
    public void createARFFFileAssigCluster(DataSet dataset, int assigCluster[], int k, FileWriter fw) {
        int i, j;
        BufferedWriter bw;
        PrintWriter salida;
        Vector auxVector;
        bw = new BufferedWriter(fw);
        salida = new PrintWriter(bw);

        salida.println("@relation " + dataset.name);

        if (dataset.ini == 1) {
            salida.println("@attribute " + dataset.nameColumns[0] + " String");
        }
        // Attribute declarations follow the same rules as createARFFFile.
        for (i = dataset.ini; i < dataset.numAtributos; i++) {
            auxVector = (Vector) dataset.valueCategorical[i];

            String type;
            if (!((String) (dataset.columnsType[i])).equals("No") && !((String) (dataset.columnsType[i])).equals("no")) {
                type = ((String) dataset.columnsType[i]);
            } else {
                type = "{";
                for (j = 0; j < auxVector.size() - 1; j++) {
                    type += ((String) auxVector.get(j)) + ",";
                }
                type += ((String) auxVector.get(j)) + "}";
            }

            salida.println("@attribute " + dataset.nameColumns[i] + " " + type);
        }

        String type = "{";
        // The Cluster attribute lists 0 through k-1. For k = 3 it reads "{0,1,2}", and the loop
        // leaves i at k-1 for the last value.
        for (i = 0; i < k - 1; i++) {
            type += i + ",";
        }
        type += i + "}";
        salida.println("@attribute Cluster " + type);
        salida.println("@data");
        for (i = 0; i < dataset.numInstances; i++) {
            // Null cells are written as "?", as in createARFFFile.
            salida.print(dataset.instancias[i][0] != null ? dataset.instancias[i][0] : "?");
            for (j = 1; j < dataset.numAtributos; j++) {
                salida.print("," + (dataset.instancias[i][j] != null ? dataset.instancias[i][j] : "?"));
            }
            // assigCluster is indexed by instance and must hold at least numInstances entries.
            // Each value should fall within 0..k-1 to match the declared Cluster attribute.
            salida.println("," + assigCluster[i]);
        }

        salida.close();
    }

}
