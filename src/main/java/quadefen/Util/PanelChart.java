/*
 * Renders JFreeChart charts into a BufferedImage held in grafica and paints that image as the
 * panel's content. The cambiar methods build a scatter or category chart at tamX by tamY pixels,
 * store the image and request a repaint. paint then draws it scaled to that size, and
 * myCreateImage hands the same image back. Category charts are kept in the chart field because
 * labels reads the plot from there.
 */
package quadefen.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.util.TableOrder;

public class PanelChart extends JPanel {
	/**
	 * Stays null until a cambiar method runs.
	 */
	BufferedImage grafica = null;
	/**
	 * Output size in pixels for both rendering and painting. The no-argument constructor takes it
	 * from the 400 by 280 preferred size set in initComponents.
	 */
	public int tamX;
	public int tamY;
	Dimension dim;
	JFreeChart chart;
	int i = 1;

	XYSeries arraySeries[];

	public PanelChart() {
		initComponents();
		arraySeries = new XYSeries[5];
		dim = this.getSize();
		tamX = this.getPreferredSize().width;
		tamY = this.getPreferredSize().height;

	}

	/**
	 * initComponents runs before setPreferredSize, so the w by h size replaces its default of 400
	 * by 280.
	 */
	public PanelChart(int w, int h) {
		tamX = w;
		tamY = h;
		dim = new Dimension(w, h);
		initComponents();
		this.setPreferredSize(dim);
		this.repaint();
	}

	public BufferedImage creaImagenNumeric(XYSeriesCollection arraySeries, String title, String titleX, String titleY,
			boolean showSeries) {

		XYDataset juegoDatos = arraySeries;
		// Uses a local chart and leaves the chart field untouched; the legend follows showSeries.
		JFreeChart chart = ChartFactory.createScatterPlot(title, titleX, titleY, juegoDatos, PlotOrientation.VERTICAL,
				showSeries, false, true);

		Plot plot = chart.getPlot();
		plot.setBackgroundPaint(Color.WHITE);
		BufferedImage image = chart.createBufferedImage(tamX, tamY);

		return image;

	}

	public BufferedImage creaImagenCategorica(CategoryDataset data, String title, String titleX, String titleY,
			boolean showSeries, int tipoGrafica) {
		chart = null;
		boolean fondo = false;
		// Chart types: 0 line, 1 bar, 2 3D bar with rotated labels, 3 horizontal bar, 4 horizontal
		// 3D bar, 5 area with rotated labels, 6 horizontal area, and 7 and 8 multiple pies split
		// by row. Cases 2 to 6 pass null as the value-axis label, so titleY is not shown.
		switch (tipoGrafica) {
		case 0:
			this.chart = ChartFactory.createLineChart(title, titleX, titleY, data, PlotOrientation.VERTICAL, showSeries,
					true, false);
			fondo = true;
			break;

		case 1:
			this.chart = ChartFactory.createBarChart(title, titleX, titleY, data, PlotOrientation.VERTICAL, showSeries, true,
					true);
			fondo = true;
			break;
		case 2:
			this.chart = ChartFactory.createBarChart3D(title, titleX, null, data, PlotOrientation.VERTICAL, showSeries,
					true, false);
			// labels reads this.chart, so it must come after the assignment above.
			this.labels();
			CategoryPlot categoryplot = (CategoryPlot) chart.getPlot();

			// The cast matches the renderer that createBarChart3D installs, and bar outlines are
			// then turned off.
			BarRenderer3D barrenderer3d = (BarRenderer3D) categoryplot.getRenderer();
			barrenderer3d.setDrawBarOutline(false);
			fondo = true;
			break;

		case 3:
			this.chart = this.chart = ChartFactory.createBarChart(title, titleX, null, data,
					PlotOrientation.HORIZONTAL, showSeries, true, false);
			fondo = true;
			break;
		case 4:

			this.chart = this.chart = ChartFactory.createBarChart3D(title, titleX, null, data,
					PlotOrientation.HORIZONTAL, showSeries, true, false);
			categoryplot = (CategoryPlot) chart.getPlot();
			barrenderer3d = (BarRenderer3D) categoryplot.getRenderer();
			barrenderer3d.setDrawBarOutline(false);
			fondo = true;
			break;
		case 5:
			this.chart = this.chart = ChartFactory.createAreaChart(title, titleX, null, data, PlotOrientation.VERTICAL,
					showSeries, true, false);
			this.labels();
			fondo = true;
			break;

		case 6:
			this.chart = this.chart = ChartFactory.createAreaChart(title, titleX, null, data,
					PlotOrientation.HORIZONTAL, showSeries, true, true);
			fondo = true;
			break;

		case 7:
			this.chart = ChartFactory.createMultiplePieChart(title, data, TableOrder.BY_ROW, showSeries, true, false);
			break;

		case 8:
			this.chart = ChartFactory.createMultiplePieChart3D(title, data, TableOrder.BY_ROW, showSeries, true, false);
			break;

		}
		// Cases 0 to 6 set fondo and have a CategoryPlot, whose background turns white. Pie cases
		// keep their MultiplePiePlot as is. A tipoGrafica outside 0 to 8 leaves chart null, so
		// chart.getPlot() throws NullPointerException.
		if(fondo) {
			
			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			plot.setBackgroundPaint(Color.WHITE);
		}else {
			MultiplePiePlot  plot = (MultiplePiePlot) chart.getPlot();
			
		}
		 BufferedImage image = chart.createBufferedImage(tamX, tamY);

		return image;
	}

	public void cambiarImagenNumeric(XYSeriesCollection arraySeries, String title, String titleX, String titleY,
			boolean showLegend) {

		grafica = creaImagenNumeric(arraySeries, title, titleX, titleY, showLegend);
		this.repaint();
	}

	public void cambiarImagenCategorico(CategoryDataset data, String title, String titleX, String titleY,
			boolean showLegend, int tipoGrafica) {

		grafica = creaImagenCategorica(data, title, titleX, titleY, showLegend, tipoGrafica);
		this.repaint();
	}

	/**
	 * Each paint forces the component back to tamX by tamY and scales grafica to fill that area.
	 */
	public synchronized void paint(Graphics g) {
		this.setSize(tamX, tamY);
		dim.height = tamY;
		dim.width = tamX;
		g.drawImage(grafica, 0, 0, tamX, tamY, this);

	}

	/**
	 * Returns grafica itself, not a copy, and throws NullPointerException before any chart has
	 * been rendered.
	 */
	public RenderedImage myCreateImage() {
		Dimension dim = getSize();
		BufferedImage bufferedImage = grafica;
		Graphics2D g2d = bufferedImage.createGraphics();
		g2d.drawImage(grafica, 0, 0, null);
		g2d.dispose();
		return bufferedImage;
	}

	private void labels() {
		CategoryPlot categoryplot = (CategoryPlot) chart.getPlot();
		categoryplot.setDomainGridlinesVisible(true);
		CategoryAxis categoryaxis = categoryplot.getDomainAxis();
		// Category labels tilt upward by π/8, which is 22.5 degrees. A zero category margin leaves
		// no gap between categories.
		categoryaxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 8D));
		categoryaxis.setCategoryMargin(0.0D);
	}

	private void initComponents() {
		this.setBackground(new Color(255, 255, 255));
		this.setAutoscrolls(true);
		this.setPreferredSize(new Dimension(400, 280));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The 400 and 280 gaps match the preferred size. A maximum of Short.MAX_VALUE lets the
		// panel stretch.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 280, Short.MAX_VALUE));
	}
}
