/*
 * Builds the main content area with absolute layout. It holds news, social and link panels, a Play
 * button, and two round icon buttons that share one hover label. It paints a stretched background
 * image darkened by a half-transparent black layer. The settings and about dialogs are created on
 * first request and then reused. The tray menu reaches them through the same getters. Play starts
 * the game through the model, then closes or minimizes the main frame.
 */
package main.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.OWLauncher;
import main.core.OWModel;
import main.support.LanguageSupport;
import main.support.RessourcesSupport;
import main.ui.dialog.AboutDialog;
import main.ui.dialog.SettingsDialog;
import main.ui.utils.XButton;
import main.ui.utils.XRondButton;

public class CenterPanel extends JPanel implements ActionListener, MouseListener, MouseMotionListener {

	private static final long serialVersionUID = -6001772005679141473L;

	private JDialog settingsDialog;
	private JDialog aboutDialog;

	private JLabel toolTip;

	private XRondButton settings;
	private XRondButton about;
	private XButton play;

	private OWModel model;

	public CenterPanel(OWModel model) {
		this.model = model;

		// With a null layout each child must set its own bounds, which NewsPanel and LinkPanel do
		// in their constructors.
		setLayout(null);

		add(new NewsPanel(model));
		add(new TwitterPanel(model));
		add(new LinkPanel(model));

		play = new XButton(LanguageSupport.PLAY);
		play.setFont(new Font("Arial", Font.BOLD, 22));
		play.setBounds(620, 375, 110, 90);
		play.addActionListener(this);

		add(play);

		// One label serves both round buttons: its text is set on enter, it is positioned on move,
		// and it is cleared on exit.
		toolTip = new JLabel();
		toolTip.setFont(new Font("Arial", Font.BOLD, 10));
		add(toolTip);

		settings = new XRondButton(RessourcesSupport.SETTINGS);
		settings.setBounds(20, 0, 40, 40);
		settings.addActionListener(this);
		settings.addMouseListener(this);
		settings.addMouseMotionListener(this);

		add(settings);

		about = new XRondButton(RessourcesSupport.ABOUT);
		about.setBounds(80, 0, 40, 40);
		about.addActionListener(this);
		about.addMouseListener(this);
		about.addMouseMotionListener(this);

		add(about);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;

		g2d.drawImage(RessourcesSupport.BACKGROUND, 0, 0, getWidth(), getHeight(), this);

		// Black at alpha 0.5 with SRC_OVER halves every channel of the background, so a channel
		// value of 200 becomes 100.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		g2d.setColor(Color.BLACK);
		g2d.fillRect(0, 0, getWidth(), getHeight());

		// Restores full opacity so anything drawn afterwards with this Graphics is not
		// half-transparent.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(settings)) {
			getSettingsDialog().setVisible(true);
		} else if(e.getSource().equals(play)) {
			model.doPlay();

			// With a tray, the frame is disposed and can be reopened from the tray icon. Without
			// one, it is only minimized so it can still be restored.
			if(SystemTray.isSupported())
				OWLauncher.FRAME.dispose();
			else
				OWLauncher.FRAME.setExtendedState(Frame.ICONIFIED);
		} else if(e.getSource().equals(about)) {
			getAboutDialog().setVisible(true);
		}
	}

	/**
	 * Created once and shared by this panel's button and the tray menu, so both open the same
	 * dialog instance.
	 */
	public JDialog getSettingsDialog() {
		if(settingsDialog == null) {
			settingsDialog = new SettingsDialog(model);
		}

		return settingsDialog;
	}

	public JDialog getAboutDialog() {
		if(aboutDialog == null) {
			aboutDialog = new AboutDialog(model);
		}

		return aboutDialog;
	}

	@Override
	public void mouseClicked(MouseEvent e) { }

	@Override
	public void mouseEntered(MouseEvent e) {
		if(e.getSource().equals(settings)) {
			// The HTML wrapper makes JLabel render the text in italics.
			toolTip.setText("<html><i>"+LanguageSupport.SETTINGS+"</i></html>");
		} else if(e.getSource().equals(about)) {
			toolTip.setText("<html><i>"+LanguageSupport.ABOUT+"</i></html>");
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		toolTip.setText("");
	}

	@Override
	public void mousePressed(MouseEvent e) { }

	@Override
	public void mouseReleased(MouseEvent e) { }

	@Override
	public void mouseDragged(MouseEvent e) { }

	@Override
	public void mouseMoved(MouseEvent e) {
		if(e.getSource().equals(settings)) {
			// The label goes 30 px right of and 32 px below the button's corner, so the settings
			// button at (20, 0) puts it at (50, 32), sized 100 by 20.
			toolTip.setBounds(settings.getBounds().x + 30, settings.getBounds().y + 32, 100, 20);
		} else if(e.getSource().equals(about)) {
			toolTip.setBounds(about.getBounds().x + 30, about.getBounds().y + 32, 100, 20);
		}
	}
}
