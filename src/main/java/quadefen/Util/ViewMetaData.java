/*
 * The constructor builds the components and lets crearFormato fill the summary pane, the table
 * model and the textHtml export string together in one pass. It then selects the first row, so the
 * selection listener draws that row's chart. Table rows map back to attributes by adding
 * dataset.ini. drawChart draws an XY line of instance values for a numeric attribute, or a
 * category chart of value counts in the combo's style for a categorical one. Exports start from a
 * save dialog: PDF and RTF are generated from the dataset, HTML from textHtml.
 */
package quadefen.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Metadata view of a DataSet: its summary, one row per attribute with its statistics or its
 * values, a chart of the selected attribute and the export of the description to PDF, RTF and
 * HTML.
 */
public class ViewMetaData extends JFrame {

    DataSet dataset;
    MiJTable table;
    MiDefaultTableModelMetadata tableModel;
    PanelChart panelChart;
    /** The description; the HTML export writes this string. */
    String textHtml;

    public ViewMetaData(DataSet dataset) {
        this.dataset = dataset;
        // The components must exist before crearFormato fills the editor pane and the table, and
        // before the first row is selected.
        initComponents();
        setTitle("Metadata: " + dataset.name);
        crearFormato();
        table.getSelectionModel().setSelectionInterval(0, 0);
    }

    /** Fills the summary, the attribute table and textHtml from the dataset. */
    private void crearFormato() {
        // Prints at most two decimals and drops trailing zeros, so 3.14159 becomes 3.14 and 4.0
        // becomes 4.
        DecimalFormat RedondearADos = new DecimalFormat("####.##");
        textHtml = "<b>Dataset = " + dataset.name + "</b><br>";
        textHtml += "<b>Instances = " + dataset.numInstances + "</b><br>";
        textHtml += "<b>Attributes   = " + dataset.numAtributos + "</b><br>";
        textHtml += "<b>Numeric Attributes   = " + dataset.atriNumeric + "</b><br>";
        textHtml += "<b>Categorical Attributes   = " + dataset.atriCategorical + "</b><br>";
        textHtml += "<b>Nulls = " + (int) dataset.totalNulls + " in " + dataset.totalNullRows + " instances</b><br>";
        textHtml += "<b>Sum Squares of Dataset = " + RedondearADos.format(dataset.sumSquareTotal) + "</b><br>";
        // The editor pane gets only the summary, set before the attribute table is appended, so on
        // screen the table appears only in the JTable while the HTML export has both.
        jEditorPane1.setText("<html>" + textHtml + "</html>");

        // There are nine columns: numeric rows fill all of them, with an empty Values cell, and
        // categorical rows fill only 0, 7 and 8, leaving the statistics null.
        String[] cabecera = {"Attribute", "Minimum", "Mean", "Maximum", "Mean Abs. Deviation",
            "Standard Deviation", "Variance", "Nulls", "Values (count)"};
        textHtml += "<br><table border='1'><tr>";
        for (String c : cabecera) {
            textHtml += "<th bgcolor='#A7BFDE'>" + c + "</th>";
        }
        textHtml += "</tr>";
        Vector rows = new Vector();
        // Attributes before dataset.ini get no row, so model row r holds attribute ini + r.
        for (int i = dataset.ini; i < dataset.numAtributos; i++) {
            Object[] row = new Object[cabecera.length];
            row[0] = dataset.nameColumns[i];
            // For a numeric attribute this Vector holds statistics, whose first five entries fill
            // Minimum to Standard Deviation in header order; for a categorical one it holds the
            // values that cantCategoricos counts index by index.
            Vector values = (Vector) dataset.valueCategorical[i];
            if ((Boolean) dataset.columnsNumeric[i]) {
                for (int j = 0; j < 5; j++) {
                    row[j + 1] = values.get(j);
                }
                // Without a variance array, the Variance cell stays null and shows empty.
                row[6] = dataset.variance == null ? null : dataset.variance[i];
                row[8] = "";
            } else {
                // cant[j] counts values.get(j), so two values a and b counted 3 and 5 give the
                // text a (3), b (5).
                int[] cant = (int[]) dataset.cantCategoricos[i];
                String text = "";
                for (int j = 0; j < values.size(); j++) {
                    text += (j > 0 ? ", " : "") + values.get(j) + " (" + cant[j] + ")";
                }
                row[8] = text;
            }
            // The cast to double boxes the count as a Double, so it is formatted like the
            // statistics and 4 prints as 4.
            row[7] = (double) dataset.totalNullsAttri[i];
            Vector auxRow = new Vector();
            textHtml += "<tr>";
            // Each cell goes both to the table row and to the HTML: null becomes an empty cell, a
            // Double goes through the two-decimal format, and anything else appears as its text.
            for (Object cell : row) {
                auxRow.add(cell);
                textHtml += "<td bgcolor='#D3DFEE'>" + (cell == null ? "" : cell instanceof Double ? RedondearADos.format(cell) : cell) + "</td>";
            }
            textHtml += "</tr>";
            rows.add(auxRow);
        }
        textHtml += "</table>";
        // The model is rebuilt with the nine headers and one Vector per attribute, in attribute
        // order.
        tableModel = new MiDefaultTableModelMetadata(new Vector(java.util.Arrays.asList(cabecera)), null, rows);
        table.setModel(tableModel);
    }

    /** Draws the chart of the attribute in the selected row. */
    private void drawChart() {
        // getSelectedRow gives -1 when nothing is selected, and the chart then keeps what it
        // showed.
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        // convertRowIndexToModel undoes any sorting of the view before the ini offset is added:
        // with ini 1, model row 2 is attribute 3.
        int i = dataset.ini + table.convertRowIndexToModel(row);
        String name = "" + dataset.nameColumns[i];
        if ((Boolean) dataset.columnsNumeric[i]) {
            // The combo is disabled for numeric attributes, since their chart is always the XY
            // line drawn below.
            cbxChart.setEnabled(false);
            XYSeries series = new XYSeries(name);
            // One point is added per non-null cell, with x as the instance number counted from 1;
            // null cells are left out rather than plotted as zero.
            for (int j = 0; j < dataset.numInstances; j++) {
                if (dataset.instancias[j][i] != null) {
                    series.add(j + 1, (Double) dataset.instancias[j][i]);
                }
            }
            panelChart.cambiarImagenNumeric(new XYSeriesCollection(series), name, "Instance", name, false);
        } else {
            // Categorical attributes can switch chart style, so the combo is enabled again.
            cbxChart.setEnabled(true);
            Vector values = (Vector) dataset.valueCategorical[i];
            int[] cant = (int[]) dataset.cantCategoricos[i];
            DefaultCategoryDataset data = new DefaultCategoryDataset();
            for (int j = 0; j < values.size(); j++) {
                // One category per value, each as tall as its count cant[j], all in a single
                // series named after the attribute.
                data.addValue(cant[j], name, "" + values.get(j));
            }
            // The combo's selected index, 0 to 8 in the order of its list, is passed on as the
            // chart style.
            panelChart.cambiarImagenCategorico(data, name, "Value", "Count", false, cbxChart.getSelectedIndex());
        }
    }

    private void initComponents() {
        pnlExportar = new JPanel();
        btnPDF = new JButton();
        btnRTF = new JButton();
        btnHTML = new JButton();
        scrollInforma = new JScrollPane();
        jEditorPane1 = new JEditorPane();
        scrollTabla = new JScrollPane();
        table = new MiJTable();
        panelChart = new PanelChart();
        jLabel1 = new JLabel();
        cbxChart = new JComboBox();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        pnlExportar.setBackground(new Color(210, 220, 243));

        btnPDF.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnPDF.setText("Export PDF");
        // Each export button passes its format code to createFormatFile: 0 here, 1 for RTF and 2
        // for HTML.
        btnPDF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createFormatFile(0);
            }
        });

        btnRTF.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnRTF.setText("Export RTF");
        btnRTF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createFormatFile(1);
            }
        });

        btnHTML.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnHTML.setText("Export HTML");
        btnHTML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createFormatFile(2);
            }
        });

        GroupLayout pnlExportarLayout = new GroupLayout(pnlExportar);
        pnlExportar.setLayout(pnlExportarLayout);
        // Fixed gaps of 177 and 159 px at the ends and about 30 px between keep the buttons near
        // the middle, while each button may widen.
        pnlExportarLayout.setHorizontalGroup(
            pnlExportarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlExportarLayout.createSequentialGroup()
            .addGap(177, 177, 177)
            .addComponent(btnPDF, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
            .addGap(30, 30, 30)
            .addComponent(btnRTF, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
            .addGap(31, 31, 31)
            .addComponent(btnHTML, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
            .addGap(159, 159, 159))
        );
        pnlExportarLayout.setVerticalGroup(
            pnlExportarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlExportarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(btnPDF)
            .addComponent(btnRTF)
            .addComponent(btnHTML))
        );

        jEditorPane1.setEditable(false);
        // The HTML content type makes the summary's bold tags and line breaks render instead of
        // showing as text.
        jEditorPane1.setContentType("text/html");
        scrollInforma.setViewportView(jEditorPane1);

        table.getTableHeader().setFont(new Font("Tahoma", 1, 11));
        table.setFont(new Font("Tahoma", 1, 11));
        // Single selection keeps getSelectedRow meaningful for drawChart, which charts one
        // attribute at a time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Every selection change, the constructor's included, redraws the chart.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                drawChart();
            }
        });
        scrollTabla.setViewportView(table);

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Chart");

        cbxChart.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        cbxChart.setModel(new DefaultComboBoxModel(new String[] {"Line", "Bar", "Bar 3D", "Horizontal Bar",
            "Horizontal Bar 3D", "Area", "Horizontal Area", "Pie", "Pie 3D"}));
        cbxChart.setSelectedIndex(1);
        // Changing the style redraws at once; the combo can only change while a categorical
        // attribute is shown, because drawChart disables it otherwise.
        cbxChart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                drawChart();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The summary pane sits on the left with the chart controls on the right at the top, the
        // table spans the width below them, and the export buttons sit at the bottom.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 820, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(scrollInforma, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cbxChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(panelChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(pnlExportar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollInforma, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(cbxChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollTabla, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlExportar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * typeFormat 0 exports PDF, 1 RTF and 2 HTML, to the file chosen in the save dialog.
     */
    private void createFormatFile(int typeFormat) {
        JFileChooser filechooser = new JFileChooser();
        // Nothing is written if the dialog is cancelled or closed.
        if (filechooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            File file = filechooser.getSelectedFile();
            switch (typeFormat) {
                case 0:
                    // The path is used exactly as chosen; no extension is added here.
                    ExportFileFormat.createFilePDF(dataset, file.getAbsolutePath());
                    break;
                case 1:
                    ExportFileFormat.createFileRTF(dataset, file.getAbsolutePath());
                    break;
                case 2:
                    // Writes textHtml, the summary plus the attribute table, without the html
                    // wrapper that only the editor pane gets.
                    ExportFileFormat.createFileHTML(textHtml, file.getAbsolutePath());
                    break;
            }
        }
    }

    private JButton btnHTML;
    private JButton btnPDF;
    private JButton btnRTF;
    private JComboBox cbxChart;
    private JEditorPane jEditorPane1;
    private JLabel jLabel1;
    private JPanel pnlExportar;
    private JScrollPane scrollInforma;
    private JScrollPane scrollTabla;
}
