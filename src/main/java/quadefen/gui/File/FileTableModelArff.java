/*
 * Reads an ARFF text file in one of two modes chosen by the total flag: a preview pass that keeps
 * the first data lines as strings for a table model, and a full pass that types every value and
 * builds a DataSet with per-column statistics. Both passes find the @relation line and take the
 * character right after that keyword as the separator for header lines. They then collect the
 * @attribute declarations and walk the data lines, splitting them on commas. Status is shared
 * through the FileIcon: the preview sets its firtsLabel flag, the full pass reads it into
 * dataset.ini, and either pass clears ok and calls returnBasic when it fails.
 */
package quadefen.gui.File;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Date;
import java.text.Collator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import quadefen.Util.DataSet;
import quadefen.Util.MiDefaultTableModelPreview;

/**
 * Although it extends Thread, the constructors call run(File) directly, so parsing happens on the
 * constructing thread before the constructor returns.
 */
public class FileTableModelArff extends Thread  {
  /**
   * Icon shared with the caller; it supplies the file and separator text and receives the parsed
   * dataset, the ok flag and the firtsLabel flag.
   */
  FileIcon fileIcon;
  /**
   * Filled only by the preview pass, from the column names and the string rows.
   */
  public MiDefaultTableModelPreview tableModel;
  /**
   * Filled by the full pass; run copies it into the icon.
   */
  public DataSet dataset;
  
  /**
   * True selects the full typed read, false the string preview.
   */
  boolean total;
  /**
   * Set to true at the start of each read and cleared only when the read reaches its end, so the
   * finally blocks know whether to report a failure.
   */
  boolean error;
  /**
   * Kept as fields rather than locals so the full pass's finally block can name the column index
   * and the raw value being processed when a parse fails.
   */
  int i;
  String value;
  
  /** Creates a new instance of FileTableModelArff */
  public FileTableModelArff(File readFile, boolean total, FileIcon icon) {
    // The icon is stored before run because both read paths write into it.
    fileIcon = icon;
    this.total = total;
    run(readFile);
  }
  
  /**
   * Always performs the full read, on the file held by the icon.
   */
  public FileTableModelArff(FileIcon icon) {
    fileIcon = icon;
    total = true;
    run(icon.arch);
  }  
  
  /**
   * Preview read: resolves the header like the full pass, but stores data fields as untyped
   * strings and stops after 100 loop passes, then wraps the result in a
   * MiDefaultTableModelPreview.
   */
  public void readFileARFFview(File readFile){
    
    BufferedReader in = null;  
    error = true;
    try {
      in = new BufferedReader(new FileReader( readFile));

      String linea;      
      Collator comparador;  
      // PRIMARY strength makes the keyword tests ignore case, so "@RELATION" and "@Attribute"
      // match too.
      comparador = Collator.getInstance();
      comparador.setStrength(Collator.PRIMARY);
      
      // Reset before the header scan, so the flag is true only if this file's first attribute is
      // declared as string.
      fileIcon.firtsLabel = false;
      boolean seguir = true;
      linea = "";
      while (seguir) {
        linea = in.readLine();
        if (linea == null) throw new IOException("The file has no @relation line");
        // The length test guarantees that substring(0, 9) exists; a line of exactly "@relation"
        // with nothing after it is skipped.
        if(!linea.equals("") && !linea.equals("%") && linea.length() > 9 && comparador.equals(linea.substring(0, 9),"@relation")) {
          seguir = false;
        }
      }
      String token;  
      
      // The character right after "@relation", usually a space or tab, becomes the delimiter for
      // this line and for every @attribute line.
      token= Character.toString(linea.charAt(9));
      // The first token is the keyword itself and the second is the relation name.
      StringTokenizer cadenaDelimitada= new StringTokenizer(linea,token);
      String subString = cadenaDelimitada.nextToken();

      if (comparador.equals(linea.substring(0, 9),"@relation")) {
        dataset = new DataSet ();     
                
        String name = cadenaDelimitada.nextToken();
        dataset.name = name;  
        
        seguir = true;
        while (seguir) {
          linea = in.readLine();
          if (linea == null) throw new IOException("The file has no @attribute line");
          if(!linea.equals("") && !linea.equals("%") && linea.length() > 10 && comparador.equals(linea.substring(0, 10),"@attribute")) {
            seguir = false;
          }
        }
        
        Vector nameColumns = new Vector();
        Vector typeColumns = new Vector();
        Vector columnsNumerical = new Vector();
        Vector valueCategorical = new Vector();
        Vector rows = new Vector();
        
        boolean isNumerical = false;
        
        cadenaDelimitada= new StringTokenizer(linea,token);
        subString = cadenaDelimitada.nextToken();
        
        int numAttr=0;
        
        // The loop ends at the first non-blank line whose first token is not "@attribute",
        // normally the @data line.
        while (linea != null && comparador.equals(subString,"@attribute")) {   
          // A single remaining token means name and type were joined by a tab while the separator
          // is another character, so that token is split again on tabs.
          if (cadenaDelimitada.countTokens()==1) {
            subString = cadenaDelimitada.nextToken().trim();
            String token2 = Character.toString('\t');
            StringTokenizer cadenaDelimitada2 = new StringTokenizer(subString,token2);
            subString = cadenaDelimitada2.nextToken().trim();
            nameColumns.add(subString);
            subString = cadenaDelimitada2.nextToken().trim();
          }else {
            subString = cadenaDelimitada.nextToken();
            nameColumns.add(subString);
            subString = cadenaDelimitada.nextToken().trim();             
          }
          Vector auxArray = null;
          // Each branch appends one type tag, so typeColumns, columnsNumerical and
          // valueCategorical stay index-aligned with nameColumns.
          if (comparador.equals(subString,"numeric") || comparador.equals(subString,"real")  ) {
            typeColumns.add("numeric");
            isNumerical = true;
          }else if (comparador.equals(subString,"INTEGER") ) {
            typeColumns.add("int");
            isNumerical = true;
          }else if (comparador.equals(subString,"date")) {
            typeColumns.add("date");
            isNumerical = false;          
          }else if (comparador.equals(subString,"string"))  {
            typeColumns.add("String");
            isNumerical = false;
            // numAttr is 0 only for the first declared attribute, so only a leading string column
            // marks the file as labelled.
            if (numAttr == 0) {
              fileIcon.firtsLabel = true;
            } 
          }else  {
            System.out.println("linea: "+linea);
            // Any other type is taken as a nominal list; the text between the braces is split on
            // commas, so {a,b,c} yields the values a, b and c.
            String auxString = linea.substring(linea.indexOf("{")+1,linea.indexOf("}"));
            StringTokenizer valueColumn = new StringTokenizer(auxString,",");
            auxArray = new Vector();
            while (valueColumn.hasMoreElements()) {
              subString = valueColumn.nextToken();
              auxArray.add(subString);
            }
            typeColumns.add("no"); //categorical
            isNumerical = false;
          }
          // Non-nominal columns get a null entry so positions still line up.
          valueCategorical.add(auxArray);
          columnsNumerical.add(isNumerical);
          // Blank lines between declarations are skipped.
          while ((linea = in.readLine()).equals("")) {//lee los @attribute
          }
          cadenaDelimitada = new StringTokenizer(linea,token);
          subString = cadenaDelimitada.nextToken();
          numAttr ++;
        }    
        
        dataset.columnsNumeric = columnsNumerical.toArray();
        dataset.columnsType = typeColumns.toArray();
        dataset.nameColumns = nameColumns.toArray();
        dataset.valueCategorical = valueCategorical.toArray();        
        
        seguir = true;
        while (seguir) {//Salta los comentarios
          linea = in.readLine();
          // linea still holds the line that ended the attribute loop (normally @data); this loop
          // reads past it to the first non-blank line that does not start with '%'.
          if(!linea.equals("") && !linea.trim().substring(0,1).equals("%")) {
            seguir = false;
          }
        }
        int i;
        // i grows on every pass, including blank and comment lines, so the limit counts file
        // lines, not kept rows.
        for (i=0; linea != null && i<100; i++) {//lee los valores para la tabla se leen maximo 100
          if (!linea.trim().equals("") && !linea.trim().substring(0,1).equals("%")){
            // Data fields are split on commas; the pieces of a quoted value that contains a comma
            // are joined again up to its closing quote.
            cadenaDelimitada = new StringTokenizer(linea,",");
            Vector auxArray = new Vector();          
            while (cadenaDelimitada.hasMoreElements()) {
              String field = cadenaDelimitada.nextToken();
              // For 'a,b',3 the tokens 'a and b' are joined into 'a,b' and then 3 stays separate;
              // a field is stored untrimmed, but the quote tests use its trimmed form.
              while (field.trim().matches("(['\"]).*") && !field.trim().matches("(['\"]).*\\1") && cadenaDelimitada.hasMoreTokens())
                field += "," + cadenaDelimitada.nextToken();
              auxArray.add(field);          
            }
            rows.add(auxArray);
          }
          linea = in.readLine();
        }       
        for (i=0;i< rows.size(); i++){
          Vector auxArray = (Vector)rows.elementAt(i);
        }
        // The Vectors of names and rows go into the model as they are.
        tableModel = new MiDefaultTableModelPreview(nameColumns, rows);        

        // Reached only after the whole header and data scan, so any thrown exception leaves error
        // true.
        error=false;
      }else {
        // error stays true here, so the finally block also shows its error dialog.
        JOptionPane.showMessageDialog(null," El archivo no posee el fomato arff ");
      }
      in.close();       
    } catch (FileNotFoundException ex) {//No se encuentra el archivo
      Logger.getLogger(FileTableModelArff.class.getName()).log(Level.SEVERE, null, ex);
    }catch (IOException ex) {
      Logger.getLogger(FileTableModelArff.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        if (in != null) in.close();
        // Runs after both success and failure, including unchecked exceptions, which still
        // propagate after this block.
        if (error){//no es un archivo adecuado arff debe estar mal separado el valor
          System.out.println("Error de Ejecucion, el archivo no esta separado por '"+fileIcon.separatedValue+"'");
          JOptionPane.showMessageDialog(null, 
            "The file could not be read, please check the file "+readFile.getName(), 
            "Execution Error", JOptionPane.ERROR_MESSAGE);
          // Marks the icon as unusable and lets it reset itself.
          fileIcon.ok = false;
          fileIcon.returnBasic();
        }
      } catch (IOException ex) {
        Logger.getLogger(FileTableModelArff.class.getName()).log(Level.SEVERE, null, ex);
      }
    }    
  }
  
  /**
   * Full read: types every data value and builds a DataSet with each column's type, per-value
   * counts for nominal columns, min, mean and max for numeric ones, null counts and the instance
   * matrix.
   */
  public DataSet readFileARFF(File readFile) {  
    DataSet datasetAux = null;
    BufferedReader in = null;  
    error = true;
    
    try {
      in = new BufferedReader(new FileReader( readFile));
      String linea = null;
      Collator comparador;  
      comparador = Collator.getInstance();
      comparador.setStrength(Collator.PRIMARY);
      
      boolean seguir = true;      
      // Collects the indices of columns whose value counts are built from the data, so their count
      // Vectors can be converted to int arrays at the end.
      Vector valoresString = new Vector();
      while (seguir) {
        linea = in.readLine();
        if (linea == null) throw new IOException("The file has no @relation line");
        if(!linea.equals("") && !linea.equals("%") && linea.length() > 9 && comparador.equals(linea.substring(0, 9),"@relation")) {
          seguir = false;
        }
      }
      // Same separator rule as the preview, taken as a substring instead of a char.
      String token = linea.substring(9,10);
      StringTokenizer cadenaDelimitada= new StringTokenizer(linea,token);
      String subString = cadenaDelimitada.nextToken();
     
      if (comparador.equals(subString,"@relation")) {
        dataset = new DataSet ();    
        
        // Depends on the preview pass having run first on the same icon; ini 1 makes the
        // statistics loops below skip column 0.
        if (fileIcon.firtsLabel) {//es un conjunto de datos etiqueta
          dataset.ini = 1; 
        }else{//no es un conjunto de datos etiqueta
          dataset.ini = 0; 
        }
        
        String name = cadenaDelimitada.nextToken();
        dataset.name = name;  
        
        seguir = true;
        while (seguir) {//se busca el primer @attribute
          linea = in.readLine();
          if (linea == null) throw new IOException("The file has no @attribute line");
          if(!linea.equals("") && !linea.equals("%") && linea.length() > 10 && comparador.equals(linea.substring(0, 10),"@attribute")) {
            seguir = false;
          }
        }
        
        Vector nameColumns = new Vector();
        Vector typeColumns = new Vector();
        Vector columnsNumerical = new Vector();
        Vector valueCategorical = new Vector();
        Vector cantCategoricos = new Vector();
        Vector rows = new Vector();
        
        boolean isNumerical = false;
        
        cadenaDelimitada = new StringTokenizer(linea,token);
        subString = cadenaDelimitada.nextToken();
        
        int cont=0;
        while (linea != null && comparador.equals(subString, "@attribute")) {
          int [] cantValues = null;
          if (cadenaDelimitada.countTokens()==1) {//caso se une el nombre del attributo con el tipo por un tap
            subString = cadenaDelimitada.nextToken();
            String token2 = Character.toString('\t');
            StringTokenizer cadenaDelimitada2 = new StringTokenizer(subString,token2);
            subString = cadenaDelimitada2.nextToken();
            nameColumns.add(subString);
            subString = cadenaDelimitada2.nextToken();
          }else {
            subString = cadenaDelimitada.nextToken().trim();
            nameColumns.add(subString);
            subString = cadenaDelimitada.nextToken().trim();             
          }
          Vector auxArray = null;          
          // Unlike the preview, integer columns are tagged numeric here.
          if (comparador.equals(subString,"numeric") || comparador.equals(subString,"real")  || comparador.equals(subString,"integer")  ) {
            typeColumns.add("numeric");
            isNumerical = true;
            // Numeric stats Vector: slot 0 holds the minimum starting at MAX_VALUE, slot 1 the
            // running sum, slot 2 the maximum starting at -MAX_VALUE, so the first value replaces
            // both bounds.
            auxArray = new Vector();
            auxArray.add(Double.MAX_VALUE);
            auxArray.add(Double.parseDouble("0"));
            auxArray.add(-Double.MAX_VALUE);
          }else if (comparador.equals(subString,"date")) {
            typeColumns.add("date");
            isNumerical = false;
          }else if (comparador.equals(subString,"string"))  {
            typeColumns.add("String");
            isNumerical = false;
          }else  {            
            String auxString = linea.substring(linea.indexOf("{")+1,linea.indexOf("}"));
            StringTokenizer valueColumn = new StringTokenizer(auxString,",");
            auxArray = new Vector();
            while (valueColumn.hasMoreElements()) {
              subString = valueColumn.nextToken().trim();
              auxArray.add(subString.trim());
            }
            // One count slot per declared value, in declaration order, all starting at 0.
            cantValues = new int[auxArray.size()];
            // A nominal first column in a labelled file is treated as a string column, so its
            // values and counts are collected from the data instead of the declaration.
            if (fileIcon.firtsLabel && cont == 0) {//es una etiqueta
              auxArray = null;
              typeColumns.add("String");
            }else {
              //ya se cargaron los valores que puede obtener el atributo categorico
              typeColumns.add("no"); //categorical
            }
            isNumerical = false;
          }
          columnsNumerical.add(isNumerical);
          valueCategorical.add(auxArray);
          // Holds an int array for nominal columns and null for all others until the data scan
          // fills the string columns.
          cantCategoricos.add(cantValues);
          while ((linea = in.readLine()).equals("")) {//lee los attributos
          }
          cadenaDelimitada = new StringTokenizer(linea,token);
          subString = cadenaDelimitada.nextToken();
          cont++;
        }
                
        dataset.columnsType = typeColumns.toArray();
        dataset.nameColumns = nameColumns.toArray();
        dataset.valueCategorical = valueCategorical.toArray(); 
        dataset.columnsNumeric = columnsNumerical.toArray();
        dataset.cantCategoricos = cantCategoricos.toArray();        
       
        // Column count equals the number of declarations read.
        dataset.numAtributos = dataset.nameColumns.length;
        dataset.totalNullsAttri = new int[dataset.numAtributos];
        dataset.typeClass = new Class [dataset.numAtributos];        
        
        seguir = true;
        while (seguir) {//Salta los comentarios
          linea = in.readLine();
          // As in the preview, the @data line is skipped and reading resumes at the first real
          // data line.
          if(!linea.equals("") && !linea.trim().substring(0,1).equals("%")) {
            seguir = false;
          }
        }
        
        int  totalNullRows = 0;
        int totalNulls = 0;
        Vector auxArray; 
        while (linea != null) { //lee los datos        
          if (!linea.trim().equals("") && !linea.trim().substring(0,1).equals("%")){
            boolean valoresNulos = false;
            cadenaDelimitada = new StringTokenizer(linea,",");
            auxArray = new Vector();           
            // The field index i also indexes the column arrays, so a row with more fields than
            // declared attributes runs past them.
            for (i=0; cadenaDelimitada.hasMoreElements(); i++) {
              value = cadenaDelimitada.nextToken().trim();
              // The pieces of a quoted value that contains a comma are joined again.
              while (value.matches("(['\"]).*") && !value.matches("(['\"]).*\\1") && cadenaDelimitada.hasMoreTokens())
                value += "," + cadenaDelimitada.nextToken();
              // A "?" is a missing value and is stored as null.
              if (!value.equals("?")) {
                if ((Boolean) dataset.columnsNumeric[i]) {//valore numericos
                  // A value that does not parse throws NumberFormatException, which is not caught
                  // here, so error stays true and the finally block reports the column i and this
                  // value.
                  Double num = Double.parseDouble(value);
                  Double aux = (Double) ((Vector)dataset.valueCategorical[i]).get(0);
                  // Keeps the running minimum in slot 0; the running maximum and the sum follow.
                  if (num<aux) {                    
                    ((Vector)dataset.valueCategorical[i]).set(0,num);  
                  }
                  aux = (Double) ((Vector)dataset.valueCategorical[i]).get(2);
                  if (aux<num) {
                    ((Vector)dataset.valueCategorical[i]).set(2, num);
                  }
                  aux = (Double) ((Vector)dataset.valueCategorical[i]).get(1);
                  ((Vector)dataset.valueCategorical[i]).set(1, num + aux);  
                  auxArray.add(num);
                }else if (((String)dataset.columnsType [i]).equals("date") ) {              
                  // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d, so quotes and a time part
                  // after 'T' or a space are left out.
                  java.sql.Date date = java.sql.Date. valueOf(value.replaceAll("[\"']", "").split("[T ]")[0]);
                  auxArray.add(date);
                }else if (((String)dataset.columnsType [i]).equals("String") ) {
                  if (dataset.valueCategorical[i] != null) {//ya se crearon los valores
                    // Value lists for string columns grow in order of first appearance, with the
                    // count Vector kept parallel.
                    int ind = ((Vector)dataset.valueCategorical[i]).indexOf(value);
                    if (ind != -1) {
                      Vector auxVector = (Vector) dataset.cantCategoricos[i];
                      int p =(Integer) auxVector.get(ind);
                      auxVector.set(ind, p + 1);
                    }else{//no se encuentra el valor
                      Vector auxVector = (Vector) dataset.valueCategorical[i];
                      auxVector.add(value);
                      auxVector = (Vector) dataset.cantCategoricos[i];
                      auxVector.add(1);
                    }
                  }else {//no se han cargado las las cantidades
                    // The first value seen in this column creates its Vectors and records the
                    // column in valoresString.
                    valoresString.add(i);
                    Vector auxVector = new Vector();
                    dataset.valueCategorical[i] = auxVector;
                    auxVector.add(value);
                    auxVector = new Vector();
                    auxVector.add(1);
                    dataset.cantCategoricos[i] = auxVector;
                  }
                  auxArray.add(value);
                }else{//no es un valor numerico
                  if (dataset.valueCategorical[i] != null) {
                    ((int[])(int[])dataset.cantCategoricos[i])[((Vector)dataset.valueCategorical[i]).indexOf(value)]++;
                  }
                  auxArray.add(value);
                }
              }else{
                // totalNullRows rises once per row however many fields are missing, while
                // totalNulls rises for each one.
                if (!valoresNulos) {
                  valoresNulos = true;
                  totalNullRows++;//se actualiza el total
                }
                (dataset.totalNullsAttri[i])++;//se actualiza el total
                totalNulls ++;//se actualiza el total
                auxArray.add(null);
              } 
            }         
            rows.add(auxArray);  
            linea = in.readLine();
          }else {
              linea = in.readLine();
          }
        }//en vector Value categorical para o categoricos se guardan los valores del atributos
        dataset.totalNullRows = totalNullRows;//se actualiza el total
        dataset.totalNulls = totalNulls;//se actualiza el total
        
        dataset.numInstances = rows.size();
        
        dataset.atriNumeric = 0;
        dataset.atriCategorical = 0;
              
        // Replaces each Vector of counts with an int array, so every nominal and string column
        // ends with the same int array form.
        if (valoresString.size()>0){
          for (int idx = 0; idx<valoresString.size(); idx++){
            int ind = (Integer)valoresString.get(idx);
            Vector auxVector = (Vector) dataset.cantCategoricos[ind];
            int[] auxInt = new int [auxVector.size()];
            for (int k = 0; k < auxVector.size(); k++) {
              auxInt[k] = (Integer) auxVector.get(k);
            }
            dataset.cantCategoricos [ind] = auxInt;
          }
        }    
      
        for(i = dataset.ini;  i < dataset.numAtributos; i++ ){   
          if ((Boolean)dataset.columnsNumeric[i]) {//valores numericos            
            auxArray = (Vector) dataset.valueCategorical[i];
            // The sum in slot 1 becomes the mean over non-missing values: for 2, 4 and 6 the sum
            // 12 over 3 values gives 4.
            auxArray.set(1, (Double) auxArray.get(1)/(dataset.numInstances - dataset.totalNullsAttri[i]));
            // Slots 3 and 4 are appended only now because they need the mean, which the next loop
            // uses.
            auxArray.add( Double.parseDouble("0"));//(3)suma las diferencias absolutas
            auxArray.add(Double.parseDouble("0")); //(4)suma las diferencias al cuadrado
            dataset.atriNumeric ++;
          }else {
            dataset.atriCategorical ++; 
          }      
        }   
        // valoresString.size() adds one for each column whose values came from the data, less ini.
        dataset.atriCategorical += valoresString.size() - dataset.ini;
       
        dataset.instancias = new Object [rows.size()][];   
        //se pasan desde el vactor de filas al vector de instancia array de instancias
        for(i = 0;  i < rows.size(); i++ ){
          // Each row Vector becomes an Object array with Double, Date, String or null entries.
          dataset.instancias [i] = ((Vector)rows.get(i)).toArray();          
          //para calculos se suma n minuendo
          for(int j = dataset.ini;  j < dataset.numAtributos; j++ ){
            // Missing values are left out, matching the non-null count used as the divisor.
            if ((Boolean) dataset.columnsNumeric[j] && dataset.instancias [i][j]!=null) {//valores numericos
              auxArray = (Vector) dataset.valueCategorical[j];
              double valor =(Double) dataset.instancias [i][j] ;
              Double aux = (Double) auxArray.get(3);
              auxArray.set(3,aux + Math.abs((valor - (Double) auxArray.get(1))));
              aux = (Double) auxArray.get(4);
              auxArray.set(4,aux + Math.pow((valor - (Double) auxArray.get(1)),2));
            }
          }  
                    
        }  
        double [] variance = new double [dataset.numAtributos];
        double [] sumSquares = new double [dataset.numAtributos];
        double sumSquareTotal = 0;
        
        for(i = dataset.ini;  i < dataset.numAtributos; i++ ){
          if ((Boolean) dataset.columnsNumeric[i]) {
            auxArray = (Vector) dataset.valueCategorical[i];
            // Example for the values 2, 4 and 6: the mean is 4, slot [3] is 4/3 ≈ 1.33, the square
            // sum is 8, the variance is 8/2 = 4 and slot [4] becomes 2. With a single value the
            // divisor n-1 is 0, so the variance is 0.0/0.0, which is NaN.
            auxArray.set(3,(Double)auxArray.get(3)/(dataset.numInstances - dataset.totalNullsAttri[i]));
            sumSquares[i] = (Double)auxArray.get(4);
            sumSquareTotal+=sumSquares[i];
            // Sample variance with divisor n-1, where n counts only non-missing values.
            variance[i] = sumSquares[i]/(dataset.numInstances - dataset.totalNullsAttri[i] - 1);
            auxArray.set(4,(Math.sqrt(variance[i])));
            // typeClass gives Double for numeric columns and String for all others read from ini
            // onward.
            dataset.typeClass [i] = Double.class;
          }else {
            dataset.typeClass [i] = String.class;
          }
        }
        
        dataset.sumSquare= sumSquares;
        dataset.sumSquareTotal = sumSquareTotal;
        dataset.variance = variance;
        
        // The icon is marked usable only after every statistic is filled.
        fileIcon.ok = true;
        error=false;
      }else {   
        JOptionPane.showMessageDialog(null,"El archivo no posee el fomato arff");
      }
             
      in.close();       
    } catch (FileNotFoundException ex) {//No se encuentra el archivo
      Logger.getLogger(FileTableModelArff.class.getName()).log(Level.SEVERE, null, ex);
    }catch (IOException ex) {
      Logger.getLogger(FileTableModelArff.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        if (in != null) in.close();
        
        if (error){//no es un archivo adecuado arff debe estar mal separado el valor
          System.out.println("Error de Ejecucion, el archivo no esta separado por '"+fileIcon.separatedValue+"'");
          JOptionPane.showMessageDialog(null, 
            "Attribute the failure "+(dataset != null && dataset.nameColumns != null && i < dataset.nameColumns.length ? dataset.nameColumns[i] : "")+ " value, please check the file "+value, 
            "Execution Error", JOptionPane.ERROR_MESSAGE);
          fileIcon.ok = false;
          fileIcon.returnBasic();
        }
      } catch (IOException ex) {
        Logger.getLogger(FileTableModelArff.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
    return datasetAux;
  }
  
  /**
   * Full mode stores the dataset in the icon and sets its image name before repainting; preview
   * mode leaves the icon's dataset untouched.
   */
  public void run(File readFile) {
    if (total) {  
      readFileARFF(readFile);
      fileIcon.dataset = dataset;
      fileIcon.nomImagen = fileIcon.nameFigure;
      fileIcon.repaint();
    }else{
      readFileARFFview(readFile);
    }
  }  
}
