/*
 * Icon button drawn over a half-transparent black oval whose outline is gray, or white while the
 * mouse is over it. With the default fill, border and focus painting turned off, the inherited
 * painting adds only the icon on top. The oval fills the button's bounds, so it is a circle only
 * when the button is square.
 */
package main.ui.utils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * <h1>Un bouton rond transparent.</h1>
 *
 */
public class XRondButton extends JButton implements MouseListener {
    private static final long serialVersionUID = 1L;
    private Color borderColor = Color.gray;

    /**
     * <h1>Constructeur du <i>XRondButton</i>.</h1>
     */
    public XRondButton(Icon icon) {
        super(icon);
        this.setForeground(Color.WHITE);
        this.setBorderPainted(false);
        this.setFocusPainted(false);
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
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        // The oval takes the full bounds, so its shape follows the button's width and height.
        g.fillOval(0, 0, this.getWidth(), this.getHeight());

        //Les bords
        g.setColor(this.borderColor);
        g.drawOval(0, 0, this.getWidth() - 1, this.getHeight() - 1);

        // Full opacity is restored before the inherited painting, so the icon is drawn solid
        // rather than at half strength.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));

        // Called last so the icon lands on top of the oval.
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
        // Only the field changes here. The new colour appears the next time the button is painted.
        this.borderColor = Color.white;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseExited(MouseEvent e) {
        this.borderColor = Color.gray;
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
