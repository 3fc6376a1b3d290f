/*
 * Creates the single OWModel and builds the UI around it: a status bar on top and the center panel
 * below. When the platform supports it, tray support is added, and the model is started last
 * unless OWLauncher.MODEL_STOP is set.
 */
package main.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemTray;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import main.OWLauncher;
import main.core.OWModel;
import main.support.SysTraySupport;

public class MainPanel extends JPanel {

	private static final long serialVersionUID = -4168695150994269310L;

	private OWModel model = new OWModel();
	private CenterPanel centerPanel;

	public MainPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createRaisedBevelBorder());
		setBackground(Color.BLACK);

		// This must run before the tray support is built, because generateCenterPanel is what
		// assigns centerPanel.
		add(generateCenterPanel(), BorderLayout.CENTER);

		// SystemTray Support
		if(SystemTray.isSupported())
			new SysTraySupport(model, centerPanel);

		// The model starts only after every listener has been built.
		if(!OWLauncher.MODEL_STOP)
			model.start();
	}

	private JPanel generateCenterPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));

		panel.add(new StatusPanel(model), BorderLayout.NORTH);
		panel.add(centerPanel = new CenterPanel(model), BorderLayout.CENTER);

		panel.setOpaque(false);

		return panel;
	}

}
