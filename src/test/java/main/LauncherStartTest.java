/*
 * Starts the launcher once for the whole class from the working directory, which the tests use as
 * the game folder, then checks the window it opens and the tray icon it installs. Both tests work
 * on the same OWLauncher.FRAME. The tray test disposes that frame and brings it back through the
 * tray's Show item, so it ends with the frame showing again.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import main.support.LanguageSupport;
import main.ui.MainPanel;

/** The start as a player runs it from the game folder, and the tray it sets up. */
class LauncherStartTest {

	@BeforeAll
	static void start() throws Exception {
		// Writes an empty Wow.exe into the working directory so the file is already there when
		// main runs.
		TestSupport.write("Wow.exe", "");
		OWLauncher.main(new String[] { "-modelstop" });
		// waitFor polls 200 times at 50 ms intervals, so the frame has up to 10 s to appear before
		// an AssertionError.
		TestSupport.waitFor(OWLauncher.FRAME::isShowing);
	}

	@Test
	void startOpensTheUndecoratedFrameWithTitleBarAndMainPanel() throws Exception {
		// Swing state is read on the event dispatch thread, and invokeAndWait rethrows a failed
		// assertion wrapped in an InvocationTargetException, so the test still fails.
		SwingUtilities.invokeAndWait(() -> {
			BorderLayout layout = (BorderLayout) OWLauncher.FRAME.getContentPane().getLayout();
			assertTrue(OWLauncher.FRAME.isUndecorated());
			assertEquals(800, OWLauncher.FRAME.getWidth());
			assertEquals(600, OWLauncher.FRAME.getHeight());
			assertInstanceOf(OWFrameBar.class, layout.getLayoutComponent(BorderLayout.NORTH));
			assertInstanceOf(MainPanel.class, layout.getLayoutComponent(BorderLayout.CENTER));
		});
	}

	@Test
	void trayIconHasItsMenuAndShowBringsTheFrameBack() throws Exception {
		// SystemTray is shared by the whole JVM, so this count covers every icon the process has
		// added.
		TrayIcon[] icons = SystemTray.getSystemTray().getTrayIcons();
		assertEquals(1, icons.length);
		PopupMenu menu = icons[0].getPopupMenu();
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < menu.getItemCount(); i++)
			labels.add(menu.getItem(i).getLabel());
		// The "-" entries are separators; AWT's Menu.addSeparator adds a MenuItem labelled "-".
		assertEquals(List.of(LanguageSupport.SHOW, "-", LanguageSupport.PLAY, LanguageSupport.SETTINGS,
				LanguageSupport.ABOUT, "-", LanguageSupport.EXIT), labels);

		// Disposing hides the frame without ending the JVM.
		SwingUtilities.invokeAndWait(OWLauncher.FRAME::dispose);
		assertFalse(OWLauncher.FRAME.isVisible());
		MenuItem show = menu.getItem(0);
		// Fires the Show item's listeners by hand, as a tray menu click would, with the item as
		// source and its action command.
		SwingUtilities.invokeAndWait(() -> {
			for (ActionListener l : show.getActionListeners())
				l.actionPerformed(new ActionEvent(show, ActionEvent.ACTION_PERFORMED, show.getActionCommand()));
		});
		TestSupport.waitFor(OWLauncher.FRAME::isShowing);
	}
}
