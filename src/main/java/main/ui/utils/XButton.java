/*
 * A text button that paints its own look: a half-transparent black rounded fill, a rounded
 * outline, then the normal button text on top. It listens to its own mouse events, turning the
 * outline white while the pointer is over it and gray again when it leaves, repainting after each
 * change.
 */
package main.ui.utils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/**
 * <h1>Un bouton texte transparent avec des coins arrondis.</h1>
 *
 */
public class XButton extends JButton implements MouseListener {
    private static final long serialVersionUID = 1L;
    /**
     * Current outline color, set by the mouse enter and exit handlers and read on every paint.
     */
    private Color borderColor = Color.gray;

    /**
     * <h1>Constructeur du <i>XButton</i>.</h1>
     *
     * @param text le texte du bouton
     */
    public XButton(String text) {
        super(text);
        this.setForeground(Color.WHITE);
        this.setBorderPainted(false);
        this.setFocusPainted(false);
        // Without this, the look-and-feel background would be drawn over the custom rounded fill
        // when the superclass paints the text.
        this.setContentAreaFilled(false);
        this.addMouseListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        //Anti crénelage
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        //Le fond
        g.setColor(Color.BLACK);
        // This 0.5 alpha applies to both the fill and the outline below.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        g.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), 15, 15);

        //Les bords
        g.setColor(this.borderColor);
        // Subtracting 1 keeps the right and bottom edges of the stroke inside the component.
        g.drawRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, 15, 15);

        // Opacity goes back to full so the text is not drawn half-transparent.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));

        // Le texte par-dessus le fond
        super.paintComponent(g);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        //DO NOTHING
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        this.borderColor = Color.white;
        this.repaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseExited(MouseEvent e) {
        this.borderColor = Color.gray;
        this.repaint();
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
