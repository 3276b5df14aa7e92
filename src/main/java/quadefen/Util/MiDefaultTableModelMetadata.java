package quadefen.Util;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model like MiDefaultTableModel, except that column classes are fixed by position
 * instead of read from the data.
 */
public class MiDefaultTableModelMetadata extends DefaultTableModel {

    Class[] types = null;

    /**
     * Constructor.<br>
     *
     * @param auxModelo DefaultTableModelMetadata a ser copiado
     */
    public MiDefaultTableModelMetadata(MiDefaultTableModelMetadata auxModelo) {
        // The copy rebuilds the row and header Vectors while sharing the cell objects with the
        // source model.
        this.copyModel(auxModelo);
    }

    /**
     * Constructor para la clase MiDefaultTableModelMetadata<br>
     * El dato a almacenar será un tipo Object
     *
     * @param string Vector de cadena de texto referente a los nombres de las columnas
     * @param dataset Object[][]
     */
    public MiDefaultTableModelMetadata(String[] string, Object[][] dataset) {
        super(dataset, string);
    }

    /**
     * Constructor para la clase MiDefaultTableModelMetadata<br>
     * El dato a almacenar será un tipo Object
     *
     * @param cabecera Vector de cadena de texto referente a los nombres de las columnas
     * @param i Número de filas a generar
     */
    public MiDefaultTableModelMetadata(String[] cabecera, int i) {
        super(cabecera, i);
    }

    /**
     * Contructor para la clase MiDefaultTableModelMetadata<br>
     * El dato a almacenar será un tipo Vector
     *
     * @param nameColumns Vector de nombre de las columnas
     * @param dataset Vector con los datos a mostrar
     */
    public MiDefaultTableModelMetadata(Vector nameColumns, Vector dataset) {
        super(dataset, nameColumns);
    }

    /**
     * Contructor para la clase MiDefaultTableModelMetadata<br>
     * El dato a almacenar será un tipo Vector
     *
     * @param cabecera Vector de cadena de texto referente a los nombres de las
     * columnas
     * @param types Tipo de cada una de las columnas
     * @param dataset Vector con los datos a mostrar en la tabla
     */
    public MiDefaultTableModelMetadata(Vector cabecera, Class[] types, Vector dataset) {
        super(dataset, cabecera);
        this.types = types;
    }

    /**
     * Permite obtener la clase que corresponde a la columna auxColumn.<br>
     *
     * @param auxColumn Número de la columna
     * @return Objeto que representa la clase a la cuál pertenece la columna
     */
    @Override
    public Class getColumnClass(int auxColumn) {

        // Columns 1 through 7 are reported as Double so that the table treats them as numbers.
        // Column 0 and columns from 8 on are reported as Object.
        if (auxColumn > 0 && auxColumn < 8) {
            return Double.class;
        }
        return Object.class;
    }

    /**
     * Método que permite copiar la información de una tabla a otra.<br>
     *
     * @param auxModelo DefaultTableModelMetadata a ser copiado
     */
    public void copyModel(MiDefaultTableModelMetadata auxModelo) {
        Vector auxDataRow;
        Vector auxCabecera = new Vector();
        Vector datosModelo = new Vector();
        int i, j;
        for (i = 0; i < auxModelo.getColumnCount(); i++) {
            auxCabecera.add(auxModelo.getColumnName(i));
        }
        for (i = 0; i < auxModelo.getRowCount(); i++) {
            auxDataRow = new Vector();
            for (j = 0; j < auxModelo.getColumnCount(); j++) {
                auxDataRow.add(auxModelo.getValueAt(i, j));
            }
            datosModelo.add(auxDataRow);
        }
        // Replaces both data and headers, firing a structure-changed event.
        super.setDataVector(datosModelo, auxCabecera);
    }

    /**
     * Indica si la celda representada por la fila Row y columna Column es
     * editable o no.<br>
     *
     * @param row Número de la fila
     * @param column Número de la columna
     * @return False, ya que este método es utilizado para que la celda no sea
     * editable
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // No cell can be edited through the table UI, whatever the row or column.
        return false;
    }

    /**
     * Permite asignar los datos y los nombres de las columnas al modelo.<br>
     *
     * @param dataVector Vector que guarda los datos a mostrar en la tabla
     * @param cabecera Vector que contiene los nombres de las columnas, en forma
     * de cadena de caracteres
     */
    public void setDataVector(Vector dataVector, String[] cabecera) {

        // The header array is converted to a Vector so that the Vector-based DefaultTableModel
        // overload can be called.
        Vector auxVector = new Vector();
        for (int i = 0; i < cabecera.length; i++) {
            auxVector.add(cabecera[i]);
        }
        super.setDataVector(dataVector, auxVector);

    }

}
