/*
 * Plots the icon's merge distances as a line chart on a light blue panel. The icon constructor
 * only stores the icon and spacing and requests a repaint. paint then draws into an offscreen
 * image that is kept while the panel size stays the same. It gives each distance one 50 px column,
 * with a polyline rising from a baseline 50 px above the bottom edge and each point tagged with
 * its index.
 */
package quadefen.gui.view.dendogram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JPanel;

import quadefen.gui.Clustering.ClusteringIcon;

public class PnlGraphicsDistance extends JPanel {
    Image dendogram;
    Graphics2D offgraphics;
    Dimension tam;
    Dimension dendogramsize;
    int numHijo;//variable que indica cuantos numeros al final lleva el grafico realizado
    String[] numInstancia;
    ClusteringIcon icon;
    /**
     * Bold 12 pt font used for both rows of index tags.
     */
    Font font =  new Font("Tahoma",Font.BOLD, 12);
    FontMetrics fontMetrics;
    int ax;//Posicion en x donde se dibujara el siguiente nodo
    int lineVerHbasic;//Largo de las lineas verticales
    int lineHorWbasic;//Ancho entre lineas verticales
    int niveles;//Cantidad de niveles totales que posee el dendograma
    boolean flechas;
    
    
    boolean lineas =false;
    Object[] puntosCluster;
    int[] punteros;
    
    public PnlGraphicsDistance() {
        initComponents();
    }
    
    public PnlGraphicsDistance(int tx, int ty) {
        tam = new Dimension(tx,ty);
        initComponents();
        setPreferredSize(tam);
    }
    
    public PnlGraphicsDistance(int tx, int ty, ClusteringIcon icon,boolean flechas) {
        tam = new Dimension(tx,ty);
        this.icon = icon;
        this.flechas = flechas;
        initComponents();
        setPreferredSize(tam);
        niveles = icon.nodoRaiz.nivel;
        System.out.println(" tam "+this.tam+" scroll");
        
        // Same spacing as the dendrogram panel: columns 50 px apart, and the baseline is set from
        // the 30 px level height.
        lineVerHbasic = 30;
        lineHorWbasic = 50;
        System.out.println("this.icon: "+this.icon.k+" icon"+icon.k);
        ax = lineHorWbasic;
        numHijo=0;
        this.repaint();
    }
    /**
     * Keeps the offscreen image unless the panel size changed. Each call repaints the background
     * into it and redraws the whole chart, then copies it at 0,0 unscaled.
     */
    public synchronized void paint(Graphics g) {
        Dimension d = getSize();
        if (dendogram == null || d.width != dendogramsize.width || d.height != dendogramsize.height) {
            dendogram = createImage(d.width, d.height);
            dendogramsize = d;
            if (offgraphics != null) {
                offgraphics.dispose();
}

            
            offgraphics = (Graphics2D) dendogram.getGraphics();
        }
        super.paint(offgraphics);    
        
        offgraphics.setColor(Color.BLACK);
        
        int lineVancho = 3;
        int lineValto = 30;
        int lineHalto = 3;
        int lineHancho = lineHorWbasic;

        
        offgraphics.setFont(font);
        offgraphics.setColor(Color.BLACK);
        // A 3 px stroke for the baseline and the polyline.
        BasicStroke defLinea = new BasicStroke(3);
        offgraphics.setStroke(defLinea);
        
        /////////// horizontal
        int ant=0;       
        offgraphics.setColor(Color.BLACK);
        // Baseline at height-50, running across one column per distance.
        offgraphics.drawLine(0,d.height-(lineVerHbasic+20),lineHorWbasic*icon.distancias.length,(d.height-(lineVerHbasic+20) ) );
        // Every distance takes one scale, so the heights keep their order: 10 px per unit when
        // all are below 10, so small ones stay visible, else 1 px.
        double mayor = 0;
        // With no distances mayor stays 0 and only the baseline is drawn; each element is unboxed
        // as a Double.
        for (Object distancia : icon.distancias) mayor = Math.max(mayor, (Double) distancia);
        for(int i=0;i < icon.distancias.length;i++){
            offgraphics.setColor(Color.BLUE);
          // Blue index under column i+1, 30 px above the bottom edge.
          offgraphics.drawString( "n"+i , lineHorWbasic*(i+1) , d.height-lineVerHbasic );
          // The scaled distance is truncated to whole pixels. Example: with all below 10, 4.7 is
          // drawn 47 px high; with 12.9 among them, 9.5 is drawn 9 px and 12.9 12 px.
          int nuevo = (int) (((Double)icon.distancias[i]) * (mayor < 10 ? 10 : 1));
          // Joins the previous point at column i and height ant to this point at column i+1; ant
          // starts at 0, so the line begins on the baseline at x 0.
          offgraphics.drawLine(lineHorWbasic*(i),(d.height-(lineVerHbasic+20))-ant,lineHorWbasic*(i+1),(d.height-(lineVerHbasic+20))-nuevo);
          ant =nuevo;
          System.out.println(i+" "+(Double)icon.distancias[i]);
          offgraphics.setColor(Color.BLACK);
          // Black tag at the tip of the point just drawn.
          offgraphics.drawString( "- d "+i , lineHorWbasic*(i+1) , (d.height-(lineVerHbasic+20))-nuevo );
          
        }
       
        g.drawImage(dendogram, 0, 0, null);
        
    }
    /**
     * Stores the flag and requests a repaint.
     */
    public void setLineas(boolean lineas){
        this.lineas = lineas;
        repaint();
    }
   /**
    * Maps 1 to 9 to fixed colors in its own order; 0 and any other value give black.
    */
   public Color traerColor(int color){
       Color auxColor=Color.BLACK;
       switch (color){
            case 1: auxColor = Color.BLUE;
                    break;
            case 2: auxColor = Color.CYAN;           
                    break;
            case 3: auxColor = Color.GRAY;          
                    break;
            case 4: auxColor = Color.GREEN;           
                    break;
            case 5: auxColor = Color.MAGENTA;           
                    break;
            case 6: auxColor = Color.ORANGE;        
                    break;
            case 7: auxColor = Color.PINK;          
                    break;
            case 8: auxColor = Color.RED;
                    break;
            case 9: auxColor = Color.YELLOW;           
                    break;                          
    }
    return auxColor;
   }
    /**
     * Light blue background, a default preferred size of 400x400 and absolute layout.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        setBackground(new Color(179, 216, 254));
        setPreferredSize(new Dimension(400, 400));
        
        
        setLayout(null);
    }//GEN-END:initComponents
}
