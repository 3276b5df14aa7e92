/*
 * Hosts the workflow canvas: icons are placed with a null layout, dragged with the mouse, and
 * linked by dragging from one ConnectionArea to another. Pressing on a MyIcon stores its Icon in
 * auxObjeto, dragging moves it, and releasing clears it. Pressing on a ConnectionArea stores it in
 * areaPresionada and seeds ix/iy and fx/fy; dragging then updates fx/fy, and releasing over
 * another icon's area checks the pair and may create a LineConnection. A successful link copies
 * dataset and related fields from source to target according to their concrete types. paint
 * double-buffers the children, every stored link and the rubber-band line, then copies the result
 * to the screen in one drawImage call.
 */
package quadefen.gui.knowledgeFlow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JLabel;
import javax.swing.JPanel;

import quadefen.gui.Clustering.ClusteringIcon;
import quadefen.gui.DataBase.DBConnectionIcon;
import quadefen.gui.File.FileIcon;
import quadefen.gui.Filters.FiltersIcon;
import quadefen.gui.view.ViewIcon;

public class MyJPanel extends JPanel {
    JLabel prueba;
    Icon icono;
    Icon icono2;
    /**
     * Holds the Icon under the press; while it is non-null, a drag moves that icon instead of
     * drawing a line. Release and Icon's delete handlers set it back to null.
     */
    Icon auxObjeto;
    boolean dibujarLinea = false;
    Point iniL;
    Point finL=new Point();
    Component pressAnt;
  
    /**
     * Reused across repaints and rebuilt by paint only when the panel size changes.
     */
    Image offscreen;
    Dimension offscreensize;
    Graphics offgraphics;
   
    /**
     * Drag start area; while it is non-null, paint draws the red rubber-band line.
     */
    ConnectionArea areaPresionada=null;
    final Color colorEdge = new Color(112, 181, 250);//azul claro
    final Color colorLine = Color.RED;
    /**
     * Holds LineConnection objects; Icon's menu handlers also remove entries from it.
     */
    ArrayList conexiones = new ArrayList();
    /**
     * ix/iy is the start area's point and fx/fy the current drag end of the rubber band.
     */
    int ix;//primero
    int iy;
    int fx;//ultimo
    int fy;
    MouseEvent posMouse = null;
  
    public MyJPanel() {
        initComponents();
    }
    //inicia componentes graficos
    private void initComponents() {

        setBackground(new Color(210, 239, 252));//fondo
        setAutoscrolls(true);

        setName("MyJPanel");
        addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }

            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }
        });
        addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                formKeyReleased(evt);
            }
        });
        setLayout(null);
    }

//anade componente al panel y lo ajusta 
    public void addIcono(Icon n) {
        add(n);
        // The fixed 80x80 size matches the connection-area layout built in Icon.addIcono.
        n.setBounds(n.getLocation().x, n.getLocation().y, 80, 80);
    }

    public synchronized void paint(Graphics g) {
        Dimension d = getSize();
        // offscreen is tested first, so offscreensize is only read once it has been set. The image
        // is rebuilt on any width or height change, and the old Graphics is disposed.
        if ((offscreen == null) || (d.width != offscreensize.width) || (d.height != offscreensize.height)) {
            offscreen = createImage(d.width, d.height);
            offscreensize = d;
            if (offgraphics != null) {
                offgraphics.dispose();
            }
            offgraphics = offscreen.getGraphics();
        }
        //Dibujar conexiones
        Iterator it = conexiones.iterator();
        //recorre todas las conexiones
        super.paint(offgraphics);
        while (it.hasNext()) {
            LineConnection aux = (LineConnection) it.next();
            aux.paint(offgraphics, this.colorEdge);
        }

        if (areaPresionada != null) {
            // The rubber band shows only while its end is strictly inside the panel; dragging to
            // fx = -3 hides it. It uses the same geometry as LineConnection but in colorLine.
            if (0 < fx && fx < this.getWidth() && 0 < fy && fy < this.getHeight()) {
                offgraphics.setColor(colorLine);
                int tam = 5;
                if ((-70 < (ix - fx)) && ((ix - fx) < 70)) {
                    int[] x = {ix + tam,  ix, fx - tam, fx};
                    int[] y = {iy, iy + tam, fy, fy + tam};
                    offgraphics.fillPolygon(x, y, x.length);
                } else {
                    int[] x = {ix, ix, fx, fx};
                    int[] y = {iy, iy + tam, fy + tam, fy};
                    offgraphics.fillPolygon(x, y, x.length);
                }
            }
        }
        g.drawImage(offscreen, 0, 0, null);
    }

    //muestra el menu del icono o selecciona un conector
    private void formMouseClicked(MouseEvent evt) {
     System.out.println("MyJPanel Clicked Button: "+evt.getButton());
        
        // findComponentAt returns the deepest component at the point, so a hit on an icon yields
        // its MyIcon or ConnectionArea child, not the Icon itself.
        Component press = findComponentAt(evt.getPoint());
        System.out.println("Dio CLick en: "+press.getName());
        if(press instanceof MyIcon){
           System.out.println("Icono"); 
           // Buttons 2 and 3 open the icon's popup at the click point; auxObjeto is cleared
           // afterwards so the next drag does not move the icon.
           auxObjeto = (Icon) press.getParent();
           
            if(evt.getButton()==MouseEvent.BUTTON2 || evt.getButton()==MouseEvent.BUTTON3){
             auxObjeto.getPupMenu().show(evt.getComponent(),evt.getX(),evt.getY());          
            }
           auxObjeto = null; 
        }else if (press instanceof ConnectionArea) {
            System.out.println(press.getClass().getSimpleName()+" - "+press.getParent().getName());

            // Swing delivers a click after mouseReleased, which has just cleared areaPresionada. A
            // plain click therefore leaves this area selected and held until the next release.
            areaPresionada = (ConnectionArea) press;
            if(areaPresionada.seleccionado)
                System.out.println("mover conector");
            else{
                areaPresionada.seleccionado = true;
                fx = ix = areaPresionada.get_X();
                fy = iy = areaPresionada.get_Y();
            }
        }
    }

    //se conecta a otro conector
    private void formMousePressed(MouseEvent evt) {
        Component press = findComponentAt(evt.getPoint());
        // Records the same component as press.
        pressAnt = findComponentAt(evt.getPoint());
        System.out.println("MyJPanel2 Pressed " + press.getName());

        if (press instanceof MyIcon) {
            System.out.println(press.getClass().getSimpleName());
            // A non-null auxObjeto makes formMouseDragged move this icon; the move cursor is reset
            // at the end of release.
            auxObjeto = (Icon) (Icon) press.getParent();
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else if (press instanceof ConnectionArea) {
            System.out.println(press.getClass().getSimpleName()+" - "+press.getParent().getName());
            areaPresionada = (ConnectionArea) press;
            // An already selected area with a connection is kept as it is; one without, left
            // selected by a click, starts a new connection as an unselected one does.
            if(areaPresionada.seleccionado){
                if(areaPresionada.conections>=1){
                   System.out.println("Mover cONECTOR"); 
                }else{
                    fx = ix = areaPresionada.get_X();
                    fy = iy = areaPresionada.get_Y();
                }
            }else{
                areaPresionada.seleccionado = true;
                fx = ix = areaPresionada.get_X();
                fy = iy = areaPresionada.get_Y();
            }
        }
    }

  
    /**
     * soltar conexion
     * */
    private void formMouseReleased(MouseEvent evt) {
        // Stays true unless a branch below finds a source whose ok flag is false.
        boolean addConnection = true;
        System.out.println("MyJPanel2 Released ");
        Component presionado = this.findComponentAt(evt.getPoint());
        try {
            // Acts only when the release lands on an area and a drag actually started on one.
            if (presionado instanceof ConnectionArea && areaPresionada != null) {
                ConnectionArea nuevaPresionada = (ConnectionArea) presionado;

                // Two areas of the same icon are ignored, with no message.
                if (!areaPresionada.getParent().equals(nuevaPresionada.getParent())) {
                    //conecta
                    Icon from = (Icon) areaPresionada.getParent();
                    Icon to = (Icon) nuevaPresionada.getParent();
                    System.out.println("from: " + from.getIconType() + " to: " + to.getIconType());

                    // Checks the target's simple class name against the source's constrainsTo. A
                    // pair that passes but matches none of the branches below still gets a link,
                    // with no data copied.
                    if (from.constrainsTo.contains(to.getIconType())) {//se permite la conexion
                        //verificar archivo valido en carga
                        if (from instanceof FileIcon && to instanceof ClusteringIcon) {
                            if (from.ok) {
                                System.out.println("Hizo la conexion");
                                ((ClusteringIcon) to).dataset = ((FileIcon) from).dataset;
                                ((ClusteringIcon) to).filtersIcon = false;
                                ContainerWindow.setStates("Connection Ok");

                            } else {//si no existe dataset en esa conexion
                                addConnection = false;
                            }
                        } else if (from instanceof DBConnectionIcon && to instanceof ClusteringIcon) {//verificar conexion con cluster
                            if (from.ok) {
                                System.out.println("Hizo la conexion");
                                ((ClusteringIcon) to).dataset = ((DBConnectionIcon) from).dataset;
                                ((ClusteringIcon) to).filtersIcon = false;
                                ContainerWindow.setStates("Connection Ok");
                            } else {       //si no existe dataset en esa conexion
                                addConnection = false;
                            }
                        } else if (from instanceof FileIcon && to instanceof FiltersIcon) {//verificar conexion con filtros
                            if (from.ok) {
                                System.out.println("Hizo la conexion");
                                ((FiltersIcon) to).dataset = ((FileIcon) from).dataset;
                                ContainerWindow.setStates("Connection Ok");

                                ((FiltersIcon) to).datasetO = ((FileIcon) from).dataset;
                                ((FiltersIcon) to).originalDataConexion = true;
                            } else {//si no existe dataset en esa conexion                                
                                addConnection = false;
                            }
                        } else if (from instanceof DBConnectionIcon && to instanceof FiltersIcon) {//conexion con filtros
                            System.out.println("Hizo la conexion");                            
                            ((FiltersIcon) to).dataset = ((DBConnectionIcon) from).dataset;
                            ContainerWindow.setStates("Connection Ok");                            
                        } else if (from instanceof DBConnectionIcon && to instanceof ViewIcon) {//conexion con vista de datos
                            System.out.println("Hizo la conexion");
                            ((ViewIcon) to).dataset = ((DBConnectionIcon) from).dataset;
                            ContainerWindow.setStates("Connection Ok");

                        } else if (from instanceof FileIcon && to instanceof ViewIcon) {//conexion con vista de datos
                            if (from.ok) {
                                System.out.println("Hizo la conexion");                                
                                ((ViewIcon) to).dataset = ((FileIcon) from).dataset;
                                ((ViewIcon) to).iconAlgorithm = null;
                                ContainerWindow.setStates("Connection Ok");
                            } else {
                                addConnection = false;
                            }

                        } else if (from instanceof ClusteringIcon && to instanceof ViewIcon) {//conexion con vista de datos
                            System.out.println("Hizo la conexion");
                            ((ViewIcon) to).dataset = ((ClusteringIcon) from).dataset;
                            ((ViewIcon) to).meansCluster = ((ClusteringIcon) from).meansCluster;
                            ((ViewIcon) to).numElementsCluster = ((ClusteringIcon) from).numElementsCluster;
                            ((ViewIcon) to).algorithm = ((ClusteringIcon) from).getName();
                            ((ViewIcon) to).iconAlgorithm = (ClusteringIcon) from;
                            ContainerWindow.setStates("Connection Ok");

                        } else if (from instanceof FiltersIcon && to instanceof ClusteringIcon) {//conexion de filtros con cluster
			    // The clustering icon gets the filter's selected data. With filterTrans set, its
			    // datasetO comes from the filter's dataset if the filter was fed by a file, or
			    // else from the filter's datasetO. For example, in a file, filter, clustering
			    // chain, datasetO ends up as the file's dataset.
			    System.out.println("Hizo la conexion");	
			    ((ClusteringIcon) to).dataset = ((FiltersIcon) from).dataset_sel;
                       	    if(from.filterTrans){
		    		((ClusteringIcon) to).filtersIcon = true;
		    		if(((FiltersIcon) from).originalDataConexion){
		    		    ((ClusteringIcon) to).datasetO = ((FiltersIcon) from).dataset;
		    		    System.out.println("por datasetO null");		    				    		    
                        	}else{
                        	    ((ClusteringIcon) to).datasetO = ((FiltersIcon) from).datasetO;
                        	    System.out.println("por datasetO no null");
                        	}
                    	    }
			    ContainerWindow.setStates("Connection Ok");			    

                        } else if (from instanceof FiltersIcon && to instanceof FiltersIcon) {//conexion entre filtros
                            System.out.println("Hizo la conexion");
                            ((FiltersIcon) to).dataset = ((FiltersIcon) from).dataset_sel;
                            ((FiltersIcon) to).datasetO = ((FiltersIcon) from).datasetO;
                            ((FiltersIcon) to).originalDataConexion = false;
                            ContainerWindow.setStates("Connection Ok");
                            
                        }
                        // The link goes into conexiones, is added as a child component, and
                        // updates the icons' froms and tos lists.
                        if (addConnection) {
                            LineConnection auxLine = new LineConnection(areaPresionada, nuevaPresionada);
                            conexiones.add(auxLine);                            
                            to.froms.add(from);
                            from.tos.add(to);
                            this.add(auxLine);
                        } else{
                            // Refusals pass a second argument of 1 to setStates; successes call it
                            // with the message alone.
                            ContainerWindow.setStates("Cannot connect  "+from.nameIcon+" to "+to.nameIcon+", review out icon... " ,1);
                        }
                    } else{
                        System.out.println("Cannot connect a " + from.nameIcon + " to a " + to.nameIcon);                        
                        ContainerWindow.setStates("Cannot connect a " + from.nameIcon + " to a " + to.nameIcon+" " ,1);
                    }
                }
            }
            // Ends the drag: the start area is unselected and cleared so the next press starts
            // fresh.
            if(areaPresionada!=null){
               areaPresionada.seleccionado = false;
               areaPresionada = null; 
            }
            auxObjeto = null;
            this.repaint();            
        } catch (NullPointerException ex) {

        }
       // Runs after the block finishes or after a NullPointerException is caught, so the cursor
       // set on press is reset.
       setCursor(Cursor.getDefaultCursor());
    }

    private void formMouseDragged(MouseEvent evt) {
 
     posMouse=evt;
     if (auxObjeto != null) {
            int x = evt.getX();
            int y = evt.getY();

            // The icon is centred on the cursor and clamped to the panel. For example, with an
            // 80-wide icon in a 500-wide panel, x = 20 becomes 40 (location 0), and x = 490
            // becomes 460 (location 420).
            if (x < auxObjeto.getWidth() / 2) {
                x = auxObjeto.getWidth() / 2;
            }
            if (x > this.getWidth() - auxObjeto.getWidth() / 2) {
                x = this.getWidth() - auxObjeto.getWidth() / 2;
            }
            if (y < auxObjeto.getHeight() / 2) {
                y = auxObjeto.getHeight() / 2;
            }
            if (y > this.getHeight() - auxObjeto.getHeight() / 2) {
                y = this.getHeight() - auxObjeto.getHeight() / 2;
            }
            auxObjeto.setLocation(x - auxObjeto.getWidth() / 2, y - auxObjeto.getHeight() / 2);
        } else if (areaPresionada != null) {
            // Moves the rubber band's end to the cursor; paint draws it from ix/iy.
            fx = evt.getX();
            fy = evt.getY();
        }
        this.repaint(); 
 
        
    }

    private void formKeyReleased(KeyEvent evt) {
        System.out.println("tecla MyJPanel" + evt.getKeyCode());
    }

    public void ejecutarAyuda() {
        String pathToHS = "/appwithhelp/docs/appwithhelp-hs.xml";
        HelpSet hs;
        try {
            // The JavaHelp set is loaded from a classpath resource; any exception while building
            // it is printed and the method returns without showing help.
            URL hsURL = getClass().getResource(pathToHS);
            hs = new HelpSet(null, hsURL);
        } catch (Exception ee) {
            System.out.println("HelpSet " + ee.getMessage());
            System.out.println("Help Set " + pathToHS + " not found");
            return;
        }

        HelpBroker hb = hs.createHelpBroker();
        // Displays the help viewer built from the loaded set.
        hb.setDisplayed(true);

    }
}
