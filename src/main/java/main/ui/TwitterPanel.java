/*
 * Scrolls the site's Twitter message from right to left across a 400 by 50 strip and opens a
 * social page in the browser when clicked. A Swing timer moves the shared caret and requests
 * repaints. paintComponent draws the text at the caret and records in endCaret how far left the
 * caret may go before the text has fully left the strip.
 */
package main.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.net.URI;

import javax.swing.Timer;

import main.core.OWModel;
import main.support.LoggerSupport;
import main.support.RessourcesSupport;
import main.ui.utils.JLink;
import main.ui.utils.XPanel;

public class TwitterPanel extends XPanel implements MouseListener {

    private static final long serialVersionUID = 5893451063370397313L;

    private String text = "";

    /**
     * Starts at 400, the width set in the constructor, so the text first appears at the right
     * edge.
     */
    private int caret = 400;

    private int endCaret = 0;

    public TwitterPanel(OWModel model) {
        setBounds(375,50,400,50);

        this.text = model.getWebSite().getTwitterMessage();
        this.addMouseListener(this);
        Timer timer = createTimer();
        timer.start();
    }

    private Timer createTimer(){

        ActionListener action = new ActionListener() {
            public void actionPerformed( ActionEvent event ) {
                // Every 30 ms the text moves 2 px left, and once caret passes endCaret it jumps
                // back to the current width. With text 250 px wide, endCaret is -250, so the caret
                // runs 400, 398, and so on, and wraps at -252. Before the first paint, endCaret is
                // still 0.
                caret = caret -2;

                if(caret<endCaret ){
                    caret = getWidth();
                }

                repaint();
            }
        };

        return new Timer(30, action);
    }

    @Override
    protected void paintComponent( Graphics g ){
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        if(text != null){
            g.setColor(Color.WHITE);
            g.setFont(new Font("Arial", Font.PLAIN, 14));
            g.drawString(text, caret, 30);

            FontRenderContext frc = g2d.getFontRenderContext();
            // The negated pixel width of the text in the current font, which the timer uses as the
            // wrap point.
            endCaret = -g2d.getFont().getStringBounds(text, frc).getBounds().width;

            g.setColor(Color.black);
            // Painted after the text so the part scrolling under the icon is covered in black; the
            // icon is then drawn on top of it.
            g.fillRoundRect(0, 1, 34, getHeight(), 15, 15);

        }

        g.drawImage(RessourcesSupport.TWITTER, 0, 10, 32, 32, this);

        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        g.setColor(Color.darkGray);
        g.drawRoundRect(0, 0, getWidth(), getHeight(), 15, 15);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
    }

    @Override
    public void mouseClicked( MouseEvent e ){
        try {
            // Any failure here, such as no browse support on the desktop or a bad URI, is only
            // logged.
            Desktop.getDesktop().browse(new URI("http://social.example/launcher"));
        } catch (Exception ex) {
            LoggerSupport.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void mouseEntered( MouseEvent e ){
        this.setCursor(JLink.HAND_CURSOR);
    }

    @Override
    public void mouseExited( MouseEvent e ){
        this.setCursor(JLink.DEFAULT_CURSOR);
    }

    @Override
    public void mousePressed( MouseEvent e ){}

    @Override
    public void mouseReleased( MouseEvent e ){}

}
