/*
 * Builds a StatusPanel twice, each on a new model, using the home page served through the proxy, a
 * download listing and a local Patch.html, then checks the labels it shows. With patch 3.3.5a and
 * 0.12 listed, the client version is green and a blinking update link names 0.12. With patch 2.4.3
 * and 0.11 listed, the label turns red and no link appears.
 */
package main.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import main.TestSupport;
import main.core.OWModel;
import main.support.LanguageSupport;
import main.ui.utils.JLink;

class RealmInfoTest {

	private static final String DOWNLOADS = "downloads.example/projects/launcher/files/";

	@Test
	void stripShowsThePagesVersionAndRatesTheClientVersionAndTheUpdate() throws Exception {
		Map<String, String> pages = TestSupport.servePages("127.0.0.1", 0);
		pages.put(TestSupport.SITE, TestSupport.homePage("En ligne", 12));
		// The listing row gives the offered version as the folder before /OWLauncher.jar, here
		// 0.12.
		pages.put(DOWNLOADS, "<tr><td>/0.12/OWLauncher.jar:  released on 2026-12-01</td></tr>");
		TestSupport.freshProperties();

		TestSupport.write("Patch.html", "<p><b>World of Warcraft Client Patch 3.3.5a</b></p>");
		StatusPanel current = panel();
		List<String> texts = texts(current);
		// Each label joins its name and value with two spaces, for example VERSION + "  3.3.5".
		assertTrue(texts.contains(LanguageSupport.VERSION + "  3.3.5"), texts.toString());
		assertTrue(texts.contains(LanguageSupport.XP_RATE + "  x5"));
		assertTrue(texts.contains(LanguageSupport.HONNOR_RATE + "  x3"));
		assertEquals(Color.green, clientVersion(current).getForeground());
		List<JLink> update = TestSupport.find(current, JLink.class);
		assertEquals(String.format(LanguageSupport.NEW_VERSION_AVAILABLE, "0.12"), update.get(0).getText());
		// Stopping the blink just after the timer hid the link shows it again.
		TestSupport.waitFor(() -> !update.get(0).isVisible());
		SwingUtilities.invokeAndWait(() -> update.get(0).setBlinking(false));
		assertTrue(update.get(0).isVisible());

		TestSupport.write("Patch.html", "<p><b>World of Warcraft Client Patch 2.4.3</b></p>");
		pages.put(DOWNLOADS, "<tr><td>/0.11/OWLauncher.jar:  released on 2026-06-15</td></tr>");
		StatusPanel old = panel();
		assertEquals(Color.red, clientVersion(old).getForeground());
		assertTrue(clientVersion(old).getText().contains("2.4.3"));
		assertTrue(TestSupport.find(old, JLink.class).isEmpty());
	}

	private static StatusPanel panel() throws Exception {
		StatusPanel[] panel = new StatusPanel[1];
		// The panel is built on the event thread, and the one-cell array carries it out of the
		// lambda.
		SwingUtilities.invokeAndWait(() -> panel[0] = new StatusPanel(new OWModel()));
		return panel[0];
	}

	private static List<String> texts(StatusPanel panel) {
		return TestSupport.find(panel, JLabel.class).stream().map(JLabel::getText).toList();
	}

	private static JLabel clientVersion(StatusPanel panel) {
		// Picks the first label whose text contains the player-version caption. get throws if no
		// label has it.
		return TestSupport.find(panel, JLabel.class).stream()
				.filter(l -> l.getText().contains(LanguageSupport.PLAYER_VERSION)).findFirst().get();
	}
}
