/*
 * Swing window that splits a dataset's attribute columns between a left list (left out) and a
 * right list (included), then writes the chosen column indices back to a shared FiltersIcon on
 * Accept. The FiltersIcon constructor fills the left list with column names from dataset.ini up to
 * numAtributos. The arrow buttons move names between the two DefaultListModel instances, and the
 * bulk buttons rebuild both lists from the dataset. Accept maps the included names back to indices
 * by scanning the dataset in column order, so filtersIcon.selected comes out ascending.
 */
package quadefen.gui.Filters.Selection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import quadefen.gui.Filters.FiltersIcon;

public class FrmSelection extends javax.swing.JFrame {

    /**
     * Names of the columns the user has left out. This model backs the left list.
     */
    DefaultListModel modelNoInclude;
    /**
     * Names chosen for inclusion, backing the right list. Only what this model holds when Accept
     * is pressed reaches filtersIcon.selected.
     */
    DefaultListModel modelInclude;
    /**
     * Shared holder of the dataset being filtered and of the selected index array that Accept
     * fills. The no-argument constructor leaves it null.
     */
    FiltersIcon filtersIcon;
    
    /**
     * No-argument constructor used by main. It installs empty models without any dataset, so both
     * lists start empty.
     */
    public FrmSelection() {
        // initComponents must run first because it creates both JLists. The setModel calls after
        // it replace the placeholder model it puts on ltaInclude.
        initComponents();
        modelNoInclude=new DefaultListModel();
        ltaNoInclude.setModel(modelNoInclude);
        modelInclude=new DefaultListModel();
        ltaInclude.setModel(modelInclude);
    }
    
    public FrmSelection(FiltersIcon iconFilters) {
        initComponents();
        filtersIcon=iconFilters;
        modelNoInclude=new DefaultListModel();
        modelInclude=new DefaultListModel();
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension tamaño = tk.getScreenSize();
        // Centres the frame horizontally and puts it 100 pixels from the top. getWidth is already
        // valid because pack ran in initComponents. For example, a 1920-pixel screen and a
        // 700-pixel frame give x = (1920 - 700) / 2 = 610.
        setLocation((tamaño.width - getWidth()) / 2, 100);
        setTitle("Filter Selection in"+filtersIcon.dataset.name);
        setTitle("Attribute Selection "+iconFilters.dataset.name);
        
        // Only columns in the range [ini, numAtributos) are offered. For example, ini=1 and
        // numAtributos=4 list columns 1, 2 and 3 in that order.
        for(int i=iconFilters.dataset.ini;i<iconFilters.dataset.numAtributos;i++)
            modelNoInclude.addElement(iconFilters.dataset.nameColumns[i]);
        
        ltaNoInclude.setModel(modelNoInclude);
        ltaInclude.setModel(modelInclude);
    }

    
    /**
     * Creates the widgets and wires each button to its handler. It lays out the title, left panel,
     * button column, right panel and Accept/Cancel row with GroupLayout, then packs the frame.
     */
    private void initComponents() {

        btnAddAll = new JButton();
        btnRemAll = new JButton();
        btnAdd = new JButton();
        btnRemove = new JButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        ltaNoInclude = new JList<>();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        ltaInclude = new JList<>();
        jLabel1 = new JLabel();
        btnNumeric = new JButton();
        btnCategorical = new JButton();
        btnAceptar = new JButton();
        btnCancel = new JButton();

        // Closing the window disposes only this frame, not the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Attributes Selection");
        setResizable(false);

        btnAddAll.setFont(new Font("Tahoma", 1, 11)); 
        btnAddAll.setText("all >>");
        btnAddAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddAllActionPerformed(evt);
            }
        });

        btnRemAll.setFont(new Font("Tahoma", 1, 11)); 
        btnRemAll.setText("<< all");
        btnRemAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemAllActionPerformed(evt);
            }
        });

        btnAdd.setFont(new Font("Tahoma", 1, 11)); 
        btnAdd.setText(">>");
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        btnRemove.setFont(new Font("Tahoma", 1, 11)); 
        btnRemove.setText("<<");
        btnRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });

        jPanel1.setBackground(new Color(108, 176, 221));
        jPanel1.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(255, 255, 255), 2, true),"No attributes  selected", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11), new Color(255, 255, 255))); // NOI18N

        jScrollPane1.setViewportView(ltaNoInclude);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane grows without limit.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE).addContainerGap()));

        jPanel2.setBackground(new Color(119, 210, 187));
        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(255, 255, 255), 2, true), "Attributes  Selected", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11), new Color(255, 255, 255))); // NOI18N

        // Placeholder model with sample strings. Both constructors replace it with modelInclude
        // before the window can be shown.
        ltaInclude.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane2.setViewportView(ltaInclude);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE).addContainerGap()));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE).addContainerGap()));

        jLabel1.setFont(new Font("Tahoma",1, 14)); 
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Attributes Selection");

        btnNumeric.setFont(new Font("Tahoma",1,11));
        btnNumeric.setText("Only Numeric >");
        btnNumeric.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNumericActionPerformed(evt);
            }
        });

        btnCategorical.setFont(new Font("Tahoma",1, 11));
        btnCategorical.setText("Only Categorical >");
        btnCategorical.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCategoricalActionPerformed(evt);
            }
        });

        btnAceptar.setFont(new Font("Tahoma",1,11));
        // The icon images are loaded from the classpath under /image, so they must be packaged
        // with the application.
        btnAceptar.setIcon(new ImageIcon(this.getClass().getResource("/image/ok.png"))); // NOI18N
        btnAceptar.setText("Accept");
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        btnCancel.setFont(new Font("Tahoma",1, 11));
        btnCancel.setIcon(new ImageIcon(this.getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the title spans the top. Below it come the left panel, a button column at
        // least 137 pixels wide, and the right panel. Accept sits 245 pixels in, with Cancel 18
        // pixels after it.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 669, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(btnAddAll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE).addComponent(btnRemAll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE).addComponent(btnRemove, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE).addComponent(btnAdd, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE).addComponent(btnNumeric, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE).addComponent(btnCategorical, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addGroup(layout.createSequentialGroup().addGap(245, 245, 245).addComponent(btnAceptar).addGap(18, 18, 18).addComponent(btnCancel))).addContainerGap()));
        // Vertically: a 21-pixel gap, the title, a 34-pixel gap, then both panels side by side
        // with the buttons starting 111 pixels down. Accept and Cancel are aligned on their text
        // baseline at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(21, 21, 21).addComponent(jLabel1).addGap(34, 34, 34).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(111, 111, 111).addComponent(btnAdd).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRemove).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnAddAll).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnRemAll).addGap(18, 18, 18).addComponent(btnNumeric).addGap(18, 18, 18).addComponent(btnCategorical)).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnCancel).addComponent(btnAceptar)).addContainerGap()));

        // pack fixes the frame size, which the constructor then relies on when centring.
        pack();
    }

    /**
     * Moves every selected name from the right list to the left. getSelectedValues returns an
     * array copy, so removing elements inside the loop does not disturb the iteration. Moved names
     * are appended at the end, so column order is not kept.
     */
    private void btnRemoveActionPerformed(ActionEvent evt) {
        Object[] sel=ltaInclude.getSelectedValues();
        for(int i=0;i<sel.length;i++)
        {
            modelInclude.removeElement(sel[i]);
            modelNoInclude.addElement(sel[i]);
        }
    }

    /**
     * Moves every selected name from the left list to the right. Like the reverse move, it appends
     * names rather than restoring column order.
     */
    private void btnAddActionPerformed(ActionEvent evt) {
        Object[] sel=ltaNoInclude.getSelectedValues();
        for(int i=0;i<sel.length;i++)
        {
            modelInclude.addElement(sel[i]);
            modelNoInclude.removeElement(sel[i]);
        }
    }

    /**
     * Sizes the array to the number of included names, then scans columns in dataset order and
     * records each index whose name is in modelInclude. For example, with ini=0, columns a, b, c,
     * d and b and d included, selected becomes {1, 3}. An empty right list yields a zero-length
     * array, replacing any earlier selection.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {
        filtersIcon.selected=new int[modelInclude.getSize()];
        int pun=0;
        for(int i=filtersIcon.dataset.ini;i<filtersIcon.dataset.numAtributos;i++)
            if(modelInclude.indexOf(filtersIcon.dataset.nameColumns[i])!=-1)
            {
                filtersIcon.selected[pun]=i;
                pun++;
            }
        // The window is closed only after selected has been stored.
        dispose(); 
    }

    /**
     * Rebuilds both lists instead of moving items, so the right list returns to dataset column
     * order and earlier moves are discarded.
     */
    private void btnAddAllActionPerformed(ActionEvent evt) {
        modelInclude.clear();
        modelNoInclude.clear();
        for(int i=filtersIcon.dataset.ini;i<filtersIcon.dataset.numAtributos;i++)
            modelInclude.addElement(filtersIcon.dataset.nameColumns[i]);
    }

    /**
     * Mirror of add-all: every offered column goes back to the left list in dataset order, and the
     * right list is emptied.
     */
    private void btnRemAllActionPerformed(ActionEvent evt) {
        modelInclude.clear();
        modelNoInclude.clear();
        for(int i=filtersIcon.dataset.ini;i<filtersIcon.dataset.numAtributos;i++)
            modelNoInclude.addElement(filtersIcon.dataset.nameColumns[i]);
    }

    /**
     * Each columnsNumeric entry is cast to Boolean. True sends the column name to the right list
     * and false to the left. For example, flags {true, false, true} from ini=0 include columns 0
     * and 2.
     */
    private void btnNumericActionPerformed(ActionEvent evt) {
        modelInclude.clear();
        modelNoInclude.clear();
        for(int i=filtersIcon.dataset.ini;i<filtersIcon.dataset.numAtributos;i++)
            if((Boolean)filtersIcon.dataset.columnsNumeric[i])        
                modelInclude.addElement(filtersIcon.dataset.nameColumns[i]);
            else
                modelNoInclude.addElement(filtersIcon.dataset.nameColumns[i]);
    }

    /**
     * Inverse of the numeric split: columns flagged false are included and numeric ones are left
     * out, each list again in column order.
     */
    private void btnCategoricalActionPerformed(ActionEvent evt) {
        modelInclude.clear();
        modelNoInclude.clear();
        for(int i=filtersIcon.dataset.ini;i<filtersIcon.dataset.numAtributos;i++)
            if(!(Boolean)filtersIcon.dataset.columnsNumeric[i])        
                modelInclude.addElement(filtersIcon.dataset.nameColumns[i]);
            else
                modelNoInclude.addElement(filtersIcon.dataset.nameColumns[i]);
    }

    /**
     * Closes the window without touching filtersIcon.selected, so any earlier selection stays as
     * it was.
     */
    private void btnCancelActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Standalone launch on the event dispatch thread through the no-argument constructor, so no
     * dataset is attached.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrmSelection().setVisible(true);
            }
        });
    }
    /**
     * Widget fields, all assigned in initComponents before any handler can run.
     */
    private JButton btnAceptar;
    private JButton btnAdd;
    private JButton btnAddAll;
    private JButton btnCancel;
    private JButton btnCategorical;
    private JButton btnNumeric;
    private JButton btnRemAll;
    private JButton btnRemove;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Raw JList types: getSelectedValues returns plain Object arrays, which the move handlers pass
     * straight to the models.
     */
    private JList ltaInclude;
    private JList ltaNoInclude;
}
