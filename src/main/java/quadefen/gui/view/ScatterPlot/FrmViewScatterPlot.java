/*
 * Shows one dataset as a JFreeChart scatter plot of two user-chosen columns, drawn by a
 * PanelScatterPlot placed in a scroll pane. The constructor fills both combo boxes with the column
 * names from dataset.ini on. It then plots either all rows as a single series or, when the icon
 * carries a clustering algorithm, one series per cluster. In the clustered case it also builds a
 * tree of cluster sizes and means and adds a tab of assigned rows. Each combo change redraws
 * through the same two plotting methods. Categorical columns are plotted as the 1-based position
 * of each value in that column's value list, and that list is printed in the text areas beside the
 * plot. The save button writes the current panel's image as PNG.
 */
package quadefen.gui.view.ScatterPlot;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import quadefen.Util.DataSet;
import quadefen.gui.view.PnlDataClusterAssigned;
import quadefen.gui.view.ViewIcon;

public class FrmViewScatterPlot extends JFrame  {
    
    /**
     * Panel currently shown in the plot viewport. Each redraw replaces it with a new instance, and
     * the save button reads its image.
     */
    PanelScatterPlot graficaCluster;
    /**
     * Taken from the icon in the constructor. Every absolute column index below points into its
     * nameColumns, columnsNumeric, valueCategorical and instancias arrays.
     */
    public DataSet dataset;
    /**
     * Stays false while the constructor fills and selects the combo boxes, so the action events
     * those calls fire do not plot anything yet. It is set true just before the first explicit
     * plot.
     */
    boolean ini = false;
    ViewIcon iconView; 
    JTree arbolCluster;
    DefaultTreeModel modelo;
    
    /**
     * initComponents must run first because the combo boxes, text areas and scroll panes used here
     * are created there. At least two columns from dataset.ini on are needed, since cbxY is set to
     * index 1.
     */
    public FrmViewScatterPlot(ViewIcon icon) {
        initComponents();
        iconView=icon;
        dataset=iconView.dataset;
        System.out.println("view: "+dataset.name);
        int i;
        // Combo index 0 maps to column dataset.ini. With ini = 1 and numAtributos = 5, both combos
        // list columns 1 to 4.
        for (i = dataset.ini; i < dataset.numAtributos; i++) {
            cbxX.addItem(dataset.nameColumns[i]);
            cbxY.addItem(dataset.nameColumns[i]);
        }
        cbxX.setSelectedIndex(0);
        cbxY.setSelectedIndex(1);
        ini = true;
        if (iconView.algorithm==null){
            // Absolute columns dataset.ini and the next one, matching the combo selections 0 and 1
            // just made.
            graficarScatterPlot(dataset.ini, dataset.ini + 1);
        }else{
            
            // Indices are relative to dataset.ini here, because graficarScatterPlotCluster adds
            // the offset itself.
            graficarScatterPlotCluster(0,1);
            PnlDataClusterAssigned assignedCluster=new PnlDataClusterAssigned(icon.iconAlgorithm);
            tabScatter.addTab("Data Assigned Cluster", new JScrollPane(assignedCluster));
           
            // Pattern with at most two decimals: 16.666... becomes 16.67 and 20.0 becomes 20.
            DecimalFormat RedondearADos = new DecimalFormat("####.##");
            setTitle("Scatter Plot "+icon.iconAlgorithm.nameAlgorithm);
            
            /*Se crea el arbol*/
            DefaultMutableTreeNode abuelo = new DefaultMutableTreeNode(dataset.name+" "+iconView.algorithm+"  k = "+iconView.iconAlgorithm.k+" Row"+dataset.numInstances);
            // The root node is labelled with dataset name, algorithm, k and row count, and backs
            // the tree shown in the left pane.
            modelo = new DefaultTreeModel(abuelo);            
            for(i=0;i<iconView.iconAlgorithm.k;i++){
                // One child per cluster with its share of rows, computed as numElementsCluster[i]
                // * 100.00 / numInstances. For example, 25 of 150 rows reads 16.67 %. The 100.00
                // literal makes the division floating point, so small shares are not truncated to
                // 0.
                DefaultMutableTreeNode auxHijo= new DefaultMutableTreeNode("Cluster_"+i+" -> "+RedondearADos.format((iconView.iconAlgorithm.numElementsCluster[i]*100.00)/iconView.iconAlgorithm.dataset.numInstances)+" %"+" Row= "+iconView.iconAlgorithm.numElementsCluster[i]);
                
                // Leaves list the cluster mean for every column starting at 0, not at dataset.ini,
                // so meansCluster[i] needs numAtributos entries.
                for(int j=0;j<dataset.numAtributos;j++){
                    auxHijo.add(new DefaultMutableTreeNode(dataset.nameColumns[j]+" = "+icon.iconAlgorithm.meansCluster[i][j]));
                }
                abuelo.add(auxHijo);
            }            
            /*arbol listo*/
            arbolCluster=new JTree(modelo);
            // The tree fills the left side of the split pane only in the clustered case; otherwise
            // that scroll pane stays empty.
            scrollArbol.setViewportView(arbolCluster);
        }
    }

   
    /*Inicializacion de componentes*/
    private void initComponents() {

        // Builds the widgets and wires the listeners; no data is read here. The layout is a tab
        // holding a split pane, with the cluster tree on the left and the plot, combos, value
        // legends and save button on the right. A close button sits under the tabs.
        tabScatter = new JTabbedPane();
        jSplitPane1 = new JSplitPane();
        jPanel1 = new JPanel();
        scrollGrafica = new JScrollPane();
        jScrollPane1 = new JScrollPane();
        txaValuesX = new JTextArea();
        cbxX = new JComboBox();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        cbxY = new JComboBox();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        txaValuesY = new JTextArea();
        btnSaveImage = new JButton();
        scrollArbol = new JScrollPane();
        btnCancel = new JButton();

        // Closing the window disposes only this frame.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new Color(255, 255, 255));

        tabScatter.setFont(new Font("Tahoma", 1, 11));

        // The left pane starts 120 pixels wide and can be collapsed with the one-touch arrows.
        jSplitPane1.setDividerLocation(120);
        jSplitPane1.setAutoscrolls(true);
        jSplitPane1.setOneTouchExpandable(true);

        jPanel1.setBackground(new Color(195, 225, 255));
        jPanel1.setAutoscrolls(true);

        scrollGrafica.setAutoscrolls(true);

        txaValuesX.setColumns(15);
        txaValuesX.setRows(3);
        jScrollPane1.setViewportView(txaValuesX);

        // Every change of the X combo leads to a full redraw through cbxXActionPerformed,
        // including the selections made in the constructor.
        cbxX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxXActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Data X:");

        jLabel3.setFont(new Font("Tahoma", 1, 11));
        jLabel3.setText("Values");

        cbxY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxYActionPerformed(evt);
            }
        });

        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Data Y:");

        jLabel4.setFont(new Font("Tahoma", 1, 11));
        jLabel4.setText("Values ");

        txaValuesY.setColumns(14);
        txaValuesY.setRows(5);
        jScrollPane2.setViewportView(txaValuesY);

        btnSaveImage.setFont(new Font("Tahoma", 1, 11));
        btnSaveImage.setText("Save Image");
        btnSaveImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveImageActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The plot scroll pane, the X combo and its value legend share the right column, which
        // grows with the frame. The Y combo, its legend and the save button stay in the
        // fixed-width left column.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(18, 18, 18).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel2).addComponent(jLabel4).addComponent(cbxY, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createSequentialGroup().addGap(9, 9, 9).addComponent(btnSaveImage))).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE).addComponent(scrollGrafica, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE).addComponent(jLabel3).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel1).addGap(18, 18, 18).addComponent(cbxX, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE))))).addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
        	jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(jLabel2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(cbxY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabel4).addGap(11, 11, 11).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(scrollGrafica, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1).addComponent(cbxX)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jLabel3).addGap(41, 41, 41)).addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 403, GroupLayout.PREFERRED_SIZE)).addGap(28, 28, 28).addComponent(btnSaveImage).addGap(25, 25, 25)).addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addGap(473, 473, 473).addComponent(jScrollPane1).addContainerGap())
        );

        jSplitPane1.setRightComponent(jPanel1);
        jSplitPane1.setLeftComponent(scrollArbol);

        tabScatter.addTab("Scatter Plot", jSplitPane1);

        btnCancel.setFont(new Font("Tahoma", 1, 11));
        btnCancel.setIcon(new ImageIcon(getClass().getResource("/image/cancel.png")));
        btnCancel.setText("Close");
        btnCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(tabScatter, GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE).addContainerGap()).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(btnCancel).addGap(306, 306, 306))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(tabScatter, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE).addGap(7, 7, 7).addComponent(btnCancel))
        );

        // Sizes the frame to the layout's preferred sizes before any plot is added.
        pack();
    }

    
    
    /**
     * Plots every row as a single series named after the dataset; colX and colY are absolute
     * column indices. Numeric cells are parsed from their string form. Categorical cells become 1
     * plus their position in the column's value vector. For example, with values [low, mid, high],
     * a cell 'mid' is plotted at 2 and the legend line reads '2 = mid'.
     */
    private void graficarScatterPlot(int colX, int colY) {
        double dx = 0, dy = 0;
        int ix = 0, iy = 0, col1 = colX, col2 = colY;
        XYSeries datos = new XYSeries(dataset.name);
        Vector auxValues;
        // Both legends are cleared first, so they only describe the columns now chosen.
        txaValuesX.setText("");
        // A legend is written only for a categorical X column; a numeric one leaves the area
        // empty.
        if (!(Boolean) dataset.columnsNumeric[col1]) {
            auxValues = (Vector) dataset.valueCategorical[col1];
            for (int i = 0; i < auxValues.size(); i++) {
                txaValuesX.append("   " + (i + 1) + " = " + auxValues.get(i));
            }
        }
        txaValuesY.setText("");
        if (!(Boolean) dataset.columnsNumeric[col2]) {
            auxValues = (Vector) dataset.valueCategorical[col2];
            for (int i = 0; i < auxValues.size(); i++) {
                txaValuesY.append("\n  " + (i + 1) + " = " + auxValues.get(i));
            }
        }

        // Four branches cover numeric or categorical for each axis. A cell whose value is absent
        // from the vector gets indexOf -1 and is plotted at 0.
        for (int i = 0; i < dataset.numInstances; i++) {
            if ((Boolean) dataset.columnsNumeric[col1]) {
                // Throws NumberFormatException if a column flagged numeric holds text that is not
                // a number.
                dx = Double.parseDouble(dataset.instancias[i][col1].toString());
                if ((Boolean) dataset.columnsNumeric[col2]) {
                    dy = Double.parseDouble(dataset.instancias[i][col2].toString());
                    datos.add(dx, dy);
                } else {
                    iy = ((Vector) dataset.valueCategorical[col2]).indexOf(dataset.instancias[i][col2]);
                    datos.add(dx, iy + 1);
                }
            } else {
                ix = ((Vector) dataset.valueCategorical[col1]).indexOf(dataset.instancias[i][col1]);
                if ((Boolean) dataset.columnsNumeric[col2]) {
                    dy = Double.parseDouble(dataset.instancias[i][col2].toString());
                    datos.add(ix + 1, dy);
                } else {
                    iy = ((Vector) dataset.valueCategorical[col2]).indexOf(dataset.instancias[i][col2]);
                    datos.add(ix + 1, iy + 1);
                }
            }
        }
        XYSeriesCollection juegoDatos = new XYSeriesCollection();
        juegoDatos.addSeries(datos);
        scrollGrafica.getPreferredSize();
        // A fresh panel per redraw replaces the viewport contents, so the save button always sees
        // the latest plot.
        graficaCluster = new PanelScatterPlot();
        
        scrollGrafica.setViewportView(graficaCluster);
        // Legend off, since a single series would only repeat the dataset name.
        graficaCluster.cambiarImagen(juegoDatos, "Dataset " + dataset.name, (String) dataset.nameColumns[col1], (String) dataset.nameColumns[col2], false);
    }

    /**
     * Uses the same value mapping as graficarScatterPlot, with two differences. colX and colY are
     * relative to dataset.ini: with ini = 1, selections 0 and 2 read columns 1 and 3. Each row
     * goes to the series of its cluster from assigCluster, so non-negative cluster numbers must
     * lie in 0..k-1.
     */
    private void graficarScatterPlotCluster(int colX, int colY) {
        double dx = 0, dy = 0;
        int ix = 0, iy = 0, col1 = colX + dataset.ini, col2 = colY + dataset.ini;
        // One series per cluster. Rows of a negative cluster (DBScan's noise) are left out.
        XYSeries[] datos = new XYSeries[iconView.iconAlgorithm.k];

        // All k series exist before filling, so a cluster with no plotted rows still gets its own
        // legend entry.
        for (int i = 0; i < iconView.iconAlgorithm.k; i++) {
            datos[i] = new XYSeries("Cluster " + i);
        }
        
        Vector auxValues;
        txaValuesX.setText("");
        if (!(Boolean) dataset.columnsNumeric[col1]) {
            auxValues = (Vector) dataset.valueCategorical[col1];
            for (int i = 0; i < auxValues.size(); i++) {
                txaValuesX.append("   " + (i + 1) + " = " + auxValues.get(i));
            }
        }
        txaValuesY.setText("");
        if (!(Boolean) dataset.columnsNumeric[col2]) {
            auxValues = (Vector) dataset.valueCategorical[col2];
            for (int i = 0; i < auxValues.size(); i++) {
                txaValuesY.append("\n  " + (i + 1) + " = " + auxValues.get(i));
            }
        }

        for (int i = 0; i < dataset.numInstances; i++) {
            if (iconView.iconAlgorithm.assigCluster[i] < 0) {
                continue;
            }
            if ((Boolean) dataset.columnsNumeric[col1]) {
                dx = Double.parseDouble(dataset.instancias[i][col1].toString());
                if ((Boolean) dataset.columnsNumeric[col2]) {
                    dy = Double.parseDouble(dataset.instancias[i][col2].toString());
                    datos[iconView.iconAlgorithm.assigCluster[i]].add(dx, dy);
                } else {
                    iy = ((Vector) dataset.valueCategorical[col2]).indexOf(dataset.instancias[i][col2]);
                    datos[iconView.iconAlgorithm.assigCluster[i]].add(dx, iy + 1);
                }
            } else {
                ix = ((Vector) dataset.valueCategorical[col1]).indexOf(dataset.instancias[i][col1]);
                if ((Boolean) dataset.columnsNumeric[col2]) {
                    dy = Double.parseDouble(dataset.instancias[i][col2].toString());
                    datos[iconView.iconAlgorithm.assigCluster[i]].add(ix + 1, dy);
                } else {
                    iy = ((Vector) dataset.valueCategorical[col2]).indexOf(dataset.instancias[i][col2]);
                    datos[iconView.iconAlgorithm.assigCluster[i]].add(ix + 1, iy + 1);
                }
            }
        }
        XYSeriesCollection juegoDatos = new XYSeriesCollection();
        // Adding series in cluster order keeps series index equal to cluster number, which fixes
        // each cluster's colour in the chart.
        for (int i = 0; i < iconView.iconAlgorithm.k; i++) {
            juegoDatos.addSeries(datos[i]);
        }
        graficaCluster = new PanelScatterPlot();
        
        scrollGrafica.setViewportView(graficaCluster);
        // Legend on, so each colour can be matched to its cluster.
        graficaCluster.cambiarImagen(juegoDatos, "Dataset " + dataset.name, (String) dataset.nameColumns[col1], (String) dataset.nameColumns[col2], true);
    }

    
    /*Se capturan los cambios en los combo box*/
    private void cbxXActionPerformed(ActionEvent evt) {
        // Both handlers read both combos, so changing either axis redraws with the current pair.
        // The mode is chosen by the same algorithm test as in the constructor.
        if (ini) {
            if (iconView.algorithm==null){
                // Plain mode takes absolute columns, so the dataset.ini offset is added here.
                graficarScatterPlot(dataset.ini + cbxX.getSelectedIndex(), dataset.ini + cbxY.getSelectedIndex());
            }else{
                graficarScatterPlotCluster(cbxX.getSelectedIndex(), cbxY.getSelectedIndex());
            }
        }
    }

    private void cbxYActionPerformed(ActionEvent evt) {
        // Mirrors cbxXActionPerformed. The ini guard skips events fired while the constructor
        // fills and selects the combos.
        if (ini) {
            if (iconView.algorithm==null){
                graficarScatterPlot(dataset.ini + cbxX.getSelectedIndex(), dataset.ini + cbxY.getSelectedIndex());
            }else{
                graficarScatterPlotCluster(cbxX.getSelectedIndex(), cbxY.getSelectedIndex());
            }
        }
    }

    private void btnCancelActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnSaveImageActionPerformed(ActionEvent evt) {
        // Takes the image of the panel now shown, that is, the last plot drawn by either plotting
        // method.
        RenderedImage rendImage = graficaCluster.grafica;
        JFileChooser filechooser = new JFileChooser();
        // With a null parent the dialog is not tied to this frame.
        int returnVal = filechooser.showSaveDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = filechooser.getSelectedFile();
                // ".png" is appended to a name that does not have it yet.
                File fileW = new File(file.getAbsolutePath().endsWith(".png") ? file.getAbsolutePath() : file.getAbsolutePath()+".png");
                try {
                    // An I/O failure is only logged at SEVERE level; the user sees no message.
                    ImageIO.write(rendImage, "png", fileW);
                } catch (IOException ex) {
                    Logger.getLogger(FrmViewScatterPlot.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
    }  
   
    private JButton btnCancel;
    private JButton btnSaveImage;
    /**
     * Selected index i stands for column dataset.ini + i in both combos.
     */
    private JComboBox cbxX;
    private JComboBox cbxY;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JScrollPane scrollArbol;
    private JScrollPane scrollGrafica;
    private JTabbedPane tabScatter;
    private JTextArea txaValuesX;
    private JTextArea txaValuesY;
}
