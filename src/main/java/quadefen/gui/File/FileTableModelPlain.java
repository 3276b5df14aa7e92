package quadefen.gui.File;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.MiDefaultTableModelPreview;

    /**
     * Extrae los datos del archivo
     */
    public class FileTableModelPlain extends Thread {

        FileIcon fileIcon;  //icono que contiene todas las propiedades del archivo original
        public MiDefaultTableModelPreview tableModel; //tabla de vista reducida
        public DataSet dataset;  //valores y propiedades estadisticas  del dataset

        boolean total; //identifica si se van a cargar todas las instancias, o solo previsualizar el archivo 

        public FileTableModelPlain(File readFile, boolean total, FileIcon icon) {   
            fileIcon = icon;
            this.total = total;
            run( readFile);
        }

        public FileTableModelPlain(FileIcon icon) {
            fileIcon = icon;
            // This constructor always loads the whole file, taken from icon.arch.
            total = true;
            run(icon.arch);
        }

        /**
         * Reads the column names and up to 100 rows into tableModel, and decides for each column
         * whether it is numeric.
         */
        public void readFilePlainview(File readFile) {//utiliza sep 
            BufferedReader in = null;
            boolean error = true;
            try {
                in = new BufferedReader(new FileReader(readFile));
                String linea = "";
                Vector cadenaDelimitada = null, nameColumns;  //variables auxiliares
                int i = 0;
                boolean seguir = true;
                String token = fileIcon.separatedValue;
               
                    linea = in.readLine();
                    cadenaDelimitada = cutString(linea, token);
                   
                Object[] numericColumn;
                if (fileIcon.rowsColumnName) {   //tiene fila de titulo de columnas

                    nameColumns = new Vector();
                    for (int i1 = 0; i1 < cadenaDelimitada.size(); i1++) {
                        String subString = (String) cadenaDelimitada.get(i1);
                        nameColumns.add(subString);
                    }
                    linea = in.readLine();
                    numericColumn = new Object[nameColumns.size()]; // inicializamos el vector para guardadr si son atributos numericos o no
                   
                } else {//no tiene fila de titulo de columnas

                    nameColumns = new Vector();
                    // Without a header, the first line sets the column count, and the columns are
                    // named a0, a1, and so on.
                    numericColumn = new Object[cadenaDelimitada.size()]; // inicializamos el vector para guardadr si son atributos numericos o no
                    
                    for (i = 0; i < numericColumn.length; i++) {
                        nameColumns.add("a" + i);
                    }

                }
                i = 0;
                Vector auxArray,  rows = new Vector(); //inicalizo los vectores

                for (i = 0; i < numericColumn.length; i++) {
                    // Every column starts as numeric. It turns non-numeric once one non-empty
                    // field in it fails to parse both as it is and with ',' replaced by '.'; empty
                    // fields never change it.
                    numericColumn[i] = true; //se asume en inicio que todo son numericos
                }

                
                    i = 0;
                    // With a header row this is the first line after it; without one, the first
                    // line is cut again here and kept as the first data row.
                    cadenaDelimitada = cutString(linea, token);
                    
                    // The preview keeps at most 100 data rows.
                    while (linea != null && i < 100) { //saco la fila con los datos
                        auxArray = new Vector();
                 
                        int j = 0;
                        for (j = 0; j < cadenaDelimitada.size(); j++) { //cortamos a razon del token
                            String subString = (String) cadenaDelimitada.get(j);
                            try {
                                double aux = Double.parseDouble(subString);
                                auxArray.add(new Double(aux));

                            } catch (NumberFormatException e) {
                                if (!subString.equals("")) {// si no son vacias las cadenas...
                                    // A decimal comma such as "3,5" is read as 3.5. This can only
                                    // happen when the separator is not a comma, since a comma
                                    // separator would already have split the field.
                                    String cad = subString.replace(',', '.');
                                    try {
                                        double aux = Double.parseDouble(cad);
                                        auxArray.add(new Double(aux));
                                    } catch (NumberFormatException ed) {//si no es numerico la columna,la columna no es numerica.(row)
                                        numericColumn[j] = false;
                                        auxArray.add(subString);
                                    }
                                } else {
                                    auxArray.add(subString);
                                }
                            }


                        }
                        linea = in.readLine();
                        rows.add(auxArray);//vector con una fila en cada componente
                        i++;
                        if (linea != null) {
                            cadenaDelimitada = cutString(linea, token);
                        }
                    }

               // The error flag, and with it the separator dialog, clears only when at least one
               // data row was read. fileIcon.numericColumn is set only in that case.
               if (i > 0) {
                   tableModel = new MiDefaultTableModelPreview(nameColumns, rows);
                    fileIcon.numericColumn = numericColumn;
                    error = false;
                } else {
                    tableModel = new MiDefaultTableModelPreview(new Vector(), new Vector());
                }
            } catch (FileNotFoundException ex) {
                Logger.getLogger(FileTableModelPlain.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(FileTableModelPlain.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    in.close();

                    if (error) {
                        System.out.println("Error en Ejecucion, el archivo no esta separado por '" + fileIcon.separatedValue + "'");
                        JOptionPane.showMessageDialog(null, "el archivo no esta separado por '" + fileIcon.separatedValue + "'", "Error de Ejecución", JOptionPane.ERROR_MESSAGE);
                    }
                } catch (IOException ex) {
                    Logger.getLogger(FileTableModelPlain.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        /**
         * Reads every row into the dataset field, with per-column minimum, maximum, mean,
         * deviations and categorical counts, using the column types found by the preview pass.
         */
        public DataSet readFilePlain(File readFile) {// lee el archivo separado por token
            DataSet datasetAux=null;
            BufferedReader in = null;
            boolean error = true;
            String linea = null, token;
            int i = 0, totalNulls;
            // i and value are declared outside the try so that, when a numeric field fails to
            // parse, the finally block can still name the column and the text it stopped at.
            String value = null;

            try {
                in = new BufferedReader(new FileReader(readFile));
                linea = null;
                Vector cadenaDelimitada, nameColumns, valueCategorical, rows, auxVector, auxCant, cantCategoricos, typeColumns;   //variables auxiliares
                Vector auxArray;
                int ind, cant;
                // typeClass is filled only when the file has a header row; otherwise
                // dataset.typeClass stays null.
                Class[] typeClass = null;   //almacenará el typo de los atributos: String o Doubles
                token = fileIcon.separatedValue;
                boolean seguir = true;
                // Column types come from the preview pass, which sets fileIcon.numericColumn only
                // after reading at least one data row; without that pass the file is rejected
                // here.
                if (fileIcon.numericColumn != null) {// ya leyo las primeras render de la tabla 

                    dataset = new DataSet();
                    if(fileIcon.firtsLabel){
                        dataset.ini=1;
                    }else{
                        dataset.ini=0;
                    }
                    // Only '\\' is taken as a path separator; a path without one becomes the name
                    // as it is.
                    if (fileIcon.filePath.lastIndexOf('\\') != -1) {
                        dataset.name = fileIcon.filePath.substring(1 + fileIcon.filePath.lastIndexOf('\\'));
                    } else {
                        dataset.name = fileIcon.filePath;
                    }
                    nameColumns = new Vector(); // ahora vuelvo a leer el nombre de las columnas
                    typeColumns = new Vector();  // ahora vuelvo a leer si son columnas numericas o no
                    valueCategorical = new Vector();  //del la caratula
                    cantCategoricos = new Vector();
                    rows = new Vector();
                    typeColumns = new Vector();

                    if (fileIcon.rowsColumnName) {   // si tiene una fila de nombre de columnas

                        linea = in.readLine();
                        cadenaDelimitada = cutString(linea, token);
                        typeClass = new Class[cadenaDelimitada.size()];
                        nameColumns = new Vector();
                        for (i = 0; i < cadenaDelimitada.size(); i++) {
                            String subString = (String) cadenaDelimitada.get(i);
                            nameColumns.add(subString);
                            auxArray = new Vector();
                            if ((Boolean) fileIcon.numericColumn[i]) {// La columna es numerico

                                typeColumns.add("numeric");
                                typeClass[i] = Double.class;
                                // A numeric column keeps [min, sum, max] here. After reading, the
                                // sum becomes the mean, and two more slots are appended: index 3
                                // holds the mean absolute deviation and index 4 the standard
                                // deviation.
                                auxArray.add(new Double(Double.MAX_VALUE));
                                auxArray.add(new Double(Double.parseDouble("0")));
                                auxArray.add(new Double(-Double.MAX_VALUE));
                                cantCategoricos.add(null);

                            } else {// Si la columna no es numerica

                                typeColumns.add("no");
                                cantCategoricos.add(new Vector());
                                typeClass[i] = String.class;

                            }
                            valueCategorical.add(auxArray);


                        }

                    } else {
                        nameColumns = new Vector();
                        Object[] numericColumn = new Object[fileIcon.numericColumn.length];

                        for (i = 0; i < numericColumn.length; i++) {
                            nameColumns.add("a" + i);
                            auxArray = new Vector();
                            if ((Boolean) fileIcon.numericColumn[i]) {// La columna es numerico

                                typeColumns.add("numeric");
                                auxArray.add(new Double(Double.MAX_VALUE));
                                auxArray.add(new Double(Double.parseDouble("0")));
                                auxArray.add(new Double(-Double.MAX_VALUE));
                                cantCategoricos.add(null);

                            } else {//la columna es attributo categorico

                                typeColumns.add("no");
                                cantCategoricos.add(new Vector());
                            }
                            valueCategorical.add(auxArray);


                        }

                    }
                    i = 0;

                    rows = new Vector();

                    i = 0;

                    // luego de detectadas cada una de las columnas se comienza a leer los valores para inicializar
                    //las propiedades estadisticas para cada una de las columnas. en la columna numericas se inicializacn los minimos
                    //maximos y media y variable noo se pone los distintos valores del atributo, su cantidad, e inicializa las cantidades respectivas
                    dataset.columnsType = typeColumns.toArray();
                    dataset.nameColumns = nameColumns.toArray();
                    dataset.valueCategorical = valueCategorical.toArray();
                    dataset.columnsNumeric = fileIcon.numericColumn;
                    dataset.cantCategoricos = cantCategoricos.toArray();
                    dataset.typeClass = typeClass;

                    dataset.numAtributos = dataset.nameColumns.length;
                    dataset.totalNullsAttri = new int[dataset.numAtributos];
                    linea = in.readLine();
                    dataset.totalNullRows = 0;
                    //Almanecenumos los valores : ejemplos (instancias), el total de nulls, columnas con nulls
                    rows = new Vector(); //aqui almacenaremos los datos, ejemplos existentes
                    totalNulls = 0;
                    while (linea != null) {
                        auxArray = new Vector();
                        cadenaDelimitada = cutString(linea, token);
                        boolean valoresNulos = false;

                        for (i = 0; i < cadenaDelimitada.size(); i++) {// recorre cada uno de los campos de la columna

                            value = (String) cadenaDelimitada.get(i);
                            if (!value.equals("")) {// si el dato no es nulo o vacio
                                if ((Boolean) dataset.columnsNumeric[i]) {// si la columna es numerica

                                    Double num;
                                    try {
                                        num = Double.parseDouble(value);
                                    } catch (NumberFormatException e) {
                                        // If this second attempt also fails, the
                                        // NumberFormatException is not caught here: the finally
                                        // block shows the dialog, marks fileIcon as not ok, and
                                        // the exception then reaches the caller.
                                        num = Double.parseDouble(value.replace(',', '.'));
                                    }

                                    Double aux = (Double) ((Vector) dataset.valueCategorical[i]).get(0);
                                    if (num < aux) {
                                        ((Vector) dataset.valueCategorical[i]).set(0, num);
                                    }
                                    aux = (Double) ((Vector) dataset.valueCategorical[i]).get(2);
                                    if (aux < num) {
                                        ((Vector) dataset.valueCategorical[i]).set(2, num);
                                    }

                                    aux = (Double) ((Vector) dataset.valueCategorical[i]).get(1);
                                    ((Vector) dataset.valueCategorical[i]).set(1, num + aux);
                                    auxArray.add(num);
                                } else {//se mortro un valor de un atributo categorico

                                    // For a categorical column, valueCategorical holds each
                                    // distinct value in first-seen order, and cantCategoricos
                                    // holds the matching count at the same index.
                                    auxVector = (Vector) dataset.valueCategorical[i];
                                    auxCant = (Vector) dataset.cantCategoricos[i];
                                    ind = auxVector.indexOf(value);
                                    if (ind == -1) {
                                        auxVector.add(value);
                                        auxCant.add(1);
                                    } else {
                                        cant = (Integer) auxCant.get(ind);
                                        cant++;
                                        auxCant.set(ind, cant);
                                    }
                                    auxArray.add(value);
                                }
                            } else {//se encontro un null : ' '= espacio

                                totalNulls = totalNulls + 1;
                                // A row adds one to totalNullRows however many empty fields it
                                // has, while every empty field counts in totalNulls and in its own
                                // column's total.
                                if (valoresNulos == false) {
                                    valoresNulos = true;
                                    (dataset.totalNullRows)++;
                                }

                                (dataset.totalNullsAttri[i])++;
                                auxArray.add(null);
                            }
                        }
                        linea = in.readLine();
                        rows.add(auxArray);
                    }

                    dataset.numInstances = rows.size();
                    dataset.totalNulls = totalNulls;
                    dataset.atriNumeric = 0;
                    dataset.atriCategorical = 0;
                    // When the first column is a label (ini = 1), it is left out of the means, the
                    // deviations, the type counts and the count conversion, although its values
                    // were still read and totalled above.
                    for (i = dataset.ini; i < dataset.numAtributos; i++) {


                        if ((Boolean) dataset.columnsNumeric[i]) {//para las columnas numericas se dividen las sumatorias entre el numero de ejemplos

                            auxArray = (Vector) dataset.valueCategorical[i];
                            // The mean divides by the rows where this column has a value. Example:
                            // values 2, 4, 6 give sum 12 and mean 4. With no value this is NaN.
                            auxArray.set(1, (Double) auxArray.get(1) / (dataset.numInstances - dataset.totalNullsAttri[i])); // aqui esta el media
                            auxArray.add(new Double(Double.parseDouble("0")));
                            auxArray.add(new Double(Double.parseDouble("0")));    //varianza

                            dataset.atriNumeric++;
                        } else {

                            dataset.atriCategorical++;

                            auxCant = (Vector) dataset.cantCategoricos[i];
                            int[] cantValues = new int[auxCant.size()];
                            for (int j = 0; j < auxCant.size(); j++) {
                                cantValues[j] = (Integer) auxCant.get(j);
                            }
                            // The count Vector is replaced by an int[] in the same order. Numeric
                            // columns keep null in this slot.
                            dataset.cantCategoricos[i] = cantValues;
                        }

                    }
                    
                    dataset.instancias = new Object[rows.size()][];

                    for (i = 0; i < rows.size(); i++) {
                        dataset.instancias[i] = ((Vector)rows.get(i)).toArray();
                       
                        for (int j = dataset.ini; j < dataset.numAtributos; j++) {// para evaluar la suma de sum| A - mean |

                            if (((Boolean) dataset.columnsNumeric[j]).booleanValue()) {

                                auxArray = (Vector) dataset.valueCategorical[j];
                                if (dataset.instancias[i][j] != null) {

                                    double valor = ((Double) dataset.instancias[i][j]).doubleValue();
                                    auxArray.set(3, (Double) auxArray.get(3) + Math.abs(valor - ((Double) auxArray.get(1)).doubleValue()));
                                    auxArray.set(4, (Double) auxArray.get(4) + Math.pow(valor - ((Double) auxArray.get(1)).doubleValue(), 2));
                                }
                            }

                        }

                    }

                    double review[] = new double[dataset.numAtributos];
                    double variance[] = new double[dataset.numAtributos];
                    double totalVariance = 0;
                    for (i = dataset.ini; i < dataset.numAtributos; i++) {


                        if (((Boolean) dataset.columnsNumeric[i]).booleanValue()) {
                            auxArray = (Vector) dataset.valueCategorical[i];
                            auxArray.set(3, ((Double) auxArray.get(3)) / (dataset.numInstances - dataset.totalNullsAttri[i])); // se halla la suma dsum( |x-media |)
                            variance[i] = ((Double) auxArray.get(4)).doubleValue();
                            totalVariance += variance[i];
                            // Sample variance divides by n - 1. Example: 2, 4, 6 give squared
                            // deviations 4 + 0 + 4 = 8, variance 8 / 2 = 4 and standard deviation
                            // 2. Their absolute deviations 2 + 0 + 2 = 4 give 4 / 3 at index 3.
                            // With a single value this is 0 / 0, which is NaN.
                            review[i] = ((Double) variance[i]) / ((double) (dataset.numInstances - dataset.totalNullsAttri[i] - 1));
                            auxArray.set(4, Math.sqrt(review[i]));//  se halla la suma de desviacion estandar
                        }
                    }

                    // sumSquare keeps each column's sum of squared deviations before division,
                    // sumSquareTotal their total over the counted numeric columns, and variance
                    // the n - 1 variances. Label and categorical columns stay 0.
                    dataset.sumSquare = variance;
                    dataset.sumSquareTotal = totalVariance;
                    dataset.variance = review;
                    

                } else {

                    JOptionPane.showMessageDialog(null, "El archivo no posee el fomato Acorde");
                }

                error = false;

                fileIcon.ok = true;

            } catch (FileNotFoundException ex) {
                Logger.getLogger(FileTableModelPlain.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(FileTableModelPlain.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    in.close();


                    if (error) {
                        System.out.println("Error de Ejecucion, el archivo no esta separado por '" + fileIcon.separatedValue + "'");
                        JOptionPane.showMessageDialog(null, "attribute the failure " + dataset.nameColumns[i] + " value, please check the file  " + value, "Execution Error", JOptionPane.ERROR_MESSAGE);
                        fileIcon.ok = false;
                        fileIcon.returnBasic();

                    }
                } catch (IOException ex) {
                    Logger.getLogger(FileTableModelPlain.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Callers take the parsed result from the dataset field, as run does.
            return datasetAux;
        }

        public Vector cutString(String cadena, String token) {//corta cadena considerando como separador el token
            
            Vector cut = new Vector();
            // Only a line that contains the token is split; a line without it gives an empty
            // Vector, not a single field. Each field is trimmed, and a trailing token gives a
            // final empty field. Example: "1; 2;;x" with ";" gives "1", "2", "", "x".
            int ind = cadena.indexOf(token, 0), ant;
            int i = 0;
            if (ind != -1) {
                cut.add( cadena.substring(0, ind ).trim()); 
                i = 1;
                while (ind != -1) {
                    ant = ind + 1;
                    ind = cadena.indexOf(token, ant);
                    if (ind != -1) {
                        cut.add(cadena.substring(ant, ind ).trim());
                  
                    } else {
                        cut.add(cadena.substring(ant ).trim());
                        
                    }
                    i++;
                }
            }
            return cut;
        }



        /**
         * This overload does not override Thread.run(), so it runs on the caller's thread, inside
         * the constructor, and Thread.start() would never reach it.
         */
        public void run(File readFile) {
            if (total) {
                readFilePlain(readFile);
                
                fileIcon.dataset = dataset;
                fileIcon.nomImagen = fileIcon.nameFigure;
                fileIcon.repaint();

            } else {
                readFilePlainview(readFile);
            }
        }
    }
