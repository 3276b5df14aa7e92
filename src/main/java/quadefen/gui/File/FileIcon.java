/*
 * A canvas icon that stands for a data file of one of three kinds, chosen from the label it was
 * dropped from, and loads that file into a DataSet. Open... shows a FrmFile that is kept for
 * reuse. Load... runs the reader for typeFile on a background thread while the icon shows its
 * animation image. View Data... opens the loaded dataset's metadata; it starts disabled and is
 * enabled only after a load ends with ok set and a dataset present.
 */
package quadefen.gui.File;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import quadefen.Util.DataSet;
import quadefen.Util.ViewMetaData;
import quadefen.gui.knowledgeFlow.ContainerWindow;
import quadefen.gui.knowledgeFlow.Icon;

/**
 * Canvas icon for a file source: Plain File (CSV), Arff File or Excel File. Open... chooses and
 * previews the file, Load... reads it whole into dataset and View Data... shows its metadata.
 */
public class FileIcon extends Icon {

    private JMenuItem mnuOpen;
    private JMenuItem mnuLoad;
    private JMenuItem mnuView;
    /**
     * Absolute path of arch, set each time Load... starts.
     */
    public String filePath;
    public DataSet dataset;
    private FrmFile frmFile = null;
    /** 0 = Plain File (CSV), 1 = Arff File, 2 = Excel File */
    public int typeFile;
    /**
     * The chosen file; Load... does not start while it is null.
     */
    public File arch;
    public boolean rowsColumnName = true;
    public String separatedValue = ",";
    public Object[] numericColumn;
    public boolean firtsLabel = false;

    public FileIcon(JLabel lbDiagram, int x, int y) {
        super(lbDiagram, "/image/Connection/fileARFFIcon.png", x, y);
        // The diagram label's text picks the kind: "Arff File" gives 1, "Excel File" gives 2, and
        // any other text gives 0, leaving the image as the superclass set it.
        String sel = lbDiagram.getText();
        if (sel.equals("Arff File")) {
            typeFile = 1;
            nomImagen = "/image/Connection/fileARFFWekaIcon.png";
        } else if (sel.equals("Excel File")) {
            typeFile = 2;
            nomImagen = "/image/Connection/fileARFFExcelIcon.png";
        } else {
            typeFile = 0;
        }
        // nameFigure keeps the kind's own image so returnBasic can bring it back after the load
        // animation.
        nameFigure = nomImagen; //Usado para asignar el icono
        // A fresh list naming five icon classes, replacing any list the superclass set.
        constrainsTo = new ArrayList<String>();
        constrainsTo.add("FilterIcon");
        constrainsTo.add("ClusteringIcon");
        constrainsTo.add("PredictionIcon");
        constrainsTo.add("ViewIcon");
        constrainsTo.add("FiltersIcon");

        this.filePath = "";
        this.dataset = null;

        mnuOpen = new JMenuItem();
        mnuOpen.setText("Open...");
        mnuOpen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuOpenActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuOpen);
        mnuLoad = new JMenuItem();
        mnuLoad.setText("Load...");
        mnuLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuLoadActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuLoad);
        mnuView = new JMenuItem();
        mnuView.setText("View Data...");
        mnuView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuViewActionPerformed(evt);
            }
        });
        popUpMenu.add(mnuView);
        mnuView.setEnabled(false);
    }

    public JMenuItem getMnuOpen() {
        return mnuOpen;
    }

    public JMenuItem getMnuLoad() {
        return mnuLoad;
    }

    private void mnuOpenActionPerformed(java.awt.event.ActionEvent evt) {
        final FileIcon icon = this;
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The form is created on first use and reused after that, so a second Open...
                // shows the choices made before.
                if (frmFile == null) {
                    frmFile = new FrmFile(icon);
                }
                frmFile.setVisible(true);
            }
        });
    }

    /**
     * Reads the whole file off the event thread, with the animation image meanwhile. A file that
     * does not parse is reported by the reader, which puts the icon back with returnBasic().
     */
    private void mnuLoadActionPerformed(java.awt.event.ActionEvent evt) {
        final FileIcon icon = this;
        // Without a chosen file, the status line asks for one and nothing else changes.
        if (arch == null) {
            ContainerWindow.setStates("Open a file before loading it", 1);
            return;
        }
        filePath = arch.getAbsolutePath();
        // Switches the icon to its animation image until the load ends or returnBasic restores the
        // kind's image.
        nomImagen = nomAnimation;
        repaint();
        Thread load = new Thread(new Runnable() {
            public void run() {
                // The reader for typeFile is given the icon itself and runs off the event thread,
                // so a long read does not freeze the window.
                try {
                    switch (typeFile) {
                        case 0:
                            new FileTableModelPlain(icon);
                            break;
                        case 1:
                            new FileTableModelArff(icon);
                            break;
                        case 2:
                            new FileTableModelExcel(icon);
                            break;
                    }
                } catch (RuntimeException ex) {
                    // the reader has shown its own message
                    returnBasic();
                    return;
                }
                // Success is judged after the reader returns, by ok and a non-null dataset; the
                // status line then gives the instance count, for example "Load in Memory 150
                // Instances".
                if (ok && dataset != null) {
                    ContainerWindow.setStates("Load in Memory " + dataset.numInstances + " Instances");
                }
                // A load that returns without ok or without a dataset disables View Data... again.
                mnuView.setEnabled(ok && dataset != null);
            }
        });
        load.start();
    }

    private void mnuViewActionPerformed(java.awt.event.ActionEvent evt) {
        final FileIcon icon = this;
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ViewMetaData(icon.dataset).setVisible(true);
            }
        });
    }

    // vuelve el icono a su imagen de antes de la carga
    public void returnBasic() {
        // Restores the image saved as nameFigure in the constructor.
        nomImagen = nameFigure;
        repaint();
    }
}
