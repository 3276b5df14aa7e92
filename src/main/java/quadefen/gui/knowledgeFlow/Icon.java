/*
 * Provides a canvas node that a MyJPanel can drag and link. It is a null-layout panel that paints
 * an image with its name under it. The JLabel constructors also add a MyIcon and two
 * ConnectionArea strips, one on the left edge and one on the right. Links are not stored here but
 * in the parent MyJPanel's conexiones list. The popup-menu handlers therefore cast the parent to
 * MyJPanel and remove each LineConnection whose de or hacia end is one of this icon's two areas.
 * constrainsTo names the getIconType values this icon may link to, and MyJPanel appends to froms
 * and tos whenever it makes a link.
 */
package quadefen.gui.knowledgeFlow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class Icon extends JPanel {
    MyIcon icono;
    public String info = new String("Without\nparameters");
    /**
     * Slot 0 is the left strip and slot 1 the right; both stay null until addIcono runs, and the
     * connection-deleting handlers call areas[i].equals, so they rely on a JLabel constructor
     * having been used.
     */
    ConnectionArea[] areas = new ConnectionArea[2];
    /**
     * Stays null with the no-arg constructor; MyJPanel calls contains on the source icon's list
     * and compares it with the target's getIconType.
     */
    public ArrayList constrainsTo = null;
    /**
     * MyJPanel appends one entry per link made, so the same icon can appear more than once.
     */
    public ArrayList froms = new ArrayList(1);
    public ArrayList tos = new ArrayList(1);
    /**
     * Returned by getPreferredSize; the first JLabel constructor replaces them with the label size
     * plus margins.
     */
    int width = 100;//tamaño del panel
    int height = 100;
    /**
     * Classpath resource that paint loads on every repaint; the two-string constructor replaces it
     * with its text argument.
     */
    public String nomImagen = "/image/icon2.png";
    public String nameIcon = "Icon";
    public String nomAnimation = "/image/animation2.gif";
    public String nameFigure;
    /**
     * Read by MyJPanel only on a FiltersIcon-to-ClusteringIcon link, to decide whether filtersIcon
     * and datasetO are set on the target.
     */
    public boolean filterTrans = false;
    /**
     * For FileIcon sources, and for DBConnectionIcon sources linking to a ClusteringIcon, MyJPanel
     * refuses the link while this is false.
     */
    public boolean ok = false;
        
    private JMenuItem itemDelete;
    private JMenuItem itemInCon;
    private JMenu itemMenuCon;
    private JMenuItem itemOutCon;
    private JMenuItem itemSetNameIcon;
    protected JPopupMenu popUpMenu;

    /**
     * Crea nuevo panel
     */
    public Icon() {
        // Builds only the popup menu: no MyIcon, no connection areas, and constrainsTo stays null.
        initComponents();
    }

    public Icon(JLabel s, int x, int y) {
        initComponents();//inicializa componentes graficos
        //dandole nombre al panel y localizacion del mismo
        setName(s.getText());
        // MyJPanel.addIcono later reads this location to set the 80x80 bounds.
        setLocation(x, y);
        //nombre de los iconos donde se puede conectar
        //relacion de orden
        constrainsTo = new ArrayList();
        constrainsTo.add("Clustering");
        nameIcon = s.getText();
        icono = new MyIcon(s);
        // Worked example: a 60x20 label gives a preferred size of 80x30.
        width = (int) s.getSize().width + 20;
        height = (int) s.getSize().height + 10;
        System.out.println("MyIcon H: " + s.getSize().height);
        addIcono(icono);
    }

    public Icon(JLabel s,String text, int x, int y) {
        // Unlike the other JLabel constructor, this one leaves width and height at 100.
        nomImagen = text;
        nameIcon = s.getText();
        initComponents();//inicializa componentes graficos
        //dandole nombre al panel y localizacion del mismo
        setName(s.getText());
        setLocation(x, y);
        //nombre de los iconos donde se puede conectar
        //relacion de orden
        constrainsTo = new ArrayList();
        constrainsTo.add("Clustering");
        icono = new MyIcon(s);
        addIcono(icono);
    }

    //ajustar el tamaño de este componente
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(width, height);
    }

    public JPopupMenu getPupMenu() {
        return popUpMenu;
    }

    public void showPopMenu() {
        // Shown with no invoker or position; MyJPanel's click handler instead uses
        // getPupMenu().show with the click point.
        popUpMenu.setVisible(true);
    }

    //icono('cuadro blanco') y area izq y der
    private void addIcono(MyIcon icono) {
        // The MyIcon is inset by c on both axes.
        int c = 7;
        int w = 80;
        int h = 80;
        w -= c;
        h -= c;
        //
        areas[0] = new ConnectionArea();
        add(areas[0]);
        // The left strip covers x 2 to 12 and the right strip x 70 to 80, both y 10 to 60, inside
        // the 80x80 bounds MyJPanel gives the icon.
        areas[0].setBounds(2, 10, 10, 50);
        areas[0].setName("AreaLeft");
        //
        areas[1] = new ConnectionArea();
        add(areas[1]);
        areas[1].setBounds(70, 10, 10, 50);
        areas[1].setName("AreaRigth");
        //
        add(icono);
        icono.setBounds(c, c, icono.getPreferredSize().width, icono.getPreferredSize().height);
        repaint();
    }

    public void paint(Graphics g) {
        // Children are painted first, so the image below is drawn over them.
        super.paint(g);
        g.setColor(Color.WHITE);
        ImageIcon auxIma = new ImageIcon(this.getClass().getResource(nomImagen));
        Image imagen = auxIma.getImage();
        g.drawImage(imagen, 0, 0, 80, 80, this);
        g.setFont(new Font("Tahoma", Font.BOLD, 10));
        FontMetrics metrics = g.getFontMetrics();
        // The name is centred on x = 42 with its baseline at 70; for example, a 30-pixel-wide name
        // starts at x = 27.
        g.drawString(nameIcon, 42 - (metrics.stringWidth(nameIcon) / 2), 70);
    }

    public String getIconType() {
        // Returns the runtime subclass's simple name, which MyJPanel matches against the source
        // icon's constrainsTo entries.
        return this.getClass().getSimpleName();
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    private void initComponents() {
        // The menu has Delete Icon and Name Icon..., plus a Delete connection submenu holding In
        // Connection and Out Connection.
        popUpMenu = new JPopupMenu();
        itemDelete = new JMenuItem();
        itemSetNameIcon = new JMenuItem();
        itemMenuCon = new JMenu();
        itemInCon = new JMenuItem();
        itemOutCon = new JMenuItem();

        itemDelete.setText("Delete Icon");
        itemDelete.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                itemDeleteActionPerformed(evt);
            }
        });
        popUpMenu.add(itemDelete);

        itemSetNameIcon.setText("Name Icon...");
        itemSetNameIcon.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                itemSetNameIconActionPerformed(evt);
            }
        });
        popUpMenu.add(itemSetNameIcon);

        itemMenuCon.setText("Delete connection");

        itemInCon.setText("In Connection");
        itemInCon.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                itemInConActionPerformed(evt);
            }
        });
        itemMenuCon.add(itemInCon);

        itemOutCon.setText("Out Connection");
        itemOutCon.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                itemOutConActionPerformed(evt);
            }
        });
        itemMenuCon.add(itemOutCon);
        popUpMenu.add(itemMenuCon);


        setBackground(new Color(190, 230, 250));
        // Not opaque, so the background colour set above is not filled in.
        setOpaque(false);
        setPreferredSize(new Dimension(200, 200));
        // A null layout is needed for the setBounds calls in addIcono to place the children.
        setLayout(null);

    }

    //borra icono y recorre las conexion y las elimina
    private void itemDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itemDeleteActionPerformed
        System.out.println("Borrar Icono");
        // Requires the parent to be a MyJPanel; any other parent raises ClassCastException.
        MyJPanel parent = (MyJPanel) getParent();
        Iterator it = parent.conexiones.iterator();
        while (it.hasNext()) {
            LineConnection c = (LineConnection) it.next();
            for (int i = 0; i < areas.length; i++) {//recorre icono

                // When this icon is the de end, the far hacia end is unselected and gets
                // decreaseConection, and the reverse when it is the hacia end. The link is removed
                // through the iterator, which avoids ConcurrentModificationException. The break
                // stops a second it.remove on the same element, which would throw
                // IllegalStateException.
                if (areas[i].equals(c.de)) {
                    c.hacia.seleccionado = false;
                    c.hacia.decreaseConection(); //decrementa conexiones
                    parent.auxObjeto = null;
                    it.remove();//quita conexion o figura
                    break;
                } else if (areas[i].equals(c.hacia)) {
                    c.de.seleccionado = false;
                    c.de.decreaseConection();
                    parent.auxObjeto = null;
                    it.remove();
                    break;
                }
            }

        }
        // The icon is removed from the canvas only after all of its links are gone.
        parent.remove(this);
        parent.repaint();
    }//GEN-LAST:event_itemDeleteActionPerformed

    private void itemSetNameIconActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemSetNameIconActionPerformed
        String newName = JOptionPane.showInputDialog(this, "Please, Enter new name", "Change Name Icon", JOptionPane.QUESTION_MESSAGE);
        // A cancelled dialog returns null and an empty string is ignored; only the painted
        // nameIcon changes, not the MyIcon text.
        if (newName != null && !newName.equals("")) {
            this.nameIcon = newName;
            this.repaint();
        }
    }//GEN-LAST:event_itemSetNameIconActionPerformed

    public void setNameIcon(String newName) {
        // Changes the MyIcon text, which LineConnection.toString reads, but not nameIcon, which
        // paint draws.
        icono.setText(newName);
    }

    private void itemInConActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemInConActionPerformed
        System.out.println("Borrar conexion in Icono");
        MyJPanel parent = (MyJPanel) getParent();
        Iterator it = parent.conexiones.iterator();
        while (it.hasNext()) {
            LineConnection c = (LineConnection) it.next();
            for (int i = 0; i < areas.length; i++) {
                // Drops links that end at this icon, releasing their de ends; the break keeps each
                // link to one removal.
                if (areas[i].equals(c.hacia)) {
                    c.de.seleccionado = false;
                    c.de.decreaseConection(); //decrementa conexiones
                    parent.auxObjeto = null;
                    it.remove();//quita conexion o figura
                    break;
                }
            }

        }
        parent.repaint();
    }//GEN-LAST:event_itemInConActionPerformed

    private void itemOutConActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemOutConActionPerformed
        System.out.println("Borrar out conexiones Icono");
        MyJPanel parent = (MyJPanel) getParent();
        Iterator it = parent.conexiones.iterator();
        while (it.hasNext()) {
            LineConnection c = (LineConnection) it.next();
            for (int i = 0; i < areas.length; i++) {
                // Drops links that start at this icon, releasing their hacia ends.
                if (areas[i].equals(c.de)) {
                    c.hacia.seleccionado = false;
                    c.hacia.decreaseConection(); //decrementa conexiones
                    parent.auxObjeto = null;
                    it.remove();//quita conexion o figura
                    break;
                }
            }

        }
        parent.repaint();
    }//GEN-LAST:event_itemOutConActionPerformed
}
