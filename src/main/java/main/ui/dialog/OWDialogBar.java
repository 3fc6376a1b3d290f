/*
 * Serves as the title bar of an undecorated JDialog, with the app icon and the dialog's title on
 * the left and a close button on the right. Dragging anywhere on the bar moves the dialog.
 * mousePressed stores the pointer's screen position, and mouseDragged moves the dialog by the
 * change since the last stored position. The two must therefore run in that order for every drag.
 */
package main.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.support.RessourcesSupport;

public class OWDialogBar extends JPanel implements MouseListener, MouseMotionListener, ActionListener {

    private static final long serialVersionUID = 1L;
    
    /**
     * The last pointer position in screen coordinates; these are used instead of component
     * coordinates because the bar moves with the dialog while it is dragged.
     */
    private int mouseX;
    private int mouseY;

    private JButton closeButton;

    private JDialog dialog;
    
    public OWDialogBar(JDialog dialog){
        this.dialog = dialog;
        
        // Fixes the height at 29 px and keeps whatever width the layout currently prefers.
        setPreferredSize(new Dimension(getPreferredSize().width, 29));
        setFocusable(true);
        setLayout(new BorderLayout());
        
        addMouseListener(this);
        addMouseMotionListener(this);
        
        add(generateWestPanel(), BorderLayout.WEST);
        add(generateEastPanel(), BorderLayout.EAST);
    }
    

    
    private JPanel generateWestPanel(){
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        JLabel icon = new JLabel(RessourcesSupport.APP_IMG_ICON);
        panel.add(icon);
        
        // The title is read only once here, so a title changed later is not shown.
        JLabel title = new JLabel(dialog.getTitle());
        title.setFont(new Font("Arial", Font.BOLD, 12));
        title.setForeground(Color.white);
        panel.add(title);
        
        return panel;
    }
    
    private JPanel generateEastPanel(){
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));

        closeButton = new JButton();
        closeButton.setContentAreaFilled(false);
        closeButton.setFocusPainted(false);
        closeButton.setBorderPainted(false);
        closeButton.setPreferredSize(new Dimension(20,20));
        
        closeButton.setIcon(RessourcesSupport.CLOSE_BT_ICON_NORMAL);
        closeButton.setRolloverIcon(RessourcesSupport.CLOSE_BT_ICON_SELECT);
        closeButton.setPressedIcon(RessourcesSupport.CLOSE_BT_ICON_PRESSED);
        
        closeButton.addActionListener(this);
        
        panel.add(closeButton);
        
        return panel;
    }
    
    @Override
    protected void paintComponent( Graphics g ){
        g.drawImage(RessourcesSupport.APP_TITLE_BORDER, 0, 0, getWidth(), getHeight(), this);
    }
    

    @Override
    public void actionPerformed( ActionEvent e ){
        // The bar listens only to the close button, and dispose releases the dialog whatever its
        // default close operation is.
        if(e.getSource().equals(closeButton)){
            dialog.dispose();
        }
        
    }
   

    @Override
    public void mousePressed( MouseEvent e ){
        mouseX = e.getXOnScreen();
        mouseY = e.getYOnScreen();
        // The move cursor shows only between a press and the following release.
        setCursor(new Cursor(Cursor.MOVE_CURSOR));
    }
    
    @Override
    public void mouseReleased( MouseEvent e ){
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    @Override
    public void mouseEntered( MouseEvent e ){
        this.requestFocus();
    }

    @Override
    public void mouseExited( MouseEvent e ){}
    @Override
    public void mouseClicked( MouseEvent e ){}
    @Override
    public void mouseDragged( MouseEvent e ){
        Point location = dialog.getLocationOnScreen();
        // Moves the dialog by the change and then stores the new position: pressing at (100, 100)
        // and dragging to (110, 105) shifts the dialog 10 right and 5 down, and the next change is
        // measured from (110, 105).
        dialog.setLocation(location.x + (e.getXOnScreen() - mouseX), location.y + (e.getYOnScreen() - mouseY));
        
        mouseX = e.getXOnScreen();
        mouseY = e.getYOnScreen();
    }
    @Override
    public void mouseMoved( MouseEvent e ){}

}
