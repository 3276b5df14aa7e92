/*
 * Read-only table model for previews: no cell can be edited. It can be built from arrays or
 * vectors, or by copying another model of this class through its public column-name and cell
 * accessors.
 */
package quadefen.Util;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class MiDefaultTableModelPreview extends DefaultTableModel {

    Class[] types = null;
    
    public MiDefaultTableModelPreview(){
        super();
    }
    
    public MiDefaultTableModelPreview(MiDefaultTableModelPreview auxModelo) {
        // The implicit no-argument super constructor runs first, so copyModel fills an empty
        // model.
        copyModel(auxModelo);
    }

    public MiDefaultTableModelPreview(String[] string, Object[][] datoset) {
        super(datoset, string);
    }

    public MiDefaultTableModelPreview(String[] cabecera, int i) {
        super(cabecera, i);
    }

    public MiDefaultTableModelPreview(Vector nameColumns, Vector dataset) {
        super(dataset, nameColumns);

    } 

    public MiDefaultTableModelPreview(Vector cabecera, Class[] types, Vector dataset) {
        super(dataset, cabecera);
        this.types = types;
    }

    /**
     * The row and header vectors are new, but each cell holds the same object reference as the
     * source. For example, a 2×3 source yields two new row vectors of three shared values each.
     */
    public void copyModel(MiDefaultTableModelPreview auxModelo) {
        Vector auxCabecera = new Vector();
        Vector datosModelo = new Vector();

        int i, j;
        for (i = 0; i < auxModelo.getColumnCount(); i++) {
            auxCabecera.add(auxModelo.getColumnName(i));
        }

        for (i = 0; i < auxModelo.getRowCount(); i++) {
            Vector auxDataRow = new Vector();
            for (j = 0; j < auxModelo.getColumnCount(); j++) {
                auxDataRow.add(auxModelo.getValueAt(i, j));
            }
            datosModelo.add(auxDataRow);
        }
        super.setDataVector(datosModelo, auxCabecera);
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Wraps the header array in a Vector to reach the Vector-based superclass method. A null array
     * throws NullPointerException at length.
     */
    public void setDataVector(Vector dataVector, String[] cabecera) {
        Vector auxVector = new Vector();

        for (int i = 0; i < cabecera.length; i++) {
            auxVector.add(cabecera[i]);
        }

        super.setDataVector(dataVector, auxVector);
    }
}
