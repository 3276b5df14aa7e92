package quadefen.Util;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model whose column class comes from the first row's value, falling back to an
 * optional types array.
 */
public class MiDefaultTableModel extends DefaultTableModel {

    /**
     * Stays null when a constructor without a type array is used; getColumnClass then falls back
     * to Object.
     */
    Class[] types = null;

    /**
     * Constructor para la clase MiDefaultTableModel<br> El dato a almacenar
     * será un tipo Vector
     */
    public MiDefaultTableModel() {
    }

    /**
     * Constructor.<br>
     *
     * @param auxModelo DefaultTableModel a ser copiado
     */
    public MiDefaultTableModel(MiDefaultTableModel auxModelo) {
        // The copy rebuilds the row and header Vectors, but the cell objects themselves are shared
        // with the source model.
        this.copyModel(auxModelo);
    }

    /**
     * Constructor para la clase MiDefaultTableModel<br> El dato a almacenar
     * será un tipo Object
     *
     * @param string Vector de cadena de texto referente a los nombres de las
     * columnas
     * @param dataset Object[][]
     * @param type Tipo de cada columna
     */
    public MiDefaultTableModel(String[] string, Object[][] dataset, Class[] type) {
        super(dataset, string);
        types = type;
    }

    /**
     * Constructor para la clase MiDefaultTableModel<br> El dato a almacenar
     * será un tipo Object
     *
     * @param string Vector de cadena de texto referente a los nombres de las
     * columnas
     * @param dataset Object[][]
     */
    public MiDefaultTableModel(String[] string, Object[][] dataset) {
        super(dataset, string);
    }   

    /**
     * Constructor para la clase MiDefaultTableModel<br> El dato a almacenar
     * será un tipo Object
     *
     * @param cabecera Vector de cadena de texto referente a los nombres de las
     * columnas
     * @param i Número de filas a generar
     */
    public MiDefaultTableModel(String[] cabecera, int i) {
        super(cabecera, i);
    }

    /**
     * Contructor para la clase MiDefaultTableModel<br> El dato a almacenar será
     * un tipo Vector
     *
     * @param nameColumns Vector de nombre de las columnas
     * @param dataset Vector con los datos a mostrar
     * @param type Tipo de cada columna
     */
    public MiDefaultTableModel(Vector nameColumns, Vector dataset, Class[] type) {
        super(dataset, nameColumns);
        types = type;
    }

    /**
     * Contructor para la clase MiDefaultTableModel<br> El dato a almacenar será
     * un tipo Vector
     *
     * @param nameColumns Vector de nombre de las columnas
     * @param dataset Vector con los datos a mostrar
     */
    public MiDefaultTableModel(Vector nameColumns, Vector dataset) {
        super(dataset, nameColumns);
    }

    /**
     * Contructor para la clase MiDefaultTableModel<br> El dato a almacenar será
     * un tipo Vector
     *
     * @param cabecera Vector de cadena de texto referente a los nombres de las
     * columnas
     * @param types Tipo de cada una de las columnas
     * @param dataset Vector con los datos a mostrar en la tabla
     */
    public MiDefaultTableModel(Vector cabecera, Class[] types, Vector dataset) {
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
        // The first row's value takes precedence over types. A model with no rows falls
        // through to types.
        if (this.getRowCount() > 0 && this.getValueAt(0, auxColumn) != null) {
            return this.getValueAt(0, auxColumn).getClass();
        }

        if (types != null) {
            // types must have an entry for every column that can reach this line.
            return types[auxColumn];
        }
        return Object.class;
    }

    /**
     * Método que permite copiar la información de una tabla a otra.<br>
     *
     * @param auxModelo DefaultTableModel a ser copiado
     */
    public void copyModel(MiDefaultTableModel auxModelo) {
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
        // Replaces both the data and the headers at once, which makes DefaultTableModel fire a
        // structure-changed event.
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
        // Every cell is reported as non-editable to the table UI. setValueAt can still change
        // values from code.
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

        // The header array is copied into a Vector so that the Vector-based DefaultTableModel
        // overload can be called.
        Vector auxVector = new Vector();
        for (int i = 0; i < cabecera.length; i++) {
            auxVector.add(cabecera[i]);
        }
        super.setDataVector(dataVector, auxVector);
    }
}
