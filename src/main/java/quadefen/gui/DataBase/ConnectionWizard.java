/*
 * Asks for a JDBC URL, user and password and, on Connect, opens a connection through DriverManager
 * and stores it in the owning icon's connection field. A successful connect reports the URL on the
 * status line, enables the icon's selector menu item and closes the form. A refused connect shows
 * the driver's message in a dialog and keeps the form open for another try. Cancel and the
 * window's close box both just dispose the form.
 */
package quadefen.gui.DataBase;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Connection form of a database icon: JDBC URL, user and password. Connect opens the connection
 * into the icon and enables Attribute Selection...; a refused connection shows the driver's
 * message and leaves the icon as it was.
 */
public class ConnectionWizard extends javax.swing.JFrame {

    /**
     * The icon that receives the connection and whose selector menu item is enabled after a
     * successful connect.
     */
    DBConnectionIcon icon;

    public ConnectionWizard(DBConnectionIcon icon) {
        this.icon = icon;
        // Components must be built and packed before the window is placed, because getWidth is
        // only meaningful after pack.
        initComponents();
        Dimension tamaño = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the form horizontally and puts it 100 pixels below the top of the screen; on a
        // 1920-pixel-wide screen a 400-pixel form gets its left edge at 760.
        setLocation((tamaño.width - getWidth()) / 2, 100);
    }

    private void initComponents() {
        lbURL = new JLabel();
        txtURL = new JTextField();
        lbUser = new JLabel();
        txtUser = new JTextField();
        lbPassword = new JLabel();
        txtPassword = new JPasswordField();
        btnConnect = new JButton();
        btnCancel = new JButton();
        lbJava = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Data Base Connection");

        Font font = new Font("Tahoma", 1, 11);
        lbURL.setFont(font);
        lbURL.setText("JDBC URL");
        // Prefilled with a PostgreSQL URL for a local server on the default port, so in that case
        // only user and password need typing.
        txtURL.setText("jdbc:postgresql://localhost:5432/postgres");
        lbUser.setFont(font);
        lbUser.setText("User");
        lbPassword.setFont(font);
        lbPassword.setText("Password");

        btnConnect.setFont(font);
        btnConnect.setIcon(new ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnConnect.setText("Connect");
        btnConnect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConnectActionPerformed(evt);
            }
        });

        btnCancel.setFont(font);
        btnCancel.setIcon(new ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        lbJava.setIcon(new ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Two rows: labels beside text fields that start at 320 pixels and widen with the window,
        // then the buttons, with the image pushed to the right by a growing gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbURL)
                    .addComponent(lbUser)
                    .addComponent(lbPassword))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtURL, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(txtUser, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(txtPassword, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)))
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnConnect)
                .addComponent(btnCancel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                .addComponent(lbJava))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbURL)
                .addComponent(txtURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbUser)
                .addComponent(txtUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbPassword)
                .addComponent(txtPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnConnect)
                    .addComponent(btnCancel))
                .addComponent(lbJava))
        );
        pack();
    }

    private void btnConnectActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The password field yields a char array, turned into a String because getConnection
            // takes one. If getConnection throws, the assignment never happens, so any connection
            // the icon already held is left in place.
            icon.connection = DriverManager.getConnection(txtURL.getText(), txtUser.getText(),
                    new String(txtPassword.getPassword()));
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            // Returning here keeps the form open with its entered values so the user can correct
            // them.
            return;
        }
        ContainerWindow.setStates("Connected to " + txtURL.getText());
        // The selector reads icon.connection, so its menu item is enabled only after a connection
        // has been stored.
        icon.getMnuSelector().setEnabled(true);
        dispose();
    }

    private JButton btnCancel;
    private JButton btnConnect;
    private JLabel lbJava;
    private JLabel lbPassword;
    private JLabel lbURL;
    private JLabel lbUser;
    private JPasswordField txtPassword;
    private JTextField txtURL;
    private JTextField txtUser;
}
