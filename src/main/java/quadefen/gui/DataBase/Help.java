/*
 * Shows a borderless, always-on-top help window about connecting to a database: a title, three
 * text paragraphs and images inside a scrolling panel, plus two language toggles and a close
 * button. Every text comes from the resource bundle resource/translations/DBHelp_es, looked up by
 * key. Switching language changes the JVM-wide default Locale, opens a fresh Help and disposes the
 * current one. The new window's bundle lookups then run under the new locale.
 */
package quadefen.gui.DataBase;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class Help extends javax.swing.JFrame {

    /** Creates new form Help */
    public Help() {
        initComponents();
        // initComponents already sets these same texts with the same keys, so renaming a key means
        // changing both places.
        jButton1.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Close_Help..."));
        jButton1.setToolTipText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Return_Aplication"));
        jScrollPane2.setToolTipText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Help_Conetion_BD"));
        // getBundle resolves the base name against Locale.getDefault() at call time, which is how
        // the language buttons change what a new Help shows.
        jTextArea1.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("p01"));
        jTextArea2.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("p02"));
        jTextArea3.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("p03"));
        jLabel1.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Connection_DB"));
       
      
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        groupTranslate = new ButtonGroup();
        jButton1 = new JButton();
        jScrollPane2 = new JScrollPane();
        jPanel1 = new JPanel();
        jTextArea1 = new JTextArea();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jLabel3 = new JLabel();
        jTextArea2 = new JTextArea();
        jLabel4 = new JLabel();
        jTextArea3 = new JTextArea();
        jLabel1 = new JLabel();
        btnEs = new JToggleButton();
        btnEn = new JToggleButton();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setBackground(new Color(255, 255, 255));
        // With no decorations there is no title bar, so jButton1 is the window's visible close
        // control.
        setUndecorated(true);
        jButton1.setBackground(new Color(255, 255, 255));
        jButton1.setIcon(new ImageIcon(getClass().getResource("/images/exit2.png")));
        // The mnemonic lets the keyboard press Close with Alt+C on common look and feels.
        jButton1.setMnemonic('c');
        jButton1.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Close_Help..."));
        jButton1.setToolTipText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Return_Aplication"));
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jScrollPane2.setToolTipText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Help_Conetion_BD"));
        jPanel1.setBackground(new Color(255, 255, 255));
        // A 5-pixel dark grey matte border frames the scrolling content.
        jPanel1.setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, new Color(51, 51, 51)));
        // Columns and rows set each text area's preferred size, which the layout uses through
        // PREFERRED_SIZE.
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("p01"));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/images/tariy11")));
        jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/images/Help/interrogacion.jpg")));
        jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/images/Help/conexionbd")));
        jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
        jTextArea2.setColumns(20);
        jTextArea2.setRows(5);
        jTextArea2.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("p02"));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/images/Help/seleccionbd")));
        jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
        jTextArea3.setColumns(20);
        jTextArea3.setRows(5);
        jTextArea3.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("p03"));
        // Style 1 is Font.BOLD, so the title is 24-point bold Dialog.
        jLabel1.setFont(new Font("Dialog", 1, 24));
        jLabel1.setText(ResourceBundle.getBundle("resource/translations/DBHelp_es").getString("Connection_DB"));
        // jLabel6 and jLabel2 share the top row; jLabel1, jTextArea1, jLabel3, jLabel4 and
        // jTextArea3 form a column indented 24 pixels, and jTextArea2 sits in its own row indented
        // 45. GroupLayout needs each component in both the horizontal and vertical groups, so
        // adding one means editing both.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel2, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE))
                .add(jPanel1Layout.createSequentialGroup()
                .add(24, 24, 24)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel4)
                .add(jTextArea3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jLabel1)
                .add(jTextArea1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED, 62, Short.MAX_VALUE))))
                .add(jPanel1Layout.createSequentialGroup()
                .add(45, 45, 45)
                .add(jTextArea2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(66, 66, 66)))
                .addContainerGap())
               );
        // Top to bottom: help icon beside jLabel2, which is pushed 75 pixels down; then the title,
        // first paragraph, image, second paragraph, image and third paragraph.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel6))
                .add(jPanel1Layout.createSequentialGroup()
                .add(75, 75, 75)
                .add(jLabel2)))
                .add(21, 21, 21)
                .add(jLabel1)
                .add(15, 15, 15)
                .add(jTextArea1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel3)
                .add(26, 26, 26)
                .add(jTextArea2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel4)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jTextArea3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                );
        // The panel is the scroll pane's view, so content taller than the pane's 449 pixels
        // scrolls.
        jScrollPane2.setViewportView(jPanel1);

        btnEs.setBackground(new Color(255, 255, 255));
        // Both toggles join groupTranslate, so selecting one deselects the other.
        groupTranslate.add(btnEs);
        btnEs.setIcon(new ImageIcon(getClass().getResource("/images/CO")));
        btnEs.setText("Español");
        btnEs.setBorder(BorderFactory.createEtchedBorder());
        btnEs.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnEsActionPerformed(evt);
            }
        });

        btnEn.setBackground(new Color(255, 255, 255));
        groupTranslate.add(btnEn);
        btnEn.setIcon(new ImageIcon(getClass().getResource("/images/EN")));
        btnEn.setText("English");
        btnEn.setBorder(BorderFactory.createEtchedBorder());
        btnEn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnEnActionPerformed(evt);
            }
        });

        // The frame stacks the 449-pixel-tall scroll pane, the row of language toggles and the
        // 363-pixel-wide close button, which is indented 112 pixels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(btnEs)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnEn, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
                .add(layout.createSequentialGroup()
                .add(112, 112, 112)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                );
        // linkSize gives both toggles the same width here and the same height in the vertical
        // pass.
        layout.linkSize(new Component[] {btnEn, btnEs}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 449, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(btnEs)
                .add(btnEn, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, 14, Short.MAX_VALUE)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        layout.linkSize(new Component[] {btnEn, btnEs}, GroupLayout.VERTICAL);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 619 by 585 window; on a 1920 by 1080 screen it starts at x 650, y 247.
        setBounds((screenSize.width - 619) / 2, (screenSize.height - 585) / 2, 619, 585);
    }

    private void btnEsActionPerformed(ActionEvent evt) {
        // Locale.setDefault changes the default for the whole JVM, so later default-locale lookups
        // elsewhere in the program also see Spanish (Colombia).
        Locale.setDefault(new Locale("es", "CO"));
        // The replacement is built and shown before this window is disposed, and its constructor
        // runs the bundle lookups under the new locale.
        new Help().setVisible(true);
        this.dispose();
    }

    /**
     * Same steps as the Spanish toggle, with English (United States).
     */
    private void btnEnActionPerformed(ActionEvent evt) {
        Locale.setDefault(new Locale("en", "US"));
        new Help().setVisible(true);
        this.dispose();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // dispose releases this frame's native resources; the rest of the application keeps
        // running.
        this.dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone entry point that builds and shows the window on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Help().setVisible(true);
            }
        });
    }

    // Variables declaration
    private JToggleButton btnEn;
    private JToggleButton btnEs;
    private ButtonGroup groupTranslate;
    private JButton jButton1;
    /**
     * jLabel1 carries the title text; jLabel2, jLabel3, jLabel4 and jLabel6 carry only images.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextArea jTextArea3;
    // End of variables declaration
}
