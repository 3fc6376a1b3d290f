/*
 * Builds a modal, undecorated preferences dialog with a general option group and, on Linux or when
 * OWLauncher.DEBUG is set, a group for the game and launcher commands. Each input is filled from
 * OWLauncher.PROP, or from a default when the key is absent. Editing an input enables its group's
 * apply button, and pressing that button writes the group's values to PROP, saves them and
 * disables the button again. The general panel must be built first, because the Linux panel is
 * placed using generalPanelHeight, which only the general builder sets.
 */
package main.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import main.OWLauncher;
import main.core.OWModel;
import main.support.LanguageSupport;
import main.support.RessourcesSupport;
import main.ui.utils.GBC;
import main.ui.utils.XButton;
import main.ui.utils.XPanel;

/**
 * <h1>Le panneau de préférences.</h1>
 *
 */
public class SettingsDialog extends JDialog implements KeyListener, ActionListener {
    /**
     * <h1>Serial version UID.</h1>
     */
    private static final long serialVersionUID = 5727230981245896438L;

    //Buttons
    private JButton applyGeneral;
    private JButton applyLinux;

    //Inputs
    private JTextField checkTime;
    private JComboBox<String> playAction;
    private JCheckBox verifyRealmlist;
    private JCheckBox deleteCache;
    private JTextField commandWow;
    private JTextField commandLauncher;

    //Le model
    private OWModel model;

    //Height du General Panel
    private int generalPanelHeight;

    /**
     * <h1>Constructeur du JPanel.</h1>
     *
     * @param model le Modèle est son contrôleur
     */
    public SettingsDialog(OWModel model) {
        this.model = model;

        this.setTitle(LanguageSupport.SETTINGS);
        this.setUndecorated(true);
        this.setLayout(new BorderLayout());

        // Closing only hides the dialog, so the same instance and anything typed into it remain
        // for the next showing.
        this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        this.add(new OWDialogBar(this), BorderLayout.NORTH);
        // The size must be set before the panels are built, because each builder makes its panel
        // getWidth() - 40 wide: 640 - 40 = 600 pixels, leaving a 20-pixel margin on each side.
        this.setSize(640, 480);
        this.setModal(true);

        JPanel center = new JPanel() {
            /**
             * <h1>Serial version UID.</h1>
             */
            private static final long serialVersionUID = 1L;

            @Override
            protected void paintComponent(Graphics g) {
                // Draws only the background image, stretched to the panel's current size on every
                // repaint.
                Graphics2D g2d = (Graphics2D) g;

                //Le fond
                g2d.drawImage(RessourcesSupport.SETTING, 0, 0, getWidth(), getHeight(), this);
            }
        };

        center.setBorder(BorderFactory.createRaisedBevelBorder());
        center.setBackground(Color.DARK_GRAY);
        // With no layout manager, the child panels show only at the bounds each builder gives them
        // through setBounds.
        center.setLayout(null);

        //General
        center.add(this.generateGeneralPanel());

        //Linux
        if (System.getProperty("os.name").startsWith("Linux") || OWLauncher.DEBUG)
            center.add(this.generateLinuxPanel());

        this.add(center, BorderLayout.CENTER);
    }

    /**
     * <h1>Place la JDialog correctement par rapport à main frame.</h1>
     * {@inheritDoc}
     */
    @Override
    public void setVisible(boolean b) {
        // The position is recomputed each time visibility changes, so the dialog centres on
        // wherever the main frame is at that moment.
        this.setLocationRelativeTo(OWLauncher.FRAME);
        super.setVisible(b);
    }

    /**
     * <h1>Génere le panel d'option Linux.</h1>
     *
     * @return le Jpanel avec les options
     */
    private XPanel generateLinuxPanel() {
        XPanel p = new XPanel();
        p.setLayout(new GridBagLayout());
        TitledBorder border;
        // The inner empty border replaces the titled border's default line, so only the title text
        // is drawn and the XPanel's rounded outline serves as the frame.
        p.setBorder(border = BorderFactory.createTitledBorder(".:| Linux |:."));
        border.setBorder(new EmptyBorder(0, 0, 0, 0));
        border.setTitleFont(new Font("Arial", Font.BOLD, 14));

        //Le bouton appliquer
        this.applyLinux = new XButton(LanguageSupport.APPLY);

        int index = 0;

        //Le commande Wow
        JLabel commandWowLabel = new JLabel(LanguageSupport.COMMAND_WOW);
        // Without a saved value, this command line is shown. The 15 sets the display width in
        // columns and does not limit length.
        this.commandWow = new JTextField(OWLauncher.PROP.getKey(OWModel.COMMAND_WOW_OPTION, "wine Wow.exe -opengl"), 15);
        this.commandWow.addKeyListener(this);
        JLabel commandWowExample = new JLabel(LanguageSupport.COMMAND_WOW_EXAMPLE);
        commandWowExample.setForeground(Color.gray);

        p.add(commandWowLabel, new GBC(0, index).setAnchor(GBC.CENTER).setInsets(10, 0, 0, 0));
        p.add(this.commandWow, new GBC(1, index).setAnchor(GBC.CENTER).setInsets(10, 20, 0, 0));
        p.add(commandWowExample, new GBC(2, index).setAnchor(GBC.CENTER).setInsets(10, 20, 0, 0));

        index++;

        //La commande Launcher
        JLabel commandLauncherLabel = new JLabel(LanguageSupport.COMMAND_LAUNCHER);
        this.commandLauncher = new JTextField(OWLauncher.PROP.getKey(OWModel.COMMAND_LAUNCHER_OPTION, "wine Launcher.exe -opengl"), 15);
        this.commandLauncher.addKeyListener(this);
        JLabel commandLauncherExample = new JLabel(LanguageSupport.COMMAND_LAUNCHER_EXAMPLE);
        commandLauncherExample.setForeground(Color.gray);

        p.add(commandLauncherLabel, new GBC(0, index).setAnchor(GBC.CENTER).setInsets(10, 0, 0, 0));
        p.add(this.commandLauncher, new GBC(1, index).setAnchor(GBC.CENTER).setInsets(10, 20, 0, 0));
        p.add(commandLauncherExample, new GBC(2, index).setAnchor(GBC.CENTER).setInsets(10, 20, 0, 0));

        index++;

        //Le bouton appliquer
        this.applyLinux.setEnabled(false);
        this.applyLinux.addActionListener(this);

        p.add(this.applyLinux, new GBC(2, index).setAnchor(GBC.CENTER).setInsets(10, 20, 10, 0));

        // This panel sits below the general panel with the same 20-pixel gap as above it. For
        // example, a 200-pixel general panel spans y 20 to 220, so this panel starts at y 240.
        p.setBounds(20, this.generalPanelHeight + 40, this.getWidth() - 40, p.getPreferredSize().height);

        return p;
    }

    /**
     * <h1>Génere le panel d'option Général.</h1>
     *
     * @return le Jpanel avec les options
     */
    private XPanel generateGeneralPanel() {
        XPanel p = new XPanel();
        p.setLayout(new GridBagLayout());
        TitledBorder border;
        p.setBorder(border = BorderFactory.createTitledBorder(LanguageSupport.GENERAL));
        border.setBorder(new EmptyBorder(0, 0, 0, 0));
        border.setTitleFont(new Font("Arial", Font.BOLD, 14));

        //Le bouton appliquer
        this.applyGeneral = new XButton(LanguageSupport.APPLY);

        int index = 0;

        //Le checkTime
        JLabel checkTimeLabel = new JLabel(LanguageSupport.TIME_CHECK);
        // Shows the saved interval, or OWModel.MIN_CHECK_TIME when none is saved.
        this.checkTime = new JTextField(String.valueOf(OWLauncher.PROP.getKey(OWModel.CHECK_TIME_OPTION, OWModel.MIN_CHECK_TIME)), 4);
        this.checkTime.addKeyListener(this);
        // The bounds only appear in the hint text. Nothing in this dialog enforces them.
        JLabel checkTimeInfo = new JLabel(String.format(LanguageSupport.TIME_CHECK_INFO, OWModel.MIN_CHECK_TIME, OWModel.MAX_CHECK_TIME));
        checkTimeInfo.setForeground(Color.gray);

        p.add(checkTimeLabel, new GBC(0, index).setAnchor(GBC.CENTER).setInsets(10, 0, 0, 0));
        p.add(this.checkTime, new GBC(1, index).setAnchor(GBC.CENTER).setInsets(10, 20, 0, 0));
        p.add(checkTimeInfo, new GBC(2, index).setAnchor(GBC.CENTER).setInsets(10, 20, 0, 0));

        index++;

        //PlayAction
        JLabel playActionLabel = new JLabel(LanguageSupport.PLAY_ACTION);
        // The saved value is the selected index, 0 or 1, so reordering these entries changes the
        // meaning of stored values.
        this.playAction = new JComboBox<>(new String[]{LanguageSupport.PLAY_ACTION_0, LanguageSupport.PLAY_ACTION_1});
        // JComboBox fires an action event when its selection is set. The next line therefore
        // reaches actionPerformed and enables applyGeneral, so that button must already exist.
        this.playAction.addActionListener(this);
        // The saved index must be -1, 0 or 1. Any other value makes setSelectedIndex throw
        // IllegalArgumentException.
        this.playAction.setSelectedIndex(OWLauncher.PROP.getKey(OWModel.PLAY_ACTION_OPTION, 0));

        p.add(playActionLabel, new GBC(0, index).setAnchor(GBC.CENTER).setInsets(10, 0, 0, 0));
        p.add(this.playAction, new GBC(1, index).setAnchor(GBC.CENTER).setInsets(10, 20, 0, 0));

        index++;

        //Une petit barre pour l'esthétique : )
        p.add(new JLabel("_____________________________________________________________"), new GBC(0, index, 3, 1).setInsets(0, 0, 0, 0));

        index++;

        //Le verifyRealmlist
        this.verifyRealmlist = new JCheckBox(LanguageSupport.VERIFY_REALM);
        // Defaults to checked. setSelected fires no action event, so loading the saved state does
        // not enable apply.
        this.verifyRealmlist.setSelected(OWLauncher.PROP.getKey(OWModel.VERIFY_REALMLIST_OPTION, true));
        this.verifyRealmlist.addActionListener(this);
        this.verifyRealmlist.setOpaque(false);

        p.add(this.verifyRealmlist, new GBC(1, index).setAnchor(GBC.WEST).setInsets(10, 0, 0, 0));

        index++;

        //deleteCache
        this.deleteCache = new JCheckBox(LanguageSupport.DELETE_CACHE);
        this.deleteCache.setSelected(OWLauncher.PROP.getKey(OWModel.DELETE_CACHE_OPTION, true));
        this.deleteCache.addActionListener(this);
        this.deleteCache.setOpaque(false);

        p.add(this.deleteCache, new GBC(1, index).setAnchor(GBC.CENTER).setInsets(10, 0, 0, 0));

        index++;

        //Une petit barre pour l'esthétique : )
        p.add(new JLabel("_____________________________________________________________"), new GBC(0, index, 3, 1).setInsets(0, 0, 0, 0));

        index++;

        //Le bouton appliquer
        this.applyGeneral.setEnabled(false);
        // The button is disabled only after every input has been filled, which clears the enable
        // triggered by the combo box, so it lights up only on a real edit.
        this.applyGeneral.addActionListener(this);

        p.add(this.applyGeneral, new GBC(2, index).setAnchor(GBC.CENTER).setInsets(10, 20, 10, 0));

        // The assignment stores the preferred height for generateLinuxPanel to position its panel.
        p.setBounds(20, 20, this.getWidth() - 40, this.generalPanelHeight = p.getPreferredSize().height);

        return p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void keyPressed(KeyEvent e) {
        //DO NOTHING
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void keyReleased(KeyEvent e) {
        //DO NOTHING
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void keyTyped(KeyEvent e) {
        // If the Linux group was not built, commandWow and commandLauncher are null. equals(null)
        // then returns false, so typing still enables only the matching group's button.
        if (e.getSource().equals(this.checkTime))
            this.applyGeneral.setEnabled(true);
        else if (e.getSource().equals(this.commandWow) || e.getSource().equals(this.commandLauncher))
            this.applyLinux.setEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        //Selection d'une options
        if (e.getSource().equals(this.playAction) || e.getSource().equals(this.verifyRealmlist) || e.getSource().equals(this.deleteCache)) {
            // Changing a choice only enables apply. Nothing is stored until applyGeneral is
            // pressed.
            this.applyGeneral.setEnabled(true);
        }
        //Le bouton appliquer dans la panneau généra
        else if (e.getSource().equals(this.applyGeneral)) {
            //Vérification du checkTime
            try {
                // Text such as "abc", or an empty field, throws NumberFormatException. The
                // exception is swallowed, so the model keeps its earlier interval.
                int time = Integer.parseInt(this.checkTime.getText());
                this.model.setCheckTime(time);
            } catch (NumberFormatException ignored) {
            }

            // The field and PROP both take the model's value rather than the typed text, so after
            // "abc" the earlier interval reappears and is stored.
            this.checkTime.setText(String.valueOf(this.model.getCheckTime()));
            OWLauncher.PROP.setKey(OWModel.CHECK_TIME_OPTION, String.valueOf(this.model.getCheckTime()));

            //Sauvegarde des autres préférences
            OWLauncher.PROP.setKey(OWModel.PLAY_ACTION_OPTION, String.valueOf(this.playAction.getSelectedIndex()));
            OWLauncher.PROP.setKey(OWModel.VERIFY_REALMLIST_OPTION, String.valueOf(this.verifyRealmlist.isSelected()));
            OWLauncher.PROP.setKey(OWModel.DELETE_CACHE_OPTION, String.valueOf(this.deleteCache.isSelected()));
            OWLauncher.PROP.save();

            this.applyGeneral.setEnabled(false);
        }
        //Le bouton appliquer dans la panneau linux
        else if (e.getSource().equals(this.applyLinux)) {
            // The command is stored exactly as typed, so an empty field stores an empty command.
            OWLauncher.PROP.setKey(OWModel.COMMAND_WOW_OPTION, this.commandWow.getText());
            OWLauncher.PROP.setKey(OWModel.COMMAND_LAUNCHER_OPTION, this.commandLauncher.getText());
            OWLauncher.PROP.save();

            this.applyLinux.setEnabled(false);
        }

    }

    //Couleurs et police par défaut des composants Swing
    static {
        // Runs once at class load, before any dialog is built, so its labels, check boxes and
        // titled borders get these colours and this font. UIManager defaults are global, so
        // components created later elsewhere also get them.
        UIManager.put("TitledBorder.titleColor", Color.WHITE);
        UIManager.put("Label.foreground", Color.WHITE);
        UIManager.put("CheckBox.foreground", Color.WHITE);
        UIManager.put("Label.font", new Font("Arial", Font.PLAIN, 12));
    }
}
