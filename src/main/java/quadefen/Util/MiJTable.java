/*
 * A JTable that sets cell backgrounds as each cell renders. In mode 1, rows alternate between two
 * colours, and the public tipoTabla value can tint some columns by their content. In mode 2, whole
 * rows are coloured by the text in column 0. setColors and setRenderMode change the colours and
 * the mode that prepareRenderer reads.
 */
package quadefen.Util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class MiJTable extends JTable {
    private Color color1;
    private Color color2;
    /**
     * Chooses column tinting in mode 1: 1 tints columns 5 to 8, 2 tints column 1, and any other
     * value only stripes. A table built from a model keeps the default 0.
     */
    public int tipoTabla;

    /**
     * 1 stripes and tints, 2 colours by column 0, and any other value leaves the renderer's
     * colours as they are.
     */
    private int idRender = 1;

    public MiJTable() {
        this.color2 = new Color(223, 228, 230);
        this.setColors(Color.white, this.color2);
        tipoTabla = 0;
    }

    public MiJTable(TableModel tbm) {
        super(tbm);
        this.color2 = new Color(223, 228, 230);
        this.setColors(Color.white, this.color2);
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component returnComp = super.prepareRenderer(renderer, row, column);
        Color alternateColor = color2;
        Color whiteColor = color1;
        Color bg = null;
        if (idRender == 1) {
            // A background equal to the selection colour marks a selected cell, which keeps it.
            // Otherwise even rows take color2 and odd rows color1, so row 0 is grey by default.
            if (!returnComp.getBackground().equals(getSelectionBackground())) {
                bg = (row % 2 == 0 ? alternateColor : whiteColor);
                returnComp.setBackground(bg);
                bg = null;
            }
            // These tints apply even to selected cells, replacing the selection colour.
            if (tipoTabla == 1 && column > 4) {
                String value;
                if (column > 4 && column < 8) {
                    // Columns 5 to 7 must hold integer text: 3 turns green, 2 keeps the stripe,
                    // and non-numeric text throws NumberFormatException.
                    int valor = Integer.parseInt(getValueAt(row, column).toString());
                    if (valor > 2) {
                        returnComp.setBackground(Color.GREEN);
                    }
                } else if (column == 8) {
                    // The cast needs a String. Any code other than the five listed letters falls
                    // back to white.
                    value = (String) getValueAt(row, column);
                    if (value.toString().equals("E")) {
                        returnComp.setBackground(new Color(50, 198, 139));
                    } else if (value.toString().equals("S")) {
                        returnComp.setBackground(new Color(21, 218, 238));
                    } else if (value.toString().equals("A")) {
                        returnComp.setBackground(new Color(255, 255, 130));
                    } else if (value.toString().equals("I")) {
                        returnComp.setBackground(new Color(255, 206, 130));
                    } else if (value.toString().equals("D")) {
                        returnComp.setBackground(new Color(255, 93, 79));
                    }else {
                        returnComp.setBackground(new Color(255, 255, 255));
                    }

                }
            } else if (tipoTabla == 2 && column == 1) {
                String value = (String) getValueAt(row, column);
                if (value.toString().equals("Leve")) {
                    returnComp.setBackground(new Color(255, 255, 130));
                } else if (value.toString().equals("Grave")) {
                    returnComp.setBackground(new Color(255, 206, 130));
                } else if (value.toString().equals("Gravisima")) {

                    returnComp.setBackground(new Color(255, 93, 79));
                }else {
                    returnComp.setBackground(new Color(255, 255, 255));
                }
            }

        } else if (idRender == 2) {
            if (!returnComp.getBackground().equals(getSelectionBackground())) {
                // Column 0 must hold a String. Rows whose text is exactly Error take color2, and
                // all others take color1.
                String tipo = (String) getValueAt(row, 0);
                bg = null;
                if (tipo.compareTo("Error") == 0) {
                    bg = alternateColor;
                } else {
                    bg = whiteColor;
                }
                returnComp.setBackground(bg);
                bg = null;
            }
        }
        return returnComp;
    }

    public void setColors(Color colora, Color colorb) {
        this.color1 = colora;
        this.color2 = colorb;
    }

    public void agregarFila(Object[] dato) {

    }

    public void setRenderMode(int aid) {
        idRender = aid;

    }

}
