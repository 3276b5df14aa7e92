package quadefen.gui.view;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import quadefen.Util.MiDefaultTableModel;

/**
 * extension de default table model para no poder modificar los valores de cada celda.
 */
public class MiDefaultTableModelAssigCluster extends DefaultTableModel {

    /**
     * clase de definicion de tipos de columna
     */
    Class[] types = null;

    /**
     * The no-argument super constructor starts empty; copyModel fills the columns and rows from
     * auxModelo, building its own row vectors.
     */
    public MiDefaultTableModelAssigCluster(MiDefaultTableModel auxModelo) {
        copyModel(auxModelo);
    }

    /**
     * DefaultTableModel takes the data before the titles, hence the swapped order.
     */
    public MiDefaultTableModelAssigCluster(String[] columnNames, final Object[][] dataset) {
        super(dataset, columnNames);
    }

    /**
     * Creates modelo rows of null cells.
     */
    public MiDefaultTableModelAssigCluster(final String[] cabecera, final int modelo) {
        super(cabecera, modelo);
    }

    public MiDefaultTableModelAssigCluster(final Vector nameColumns, final Vector dataset) {
        super(dataset, nameColumns);
    }

    public MiDefaultTableModelAssigCluster(final Vector cabecera,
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
        // Otherwise only the last two columns report Integer, for number rendering and numeric
        // sorting, and the rest report Object. With 6 columns the bound is 6 - 3 = 3, so indexes 4 and 5 are
        // Integer.
        if (columna > this.getColumnCount() - 3) {
            return Integer.class;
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
        // Replaces whatever columns and rows the model already held.
        super.setDataVector(datosModelo, auxCabecera);
    }

    /**
     * hace a las celdas de la tabla no editables.
     *
     * @param row
     * @param column
     * @return false para impedir que las celdas sean editables
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Blocks editing from JTable only; setValueAt still works from code.
        return false;
    }

    /**
     * Copies the titles into a Vector to reach DefaultTableModel's Vector overload; a null
     * cabecera throws.
     */
    public void setDataVector(final Vector dataVector, final String[] cabecera) {
        Vector auxVector = new Vector();
        for (int i = 0; i < cabecera.length; i++) {
            auxVector.add(cabecera[i]);
        }
        super.setDataVector(dataVector, auxVector);
    }
}
