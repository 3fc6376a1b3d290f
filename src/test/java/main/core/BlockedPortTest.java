/*
 * Runs the model's periodic checks while the site reports Hors ligne with 12 players and nothing
 * answers on the configured hosts. After the third check, the game host is pointed at a socket
 * that listens on 8085.
 */
package main.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import main.OWLauncher;
import main.TestSupport;
import main.TestSupport.Recorder;

/** Four checks, 20 s apart: this test takes about a minute. */
class BlockedPortTest {

	@Test
	void warnsFromTheThirdCheckWithPlayersButNoGameServerUntilItAnswers() throws Exception {
		// Port 0 gives the proxy any free port, and servePages routes the JVM's HTTP fetches to
		// it.
		TestSupport.servePages("127.0.0.1", 0).put(TestSupport.SITE, TestSupport.homePage("Hors ligne", 12));
		TestSupport.freshProperties();
		OWLauncher.PROP.setKey(OWModel.REALM_HOST_OPTION, "127.0.0.4");
		OWLauncher.PROP.setKey(OWModel.GAME_HOST_OPTION, "127.0.0.4");
		try (ServerSocket game = new ServerSocket(8085, 50, InetAddress.getByName("127.0.0.3"))) {
			OWModel model = new OWModel();
			Recorder recorder = new Recorder();
			model.addOWListener(recorder);
			model.start();

			List<String> seen = new ArrayList<>();
			for (int checks = 0; checks < 4;) {
				String event = recorder.next("", 30);
				if (event.equals("time 19") && ++checks == 3)
					OWLauncher.PROP.setKey(OWModel.GAME_HOST_OPTION, "127.0.0.3");
				else if (!event.startsWith("time"))
					seen.add(event);
			}
			assertEquals(List.of("web OFFLINE", "auth OFFLINE", "game OFFLINE", "players 12", "players 12", "players 12",
					"blocked", "game ONLINE", "players 12"), seen);
		}
	}
}
