/*
 * Lets the user pick a data file of one type, set how it should be read, and preview it in a
 * table, storing every choice on a FileIcon. The FileIcon constructor reads typeFile to offer a
 * CSV, ARFF or Excel 97-2003 filter and to hide the options that type does not use. Choosing a
 * file copies the path, header-row flag and separator into the FileIcon, builds the matching table
 * model from that FileIcon and swaps the preview table into the scroll pane. Accept then writes
 * the first-column checkbox state to firtsLabel and closes the window, while Cancel only closes
 * it.
 */
package quadefen.gui.File;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import quadefen.Util.MiDefaultTableModelPreview;
import quadefen.Util.MiJTable;

public class FrmFile extends JFrame {

    /**
     * Preview table that replaces the placeholder jTable1 in the scroll pane once a file has been
     * loaded; it is created once per window and only its model changes between selections.
     */
    MiJTable dataTable;
    /**
     * Receives every choice made here: the selection handler writes arch, rowsColumnName and
     * separatedValue to it and reads typeFile and, for ARFF, firtsLabel from it.
     */
    FileIcon fileIcon;
    /**
     * Last file approved in the chooser, also copied to fileIcon.arch and shown in txtDirFile.
     */
    File arch;

    /*
     * Creates new form App
     */
    public FrmFile() {
        // initComponents must run first, since it creates fileChooser and every other control used
        // below.
        initComponents();
        fileChooser.getFileFilter();
        FileFilter arffFilter = createFileFilter("Atributte - Relation File Format", true, "arff");
        fileChooser.addChoosableFileFilter(arffFilter);
        // It sets no FileIcon, and the ARFF filter is always offered.
        dataTable = new MiJTable();
    }

    /**
     * Window for one FileIcon: its typeFile picks the filter and which options stay visible, and
     * every later choice is written back into it.
     */
    public FrmFile(FileIcon fileIcon) {
        initComponents();
        // pack() in initComponents has already sized the window, so getWidth() below is valid; on
        // a 1920-pixel-wide screen a 900-pixel window lands at x = (1920 - 900) / 2 = 510, with y
        // fixed at 100.
        Toolkit tk = Toolkit.getDefaultToolkit();

        //obtenemos el tamaño del a pantalla 
        //java.awt.Dimension d es una clase se utiliza para representar las dimensiones de un objeto 
        //La dimensión de la encapsula Ancho y Alto en un único objeto 
        Dimension tamaño = tk.getScreenSize();

        // centra la ventana horizontalmente
        setLocation(((tamaño.width - getWidth()) / 2), 100);
        
        // Stored before the switch so the event handlers can later read typeFile and write the
        // user's choices into it.
        this.fileIcon = fileIcon;
        fileChooser.getFileFilter();
        FileFilter filter = null;

        // Type 0 (CSV) leaves every option visible, so the user can set both the header row and
        // the separator.
        switch (fileIcon.typeFile) {
            case 0:
                // CSV Filter
                filter = createFileFilter(
                        "Comma Separed Value",
                        true,
                        "csv");
                break;
            case 1:
                // Arff Filter
                filter = createFileFilter(
                        "Atributte - Relation File Format",
                        true,
                        "arff");
                
                // For ARFF the header-row checkbox and the three separator controls are hidden,
                // leaving only the file field and the first-column checkbox.
                chbxColumnNames.setVisible(false);
                cbxSeparedValue.setVisible(false);
                txtSeparedValue.setVisible(false);
                lbSepared.setVisible(false);
                
                break;
            case 2:
                // Excel 97 - 2003
                filter = createFileFilter(
                        "Microsoft Excel 97 - 2003",
                        true,
                        "xls");
                
                // Excel keeps the header-row checkbox but hides the separator label, combo and
                // text field, so the separator choice is shown only for type 0.
                cbxSeparedValue.setVisible(false);
                txtSeparedValue.setVisible(false);
                lbSepared.setVisible(false);
                break;
        }

        // Adds the filter for this window's type to the chooser's list of choosable filters.
        fileChooser.addChoosableFileFilter(filter);

        // Built here, not in initComponents, so it stays out of the layout until the first loaded
        // file sets it as the viewport view.
        dataTable = new MiJTable();
        
        // Bold 11-point Tahoma matches the font the other controls get in initComponents.
        dataTable.getTableHeader().setFont(new java.awt.Font("Tahoma", 1, 11));
        dataTable.setFont(new java.awt.Font("Tahoma", 1, 11));
        
    }

    /**
     * Builds a filter description with the extensions appended:
     * description (.ext1, .ext2, ...)
     *
     * @param description
     * @param extensions - Without the "." part of the extension, just
     * "gif", "jpg", "png", etc.
     * @return
     */
    public static String createFileNameFilterDescriptionFromExtensions(String description, String[] extensions) {
        // A null description yields just the parenthesised list. The array needs at least one
        // element, because extensions[0] is read without a check and an empty array throws
        // ArrayIndexOutOfBoundsException.
        String fullDescription = (description == null) ? "(" : description + " (";
        fullDescription += "." + extensions[0];
        // Example: "Comma Separed Value" with {"csv"} gives "Comma Separed Value (.csv)"; null
        // with {"gif", "jpg"} gives "(.gif, .jpg)".
        for (int i = 1; i < extensions.length; i++) {
            fullDescription += ", .";
            fullDescription += extensions[i];
        }
        fullDescription += ")";
        return fullDescription;
    }

    

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        fileChooser = new JFileChooser();
        jLabel1 = new JLabel();
        txtDirFile = new JTextField();
        btnSelected = new JButton();
        jScrollPane = new JScrollPane();
        jTable1 = new JTable();
        jButton1 = new JButton();
        btnAcept = new JButton();
        chbxColumnEtiqueta = new JCheckBox();
        chbxColumnNames = new JCheckBox();
        lbSepared = new JLabel();
        cbxSeparedValue = new JComboBox<>();
        txtSeparedValue = new JTextField();
        lbJava = new JLabel();

        fileChooser.setDialogTitle("Selection Data File ...");

        // Closing disposes only this window, so the frame that opened it keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Selection Source Data");

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("File:");

        btnSelected.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSelected.setText("Selection File");
        btnSelected.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelectedActionPerformed(evt);
            }
        });

        // Placeholder 4x4 table with empty cells, shown until the first file load puts dataTable
        // into the scroll pane.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane.setViewportView(jTable1);

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jButton1.setIcon(new ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        jButton1.setText("Cancel");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        btnAcept.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAcept.setIcon(new ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAcept.setText("Accept");
        btnAcept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptActionPerformed(evt);
            }
        });

        chbxColumnEtiqueta.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        chbxColumnEtiqueta.setText("The first column is labeled");
        chbxColumnEtiqueta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chbxColumnEtiquetaActionPerformed(evt);
            }
        });

        chbxColumnNames.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // Selected by default, so rowsColumnName becomes true unless the box is cleared before a
        // file is chosen.
        chbxColumnNames.setSelected(true);
        chbxColumnNames.setText("the first row has names columns  ");
        chbxColumnNames.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chbxColumnNamesActionPerformed(evt);
            }
        });

        lbSepared.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbSepared.setText("Separated values");

        cbxSeparedValue.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // Order matters: the selection handler maps indexes 0 to 4 onto separators, and the last
        // entry is the one that enables txtSeparedValue.
        cbxSeparedValue.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { ",", ";", "space", "tab", "other" }));
        cbxSeparedValue.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxSeparedValueActionPerformed(evt);
            }
        });

        // Starts disabled because the combo starts on ",", not on the last entry.
        txtSeparedValue.setEnabled(false);

        // duke.png is the idle icon; btnSelected swaps in java32.gif while the chooser is open and
        // restores duke.png when it closes.
        lbJava.setIcon(new ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane prefers 818 pixels of width and may grow without limit, so extra window
        // width goes to the preview; the path field stays fixed at 609 pixels.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 818, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(chbxColumnNames)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 235, Short.MAX_VALUE)
                                .addComponent(lbSepared)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cbxSeparedValue, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(txtDirFile, GroupLayout.PREFERRED_SIZE, 609, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnSelected)
                            .addComponent(txtSeparedValue, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(63, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(chbxColumnEtiqueta)
                        .addGap(155, 155, 155)
                        .addComponent(btnAcept)
                        .addGap(18, 18, 18)
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 252, Short.MAX_VALUE)
                        .addComponent(lbJava)
                        .addGap(20, 20, 20))))
        );
        // Vertically the scroll pane also takes the slack (307 pixels preferred), keeping the file
        // row on top and the buttons at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtDirFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(btnSelected))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(chbxColumnNames))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(txtSeparedValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cbxSeparedValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lbSepared))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(chbxColumnEtiqueta)
                        .addComponent(btnAcept)
                        .addComponent(jButton1))
                    .addComponent(lbJava))
                .addContainerGap())
        );

        // Sizes the window to these preferred sizes, which the FileIcon constructor relies on when
        // it centres the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Returns an extension filter for the given extensions; with showExtensionInDescription the
     * list is appended, e.g. ("Comma Separed Value", true, "csv") shows "Comma Separed Value
     * (.csv)".
     */
    public static FileFilter createFileFilter(
            String description,
            boolean showExtensionInDescription,
            String... extensions) {

        if (showExtensionInDescription) {
            description = createFileNameFilterDescriptionFromExtensions(description, extensions);
        }

        // FileNameExtensionFilter matches extensions without regard to case and also accepts
        // directories, so the user can still browse folders.
        return new FileNameExtensionFilter(description, extensions);
    }

    //<editor-fold defaultstate="collapsed" desc="Eventos del  del Formulario">
    private void btnSelectedActionPerformed(ActionEvent evt) {
        // Keeps a reference to the window, because inside the anonymous Runnable below this would
        // mean the Runnable, not the dialog's parent frame.
        FrmFile frmFile = this;
        
        // Shown while the chooser is open and the file loads; run() sets duke.png back on both the
        // approve and the cancel path.
        lbJava.setIcon(new ImageIcon(getClass().getResource("/image/java32.gif"))); 
        
        // the file is chosen and loaded outside the event thread
        Thread load = new Thread(new Runnable() {
            public void run() {  
                // Blocks this thread until the dialog closes; any result other than APPROVE_OPTION
                // takes the else branch and changes no field.
                int rtaFileChooser = fileChooser.showOpenDialog(frmFile);

                if (rtaFileChooser == JFileChooser.APPROVE_OPTION) {

                    arch = fileChooser.getSelectedFile();
                    System.out.println("" + arch.getAbsolutePath());
                    txtDirFile.setText(arch.getAbsolutePath());
                    
                    fileIcon.arch = arch;
                    // The header-row checkbox is read at this moment only; toggling it after a
                    // file is loaded does not reach fileIcon, since its handler does nothing.
                    fileIcon.rowsColumnName = chbxColumnNames.isSelected();
                    
                    // Indexes 0 and 1 pass the item text ("," or ";") directly, 2 and 3 turn the
                    // words space and tab into " " and "\t", and 4 takes what is typed in
                    // txtSeparedValue, which is "" if nothing was typed after the last combo
                    // change cleared it.
                    switch (cbxSeparedValue.getSelectedIndex()) {
                        case 0:
                        case 1:
                            fileIcon.separatedValue = (String)cbxSeparedValue.getSelectedItem();
                            break;
                        case 2:
                            fileIcon.separatedValue = " ";
                            break;
                        case 3:
                            fileIcon.separatedValue = "\t";
                            break;
                        case 4:
                            fileIcon.separatedValue = txtSeparedValue.getText();
                            break;
                    }
                    
                    MiDefaultTableModelPreview modelo = null;
                    

                    // Each file model is built from the fileIcon filled in just above, so the
                    // separator and header flag must be assigned before this switch; only the
                    // model's tableModel is kept for the preview.
                    switch (fileIcon.typeFile) {
                        case 0:
                            FileTableModelPlain fileTableModelPlain;
                            fileTableModelPlain = new FileTableModelPlain(arch, false, fileIcon);
                            modelo = fileTableModelPlain.tableModel;
                            break;
                        case 1:
                        FileTableModelArff fileTableModel;
                        fileTableModel = new FileTableModelArff(arch,false, fileIcon);
                        modelo = fileTableModel.tableModel;
                        
                        // For ARFF the first-column checkbox is synced from fileIcon.firtsLabel as
                        // it stands after the model has been built.
                        chbxColumnEtiqueta.setSelected( fileIcon.firtsLabel );
                        break;
                        
                        case 2:
                            FileTableModelExcel fileTableModelExcel;
                            fileTableModelExcel = new FileTableModelExcel(arch, false, fileIcon);
                            modelo = fileTableModelExcel.tableModel;
                            
                            break;
                        // Any other typeFile gets an empty preview model, so every path through
                        // the switch assigns modelo.
                        default:
                            modelo = new MiDefaultTableModelPreview();
                            break;
                    }

                    dataTable.setModel(modelo);

                    // Up to 10 columns are stretched to fill the viewport; with 11 or more,
                    // auto-resize is off so columns keep their widths and the scroll pane scrolls
                    // sideways, e.g. 12 columns give AUTO_RESIZE_OFF.
                    if (modelo.getColumnCount() < 11) {
                        dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                    } else {
                        dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    }

                    dataTable.repaint();
                    // Replaces the placeholder jTable1 with dataTable; later loads set the same
                    // table again, now holding the new model.
                    jScrollPane.setViewportView(dataTable);
                    
                } else {
                    System.out.println("No Selecciono Archivo");
                }
                
                lbJava.setIcon(new ImageIcon(getClass().getResource("/image/duke.png")));
            }
        });
        // start() returns at once, so the button handler finishes while the chooser and the load
        // run on the new thread.
        load.start();
    }

    private void btnAceptActionPerformed(ActionEvent evt) {
        // Stores the checkbox state once more on Accept; the file, header flag and separator are
        // already on fileIcon from the selection step.
        fileIcon.firtsLabel = chbxColumnEtiqueta.isSelected();
        
        dispose();
    }

    private void chbxColumnEtiquetaActionPerformed(ActionEvent evt) {
        // Keeps fileIcon.firtsLabel in step with the checkbox on every toggle, not only on Accept.
        fileIcon.firtsLabel = chbxColumnEtiqueta.isSelected();
    }

    private void chbxColumnNamesActionPerformed(ActionEvent evt) {
    }

    private void cbxSeparedValueActionPerformed(ActionEvent evt) {
        // Clears any custom separator whenever the selection changes, so a value typed earlier is
        // not reused after moving away from the last entry and back.
        txtSeparedValue.setText("");
        // only the last item ("other") allows typing a custom separator
        if (cbxSeparedValue.getSelectedIndex() == cbxSeparedValue.getItemCount()-1 )
            txtSeparedValue.setEnabled(true);
        else 
            txtSeparedValue.setEnabled(false);
        
    }

    /**
     * Closes without writing firtsLabel; values stored during file selection stay on fileIcon.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        dispose();
    }
    //</editor-fold>

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A plain file icon receives the file, as the canvas's icons do.
                new FrmFile(new FileIcon(new javax.swing.JLabel("Plain File"), 0, 0)).setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAcept;
    private JButton btnSelected;
    /**
     * Raw type; its items are the separator names set in initComponents and are read back both by
     * index and as String.
     */
    private JComboBox cbxSeparedValue;
    private JCheckBox chbxColumnEtiqueta;
    private JCheckBox chbxColumnNames;
    /**
     * Created once in initComponents and reused across selections, so the chooser keeps its
     * filters and current folder between clicks.
     */
    private JFileChooser fileChooser;
    private JButton jButton1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane;
    /**
     * Placeholder table only; loaded data is shown in dataTable instead.
     */
    private JTable jTable1;
    private JLabel lbJava;
    private JLabel lbSepared;
    private JTextField txtDirFile;
    private JTextField txtSeparedValue;
    // End of variables declaration//GEN-END:variables
    
}
