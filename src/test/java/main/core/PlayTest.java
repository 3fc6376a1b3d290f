/*
 * Runs the play action twice on one model and checks what it does to files in the working
 * directory: the realmlist file, the cached .wdb files and a marker file created by the configured
 * command. The first run keeps the default options and answers yes to the realmlist question. The
 * second sets play action 1, turns off cache deletion and answers no, so it expects the realmlist
 * and cache to be left as they were.
 */
package main.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import main.OWLauncher;
import main.TestSupport;

class PlayTest {

	private static final String REALMLIST = "Data/frFR/realmlist.wtf";
	private static final String CACHED = "Cache/WDB/frFR/creaturecache.wdb";

	@Test
	void playSettlesTheRealmlistAndTheCacheThenRunsTheConfiguredCommand() throws Exception {
		Map<String, String> pages = TestSupport.servePages("127.0.0.1", 0);
		pages.put(TestSupport.SITE, TestSupport.homePage("En ligne", 12));
		TestSupport.freshProperties();
		// Each command only creates its own marker file, which shows the test which one ran.
		OWLauncher.PROP.setKey(OWModel.COMMAND_WOW_OPTION, "touch played-wow");
		OWLauncher.PROP.setKey(OWModel.COMMAND_LAUNCHER_OPTION, "touch played-launcher");
		new File("played-wow").delete();
		new File("played-launcher").delete();
		// Only the .wdb file in the frFR cache folder is expected to be deleted. notes.txt and the
		// top-level top.wdb check where the cleanup stops.
		TestSupport.write(REALMLIST, "set realmlist old.example\n");
		TestSupport.write(CACHED, "");
		TestSupport.write("Cache/WDB/frFR/notes.txt", "");
		TestSupport.write("Cache/WDB/top.wdb", "");
		OWModel model = new OWModel();

		play(model, JOptionPane.YES_OPTION);
		TestSupport.waitFor(() -> new File("played-wow").exists());
		// Answering yes rewrites the file with the realmlist line from the home page, with no
		// trailing newline.
		assertEquals("set realmlist logon.realm-portal.example", TestSupport.read(REALMLIST));
		assertFalse(new File(CACHED).exists());
		assertTrue(new File("Cache/WDB/frFR/notes.txt").exists());
		assertTrue(new File("Cache/WDB/top.wdb").exists());

		TestSupport.write(REALMLIST, "set realmlist old.example\n");
		TestSupport.write(CACHED, "");
		// Play action 1 runs the launcher command instead of the game command, as the marker file
		// waited for shows.
		OWLauncher.PROP.setKey(OWModel.PLAY_ACTION_OPTION, "1");
		OWLauncher.PROP.setKey(OWModel.DELETE_CACHE_OPTION, "false");
		play(model, JOptionPane.NO_OPTION);
		TestSupport.waitFor(() -> new File("played-launcher").exists());
		assertEquals("set realmlist old.example\n", TestSupport.read(REALMLIST));
		assertTrue(new File(CACHED).exists());
	}

	/** Plays on another thread and gives the answer to the realmlist question. */
	private static void play(OWModel model, int answer) throws Exception {
		// doPlay waits on the question dialog, so it runs on its own thread while the test finds
		// and answers that dialog.
		Thread player = new Thread(model::doPlay);
		player.start();
		JOptionPane[] question = new JOptionPane[1];
		// Scans every showing window for a JOptionPane. The one-cell array lets the lambda pass
		// the pane back out.
		TestSupport.waitFor(() -> {
			for (Window w : Window.getWindows()) {
				List<JOptionPane> panes = w.isShowing() ? TestSupport.find(w, JOptionPane.class) : List.of();
				if (!panes.isEmpty())
					question[0] = panes.get(0);
			}
			return question[0] != null;
		});
		// Showing the dialog queues an event that resets its value: answer after that event.
		Thread.sleep(200);
		// setValue must run on the event thread; it closes the dialog and hands doPlay the answer.
		SwingUtilities.invokeAndWait(() -> question[0].setValue(answer));
		// The join is bounded at 10 s so a play that never returns can't hang the test.
		player.join(10000);
	}
}
