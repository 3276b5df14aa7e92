/*
 * Records a link between two ConnectionArea ends and draws it as a filled four-point band. The
 * constructor calls increaseConection on both ends, and Icon's handlers call decreaseConection on
 * the far end when they drop a link. MyJPanel keeps the instances in conexiones and paints each
 * one in its own paint.
 */
package quadefen.gui.knowledgeFlow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

class LineConnection extends Component implements Serializable {
    //un componente conectado a otro

    ConnectionArea de; //pertenece al icono
    ConnectionArea hacia; //pertenece al icono
    int i;

    public LineConnection(ConnectionArea de, ConnectionArea hacia) {
        this.de = de;
        this.de.increaseConection();
        this.hacia = hacia;
        this.hacia.increaseConection();
        this.setName("Line");
    }

    public String toString() {
        return "De: " + this.de.getIcon().icono.getText() + " Hacia: " + this.hacia.getIcon().icono.getText();
    }

    public synchronized void paint(Graphics g, Color colorEdge) {
        int xd = this.de.get_X();
        int xh = this.hacia.get_X();
        int yd = this.de.get_Y();
        int yh = this.hacia.get_Y();

        int tam = 5;

        g.setColor(colorEdge);

        // Ends closer than 70 pixels horizontally get a band slanted by tam at each end; for
        // example, xd=100, xh=140 gives x points 105, 100, 135, 140. Otherwise the band is a strip
        // tam pixels tall from the de point to the hacia point.
        if ((-70 < (xd - xh)) && ((xd - xh) < 70)) {
            int[] x = {xd + tam,  xd, xh - tam, xh};
            int[] y = {yd, yd + tam, yh, yh + tam};
            g.fillPolygon(x, y, x.length);
        } else {
            int[] x = {xd, xd, xh, xh};
            int[] y = {yd, yd + tam, yh + tam, yh};
            g.fillPolygon(x, y, x.length);
        }


    }
}
