/*
 * Shows the result of a clustering run in a Swing window: a Plain Text tab whose HTML report is
 * built up as one string, five tabs filled with result panels, and a top row with the numeric,
 * categorical and total error sums. The constructor that takes a ViewIcon builds the components,
 * stores the icon and then runs crearFormato, which reads the algorithm and dataset reached
 * through that icon, appends tables to textHtml and places panels in the scroll panes. For the
 * hierarchical algorithm the report also lists the dendrogram by in-order traversal and, once
 * clusters exist, records each leaf's cluster in assigCluster before its panels are built. The
 * export buttons write PDF or RTF from the algorithm object, or HTML from the finished textHtml
 * string.
 */
package quadefen.gui.view.plaintText;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import quadefen.Algorithms.hierarchical.Nodo;
import quadefen.Util.DataSet;
import quadefen.Util.ExportFileFormat;
import quadefen.gui.view.PnlClusterDistance;
import quadefen.gui.view.PnlClusterDistanceRepresentation;
import quadefen.gui.view.PnlClusterEvaluation;
import quadefen.gui.view.PnlClusterRepresentation;
import quadefen.gui.view.PnlDataClusterAssigned;
import quadefen.gui.view.ViewIcon;

public class FrmPlainText extends JFrame {

    /**
     * Source of everything the report shows: iconAlgorithm holds the clustering results and
     * dataset holds the loaded data. It stays null when the no-argument constructor is used.
     */
    private ViewIcon viewIcon;
    /**
     * Report markup built by crearFormato. The HTML export writes this exact string to disk, so it
     * must be complete before a button is pressed.
     */
    String textHtml;

    /**
     * Only builds and lays out the components. The icon is not set and crearFormato does not run,
     * so the tabs stay empty and the text fields keep their placeholder text.
     */
    public FrmPlainText() {
        initComponents();
    }

    /**
     * Order matters here: initComponents must create the widgets before crearFormato fills them,
     * and viewIcon must be assigned before crearFormato runs because every step of it reads the
     * icon.
     */
    public FrmPlainText(ViewIcon icon) {
        initComponents();
        viewIcon = icon;
        this.crearFormato();
        // Places the export button panel as the column header of the Plain Text scroll pane. It
        // stays fixed above the report while the HTML scrolls, and this is the only place where
        // that panel is put on screen.
        scrollInforma.setColumnHeaderView(pnlExportar);
    }

    /**
     * Returns the subtree as HTML lines in in-order sequence (left subtree, this node, right
     * subtree), joined with <br>. A node counts as a leaf when left is null. A leaf is padded to
     * the width of space and followed by one "--" for each level up to nivelPadre - 1. An internal
     * node is space plus one "--" per nivel, then "] nivel -> k = kCluster". Example: space
     * "----", leaf "7", nivelPadre 3 gives "7-------|".
     */
    public String printNodo(Nodo auxNodo, String space) { //en orden: izquierda, nodo, derecha

        String cadPrint = "";

        if (auxNodo.left == null) {
            String aux;

            // A name at least as long as the padding is used unchanged, so substring never gets a
            // start past the end of space. With space "----", the name "12" becomes "12--".
            if (auxNodo.name.length() >= space.length()) {
                aux = auxNodo.name;
            } else {
                aux = auxNodo.name + space.substring(auxNodo.name.length());
            }

            for (int i = 0; i < auxNodo.nivelPadre - 1; i++) {
                aux += "--";
            }

            aux += "|";
            System.out.println(aux);
            cadPrint += aux + "<br>";

        } else {
            // Recursing into left before the node line and into rigth after it gives the in-order
            // layout, so each merge line sits between the leaves it joins.
            cadPrint += printNodo(auxNodo.left, space);

            String aux = space;
            for (int i = 0; i < auxNodo.nivel; i++) {
                aux += "--";
            }

            aux += "]" + " " + auxNodo.nivel + " -> k = " + auxNodo.kCluster;
            cadPrint += aux + "<br>";
            cadPrint += printNodo(auxNodo.rigth, space);
        }
        return cadPrint;
    }

    /**
     * Same in-order rendering as printNodo, but it also records cluster as the assignment of every
     * leaf under auxNodo. It writes assigCluster[ind] on iconAlgorithm, so that array must already
     * be allocated with room for each leaf's ind.
     */
    public String printNodoCluster(Nodo auxNodo, String space, int cluster) { //en orden: izquierda, nodo, derecha

        String cadPrint = "";

        if (auxNodo.left == null) {
            viewIcon.iconAlgorithm.assigCluster[auxNodo.ind] = cluster;
            String aux;

            // When the name and the padding have equal length, the else branch takes
            // substring(length), which is the empty string, so the name is still printed
            // unchanged.
            if (auxNodo.name.length() > space.length()) {
                aux = auxNodo.name;
            } else {
                aux = auxNodo.name + space.substring(auxNodo.name.length());
            }

            for (int i = 0; i < auxNodo.nivelPadre - 1; i++) {
                aux += "--";
            }

            aux += "|";

            System.out.println(aux);
            cadPrint += aux + "<br>";

        } else {
            // The cluster index is passed down unchanged, so every leaf reached from one group
            // root gets the same cluster number.
            cadPrint += printNodoCluster(auxNodo.left, space, cluster);

            String aux = space;
            for (int i = 0; i < auxNodo.nivel; i++) {
                aux += "--";
            }

            aux += "]" + " " + auxNodo.nivel + " -> k = " + auxNodo.kCluster;
            cadPrint += aux + "<br>";
            cadPrint += printNodoCluster(auxNodo.rigth, space, cluster);
        }
        return cadPrint;
    }

    /**
     * Builds the whole report in one pass. It sets the title and summary lines, and when there are
     * clusters to show it adds five HTML tables and fills five tabs. For the hierarchical
     * algorithm it appends the dendrogram text. It finishes by placing textHtml in the editor
     * pane. Each table alternates row colours between claro and oscuro, starting with claro.
     */
    @SuppressWarnings("empty-statement")
    private void crearFormato() {

        // The pattern keeps at most two decimals and no trailing zeros: 12.5 becomes "12.5" and
        // 3.14159 becomes "3.14". The decimal separator follows the default locale.
        DecimalFormat RedondearADos = new DecimalFormat("####.##");
        String claro = "#D3DFEE";
        String oscuro = "#A7BFDE";

        // The window title names both the algorithm and the dataset, for example "Result: KMeans
        // in iris" if those are the two names.
        setTitle("Result: " + viewIcon.iconAlgorithm.nameAlgorithm + " in " + viewIcon.dataset.name);
        System.out.println("medias o centroides finales de los Clusters");

        // The content type has to be set before setText at the end, so that the editor renders the
        // markup instead of showing the raw tags.
        jEditorPane1.setContentType("text/html");
        textHtml = "<br><b>Dataset = " + viewIcon.dataset.name + "</b><br>";
        textHtml += "<b>Attributes   = " + viewIcon.dataset.numAtributos + "</b><br>";
        textHtml += "<b>Categorical Attributes   = " + viewIcon.dataset.atriCategorical + "</b><br>";
        textHtml += "<b>Numeric Attributes   = " + viewIcon.dataset.atriNumeric + "</b><br>";
        textHtml += "<b>Instances = " + viewIcon.dataset.numInstances + "</b><br>";
        textHtml += "<b> </b><br>";

        textHtml += "<b>Clustering Algorithms = " + viewIcon.iconAlgorithm.nameAlgorithm + "</b><br>";
        textHtml += "<b>---------------- </b><br>";
        textHtml += "<b>Numbers of Clusters ( K ) = " + viewIcon.iconAlgorithm.k + "</b><br>";
        textHtml += "<b>Numbers of Iterations     = " + viewIcon.iconAlgorithm.totalIterations + "</b><br>";

        // These summary values are concatenated with Java's default double text and keep full
        // precision. The text fields set below round the same values to three decimals.
        textHtml += "<b>Total Square Error in NA (Numeric Attributes)     = " + viewIcon.iconAlgorithm.totalDistanceNumeric + "</b><br>";
        textHtml += "<b>Total Desviation Frequency in CA (Categorical Attributes)     = " + viewIcon.iconAlgorithm.totalDistanceCategorical + "</b><br>";
        textHtml += "<b>Total Sum = " + viewIcon.iconAlgorithm.totalSum + "</b><br>";
        textHtml += "<b>Averange Distance Euclidean  Between Representatives  = " + viewIcon.iconAlgorithm.averangeDistanceRepresentatives + "</b><br>";

        textHtml += "<b> </b><br>";

        DecimalFormat redondearATres = new DecimalFormat("###.###");

        txtNumeric.setText(redondearATres.format(viewIcon.iconAlgorithm.totalDistanceNumeric));
        txtCategorical.setText(redondearATres.format(viewIcon.iconAlgorithm.totalDistanceCategorical));
        txtTotal.setText(redondearATres.format(viewIcon.iconAlgorithm.totalSum));


        // Tables and the PDF and RTF buttons are enabled only when there are at least two
        // clusters, or when the algorithm is DBScan or WayCluster. With k == 1 for any other
        // algorithm, the tables are skipped entirely.
        if (viewIcon.iconAlgorithm.k > 1 || viewIcon.iconAlgorithm.getName().equals("DBScan") || viewIcon.iconAlgorithm.getName().equals("WayCluster")) {

            btnPDF.setEnabled(true);
            btnRTF.setEnabled(true);
            // Mostrar Tabla de Clusters por filas
            textHtml += " <table border=1 bordercolor='666633'>";
            // colspan 3 stretches the title across the Cluster, Count and Percent columns.
            textHtml += "<tr > <td bgcolor='#3C679D' colspan='" + 3 + "' align='center'>" + "<font size=5 color='#FFFFFF'><b>Percentage Distribution of Rows</b></font> </td></tr> ";
            textHtml += "<tr bgcolor='#4F81BD'> <td  align='center'><font color='#FFFFFF'>Cluster</font></td><td  align='center'><font color='#FFFFFF'> Count</font></td><td  align='center'><font color='#FFFFFF'> Percent</font></td></tr>";

            // The column layout (ini, numAtributos, nameColumns, columnsNumeric) comes from
            // datasetO when the algorithm's original flag is set, and from its working dataset
            // otherwise.
            DataSet dataset;
            if (viewIcon.iconAlgorithm.original) {
                dataset = viewIcon.iconAlgorithm.datasetO;
            } else {
                dataset = viewIcon.iconAlgorithm.dataset;
            }

            double auxDouble;
            String aux;
            boolean alter = true;
            String color;
            int i;
            for (i = 0; i < viewIcon.iconAlgorithm.k; i++) {

                if (alter) {
                    color = claro;
                } else {
                    color = oscuro;
                }

                // Share of rows in cluster i. Multiplying by 100.0 forces floating-point division:
                // 25 rows out of 200 gives 12.5, shown as "12.5 %".
                auxDouble = (viewIcon.iconAlgorithm.numElementsCluster[i] * 100.0) / viewIcon.iconAlgorithm.dataset.numInstances;

                textHtml += "<tr bgcolor='" + color + "'> <td>Cluster " + i + "</td> ";
                textHtml += "<td align='right'>" + viewIcon.iconAlgorithm.numElementsCluster[i] + "</td> ";
                textHtml += "<td align='right'>" + RedondearADos.format(auxDouble) + " %</td>" + "</tr>";

                alter = !alter;
            }

            // Rows left unassigned get an extra line. Because alter is not reset after the loop,
            // that line continues the colour alternation: with k = 3 the rows go light, dark,
            // light, then dark.
            if (viewIcon.iconAlgorithm.outClusters > 0) {
                if (alter) {
                    color = claro;
                } else {
                    color = oscuro;
                }

                textHtml += "<tr bgcolor='" + color + "'> <td>Without Cluster</td> ";
                textHtml += "<td align='right'>" + viewIcon.iconAlgorithm.outClusters + "</td> ";
                textHtml += "<td align='right'>" + RedondearADos.format((viewIcon.iconAlgorithm.outClusters * 100.0) / viewIcon.iconAlgorithm.dataset.numInstances) + " %</td>" + "</tr>";
            }

            // The total row prints the icon dataset's row count and a fixed "100%". It does not
            // add up the rows above it.
            textHtml += "<tr><td bgcolor='#3C679D' ><font color='#FFFFFF'>Total Rows</font></td><td align=right bgcolor='#4F81BD'><font color='#FFFFFF'> " + viewIcon.dataset.numInstances + "</font></td><td align=right bgcolor='#4F81BD'><font color='#FFFFFF'>100%</font></td></tr>";
            textHtml += "</table>";

            // Each panel receives the same algorithm object and is shown in its tab as the scroll
            // pane's viewport.
            PnlClusterRepresentation represetCluster = new PnlClusterRepresentation(viewIcon.iconAlgorithm);
            scrollRepresent.setViewportView(represetCluster);

            //Mostrar tabla de valores representativos en cada CLuster
            textHtml += "<br>";
            textHtml += " <table border=1 bordercolor='666633'>";
            // One cell for the cluster id plus one per displayed attribute, from ini to
            // numAtributos - 1. With numAtributos 5 and ini 1 the title spans 5 columns.
            textHtml += "<tr > <td bgcolor='#3C679D' colspan='" + (dataset.numAtributos - dataset.ini + 1) + "' align='center'>" + "<font size=5 color='#FFFFFF'><b>Cluster Representatives</b> </font> </td></tr> ";

            textHtml += "<tr bgcolor='#4F81BD'>";
            textHtml += "<td  align='center'><font color='#FFFFFF'><b>Id. Cluster </b></font></td>";

            // Columns before ini are skipped here and in every attribute loop below, so all tables
            // share the same attribute columns.
            for (i = dataset.ini; i < dataset.numAtributos; i++) {
                aux = ((String) dataset.nameColumns[i]).trim();
                textHtml += "<td  align='center'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            }

            textHtml += "</tr>";

            alter = true;
            for (i = 0; i < viewIcon.iconAlgorithm.k; i++) {

                aux = "Cluster " + i;

                if (alter) {
                    textHtml += "<tr bgcolor='" + claro + "'><td>" + aux + "</td>";
                } else {
                    textHtml += "<tr bgcolor='" + oscuro + "'><td>" + aux + "</td>";
                }
                alter = !alter;

                for (int j = dataset.ini; j < dataset.numAtributos; j++) {

                    // meansCluster is indexed by absolute column number j, not by j - ini, unlike
                    // the deviation and error arrays used further down.
                    if (viewIcon.iconAlgorithm.meansCluster[i][j] != null) {
                        // Numeric columns are parsed from their text form and rounded to two
                        // decimals. Categorical representatives are printed as their text value.
                        if ((Boolean) dataset.columnsNumeric[j]) {
                            aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.meansCluster[i][j]).toString())).trim();
                            textHtml += " <td align='right'>" + aux + "</td>";
                        } else {
                            aux = (viewIcon.iconAlgorithm.meansCluster[i][j]).toString();
                            textHtml += " <td>" + aux + "</td>";
                        }
                    } else {
                        // A missing representative value shows the missing marker.
                        textHtml += " <td>?</td>";
                    }
                }
                textHtml += "</tr>";
            }
            textHtml += "</table>";

            // These two panels are created between building the representative table and building
            // the deviation table. They depend only on iconAlgorithm, not on textHtml.
            PnlDataClusterAssigned assignedCluster = new PnlDataClusterAssigned(viewIcon.iconAlgorithm);
            scrollDataCluster.setViewportView(assignedCluster);

            PnlClusterEvaluation analizeCluster = new PnlClusterEvaluation(viewIcon.iconAlgorithm);
            scrollAnalizeCluster.setViewportView(analizeCluster);

            //Mostrar tabla de desviaciones en cada Cluster
            textHtml += "<br>";
            textHtml += " <table border=1 bordercolor='666633'>";
            // Id cell, one cell per attribute, plus the Percent and Means Deviations columns:
            // numAtributos - ini + 3.
            textHtml += "<tr > <td bgcolor='#3C679D' colspan='" + (dataset.numAtributos - dataset.ini + 3) + "' align='center'>" + "<font size=5 color='#FFFFFF'><b>Deviations in Cluster</b> </font> </td></tr> ";

            textHtml += "<tr bgcolor='#4F81BD'>";
            textHtml += "<td  align='center'><font color='#FFFFFF'><b>Id. Cluster </b></font></td>";

            for (i = dataset.ini; i < dataset.numAtributos; i++) {
                aux = ((String) dataset.nameColumns[i]).trim();
                textHtml += "<td  align='center'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            }
            textHtml += "<td  align='center'><font color='#FFFFFF'><b>Percent</b></font></td>";
            textHtml += "<td  align='center'><font color='#FFFFFF'><b>Means Deviations</b></font></td>";

            textHtml += "</tr>";

            alter = true;
            for (i = 0; i < viewIcon.iconAlgorithm.k; i++) {

                aux = "Cluster " + i;

                if (alter) {
                    textHtml += "<tr bgcolor='" + claro + "'><td>" + aux + "</td>";
                } else {
                    textHtml += "<tr bgcolor='" + oscuro + "'><td>" + aux + "</td>";
                }
                alter = !alter;

                int j;
                for (j = dataset.ini; j < dataset.numAtributos; j++) {

                    // valuesAttributesCluster rows are zero-based from the first displayed
                    // attribute. With ini 1, column j = 1 reads index 0.
                    if (viewIcon.iconAlgorithm.valuesAttributesCluster[i][j - dataset.ini] != null) {

                        aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.valuesAttributesCluster[i][j - dataset.ini]).toString())).trim();
                    } else {
                        // A missing deviation is shown as the text "null" rather than the "?" used
                        // in the representative table.
                        aux = "null";
                    }

                    textHtml += " <td align='right'>" + aux + "</td>";
                }

                // When the loop ends, j equals numAtributos, so j - ini and j + 1 - ini are the
                // two slots after the attribute values. They hold the Percent and Means Deviations
                // figures, in that order.
                aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.valuesAttributesCluster[i][j - dataset.ini]).toString())).trim();
                textHtml += " <td align='right'>" + aux + "</td>";
                aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.valuesAttributesCluster[i][j + 1 - dataset.ini]).toString())).trim();
                textHtml += " <td align='right'>" + aux + "</td>";

                textHtml += "</tr>";
            }

            textHtml += "</table>";

            PnlClusterDistance distanceCluster = new PnlClusterDistance(viewIcon.iconAlgorithm);
            scrollDistances.setViewportView(distanceCluster);

            //Mostrar tabla con distancias totales de cada Cluster y de cada en ese cluster
            textHtml += "<br>";
            textHtml += " <table border=1 bordercolor='666633'>";
            // Id cell, one cell per attribute, plus Sum Numerics, Sum Categorical and Total Sum:
            // numAtributos - ini + 4.
            textHtml += "<tr > <td bgcolor='#3C679D' colspan='" + (dataset.numAtributos - dataset.ini + 4) + "' align='center'>" + "<font size=5 color='#FFFFFF'><b>Square Error in Cluster</b> </font> </td></tr> ";
            textHtml += "<tr bgcolor='#4F81BD'>";
            textHtml += "<td  align='center'><font color='#FFFFFF'><b> Cluster </b></font></td>";

            for (i = dataset.ini; i < dataset.numAtributos; i++) {
                aux = ((String) viewIcon.dataset.nameColumns[i]).trim();
                textHtml += "<td  align='center'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            }

            textHtml += "<td  align='center'><font color='#FFFFFF'><b>Sum Numerics</b></font></td>";
            textHtml += "<td  align='center'><font color='#FFFFFF'><b>Sum Categorical</b></font></td>";
            textHtml += "<td  align='center'><font color='#FFFFFF'><b>Total Sum</b></font></td>";

            textHtml += "</tr>";

            alter = true;
            for (i = 0; i < viewIcon.iconAlgorithm.k; i++) {

                aux = "Cluster " + i;

                if (alter) {
                    textHtml += "<tr bgcolor='" + claro + "'><td>" + aux + "</td>";
                } else {
                    textHtml += "<tr bgcolor='" + oscuro + "'><td>" + aux + "</td>";
                }
                alter = !alter;

                int j;
                // distanceMeans columns start at 0 for the first displayed attribute.
                // Concatenating the null literal in the else branch prints the text "null".
                for (j = 0; j < dataset.numAtributos - dataset.ini; j++) {

                    if (viewIcon.iconAlgorithm.distanceMeans[i][j] != null) {

                        aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.distanceMeans[i][j]).toString())).trim();
                        textHtml += " <td align='right'>" + aux + "</td>";
                    } else {
                        textHtml += " <td align='right'>" + null + "</td>";
                    }
                }

                // After the loop, j is the number of attribute columns, so j, j + 1 and j + 2 read
                // the numeric sum, the categorical sum and the total for the cluster.
                aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.distanceMeans[i][j]).toString())).trim();
                textHtml += " <td align='right'>" + aux + "</td>";
                aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.distanceMeans[i][j + 1]).toString())).trim();
                textHtml += " <td align='right'>" + aux + "</td>";
                aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.distanceMeans[i][j + 2]).toString())).trim();
                textHtml += " <td align='right'>" + aux + "</td>";

                textHtml += "</tr>";
            }

            // The closing row reads distanceMeansAttributes with the same layout: first the
            // per-attribute totals, then the three sums at j, j + 1 and j + 2.
            aux = "Total";
            textHtml += "<tr bgcolor='#3C679D'><td><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            int j;
            for (j = 0; j < dataset.numAtributos - dataset.ini; j++) {

                aux = RedondearADos.format(viewIcon.iconAlgorithm.distanceMeansAttributes[j]).trim();
                textHtml += " <td align='right'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            }
            aux = RedondearADos.format(viewIcon.iconAlgorithm.distanceMeansAttributes[j]);
            textHtml += " <td align='right'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            aux = RedondearADos.format(viewIcon.iconAlgorithm.distanceMeansAttributes[j + 1]);
            textHtml += " <td align='right'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            aux = RedondearADos.format(viewIcon.iconAlgorithm.distanceMeansAttributes[j + 2]);
            textHtml += " <td align='right'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";

            textHtml += "</tr>";
            textHtml += "</table>";

            PnlClusterDistanceRepresentation distanceRepresentatives = new PnlClusterDistanceRepresentation(viewIcon.iconAlgorithm);
            scrollDistanceRepresent.setViewportView(distanceRepresentatives);

            //Mostrar tabla Distancia entre representativos de cada Cluster
            textHtml += "<br>";
            textHtml += " <table border=1 bordercolor='666633'>";
            // A k × k matrix with a corner cell, so the title spans k + 1 columns.
            textHtml += "<tr > <td bgcolor='#3C679D' colspan='" + (viewIcon.iconAlgorithm.k + 1) + "' align='center'>" + "<font size=5 color='#FFFFFF'><b>Distance Euclidean  Between Representatives</b> </font> </td></tr> ";
            textHtml += "<tr bgcolor='#4F81BD'>";
            textHtml += "<td  align='center'><font color='#FFFFFF'><b>--</b></font></td>";
            for (i = 0; i < viewIcon.iconAlgorithm.k; i++) {
                aux = "Cluster " + i;
                textHtml += "<td  align='center'><font color='#FFFFFF'><b>" + aux + "</b></font></td>";
            }
            textHtml += "</tr>";
            alter = true;
            for (i = 0; i < viewIcon.iconAlgorithm.k; i++) {
                aux = "Cluster " + i;

                if (alter) {
                    textHtml += "<tr bgcolor='" + claro + "'><td>" + aux + "</td>";
                } else {
                    textHtml += "<tr bgcolor='" + oscuro + "'><td>" + aux + "</td>";
                }
                alter = !alter;

                for (j = 0; j < viewIcon.iconAlgorithm.k; j++) {

                    // A null entry in the distance matrix leaves its cell blank.
                    if (viewIcon.iconAlgorithm.distanceRepresentatives[i][j] != null) {
                        aux = RedondearADos.format(Double.parseDouble((viewIcon.iconAlgorithm.distanceRepresentatives[i][j]).toString())).trim();
                        textHtml += " <td align='right'>" + aux + "</td>";
                    } else {
                        textHtml += " <td align='right'> </td>";
                    }
                }
                textHtml += "</tr>";
            }
            textHtml += "</table>";
        }

        System.out.println("este es:" + viewIcon.iconAlgorithm.getName());

        // The comparison is against the exact string with two leading and two trailing spaces. A
        // name without that padding falls through and gets no tree text.
        if (viewIcon.iconAlgorithm.getName().equals("  Hierarchical  ")) {// ES DENDOGRAMA O JERARQUICO

            // With k == 1 the whole tree is printed from nodoRaiz, no rows are assigned, and PDF
            // and RTF export are turned off. HTML export still works.
            if (viewIcon.iconAlgorithm.k == 1) { // no existe cluster generado esta en construccion el arbol
                btnPDF.setEnabled(false);
                btnRTF.setEnabled(false);

                String space = "";
                // The padding has one dash more than the digit count of the row total. With 150
                // rows, "150" has 3 digits, so space is "----".
                for (int i = 0; i < ("" + viewIcon.dataset.numInstances).length() + 1; i++) {
                    space += "-";
                }
                System.out.println("space: " + space);

                textHtml += printNodo(viewIcon.iconAlgorithm.nodoRaiz, space);

            } else { // ya se han generado los clusters y asignado cada instancia.

                // A fresh array with one slot per row of the algorithm's dataset. printNodoCluster
                // fills it by leaf index, and it is built before the panels below are handed
                // iconAlgorithm.
                viewIcon.iconAlgorithm.assigCluster = new int[viewIcon.iconAlgorithm.dataset.numInstances];

                for (int j = 0; j < viewIcon.iconAlgorithm.k; j++) {
                    // nodosGrupo holds one subtree root per cluster. Each root is cast to Nodo,
                    // and its leaves are numbered with the loop index j.
                    Nodo auxNodo = (Nodo) viewIcon.iconAlgorithm.nodosGrupo[j];

                    textHtml += "<b>Cluster " + j + " </b>" + "<br>";

                    String space = "";
                    for (int i = 0; i < ("" + viewIcon.dataset.numInstances).length() + 1; i++) {
                        space += "-";
                    }
                    System.out.println("space: " + space);

                    textHtml += printNodoCluster(auxNodo, space, j);
                }

                // These panels are created again after assigCluster is filled. They replace any
                // viewports set earlier in this method, so the tabs show what is built here.
                PnlDataClusterAssigned assignedCluster = new PnlDataClusterAssigned(viewIcon.iconAlgorithm);
                scrollDataCluster.setViewportView(assignedCluster);

                PnlClusterEvaluation analizeCluster = new PnlClusterEvaluation(viewIcon.iconAlgorithm);
                scrollAnalizeCluster.setViewportView(analizeCluster);

                PnlClusterDistance distanceCluster = new PnlClusterDistance(viewIcon.iconAlgorithm);
                scrollDistances.setViewportView(distanceCluster);

                PnlClusterRepresentation represetCluster = new PnlClusterRepresentation(viewIcon.iconAlgorithm);
                scrollRepresent.setViewportView(represetCluster);

                PnlClusterDistanceRepresentation distanceRepresentatives = new PnlClusterDistanceRepresentation(viewIcon.iconAlgorithm);
                scrollDistanceRepresent.setViewportView(distanceRepresentatives);
            }
        }

        // The footer is appended last, and only then is the full string handed to the editor. Text
        // added to textHtml after this point would be exported as HTML but not displayed.
        textHtml += "<br> ";
        textHtml += "<b>Rasemus.....</b> <br> ";
        textHtml += "<br> ";
        jEditorPane1.setText(textHtml);
    }

    /**
     * Creates every widget, connects the three export buttons and arranges the window with
     * GroupLayout: a row of labelled total fields on top and the tabbed pane below. It runs before
     * crearFormato in both constructors, because crearFormato writes to these fields.
     */
    @SuppressWarnings("empty-statement")

    private void initComponents() {

        pnlExportar = new JPanel();
        btnPDF = new JButton();
        btnRTF = new JButton();
        btnHTML = new JButton();
        jTabbedPane1 = new JTabbedPane();
        scrollInforma = new JScrollPane();
        jEditorPane1 = new JEditorPane();
        scrollDataCluster = new JScrollPane();
        scrollRepresent = new JScrollPane();
        scrollAnalizeCluster = new JScrollPane();
        scrollDistances = new JScrollPane();
        scrollDistanceRepresent = new JScrollPane();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        txtNumeric = new JTextField();
        txtCategorical = new JTextField();
        txtTotal = new JTextField();

        pnlExportar.setBackground(new Color(210, 220, 243));

        // Style 1 is Font.BOLD, so the buttons, tabs and labels use bold Tahoma at 11 points.
        btnPDF.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnPDF.setText("Export PDF");
        // Each listener only forwards to a handler that passes a format code to createFormatFile.
        btnPDF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPDFActionPerformed(evt);
            }
        });

        btnRTF.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnRTF.setText("Export RTF");
        btnRTF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRTFActionPerformed(evt);
            }
        });

        btnHTML.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnHTML.setText("Export HTML");
        btnHTML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnHTMLActionPerformed(evt);
            }
        });

        // Fixed gaps at both ends keep the three buttons near the middle. Each button can grow
        // beyond its preferred width, up to Short.MAX_VALUE.
        GroupLayout pnlExportarLayout = new GroupLayout(pnlExportar);
        pnlExportar.setLayout(pnlExportarLayout);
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

        // Closing this window disposes only this frame and does not end the application.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jTabbedPane1.setFont(new Font("Tahoma", 1, 11)); // NOI18N

        // Read-only, so the generated report cannot be edited before it is exported.
        jEditorPane1.setEditable(false);
        scrollInforma.setViewportView(jEditorPane1);

        // The last five scroll panes start empty. crearFormato puts the result panels into them.
        jTabbedPane1.addTab("Plain Text", scrollInforma);
        jTabbedPane1.addTab("Data Assigment", scrollDataCluster);
        jTabbedPane1.addTab("Representatives of Cluster", scrollRepresent);
        jTabbedPane1.addTab("Deviations in Cluster", scrollAnalizeCluster);
        jTabbedPane1.addTab("Square Error in Cluster", scrollDistances);
        jTabbedPane1.addTab("Distance Euclidean  Between Representatives", scrollDistanceRepresent);

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Square Error Sum in NA");

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Total Desviation Frequency in CA");

        jLabel6.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setText("Total Sum");

        txtNumeric.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder text that crearFormato overwrites with the rounded numeric sum. Only the
        // no-argument constructor leaves it visible.
        txtNumeric.setText("jTextField1");

        txtCategorical.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCategorical.setText("jTextField2");

        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotal.setText("jTextField3");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The labels and text fields sit side by side in one row. The tabbed pane fills the full
        // width under them and takes the extra height when the window grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(txtNumeric, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(txtCategorical, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel6)
            .addGap(18, 18, 18)
            .addComponent(txtTotal, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
            .addComponent(jTabbedPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 946, Short.MAX_VALUE))
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel1)
            .addComponent(jLabel2)
            .addComponent(txtNumeric, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(txtCategorical, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel6)
            .addComponent(txtTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred sizes of the layout, with a default tab pane width of
        // 946.
        pack();
    }

    /**
     * Code 0 selects PDF export in createFormatFile.
     */
    private void btnPDFActionPerformed(ActionEvent evt) {
        createFormatFile(0);
    }

    /**
     * Code 1 selects RTF export.
     */
    private void btnRTFActionPerformed(ActionEvent evt) {
        createFormatFile(1);
    }

    /**
     * Code 2 selects HTML export, which writes the report string itself.
     */
    private void btnHTMLActionPerformed(ActionEvent evt) {
        createFormatFile(2);
    }

    /**
     * Asks for a target file and exports to its absolute path. Cancelling the dialog, or passing
     * any code other than 0, 1 or 2, writes nothing. PDF and RTF are produced from iconAlgorithm,
     * while HTML writes textHtml exactly as crearFormato built it.
     */
    private void createFormatFile(int typeFormat) {
        JFileChooser filechooser = new JFileChooser();

        // With a null parent the dialog is not tied to this frame and is positioned by the look
        // and feel.
        int returnVal = filechooser.showSaveDialog(null);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = filechooser.getSelectedFile();

            switch (typeFormat) {
                case 0:
                    ExportFileFormat.createResultFilePDF(viewIcon.iconAlgorithm, file.getAbsolutePath());
                    break;

                case 1:
                    ExportFileFormat.createResultFileRTF(viewIcon.iconAlgorithm, file.getAbsolutePath());
                    break;

                case 2:
                    ExportFileFormat.createResultFileHTML(textHtml, file.getAbsolutePath());
                    break;
            }
        }
    }

    /**
     * Opens an empty window on the event dispatch thread through the no-argument constructor, so
     * no report is built.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new FrmPlainText().setVisible(true);
            }
        });
    }

    private JButton btnHTML;
    private JButton btnPDF;
    private JButton btnRTF;
    /**
     * Shows the HTML report once crearFormato has called setText.
     */
    private JEditorPane jEditorPane1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JTabbedPane jTabbedPane1;
    private JPanel pnlExportar;
    private JScrollPane scrollAnalizeCluster;
    private JScrollPane scrollDataCluster;
    private JScrollPane scrollDistanceRepresent;
    private JScrollPane scrollDistances;
    private JScrollPane scrollInforma;
    private JScrollPane scrollRepresent;
    /**
     * These three fields show the categorical, numeric and total sums rounded to at most three
     * decimals.
     */
    private JTextField txtCategorical;
    private JTextField txtNumeric;
    private JTextField txtTotal;
}
