/*
 * Lays out a hierarchical-clustering tree and paints it as a dendrogram in a zoomable view. The
 * icon constructor walks each group's tree once through obtenerPuntos and the recursive printNodo.
 * These share the x cursor ax, a set of case flags, the leaf label list and one row table per
 * group, and each joining node gets three rows {x, y, size}. paint builds an offscreen image
 * through hacerDendograma on first use, then stretches it by the zoomX/zoomY percentages, which
 * the mouse wheel changes and copies to the frame's sliders. Layout must finish before the first
 * paint, since drawing only replays the stored rows.
 */
package quadefen.gui.view.dendogram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.util.Vector;

import javax.swing.JPanel;

import quadefen.Algorithms.hierarchical.Nodo;
import quadefen.gui.Clustering.ClusteringIcon;

public class PnlGraphicsDendogram extends JPanel {
    /**
     * Offscreen image of the tree; paint treats null as not yet drawn and calls hacerDendograma
     * only in that case.
     */
    Image dendogram =null;
    Graphics offgraphics;
    /**
     * Layout size; its height is the baseline every stored y is measured from, and paint later
     * overwrites it with the zoomed size.
     */
    Dimension tam;
    Dimension dendogramsize;
    FrmViewDendogram frmDendogram;
    int numHijo;//variable que indica cuantos numeros al final lleva el grafico realizado
    /**
     * Leaf names in left-to-right visit order; slot i is drawn as the label of column i+1, at x =
     * 50*(i+1).
     */
    String[] numInstancia;
    ClusteringIcon icon;
    Font font;
    FontMetrics fontMetrics;
    int ax;//Posicion en x donde se dibujara el siguiente nodo
    int lineVerHbasic;//Largo de las lineas verticales
    int lineHorWbasic;//Ancho entre lineas verticales
    int niveles;//Cantidad de niveles totales que posee el dendograma
    boolean flechas;
    
    
    boolean lineas =false;
    /**
     * Layout flags that survive between printNodo calls: hijoHijo, nodoHijo and hijoNodo record
     * which case the last finished joining node took, sumar is cleared once a mixed case has run,
     * and incrementoX stays true while the last step did not move ax. Together they decide when ax
     * gets an extra column.
     */
    boolean sumar = true;
    boolean nodoHijo = false;
    boolean hijoHijo = false;
    boolean hijoNodo = false;
    boolean incrementoX =false;
    
    
    Vector pila;
    /**
     * Zoom percentages applied to the drawn image size, where 100 means the image's own size.
     */
    public int zoomX =100;
    public int zoomY =100;
    /**
     * Drawn size in pixels, recomputed on every paint.
     */
    public int tamX,tamY;
    
    /**
     * One int[rows][3] table per group, indexed like punteros; punteros[k] counts the rows filled
     * for group k and only grows by three.
     */
    Object[] puntosCluster;
    int[] punteros;
    
    public PnlGraphicsDendogram() {
        initComponents();
    }
    
    public PnlGraphicsDendogram(int tx, int ty) {
        tam = new Dimension(tx,ty);
        initComponents();
        setPreferredSize(tam);
    }
    
    public PnlGraphicsDendogram(int tx, int ty, ClusteringIcon icon,boolean flechas,FrmViewDendogram frmDendogram) {
        tam = new Dimension(tx,ty);
        this.icon = icon;
        this.flechas = flechas;
        this.frmDendogram =frmDendogram;
        initComponents();
        setPreferredSize(tam);
        // Level of the root, used for the optional level guide lines.
        niveles = icon.nodoRaiz.nivel;
        System.out.println(" tam "+this.tam+" scroll");
        
        // Each tree level is 30 px tall and each leaf column 50 px wide; ax starts at the first
        // column so line x values match the label columns.
        lineVerHbasic = 30;
        lineHorWbasic = 50;
        System.out.println("this.icon: "+this.icon.k+" icon"+icon.k);
        ax = lineHorWbasic;
        numHijo=0;
        numInstancia=new String[icon.dataset.numInstances];
        System.out.println("nivel: "+this.icon.numIte);
        // A single group on the first iteration is laid out from the root; otherwise each group's
        // subtree is laid out in turn, sharing ax so the groups sit side by side.
        if(this.icon.k == 1 && this.icon.numIte == 0){
            System.out.println("entro: ");
            punteros = new int[icon.k];
            puntosCluster= new Object[icon.k];
            obtenerPuntos(icon.nodoRaiz,0);
            
        }else {
            punteros = new int[icon.k];
            puntosCluster= new Object[icon.k];
            for (int x = 0; x < this.icon.k; x++) {
                obtenerPuntos((Nodo) this.icon.nodosGrupo[x],x);
                // A blank column separates this group from the next when the last layout step left
                // incrementoX true, meaning ax had not just been moved.
                if(incrementoX)ax+=lineHorWbasic;
            }
        }
        // Fit-to-view zoom: the viewport less a 25 px margin over the layout size. Example: a
        // viewport 625 px wide with tx 1200 gives tamX 600 and zoomX 50.
        tamX = frmDendogram.scrollImage.getWidth() - 25;
        tamY = frmDendogram.scrollImage.getHeight() - 25;
       zoomX = (int) ((double) tamX /tx*100);
       zoomY    =(int)((double) tamY /ty*100)  ;   
    }

      /**
       * Allocates group pun's row table at three rows per counted node, resets its pointer and the
       * case flags, then lays out the subtree; ax and numHijo carry over from earlier groups.
       * centrar, half the width of "o1" less one, shifts every line x.
       */
      private void obtenerPuntos(Nodo nodoPadre,int pun){
        pila = new Vector();
        System.out.println(" comienza ax "+ax);
        System.out.println("Nivel Nodo Raiz: "+nodoPadre.nivel);
        int cantPuntos = (nodoPadre.cantNodos*3);
        //cada fila tendra {inicioX,inicioY,tamaño}
        punteros[pun]=0;
        puntosCluster[pun]=new int[cantPuntos][3];
        font = new Font("Tahoma",Font.BOLD, 12);
        fontMetrics = getFontMetrics(font);
        int centrar = (fontMetrics.stringWidth("o"+1)/2)-1;
        System.out.println(" num Niveles: "+nodoPadre.nivel);
        
        sumar =true;
        nodoHijo = false;
        hijoHijo = false;
        hijoNodo = false;
        incrementoX =true;
        printNodo(nodoPadre,centrar,pun);
         System.out.println("Fin:"+punteros[pun]+" termno ax "+ax);
      }
    
    /**
     * Recursive layout. A leaf only appends its name to the labels. A joining node reserves three
     * rows at the current pointer before recursing, so its children's rows follow it (a left
     * subtree starts at auxPun+3), and fills its own rows after the children, reading their x
     * values. Rows are left vertical, horizontal bar, right vertical, and the branches treat
     * level-0 children as leaves.
     */
    public void printNodo(Nodo auxNodo, int centrar,int pun){
        if(auxNodo.left==null){//Si aux es un nodo hoja, entonces solo se guarda la instancia
            numInstancia[numHijo]= auxNodo.name;
            numHijo++;
            centrar = (fontMetrics.stringWidth("o"+auxNodo.name)/2)-1;
            System.out.println("numHijo:"+numHijo);
            System.out.println(" centar: "+ centrar);
        }else{//Si el nodo tiene hijos, primero se procesan todos sus hijos y luego el nodo
            // First of this node's reserved rows; the pointer moves past them before any child is
            // visited.
            int auxPun = punteros[pun];
            System.out.println("auxPun: "+ auxPun+" nodo: "+auxNodo.name);
            int[][] puntosDendo = (int[][])puntosCluster[pun];
            
            //Evalúa qué caso es el nodo padre actual
            if( auxNodo.left.nivel ==0 && auxNodo.rigth.nivel ==0 ){//ambos nodos son hijos
                System.out.println("hijo - hijo "+ auxPun+" = "+ auxNodo.left.name+ " - "  + auxNodo.rigth.name+" ax: "+ax);
                sumar = true;
                nodoHijo = false;
                punteros[pun]+=3;
                printNodo(auxNodo.left,centrar,pun);
                printNodo(auxNodo.rigth,centrar,pun);
                
                
                hijoHijo = true;
                hijoNodo = false;
                // Bar height above the baseline is 30 px per level plus 30 for the label strip.
                // Example: nivel 2 gives ay 90, so the lines start at tam.height-90 and run down
                // 60 px to tam.height-30.
                int ay = lineVerHbasic*auxNodo.nivel+lineVerHbasic;
                // Two leaves: the left line goes at the current column and the bar is one column
                // wide; ax then moves one column and the right line goes there. Example: ax 100
                // puts the lines at 100+centrar and 150+centrar and leaves ax at 150.
                puntosDendo[auxPun][0]=ax+centrar;
                puntosDendo[auxPun][1]=tam.height-ay;
                puntosDendo[auxPun][2]=(lineVerHbasic*(auxNodo.nivel));
                
                
                
                puntosDendo[auxPun+1][0]=ax +centrar;
                puntosDendo[auxPun+1][1]=tam.height-ay;
                puntosDendo[auxPun+1][2]=lineHorWbasic;
                 ax+=lineHorWbasic;
                 incrementoX =false;
                 
                puntosDendo[auxPun+2][0]=ax +centrar;
                 puntosDendo[auxPun+2][1]=tam.height-ay;
                 puntosDendo[auxPun+2][2]=lineVerHbasic*(auxNodo.nivel);
                
            }else if( auxNodo.left.nivel !=0 && auxNodo.rigth.nivel ==0 ){//aux->left es nodo y aux->rigth es hijo
                System.out.println("nodo - hijo "+auxPun +" = "+ auxNodo.left.name+ " - "  + auxNodo.rigth.name+" ax: "+ax);
                int ay = lineVerHbasic*auxNodo.nivel+lineVerHbasic;
                punteros[pun]+=3;
                incrementoX =true;
                printNodo(auxNodo.left,centrar,pun);
                
                printNodo(auxNodo.rigth,centrar,pun);
                
                // The left child's rows start at auxPun+3, so the left line stands at the middle
                // of its bar, halfway from row +3 to row +5 (100 and 200 give 150). The line
                // reaches down only to that bar, 30 px per level between the two.
                puntosDendo[auxPun][0]=(puntosDendo[auxPun+5][0] -puntosDendo[auxPun+3][0])/2  +puntosDendo[auxPun+3][0];
                puntosDendo[auxPun][1]=tam.height-ay;

                 puntosDendo[auxPun][2]=lineVerHbasic*(auxNodo.nivel - auxNodo.left.nivel);
                 
               // Moves the right leaf one column on unless a mixed case already moved ax; the
               // nested test undoes the move for one shape of the left subtree.
               if(sumar || nodoHijo){
                   ax+=lineHorWbasic;
                   if( auxNodo.left.left.nivel !=0 && auxNodo.left.rigth.nivel !=0 && auxNodo.left.rigth.left.nivel !=0  && auxNodo.left.rigth.rigth.nivel ==0)ax-=lineHorWbasic;
               }
                 puntosDendo[auxPun+2][0]=ax +centrar;
                 puntosDendo[auxPun+2][1]=tam.height-ay;
                 puntosDendo[auxPun+2][2]=lineVerHbasic*(auxNodo.nivel);

                 puntosDendo[auxPun+1][0]=(puntosDendo[auxPun+5][0] -puntosDendo[auxPun+3][0])/2  +puntosDendo[auxPun+3][0];
                 puntosDendo[auxPun+1][1]=tam.height-ay;

                 // Bar width runs from the left line to the right line.
                 puntosDendo[auxPun+1][2]=puntosDendo[auxPun+2][0]-puntosDendo[auxPun][0];

                 incrementoX =true;
                
                 // A further column opens when the right child is not a leaf and the previous node
                 // was not this case.
                 if(auxNodo.rigth.left!=null && !nodoHijo){
                      ax+=lineHorWbasic;
                      incrementoX =false;
                 }
                 
                hijoNodo = false;
                nodoHijo = true;
                hijoHijo = false;
                sumar = false;
        
            }else if( auxNodo.left.nivel ==0 && auxNodo.rigth.nivel !=0 ){//aux->left es hijo y aux->rigth es nodo
                System.out.println("hijo - nodo "+auxPun+" = "+ auxNodo.left.name+ " - "  + auxNodo.rigth.name+" ax: "+ax);
                int ay = lineVerHbasic*auxNodo.nivel+lineVerHbasic;
                // An extra column opens when the previous node was the nodo-hijo case and sumar is
                // still set.
                if(nodoHijo && sumar)ax+=lineHorWbasic;
                
                       sumar = false;
                punteros[pun]+=3;
                printNodo(auxNodo.left,centrar,pun);
                 
                // auxX keeps the left leaf's column, and ax moves one column so the right subtree
                // starts past it.
                int auxX =ax;
                ax+=lineHorWbasic;
                
                printNodo(auxNodo.rigth,centrar,pun);
                 sumar = false;
                if(!hijoNodo)ax+=lineHorWbasic;
                    nodoHijo = false;
                    hijoHijo = false;
                    hijoNodo = true;
                
                  puntosDendo[auxPun][0]=auxX+centrar;
                  puntosDendo[auxPun][1]=tam.height-ay;
                  puntosDendo[auxPun][2]=(lineVerHbasic*(auxNodo.nivel));
                // The right subtree's rows start at auxPun+3, so its bar middle is its right line
                // x (row +5) less half its bar width (row +4). Example: x 200 and width 100 give
                // 150.
                puntosDendo[auxPun+2][0]=puntosDendo[auxPun+5 ][0]- puntosDendo[auxPun+4][2]/2;
                 puntosDendo[auxPun+2][1]=tam.height-ay;
                 puntosDendo[auxPun+2][2]=lineVerHbasic*(auxNodo.nivel - auxNodo.rigth.nivel);
                 
                 puntosDendo[auxPun+1][0]=auxX+centrar;
                 puntosDendo[auxPun+1][1]=tam.height-ay;
                 puntosDendo[auxPun+1][2]=puntosDendo[auxPun+2][0]-puntosDendo[auxPun][0];
               
            }else{ //ambos son nodos

                System.out.println("nodo - nodo "+auxPun+" = "+ auxNodo.left.name+ " - "  + auxNodo.rigth.name+" ax: "+ax);
                int ay = lineVerHbasic*auxNodo.nivel+lineVerHbasic;
                punteros[pun]+=3;
                printNodo(auxNodo.left,centrar,pun);
                
                // Right subtree's first row, taken before visiting it so its bar middle can be
                // found afterwards.
                int auxPunDer= punteros[pun];
                // A column opens before the right subtree when the left subtree ended in a leaf,
                // unless the previous node was the hijo-nodo case.
                if(auxNodo.left.rigth.nivel == 0  &&  !hijoNodo ){
                    ax+=lineHorWbasic;
                }
                    
                printNodo(auxNodo.rigth,centrar,pun);
                hijoNodo = false;
                
                 puntosDendo[auxPun][0]=(puntosDendo[auxPun+5][0] -puntosDendo[auxPun+3][0])/2  +puntosDendo[auxPun+3][0];
                puntosDendo[auxPun][1]=tam.height-ay;
                puntosDendo[auxPun][2]=lineVerHbasic*(auxNodo.nivel - auxNodo.left.nivel);
                
                // Right line over the middle of the right subtree's bar, found from its rows at
                // auxPunDer.
                puntosDendo[auxPun+2][0]=puntosDendo[auxPunDer+2 ][0]-puntosDendo[auxPunDer+1][2]/2;
                 puntosDendo[auxPun+2][1]=tam.height-ay;
                puntosDendo[auxPun+2][2]=lineVerHbasic*(auxNodo.nivel -auxNodo.rigth.nivel );
                
                 puntosDendo[auxPun+1][0]=(puntosDendo[auxPun+5][0] -puntosDendo[auxPun+3][0])/2  +puntosDendo[auxPun+3][0];
                 puntosDendo[auxPun+1][1]=tam.height-ay;
                 
                 puntosDendo[auxPun+1][2]=puntosDendo[auxPun+2][0]-puntosDendo[auxPun][0];
                 
                 // A column opens after this node when sumar is still set and the previous node
                 // was not nodo-hijo, or when the right subtree's right child is a leaf.
                 if(sumar && !nodoHijo){
                    ax+=lineHorWbasic;
                    incrementoX =false;
                }else if(  auxNodo.rigth.rigth.nivel == 0 ) {
                   ax+=lineHorWbasic;
                   incrementoX =false;
               }
                sumar = false;
            }       
        }
    }

    public void printNodo(Nodo auxNodo, int centrar){
    }
    
    /**
     * Scales the offscreen image: drawn size is the image size times the zoom percentage, but
     * never smaller than the viewport less 25 px, and the panel is resized to match. Example: an
     * image 1200 wide at zoomX 50 draws 600 wide.
     */
    @Override
    public synchronized void paint(Graphics g) {
        if (dendogram == null)hacerDendograma();
        super.repaint();
        
       tamX =(int) (dendogramsize.width *(zoomX/100.0 ));
       tamY =(int) (dendogramsize.height *(zoomY/100.0 ));
       if( tamX < frmDendogram.scrollImage.getWidth() - 25)tamX = frmDendogram.scrollImage.getWidth() - 25;
       if( tamY < frmDendogram.scrollImage.getHeight() - 25)tamY = frmDendogram.scrollImage.getHeight() - 25;
       
        tam.width    = tamX;
        tam.height   = tamY;
        this.setSize(tamX,tamY);
       
        g.drawImage(dendogram,  0, 0,tamX,tamY, this);
    
    }
    /**
     * Draws into an offscreen image the size of the panel, remade when that size differs:
     * background, leaf labels, axes, each group's rows in its own color, then the optional level
     * guides.
     */
    public synchronized void hacerDendograma() {
        Dimension d = getSize();
        if (dendogram == null || d.width != dendogramsize.width || d.height != dendogramsize.height) {
            dendogram = createImage(d.width, d.height);
            dendogramsize = (Dimension) d.clone();
            if (offgraphics != null) {
                offgraphics.dispose();
            }

            offgraphics = dendogram.getGraphics();
        }
        super.paint(offgraphics);    
        
        offgraphics.setColor(Color.BLACK);
        
        int lineVancho = 5;
        int lineValto = 30;
        int lineHalto = 10;
        int lineHancho = lineHorWbasic;

        
        offgraphics.setFont(font);
        offgraphics.setColor(Color.BLACK);
        
        int i=0;
        // Labels sit one column apart starting at x 50, 10 px above the bottom edge.
        for(i=0;i < numHijo;i++){
          offgraphics.drawString( numInstancia[i] , lineHorWbasic*(i+1) , d.height-lineVerHbasic/2+5);
        }
        // i equals numHijo here, so the bottom axis, a 5 px bar at height-30, spans every label
        // column plus one; the left axis stands at x 15.
        offgraphics.fillRect(0,d.height-(lineVerHbasic/2)-15,lineHorWbasic*(i+1),5);
        offgraphics.fillRect(lineVerHbasic/2,lineVerHbasic/2,5,d.height-lineVerHbasic+5);
        
        int color =0;
        for(int k=0; k < icon.k; k++){
            
            int puntero =punteros[k];
            int[][] puntosDendo = (int[][])puntosCluster[k];
            // Colors cycle through ten entries, so group k gets traerColor(k mod 10), and 0 maps
            // to black.
            if(color>9)color =0;
            offgraphics.setColor(traerColor(color));
            System.out.println(" k "+k+" puntero "+puntero );
            //cada nodo ocupa tres filas: linea vertical izquierda, linea horizontal y linea vertical derecha
            for(i=0;i < puntero;i++){
            // Walks the table three rows at a time; verticals are 5 px wide, bars 10 px tall, each
            // drawn down from its stored y.
            offgraphics.fillRect( puntosDendo[i][0] , puntosDendo[i][1] ,      lineVancho ,     puntosDendo[i][2] );
            i++;
            offgraphics.fillRect( puntosDendo[i][0] , puntosDendo[i][1] ,    puntosDendo[i][2] ,     lineHalto );
            i++;        
            offgraphics.fillRect( puntosDendo[i][0] , puntosDendo[i][1] , lineVancho ,     puntosDendo[i][2] );
        }

            color++;
        }
        
       offgraphics.setColor(Color.RED);
        // Guide line i sits 18 px above the bars of level i and is labelled "n i" just past the
        // last label column; niveles+1 lines cover levels 0 through the root.
        if(lineas){
            int nx = (numHijo+1)*lineHorWbasic;
            for (i=0; i<niveles+1; i++) {
               offgraphics.drawLine(0,d.height-((lineVerHbasic*i+lineVerHbasic+lineVerHbasic/2))-3,nx,d.height-((lineVerHbasic*i+lineVerHbasic+lineVerHbasic/2))-3);
                offgraphics.drawString( "n "+i , nx , d.height-(lineVerHbasic*i+lineVerHbasic));
            }

         }
    }
    /**
     * Stores the guide-line flag and requests a repaint.
     */
    public void setLineas(boolean lineas){
        this.lineas = lineas;
        repaint();
    }
   /**
    * Returns an RGB copy of the offscreen image at its stored size, with no zoom applied.
    */
   public RenderedImage myCreateImage() {
      Dimension d = getSize();

      BufferedImage bufferedImage = new BufferedImage(dendogramsize.width,dendogramsize.height, BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = (Graphics2D) bufferedImage.createGraphics();
       g2d.drawImage(dendogram, 0, 0, null);
       g2d.dispose();
      return bufferedImage;
   }
   /**
    * Maps 1 to 9 to fixed colors; 0 and any other value give black.
    */
   public Color traerColor(int color){
       Color auxColor=Color.BLACK;
       switch (color){
            case 1: auxColor = Color.BLUE;
                    break;
            case 2: auxColor = Color.GRAY;           
                    break;
            case 3: auxColor = Color.GREEN;          
                    break;
            case 4: auxColor = Color.CYAN;           
                    break;
            case 5: auxColor = Color.RED;           
                    break;
            case 6: auxColor = Color.ORANGE;        
                    break;
            case 7: auxColor = Color.PINK;          
                    break;
            case 8: auxColor = Color.MAGENTA;
                    break;
            case 9: auxColor = Color.YELLOW;           
                    break;                          
    }
    return auxColor;
   }
    /**
     * White background, a default preferred size of 400x400 that the sized constructors replace,
     * absolute layout, and wheel events routed to the zoom handler.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        setBackground(new Color(255, 255, 255));
        setPreferredSize(new Dimension(400, 400));
        addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                formMouseWheelMoved(evt);
            }
        });
        
        setLayout(null);
    }//GEN-END:initComponents

/**
 * Each wheel event moves both zoom percentages by one: up while the rotation is positive and the
 * value is below 100, otherwise down while above 0. The new values go to the frame's sliders,
 * zoomX to the vertical one and zoomY to the horizontal one.
 */
private void formMouseWheelMoved(MouseWheelEvent evt) {//GEN-FIRST:event_formMouseWheelMoved
    System.out.println("evt.getWheelRotation() "+ evt.getWheelRotation());
    if( (evt.getWheelRotation()>0) && (zoomX < 100) ){
        zoomX++;
        frmDendogram.sliderVer.setValue(zoomX);
    } else { if( zoomX > 0 ){
        zoomX--;
        frmDendogram.sliderVer.setValue(zoomX);
    }}
    if( (evt.getWheelRotation()>0) && (zoomY < 100) ){
        zoomY++;
        frmDendogram.sliderHor.setValue(zoomY);
    } else { if( zoomY > 0 ){
        zoomY--;
        frmDendogram.sliderHor.setValue(zoomY);
    }}
}//GEN-LAST:event_formMouseWheelMoved
}
