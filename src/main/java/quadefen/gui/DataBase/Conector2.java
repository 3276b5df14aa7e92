package quadefen.gui.DataBase;

public class Conector2 {

    public String getCampo() {
        return null;
    }

    public void increaseConection() {
    }
}
