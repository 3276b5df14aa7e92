/*
 * Builds a fixed-size window titled Rasemus that stacks a title, an image and a subtitle in one
 * centred column. The constructor must lay out and pack the labels before it places the window,
 * because the centring uses the packed width and height.
 */
package quadefen;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Ventana de presentacion: Main la muestra mientras abre la ventana principal y Help > About...
 * abre una nueva que el usuario cierra.
 */
public class FrmIntro extends JFrame {

    public FrmIntro() {
        initComponents();
        // centra la ventana en la pantalla
        Dimension tamaño = Toolkit.getDefaultToolkit().getScreenSize();
        // A 1920x1080 screen and a 460x300 window give the corner (730, 390).
        setLocation((tamaño.width - getWidth()) / 2, (tamaño.height - getHeight()) / 2);
    }

    private void initComponents() {
        lbTitle = new JLabel();
        lbSubTitle = new JLabel();
        lbJava = new JLabel();

        // Closing disposes only this window and does not exit the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Rasemus");
        setResizable(false);

        lbTitle.setFont(new java.awt.Font("Tahoma", 1, 18));
        lbTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lbTitle.setText("Rasemus  .::. The Clusterizer .::.");

        lbSubTitle.setFont(new java.awt.Font("Tahoma", 1, 11));
        lbSubTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lbSubTitle.setText("Input Connections - Preprocessing - Clustering Algorithms - Views");

        lbJava.setHorizontalAlignment(SwingConstants.CENTER);
        // The image comes from the classpath; if /image/duke.png is absent, getResource returns
        // null and building the ImageIcon fails.
        lbJava.setIcon(new ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Title and subtitle prefer 420 px and may stretch, the image keeps its own width, and all
        // three are centred between container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lbTitle, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(lbSubTitle, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(lbJava))
                .addContainerGap())
        );
        // From top to bottom: a 30 px margin, the title, 18 px, the image, 18 px, the subtitle and
        // a 30 px margin.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(lbTitle)
                .addGap(18, 18, 18)
                .addComponent(lbJava)
                .addGap(18, 18, 18)
                .addComponent(lbSubTitle)
                .addGap(30, 30, 30))
        );

        pack();
    }

    private JLabel lbJava;
    private JLabel lbSubTitle;
    private JLabel lbTitle;
}
