package quadefen.gui.DataBase;

/**
 * A table's field in the attribute selector, where a join (an Edge) starts or ends.
 */
public class Conector {

    private String campo;
    public int conections = 0;

    /** campo is the field as the query names it, table.column */
    public Conector(String campo) {
        this.campo = campo;
    }

    public String getCampo() {
        return campo;
    }

    public void increaseConection() {
        conections++;
    }
}
