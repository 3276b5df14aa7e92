/*
 * Shows or hides each field by testing one bit of the options mask passed to the constructor, so
 * one layout serves every algorithm's form. Each time the form is shown, the dataset label is
 * refreshed and the k spinner is bounded by the connected dataset's instance count; with no
 * dataset connected, the form stays hidden. Accept copies every field, shown or hidden, onto the
 * icon, packs the metric and categorical choices into typeDistance and then disposes the form.
 * Cancel disposes it without writing anything.
 */
package quadefen.gui.Clustering;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

import quadefen.gui.knowledgeFlow.ContainerWindow;

/**
 * Configuration form of a clustering icon: it shows the dataset the icon works on and the fields
 * its algorithm reads, and Accept writes them to the icon and enables Run.... Each algorithm's
 * form says which fields it shows.
 */
public class FrmConfigureClustering extends JFrame {

    /** Fields a form may show. */
    public static final int K = 1, ITERATIONS = 2, FORGY = 4, CATEGORICAL = 8, MEASURE = 16, EPSILON = 32, MIN_POINTS = 64;

    /**
     * Receives every field on Accept and supplies the dataset that each showing describes;
     * subclasses can reach it.
     */
    protected ClusteringIcon clusterIcon;
    /**
     * A bit mask of the K to MIN_POINTS flags; Accept reads its CATEGORICAL bit to build
     * typeDistance.
     */
    int options;

    /**
     * @param measures the items of the measure list, whose index + 1 goes to typeMeasure
     */
    public FrmConfigureClustering(ClusteringIcon icon, String algorithm, int options, String measureLabel, String... measures) {
        clusterIcon = icon;
        this.options = options;
        // The components are built first, since the lines below relabel, refill and hide them.
        initComponents();
        setTitle("Configure " + algorithm);
        lbMeasure.setText(measureLabel);
        // With no measures the list is empty, its selected index is -1 and Accept writes
        // typeMeasure 0.
        cbxMeasure.setModel(new DefaultComboBoxModel(measures));
        // Forms with a measure list start iterations at 0 and all others at 100; the value is
        // written even where the field is hidden.
        spnIterations.setValue((options & MEASURE) != 0 ? 0 : 100);
        // Hidden components take no space because GroupLayout honours visibility by default, so
        // each form shrinks to its own fields.
        lbK.setVisible((options & K) != 0);
        spnK.setVisible((options & K) != 0);
        lbIterations.setVisible((options & ITERATIONS) != 0);
        spnIterations.setVisible((options & ITERATIONS) != 0);
        chbxForgy.setVisible((options & FORGY) != 0);
        cbxCategorical.setVisible((options & CATEGORICAL) != 0);
        lbMeasure.setVisible((options & MEASURE) != 0);
        cbxMeasure.setVisible((options & MEASURE) != 0);
        lbEpsilon.setVisible((options & EPSILON) != 0);
        spnEpsilon.setVisible((options & EPSILON) != 0);
        lbMinPoints.setVisible((options & MIN_POINTS) != 0);
        spnMinPoints.setVisible((options & MIN_POINTS) != 0);
        // Packing must come before the placement below, which reads the packed width.
        pack();
        Dimension tamaño = Toolkit.getDefaultToolkit().getScreenSize();
        // Centred across and 100 px from the top: on a 1920 px screen, a form 400 px wide starts
        // at x 760.
        setLocation((tamaño.width - getWidth()) / 2, 100);
    }

    /**
     * Shows the form on the dataset connected now; without one it says so on the status bar.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            // Without a dataset the form is not shown and its fields are not refreshed; the status
            // bar names the icon instead.
            if (clusterIcon.dataset == null) {
                ContainerWindow.setStates("Connect a loaded data source to " + clusterIcon.nameIcon.trim() + " before configuring it", 1);
                return;
            }
            // The label is rebuilt on each showing, so it describes whichever dataset is connected
            // at that moment.
            lbDataset.setText("Dataset: " + clusterIcon.dataset.name + " (" + clusterIcon.dataset.numInstances
                    + " instances, " + clusterIcon.dataset.numAtributos + " attributes)");
            // The minimum of 1 keeps the spinner range 1..n valid when the dataset has no
            // instances.
            int n = Math.max(1, clusterIcon.dataset.numInstances);
            // Keeps the current k but caps it at the instance count: k 5 with 30 instances stays 5
            // with a maximum of 30, while k 20 with 10 instances drops to 10.
            spnK.setModel(new SpinnerNumberModel(Math.min((Integer) spnK.getValue(), n), 1, n, 1));
            // Repacks because the width of the dataset label changed.
            pack();
        }
        // Hiding, and showing once the checks pass, both go through the frame's own setVisible.
        super.setVisible(b);
    }

    private void initComponents() {
        lbDataset = new JLabel();
        lbDistance = new JLabel();
        cbxMetric = new JComboBox();
        cbxCategorical = new JComboBox();
        lbK = new JLabel();
        // The range 1 to 2 holds only until setVisible swaps in a model bounded by the instance
        // count.
        spnK = new JSpinner(new SpinnerNumberModel(2, 1, 2, 1));
        lbIterations = new JLabel();
        spnIterations = new JSpinner(new SpinnerNumberModel(100, 0, 100000, 1));
        chbxForgy = new JCheckBox();
        lbMeasure = new JLabel();
        cbxMeasure = new JComboBox();
        lbEpsilon = new JLabel();
        // Epsilon is a double starting at 0 with steps of 0.1, so Accept can cast its value to
        // Double.
        spnEpsilon = new JSpinner(new SpinnerNumberModel(1.0, 0.0, Double.MAX_VALUE, 0.1));
        lbMinPoints = new JLabel();
        spnMinPoints = new JSpinner(new SpinnerNumberModel(2, 1, 100000, 1));
        btnAccept = new JButton();
        btnCancel = new JButton();
        lbJava = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // One bold Tahoma font is used for the labels, combos, checkbox and buttons; the spinners
        // keep their default font.
        Font font = new Font("Tahoma", 1, 11);
        for (javax.swing.JComponent c : new javax.swing.JComponent[] {lbDataset, lbDistance, cbxMetric, cbxCategorical, lbK,
            lbIterations, chbxForgy, lbMeasure, cbxMeasure, lbEpsilon, lbMinPoints, btnAccept, btnCancel}) {
            c.setFont(font);
        }
        lbDistance.setText("Distance");
        cbxMetric.setModel(new DefaultComboBoxModel(new String[] {"Euclidean", "Manhattan", "Chebyshev", "Mahalanobis"}));
        cbxCategorical.setModel(new DefaultComboBoxModel(new String[] {"Hamming", "Proportion"}));
        cbxCategorical.setToolTipText("Distance of the categorical attributes");
        lbK.setText("Number of clusters (k)");
        lbIterations.setText("Iterations");
        chbxForgy.setText("Forgy seeds (random)");
        lbEpsilon.setText("Epsilon");
        lbMinPoints.setText("Minimum points");

        btnAccept.setIcon(new ImageIcon(getClass().getResource("/image/ok.png"))); // NOI18N
        btnAccept.setText("Accept");
        btnAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcceptActionPerformed(evt);
            }
        });

        btnCancel.setIcon(new ImageIcon(getClass().getResource("/image/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        // Cancel disposes the form without writing any field to the icon.
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        lbJava.setIcon(new ImageIcon(getClass().getResource("/image/duke.png"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Automatic gaps between components and at the edges replace explicit gap sizes.
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Horizontally, the labels form one column and their fields a second, with the metric and
        // categorical combos side by side and the buttons and image on a last row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lbDataset)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbDistance)
                    .addComponent(lbK)
                    .addComponent(lbIterations)
                    .addComponent(lbMeasure)
                    .addComponent(lbEpsilon)
                    .addComponent(lbMinPoints))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cbxMetric, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cbxCategorical, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(spnK, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(spnIterations, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxMeasure, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(spnEpsilon, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(spnMinPoints, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chbxForgy)))
            .addGroup(layout.createSequentialGroup()
                .addComponent(btnAccept)
                .addComponent(btnCancel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                .addComponent(lbJava))
        );
        // Vertically, each label shares a baseline row with its field; then come the Forgy
        // checkbox, a wider gap, and the buttons level with the bottom of the image.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(lbDataset)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbDistance)
                .addComponent(cbxMetric, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbxCategorical, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbK)
                .addComponent(spnK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbIterations)
                .addComponent(spnIterations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbMeasure)
                .addComponent(cbxMeasure, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbEpsilon)
                .addComponent(spnEpsilon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbMinPoints)
                .addComponent(spnMinPoints, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(chbxForgy)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAccept)
                    .addComponent(btnCancel))
                .addComponent(lbJava))
        );
    }

    /**
     * Writes the fields to the icon: typeDistance is the metric's tens digit plus Hamming (0) or
     * Proportion (1), or the metric alone where categorical attributes have no choice.
     */
    private void btnAcceptActionPerformed(java.awt.event.ActionEvent evt) {
        int metric = cbxMetric.getSelectedIndex();
        // The metric index 0 to 3 follows the list Euclidean, Manhattan, Chebyshev, Mahalanobis:
        // Manhattan with Proportion gives 11, Euclidean with Hamming gives 0, and Chebyshev on a
        // form without the categorical choice gives 2.
        clusterIcon.typeDistance = (options & CATEGORICAL) != 0 ? metric * 10 + cbxCategorical.getSelectedIndex() : metric;
        // Every field is written whether it is shown or not, so hidden fields pass their defaults,
        // such as iterations 0 on a form with a measure list.
        clusterIcon.k = (Integer) spnK.getValue();
        clusterIcon.numIte = (Integer) spnIterations.getValue();
        clusterIcon.forgy = chbxForgy.isSelected();
        // The list index plus 1, so the first item gives 1 and an empty list gives 0.
        clusterIcon.typeMeasure = cbxMeasure.getSelectedIndex() + 1;
        clusterIcon.epsilon = (Double) spnEpsilon.getValue();
        clusterIcon.minPoints = (Integer) spnMinPoints.getValue();
        // The fields are stored before this menu item is enabled, so the icon already holds them
        // when the item becomes usable.
        clusterIcon.getMnuLoad().setEnabled(true);
        // Reports the form's title followed by Ok on the status bar.
        ContainerWindow.setStates(getTitle() + " Ok");
        dispose();
    }

    private JButton btnAccept;
    private JButton btnCancel;
    private JComboBox cbxCategorical;
    private JComboBox cbxMeasure;
    private JComboBox cbxMetric;
    private JCheckBox chbxForgy;
    private JLabel lbDataset;
    private JLabel lbDistance;
    private JLabel lbEpsilon;
    private JLabel lbIterations;
    private JLabel lbJava;
    private JLabel lbK;
    private JLabel lbMeasure;
    private JLabel lbMinPoints;
    private JSpinner spnEpsilon;
    private JSpinner spnIterations;
    private JSpinner spnK;
    private JSpinner spnMinPoints;
}
