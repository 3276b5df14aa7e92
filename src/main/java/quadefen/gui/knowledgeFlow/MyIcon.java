package quadefen.gui.knowledgeFlow;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * The white box ("cuadro blanco") in the middle of an Icon: it keeps the palette label's text,
 * and a press on it drags the icon. MyJPanel finds it with findComponentAt, so it registers no
 * listeners of its own.
 */
public class MyIcon extends JLabel {

    public MyIcon(JLabel s) {
        super(s.getText());
        setName("MyIcon");
    }

    // cubre el centro del icono de 80x80, entre las dos areas de conexion
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(66, 66);
    }
}
