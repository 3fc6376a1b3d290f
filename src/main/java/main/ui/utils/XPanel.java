/*
 * Panel that paints no opaque background of its own, only a half-transparent black rounded
 * rectangle with a dark gray outline, so whatever lies behind it shows through.
 */
package main.ui.utils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * <h1>Un panneau transparent avec des coins arrondis.</h1>
 *
 */
public class XPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * <h1>Constructeur du <i>XPanel</i>.</h1>
     */
    public XPanel() {
        super();
        this.setOpaque(false);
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
        // Alpha 0.5 blends the black fill half-and-half with what is underneath.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        g.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), 15, 15);

        //Les bords
        g.setColor(Color.darkGray);
        // Subtracting 1 keeps the outline's right and bottom edges inside the panel's bounds.
        g.drawRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, 15, 15);

        // Restores full opacity so that anything drawn next with this Graphics is not half
        // transparent.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
    }

}
