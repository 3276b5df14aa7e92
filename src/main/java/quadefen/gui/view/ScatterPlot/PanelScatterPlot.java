/*
 * Renders a JFreeChart scatter plot into an off-screen BufferedImage of tamX by tamY pixels and
 * paints that image into the panel. Callers pass a series collection, titles and a legend flag to
 * cambiarImagen, which builds the image and repaints. The no-argument cambiarImagen instead draws
 * a fixed demo of up to five series, adding one per call. paint resizes the panel to the image
 * size each time it runs.
 */
package quadefen.gui.view.ScatterPlot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class PanelScatterPlot extends JPanel {

    /*Sera utilizado para contruir el grafico en memoria (no visible)*/
    BufferedImage grafica = null;
    /*dimensiones de la imagen*/
    public int tamX;
    /**
     * Width and height of the chart image, also applied to the panel in paint. The default
     * constructor sets them to 430 by 280.
     */
    public int tamY;
    /*dimensiones del panel en el padre*/
    Dimension dim;    
    /**
     * Number of demo series the no-argument creaImagen includes. It starts at 1 and grows by one
     * with each no-argument cambiarImagen call.
     */
    int i=1;
    
    /**
     * Only the no-argument demo fills this array; the default constructor sizes it for five
     * series.
     */
    XYSeries arraySeries[];


    /**
     * initComponents runs first so the preferred size it sets, 430 by 280, becomes the image size
     * read just below.
     */
    public PanelScatterPlot() {
        initComponents();
        arraySeries = new XYSeries[5];
        dim=getSize();
        tamX=getPreferredSize().width;
        tamY=getPreferredSize().height;        
    }

    //Constructor para poder definir el tamaño del panel 
    public PanelScatterPlot(Dimension dim) {
        // Image size comes from dim. setPreferredSize then replaces the 430 by 280 that
        // initComponents sets.
        tamX=dim.width;
        tamY=dim.height;
        this.dim=dim;
        initComponents();
        setPreferredSize(this.dim);
        repaint();
    }

    
    /*Ejemplo de como implementar uno*/
    public BufferedImage creaImagen() {

        //Creamos la grafica con los datos
        arraySeries[0] = new XYSeries("Evolucion");
        arraySeries[0].add(1, 23);
        arraySeries[0].add(2, 34);
        arraySeries[0].add(3, 51);
        arraySeries[0].add(4, 67);
        arraySeries[0].add(5, 89);
        arraySeries[0].add(6, 121);
        arraySeries[0].add(7, 137);

        arraySeries[1] = new XYSeries("Pruebas 2");
        arraySeries[1].add(2, 23);
        arraySeries[1].add(3, 34);
        arraySeries[1].add(4, 51);
        arraySeries[1].add(5, 67);
        arraySeries[1].add(6, 89);
        arraySeries[1].add(7, 121);
        arraySeries[1].add(8, 137);

        arraySeries[2] = new XYSeries("Pruebas 3");
        arraySeries[2].add(3, 23);
        arraySeries[2].add(4, 34);
        arraySeries[2].add(5, 51);
        arraySeries[2].add(6, 67);
        arraySeries[2].add(7, 89);
        arraySeries[2].add(8, 121);
        arraySeries[2].add(9, 137);

        arraySeries[3] = new XYSeries("Pruebas 4");
        arraySeries[3].add(4, 23);
        arraySeries[3].add(5, 34);
        arraySeries[3].add(6, 51);
        arraySeries[3].add(7, 67);
        arraySeries[3].add(8, 89);
        arraySeries[3].add(9, 121.6);
        arraySeries[3].add(10, 137.5);

        arraySeries[4] = new XYSeries("Pruebas 5");
        arraySeries[4].add(5, 23);
        arraySeries[4].add(6, 34);
        arraySeries[4].add(7, 51);
        arraySeries[4].add(8, 67);
        arraySeries[4].add(9, 89);
        arraySeries[4].add(10, 121);
        arraySeries[4].add(11, 150);

        XYSeriesCollection juegoDatos = new XYSeriesCollection();
        // j < i picks how many demo series are drawn, and j < 5 caps it at five. After two
        // no-argument cambiarImagen calls, i is 3, so series 0 to 2 appear.
        for (int j = 0; j < i && j < 5; j++) {
            juegoDatos.addSeries(arraySeries[j]);
        }
        XYDataset juegoDatos2 = juegoDatos;
        // Creamos el 'Chart'
        JFreeChart chart = ChartFactory.createScatterPlot("View Clustering Result", "Meses", "Sesiones", juegoDatos2, PlotOrientation.VERTICAL, true, true, true);
        // Creamos el BufferedImage con tamanio 
        BufferedImage image = chart.createBufferedImage(this.tamX, this.tamY);
        return image;
    }

    //Este construira la imagen a partir de un JuegoDatos
    public BufferedImage creaImagen(XYSeriesCollection arraySeries, String title, String titleX, String titleY, boolean showSeries) {
        // Each series in the collection becomes one coloured point set. Legend follows showSeries,
        // tooltips are off and URLs on.
        XYDataset juegoDatos = arraySeries;
        // Creamos el 'Chart'
        JFreeChart chart = ChartFactory.createScatterPlot(title, titleX, titleY, juegoDatos, PlotOrientation.VERTICAL, showSeries, false, true);
        Plot plot = chart.getPlot();
        plot.setBackgroundPaint(Color.WHITE);
        // Creamos el BufferedImage con tamanio 
        BufferedImage image = chart.createBufferedImage(this.tamX, this.tamY);
        return image;
    }

    public void cambiarImagen() {
        // Incremented before building, so each call shows one more demo series.
        i++;
        grafica = this.creaImagen();
        repaint();
    }

    public void cambiarImagen(XYSeriesCollection arraySeries, String title, String titleX, String titleY, boolean showLegend) {
        // grafica holds the latest image; paint draws it and the frame saves it.
        grafica = this.creaImagen(arraySeries, title, titleX, titleY, showLegend);
        repaint();
    }    
    public synchronized void paint(Graphics g) {
        // Size and dim are set to the image size on every paint, so the panel matches the chart.
        // drawImage targets that same box, so the image is drawn unscaled.
        setSize(tamX,tamY);
        dim.height=tamY;
        dim.width=tamX;
        g.drawImage(grafica, 0, 0, this.tamX, this.tamY, this);
    }

    private void initComponents() {

        setBackground(new Color(255, 255, 255));
        // This preferred size is the default image size picked up by the default constructor.
        setPreferredSize(new Dimension(430, 280));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGap(0, 162, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGap(0, 150, Short.MAX_VALUE)
        );
    }
}
