/*
 * Opens a Swing window for one clustering result held by a ViewIcon, with a "Dendogram" tab and a
 * "Distance" tab. The constructor first calls initComponents, so the scroll panes, sliders and tab
 * exist before it uses them. It then titles the frame from the measure type and k, sizes and
 * installs the dendrogram panel, and fills the distance chart from the algorithm's distancias
 * array. Afterwards the two sliders, the checkbox, the save button and the mouse wheel over the
 * chart change the shown panels through their public fields and methods, and each change is
 * followed by a repaint.
 */
package quadefen.gui.view.dendogram;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import org.jfree.data.category.DefaultCategoryDataset;

import quadefen.Util.PanelChart;
import quadefen.gui.view.ViewIcon;

public class FrmViewDendogram extends javax.swing.JFrame {
    /**
     * Dendrogram drawing panel; every slider, checkbox and save handler dereferences it, so it
     * must be assigned before those events can fire.
     */
    PnlGraphicsDendogram panel;
    ViewIcon viewIcon;
    PnlGraphicsDistance panelDis;
    /**
     * Bar chart of the merge distances, shown in the Distance tab and resized by the mouse wheel.
     */
    PanelChart pnlGrafica;
    int zoom = 10;
    public FrmViewDendogram(ViewIcon icon) {
        initComponents();
        this.viewIcon = icon; 
        // typeMeasure 1 adds " Single", 2 adds " Averange", and any other value adds " Completed",
        // so an unknown code is titled as the third kind.
        if(icon.iconAlgorithm.typeMeasure == 1)
            this.setTitle(icon.algorithm + " Single" + " k = "+icon.iconAlgorithm.k);
        else if(icon.iconAlgorithm.typeMeasure == 2)
            this.setTitle(icon.algorithm + " Averange" + " k = "+icon.iconAlgorithm.k);
        else 
            this.setTitle(icon.algorithm + " Completed"+" k = "+icon.iconAlgorithm.k);
        System.out.println("numIte: " + icon.iconAlgorithm.numIte + " tam: " + (icon.iconAlgorithm.dataset.numInstances*50) );
        /** si hay mucho espacio en blanco hay que dimensionar el tamño del contenedor segun el numero de instancias y el tamño del nodo */
        int w = (icon.iconAlgorithm.dataset.numInstances+2)*50;
        // The height gives 30 pixels per level of the root node plus two spare levels and 5 extra,
        // so a root at level 4 needs (4+2)*30+5 = 185 pixels.
        int h = (icon.iconAlgorithm.nodoRaiz.nivel+2)*30+5;
        boolean flechas = true;
        /** si del raaiz al nivel cero no llega al vertical del contenedor */
        if(w<scrollImage.getPreferredSize().width && h< scrollImage.getSize().height){
            w = scrollImage.getPreferredSize().width+25;
            h = scrollImage.getPreferredSize().height+25;
            flechas = false;
        }else{            
            if(h<scrollImage.getSize().height)
                h = scrollImage.getPreferredSize().height-25;
            if(w<scrollImage.getPreferredSize().width )
                w = scrollImage.getPreferredSize().width-25;
        }        
        // The frame passes itself, so the panel can reach the frame's public scroll pane and
        // sliders.
        panel = new PnlGraphicsDendogram(w,h,icon.iconAlgorithm, flechas, this);
        this.scrollImage.setViewportView(panel);
        
        pnlGrafica = new PanelChart(500,500);
        // The wheel listener sits on the chart itself, so scrolling changes the chart size rather
        // than scrolling its pane.
        pnlGrafica.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                scrollDistanceMouseWheelMoved(evt);
            }
        });
        System.out.println(""+this.scrollDistance.getPreferredSize().height);
        
        this.scrollDistance.setViewportView(pnlGrafica);
        DefaultCategoryDataset dataGraphics = new DefaultCategoryDataset(); 
        // Each distance is cast to Double and becomes column "d"+i of the single series
        // "Distance". An empty array leaves the dataset with no bars.
        for (int i = 0; i < this.viewIcon.iconAlgorithm.distancias.length; i++) {
            dataGraphics.addValue((Double) this.viewIcon.iconAlgorithm.distancias[i], "Distance", "d"+i);
        }
        this.scrollDistance.setViewportView(pnlGrafica);
        pnlGrafica.cambiarImagenCategorico(dataGraphics, "Distance", "Categorico", "Value", true, 2);
        
        // Swing removes a component from its old parent when it is added to a new one. This call
        // therefore moves the sliders out of the GroupLayout positions and into the header areas
        // of the dendrogram scroll pane.
        this.scrollImage.setColumnHeaderView(this.sliderHor);
        this.scrollImage.setRowHeaderView(this.sliderVer);
        // setValue fires the change listeners, which write the same value back into the panel and
        // repaint it. This has to run after the panel exists, because the listeners dereference
        // it.
        this.sliderHor.setValue(this.panel.zoomX);
        this.sliderVer.setValue(this.panel.zoomY);
        // Index 1 is the "Distance" tab, so the chart is built but stays unreachable until the tab
        // is enabled.
        this.tab.setEnabledAt(1 , false);
    }
    /**
     * Creates the widgets, wires each listener to its handler method, lays out the content pane
     * and packs the frame. The sizes that pack gives here feed the size checks in the constructor.
     */
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        chbxLineas = new javax.swing.JCheckBox();
        tab = new javax.swing.JTabbedPane();
        scrollImage = new javax.swing.JScrollPane();
        scrollDistance = new javax.swing.JScrollPane();
        sliderHor = new javax.swing.JSlider();
        sliderVer = new javax.swing.JSlider();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 12));
        jButton1.setText("Save Graphics");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        chbxLineas.setFont(new java.awt.Font("Tahoma", 1, 11));
        chbxLineas.setText("View Lines");
        chbxLineas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chbxLineasActionPerformed(evt);
            }
        });

        scrollImage.setAutoscrolls(true);
        scrollImage.setPreferredSize(new java.awt.Dimension(550, 550));
        tab.addTab("Dendogram", scrollImage);

        tab.addTab("Distance", scrollDistance);

        // The value is set before the listener is attached, so no handler runs while the panel
        // field is still null.
        sliderHor.setValue(100);
        sliderHor.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderHorStateChanged(evt);
            }
        });

        sliderVer.setOrientation(javax.swing.SwingConstants.VERTICAL);
        sliderVer.setValue(100);
        sliderVer.setValueIsAdjusting(true);
        sliderVer.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderVerStateChanged(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(201, 201, 201)
                        .addComponent(jButton1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chbxLineas))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(sliderHor, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE)
                            .addComponent(tab, javax.swing.GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sliderVer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(sliderHor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(sliderVer, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .addComponent(tab, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(chbxLineas)
                    .addComponent(jButton1))
                .addContainerGap())
        );
        pack();
    }

    /**
     * The image is rendered before the dialog opens. ".jpg" is always appended, so choosing
     * "tree.jpg" writes "tree.jpg.jpg", and cancelling the dialog writes nothing.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        RenderedImage rendImage = panel.myCreateImage();
        try {
            JFileChooser filechooser = new JFileChooser();
            int returnVal = filechooser.showSaveDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = filechooser.getSelectedFile();
                File fileW = new File(file.getAbsolutePath() + ".jpg");
                ImageIO.write(rendImage, "jpg", fileW);
            }
        } catch (IOException e) {
        }
    }

    private void chbxLineasActionPerformed(java.awt.event.ActionEvent evt) {
        panel.setLineas(this.chbxLineas.isSelected());
    }

    /**
     * Copies the slider value, which is 0 to 100 in the default JSlider range, into the panel's
     * horizontal zoom and redraws the panel.
     */
    private void sliderHorStateChanged(javax.swing.event.ChangeEvent evt) {
        panel.zoomX = this.sliderHor.getValue();
        panel.repaint();
    }

    private void sliderVerStateChanged(javax.swing.event.ChangeEvent evt) {
        this.panel.zoomY = this.sliderVer.getValue();
        this.panel.repaint();
    }

    /**
     * A positive rotation grows both chart dimensions by 5 and a negative one shrinks them by 5. A
     * zero rotation, which high-resolution wheels can report, leaves the size unchanged but still
     * repaints.
     */
    private void scrollDistanceMouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        zoom+=10;
        if(evt.getWheelRotation() > 0){
            this.pnlGrafica.tamX +=5;
            this.pnlGrafica.tamY +=5;
        }
        if(evt.getWheelRotation() < 0){
            this.pnlGrafica.tamX -=5;
            this.pnlGrafica.tamY -=5;
        }
        pnlGrafica.repaint();
        System.out.println("aqui wheel");
    }

    
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
            }
        });
    }
    private javax.swing.JCheckBox chbxLineas;
    private javax.swing.JButton jButton1;
    private javax.swing.JScrollPane scrollDistance;
    public javax.swing.JScrollPane scrollImage;
    public javax.swing.JSlider sliderHor;
    public javax.swing.JSlider sliderVer;
    private javax.swing.JTabbedPane tab;
}
