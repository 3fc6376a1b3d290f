/*
 * Draws a 29-pixel custom title bar for the undecorated launcher frame, with the app icon and
 * frame title on the left and minimize and close buttons on the right. Dragging the bar moves
 * OWLauncher.FRAME: a press records the pointer's screen position, and each drag event shifts the
 * frame by how far the pointer has moved since the last event. The title label copies the frame's
 * title when the bar is constructed, so the frame title has to be set before this bar is created.
 */
package main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.support.RessourcesSupport;

public class OWFrameBar extends JPanel implements MouseListener, MouseMotionListener, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Last pointer position in screen coordinates. It is set on press and updated after every drag
	 * step, so movement is applied in small increments.
	 */
	private int mouseX, mouseY;

	private JButton closeButton, miniButton;

	public OWFrameBar() {
		// Only the height is fixed. The width is whatever the default preferred size reports, and
		// the BorderLayout.NORTH slot stretches it across the frame.
		setPreferredSize(new Dimension(getPreferredSize().width, 29));
		setFocusable(true);
		setLayout(new BorderLayout());
		addMouseListener(this);
		addMouseMotionListener(this);

		add(generateWestPanel(), BorderLayout.WEST);
		add(generateEastPanel(), BorderLayout.EAST);
	}

	private JPanel generateWestPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel icon = new JLabel(RessourcesSupport.APP_IMG_ICON);
		panel.add(icon);
		JLabel title = new JLabel(OWLauncher.FRAME.getTitle());
		title.setForeground(Color.white);
		panel.add(title);
		return panel;
	}

	private JPanel generateEastPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		miniButton = new JButton();
		miniButton.setContentAreaFilled(false);
		miniButton.setFocusPainted(false);
		miniButton.setBorderPainted(false);
		miniButton.setPreferredSize(new Dimension(20, 20));
		miniButton.setIcon(RessourcesSupport.MINI_BT_ICON_NORMAL);
		miniButton.setRolloverIcon(RessourcesSupport.MINI_BT_ICON_SELECT);
		miniButton.setPressedIcon(RessourcesSupport.MINI_BT_ICON_PRESSED);
		miniButton.addActionListener(this);
		panel.add(miniButton);
		closeButton = new JButton();
		closeButton.setContentAreaFilled(false);
		closeButton.setFocusPainted(false);
		closeButton.setBorderPainted(false);
		closeButton.setPreferredSize(new Dimension(20, 20));
		closeButton.setIcon(RessourcesSupport.CLOSE_BT_ICON_NORMAL);
		closeButton.setRolloverIcon(RessourcesSupport.CLOSE_BT_ICON_SELECT);
		closeButton.setPressedIcon(RessourcesSupport.CLOSE_BT_ICON_PRESSED);
		closeButton.addActionListener(this);
		panel.add(closeButton);
		return panel;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Stretches the border image over the whole bar instead of calling the superclass. The
		// side panels are non-opaque, so the image shows behind them.
		g.drawImage(RessourcesSupport.APP_TITLE_BORDER, 0, 0, getWidth(), getHeight(), this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// When a system tray is available the frame is disposed rather than iconified; otherwise
		// it is minimized. The close button ends the process with status 0 through
		// OWLauncher.exit().
		if (e.getSource().equals(miniButton))
			if (SystemTray.isSupported())
				OWLauncher.FRAME.dispose();
			else
				OWLauncher.FRAME.setExtendedState(JFrame.ICONIFIED);
		else if (e.getSource().equals(closeButton))
			OWLauncher.exit();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		mouseX = e.getXOnScreen();
		mouseY = e.getYOnScreen();
		setCursor(new Cursor(Cursor.MOVE_CURSOR));
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Takes focus when the pointer enters; the constructor made this panel focusable.
		requestFocus();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		JFrame frame = OWLauncher.FRAME;
		Point location = frame.getLocationOnScreen();
		// Example: the pointer is pressed at (100, 100) with the frame at (300, 200), and a drag
		// event arrives at (110, 95). The frame moves to (310, 195), and (110, 95) is stored for
		// the next step. Screen coordinates are used so that the frame moving under the pointer
		// does not skew the delta.
		frame.setLocation(location.x + (e.getXOnScreen() - mouseX), location.y + (e.getYOnScreen() - mouseY));
		mouseX = e.getXOnScreen();
		mouseY = e.getYOnScreen();
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

}
