/*
 * Puts an icon with a popup menu in the system tray and turns model events into tray balloon
 * messages. The constructor registers with the model, builds the menu, then creates the icon,
 * which needs that menu. Menu clicks and the icon's own action all go to actionPerformed, which
 * compares the event source with the stored fields. Server state changes show INFO for ONLINE and
 * WARNING for OFFLINE. The player count balloon appears once, for the first valid count. If the
 * icon cannot be added, the error is logged and the process exits with -1.
 */
package main.support;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import main.OWLauncher;
import main.core.OWListener;
import main.core.OWModel;
import main.ui.CenterPanel;

public class SysTraySupport implements OWListener, ActionListener {

	private SystemTray systemTray;
	private TrayIcon trayIcon;
	private PopupMenu menu;

	private MenuItem showItem;
	private MenuItem playItem;
	private MenuItem settingsItem;
	private MenuItem aboutItem;

	private MenuItem exitItem;

	/**
	 * Stays true until a player count other than -1 arrives, which limits the population balloon
	 * to that first count.
	 */
	private boolean isFirstLoad = true;

	private OWModel model;
	private CenterPanel centerPanel;

	/**
	 * Registration happens before initSysTray assigns trayIcon, so the null checks in the listener
	 * methods cover any events that arrive during that gap.
	 */
	public SysTraySupport(OWModel model, CenterPanel c) {
		model.addOWListener(this);
		this.model = model;
		this.centerPanel = c;

		// initPopMenu must run first because initSysTray passes menu to the TrayIcon constructor.
		initPopMenu();
		initSysTray();
	}

	/**
	 * Every item gets this class as its listener, so all menu clicks end up in actionPerformed.
	 */
	private void initPopMenu() {
		menu = new PopupMenu();

		showItem = new MenuItem(LanguageSupport.SHOW);
		showItem.addActionListener(this);
		menu.add(showItem);
		menu.addSeparator();

		playItem = new MenuItem(LanguageSupport.PLAY);
		playItem.addActionListener(this);
		settingsItem = new MenuItem(LanguageSupport.SETTINGS);
		settingsItem.addActionListener(this);
		aboutItem = new MenuItem(LanguageSupport.ABOUT);
		aboutItem.addActionListener(this);
		menu.add(playItem);
		menu.add(settingsItem);
		menu.add(aboutItem);

		exitItem = new MenuItem(LanguageSupport.EXIT);
		exitItem.addActionListener(this);
		menu.addSeparator();
		menu.add(exitItem);
	}

	private void initSysTray() {
		try {
			trayIcon = new TrayIcon(
					RessourcesSupport.SYSTRAY_ICON,
					LanguageSupport.APP_TITLE + " " + OWLauncher.VERSION, menu);
			// Fires on the platform's default action on the icon itself and reopens the frame, the
			// same as the Show item.
			trayIcon.addActionListener(this);
			trayIcon.setImageAutoSize(true);

			systemTray = SystemTray.getSystemTray();
			systemTray.add(trayIcon);
		} catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
			OWLauncher.exit(-1);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(exitItem)) {
			OWLauncher.exit();
		} else if(e.getSource().equals(showItem)) {
			OWLauncher.FRAME.setVisible(true);
		} else if(e.getSource().equals(trayIcon)) {
			OWLauncher.FRAME.setVisible(true);
		} else if(e.getSource().equals(playItem)) {
			model.doPlay();
		} else if(e.getSource().equals(settingsItem)) {
			centerPanel.getSettingsDialog().setVisible(true);
		} else if(e.getSource().equals(aboutItem)) {
			centerPanel.getAboutDialog().setVisible(true);
		}
	}

	public void proxyBlockingPort() {
		if(trayIcon != null) {
			trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
					String.format(
							LanguageSupport.PROXY_BLOCKING_PORT,
							LanguageSupport.ONLINE),
							TrayIcon.MessageType.ERROR);
		}
	}

	@Override
	public void authentificationServerStateToggle(OWModel.ServerState state) {
		if(trayIcon != null) {
			switch(state) {
			case ONLINE:
				trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
						String.format(
								LanguageSupport.AUTHEN_SERVER_STATE,
								LanguageSupport.ONLINE),
								TrayIcon.MessageType.INFO);
				break;
			case OFFLINE:
				trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
						String.format(
								LanguageSupport.AUTHEN_SERVER_STATE,
								LanguageSupport.OFFLINE),
								TrayIcon.MessageType.WARNING);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void gameServerStateToggle(OWModel.ServerState state) {
		if(trayIcon != null) {
			switch(state) {
			case ONLINE:
				trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
						String.format(
								LanguageSupport.GAME_SERVER_STATE,
								LanguageSupport.ONLINE),
								TrayIcon.MessageType.INFO);
				break;
			case OFFLINE:
				trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
						String.format(
								LanguageSupport.GAME_SERVER_STATE,
								LanguageSupport.OFFLINE),
								TrayIcon.MessageType.WARNING);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void webSiteServerStateToggle(OWModel.ServerState state) {
		if(trayIcon != null) {
			switch(state) {
			case ONLINE:
				trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
						String.format(
								LanguageSupport.WEB_SITE_SERVER_STATE,
								LanguageSupport.ONLINE),
								TrayIcon.MessageType.INFO);
				break;
			case OFFLINE:
				trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
						String.format(
								LanguageSupport.WEB_SITE_SERVER_STATE,
								LanguageSupport.OFFLINE),
								TrayIcon.MessageType.WARNING);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The tray has no use for the countdown, so this is a deliberate no-op.
	 */
	@Override
	public void timeBeforeNextCheck(int time) {}

	@Override
	public void networkBlockingPort() {
		trayIcon.displayMessage(LanguageSupport.SINGLETON_TITLE,
				LanguageSupport.PROXY_BLOCKING_PORT,
				TrayIcon.MessageType.ERROR);
	}

	@Override
	public void refreshPlayerCount(int count) {
		// A count of -1 neither shows a balloon nor clears the flag. For example, -1 then 42 gives
		// a balloon for 42, and a later 43 gives none.
		if(count != -1) {
			if(trayIcon != null && isFirstLoad) {
				trayIcon.displayMessage(LanguageSupport.POPULATION,
						String.format(LanguageSupport.POPULATION_MSG, count),
						TrayIcon.MessageType.INFO);
			}
			// This is cleared even when trayIcon is null, so the balloon is never shown late.
			isFirstLoad = false;
		}
	}

}
