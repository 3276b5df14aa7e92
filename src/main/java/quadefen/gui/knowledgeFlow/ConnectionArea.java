package quadefen.gui.knowledgeFlow;

import javax.swing.JPanel;

/**
 * Left or right strip of an Icon where lines start and end. MyJPanel finds it with
 * findComponentAt, so it registers no listeners of its own.
 */
public class ConnectionArea extends JPanel {

    public boolean seleccionado = false;
    public int conections = 0;

    public ConnectionArea() {
        setOpaque(false);
        setLayout(null);
    }

    public void increaseConection() {
        conections++;
    }

    public void decreaseConection() {
        conections--;
    }

    // punto medio del area en coordenadas del MyJPanel
    public int get_X() {
        return getParent().getX() + getX() + getWidth() / 2;
    }

    public int get_Y() {
        return getParent().getY() + getY() + getHeight() / 2;
    }

    public Icon getIcon() {
        return (Icon) getParent();
    }
}
