package quadefen.gui.view;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import quadefen.Util.MiDefaultTableModel;

/**
 * extension de default table model para no poder modificar los valores de cada celda
 */
public class MiDefaultTableModelAnalizer extends DefaultTableModel {
    Class[] types = null;

    /**
     * crea un {@code MiDefaultTableModelAnalizer} identico a {@code auxModelo}pero no editable
     *
     * @param auxModelo, {@code MiDefaultTableModel} copiado
     */
    public MiDefaultTableModelAnalizer(MiDefaultTableModel auxModelo) {
        // The implicit no-argument super constructor leaves an empty model; copyModel then
        // replaces its columns and rows.
        copyModel(auxModelo);
    }

    /**
     * crea una {@code MiDefaultTableModelAnalizer} no editable con un vector {@code columnNames} con los titulos de las columnas y un
     * vector bidimensional con los datos del modelo
     *
     * @param columnNames, vector con los titulos de las columnas del modelo
     * @param dataset, vector bidimensional con los datos del modelo
     */
    public MiDefaultTableModelAnalizer(String[] columnNames, final Object[][] dataset) {
        // Argument order is swapped because DefaultTableModel takes the data first and the column
        // titles second.
        super(dataset, columnNames);
    }

    /**
     * crea una {@code MiDefaultTableModelAnalizer} no editable con los titulos de las columnas {@code cabecera}
     * y {@code modelo} filas vacias
     *
     * @param cabecera, vector con los titulos de las columnas del modelo
     * @param modelo, numero de filas del modelo
     */
    public MiDefaultTableModelAnalizer(final String[] cabecera, final int modelo) {
        // DefaultTableModel fills each of the modelo rows with null cells, one per title.
        super(cabecera, modelo);
    }

    /**
     * crea una {@code MiDefaultTableModelAnalizer} no editable con un vector bidimensional {@code dataset} con los datos del modelo
     * y un vector {@code nameColumns} con los titulos de las columnas del modelo
     *
     * @param nameColumns, vector con los titulos de las columnas del modelo
     * @param dataset, vector bidimensional con los datos del modelo
     */
    public MiDefaultTableModelAnalizer(final Vector nameColumns, final Vector dataset) {
        super(dataset, nameColumns);
    }

    /**
     * crea una {@code MiDefaultTableModelAnalizer} no editable con un vector bidimensional {@code dataset} con los datos del modelo,
     * un vector {@code cabecera} con los titulos de las columnas del modelo y los tipos de las columnas
     * 
     * @param cabecera, vector con los titulos de las columnas del modelo
     * @param types, tipos de las columnas
     * @param dataset, vector bidimensional con los datos del modelo
     */
    public MiDefaultTableModelAnalizer(final Vector cabecera,
            final Class[] types, final Vector dataset) {
        super(dataset, cabecera);
        this.types = types;
    }

    /**
     * define la clase que se debe de emplear para descubrir el tipo de cada columna
     *
     * @param columna, columna de la tabla a la que averiguar el tipo
     * @return la clase del tipo de columna
     */
    @Override
    public Class getColumnClass(int columna) {
        // Types given to the constructor take precedence.
        if (types != null) {
            return types[columna];
        }
        // Otherwise every column but the last reports Double, so JTable uses its number renderer
        // and numeric ordering there. The last column reports Object. With five columns, indexes 0 to 3 are
        // Double and 4 is Object, and a single column is Object.
        if (columna != (this.getColumnCount()) - 1) {
            return Double.class;
        } else {
            return Object.class;
        }
    }

    /**
     * copia en este modelo las columnas y los datos de {@code auxModelo}
     * 
     * @param auxModelo, {@code MiDefaultTableModel} copiado
     */
    public void copyModel(final MiDefaultTableModel auxModelo) {
        Vector auxCabecera = new Vector();
        Vector datosModelo = new Vector();
        // New header and row vectors are built here, so adding or removing rows in auxModelo later
        // does not change this model.
        for (int i = 0; i < auxModelo.getColumnCount(); i++) {
            auxCabecera.add(auxModelo.getColumnName(i));
        }
        for (int i = 0; i < auxModelo.getRowCount(); i++) {
            Vector auxDataRow = new Vector();
            for (int j = 0; j < auxModelo.getColumnCount(); j++) {
                auxDataRow.add(auxModelo.getValueAt(i, j));
            }
            datosModelo.add(auxDataRow);
        }
        // Replaces any columns and rows already present in this model.
        super.setDataVector(datosModelo, auxCabecera);
    }

    /**
     * hace a las celdas de la tabla no editables
     * 
     * @param row
     * @param column
     * @return false para impedir que las celdas sean editables
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Only JTable editing consults this; setValueAt still changes cells from code.
        return false;
    }

    /**
     * Turns the title array into a Vector so DefaultTableModel's Vector overload can be used. A
     * null cabecera throws at cabecera.length, and an empty one leaves no columns.
     */
    public void setDataVector(final Vector dataVector, final String[] cabecera) {
        Vector auxVector = new Vector();
        for (int i = 0; i < cabecera.length; i++) {
            auxVector.add(cabecera[i]);
        }
        super.setDataVector(dataVector, auxVector);
    }
}
