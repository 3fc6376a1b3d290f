package main.ui.utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.Timer;

import main.support.LoggerSupport;

/**
 * <h1>Un <i>JLink</i> est un bouton qui agit comme un lien sois pour ouvrir un site
 * web ou autres. Cependant le <i>JLink</i> peut aussi clignoter.</h1>
 *
 */
public class JLink extends JButton implements MouseListener {
    private static final long serialVersionUID = 381009370571215566L;

    /**
     * <h1>Le curseur quand exerce un aura un <i>JLink</i>.</h1>
     */
    public static final Cursor HAND_CURSOR = new Cursor(Cursor.HAND_CURSOR);

    /**
     * <h1>Le curseur quand exerce ne sera pas sous un <i>JLink</i>.</h1>
     */
    public static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

    /**
     * <h1>Le boolean qui détermine si le <i>JLink</i> doit clignoter.</h1>
     */
    private boolean blinking = false;

    /**
     * <h1>Lien contenue dans le <i>JLink</i>.</h1>
     */
    private String link = null;

    /**
     * <h1>Le timer utilisé pour clignoter le <i>JLink</i>.</h1>
     * {@link #getBlink()}
     * {@link #setBlinking(boolean)}
     */
    private Timer blink = null;

    /**
     * <h1>Constructor du <i>JLink</i></h1>
     *
     * @param text le texte du bouton
     * @param link le lien du bouton
     */
    public JLink(String text, String link) {
        // The name keeps the plain text, because the hover handlers wrap it in HTML and set it
        // back as the button text.
        super(text);
        this.link = link;
        this.setFont(this.getFont().deriveFont(Font.BOLD));
        this.setName(text);
        this.setForeground(Color.WHITE);
        this.setContentAreaFilled(false);
        this.setFocusPainted(false);
        this.setBorderPainted(false);

        this.addMouseListener(this);
    }

    /**
     * <h1>Déterminer si le <i>JLink</i> est en train de clignoter.</h1>
     *
     * @return <b>true</b> s'il clignote sinon <b>false</b>
     */
    public boolean isBlinking() {
        return this.blinking;
    }

    /**
     * <h1>Déterminer si le <i>JLink</i> doit clignoter ou non.</h1>
     *
     * @param blinking <b>Vrai</b> s'il doit clignoter sinon <b>Faux</b>
     */
    public void setBlinking(boolean blinking) {
        // The timer is created lazily on first use. Calling with false before any start still
        // creates it, then stops it and shows the link, which the timer may have just hidden.
        if (blinking)
            this.getBlink().start();
        else {
            this.getBlink().stop();
            this.setVisible(true);
        }

        // The flag is set after the timer changes. The hover handlers read it to decide whether to
        // pause and resume blinking.
        this.blinking = blinking;
    }

    /**
     * <h1>Retourner le lien contenue dans le <i>JLink</i>.</h1>
     *
     * @return le lien
     */
    public String getLink() {
        return this.link;
    }

    /**
     * <h1>Changer le lien dans le <i>JLink</i>.</h1>
     *
     * @param link le lien à remplacer
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * <h1>Retourner le Timer <i>blink</i>.</h1>
     *
     * @return le timer qui fait clignoter le <i>JLink</i>
     */
    private Timer getBlink() {
        if (this.blink == null) {
            // Fires every 1000 ms and toggles visibility, so one full on/off cycle takes 2
            // seconds.
            this.blink = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JLink.this.setVisible(!isVisible());
                }
            });
        }
        return this.blink;
    }

    /**
     * <h1>Quand le curseur passe sur le <i>JLink</i>, change-le étiquette et arrete le clignotement.</h1>
     * {@inheritDoc}
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        this.setCursor(HAND_CURSOR);
        // The underline marks the hover state. mouseExited restores the plain text.
        this.setText("<html><u>" + this.getName() + "</u></html>");
        if (this.isBlinking())
            this.getBlink().stop();
    }

    /**
     * <h1>Quand le curseur se sort de sur le <i>JLink</i>, remet le <i>JLink</i> normal et reprend le clignotement.</h1>
     * {@inheritDoc}
     */
    @Override
    public void mouseExited(MouseEvent e) {
        this.setCursor(DEFAULT_CURSOR);
        this.setText("<html>" + this.getName() + "</html>");
        if (this.isBlinking())
            this.getBlink().start();
    }

    /**
     * <h1>Quand le <i>JLink</i> et cliqué, ouvre le navigateur ou lien dans le <i>JLink</i>.</h1>
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Without a link, a click does nothing.
        if (this.link != null) {
            try {
                // Any failure, such as a malformed URI or no desktop browse support, is only
                // logged.
                Desktop.getDesktop().browse(new URI(this.link));
            } catch (Exception ex) {
                LoggerSupport.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mousePressed(MouseEvent e) {
        //DO NOTHING
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        //DO NOTHING
    }
}
