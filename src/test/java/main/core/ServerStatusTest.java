/*
 * Starts three models one after another against the same served page and sockets, changing the
 * realm host, the game host and the home page between them. For each model it checks the first
 * events that model reports to its own Recorder.
 */
package main.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.jupiter.api.Test;

import main.OWLauncher;
import main.TestSupport;
import main.TestSupport.Recorder;

/**
 * The realm answers on 127.0.0.3 (web site on 80, authentication on 3724, game on 8085 where
 * bound); nothing answers on 127.0.0.4.
 */
class ServerStatusTest {

	@Test
	void eachCheckTellsTheServersStatesThePlayersAndTheCountdown() throws Exception {
		InetAddress realm = InetAddress.getByName("127.0.0.3");
		Map<String, String> pages = TestSupport.servePages("127.0.0.3", 80);
		TestSupport.freshProperties();
		try (ServerSocket auth = new ServerSocket(3724, 50, realm); ServerSocket game = new ServerSocket(8085, 50, realm)) {
			pages.put(TestSupport.SITE, TestSupport.homePage("En ligne", 12));
			Recorder up = check("127.0.0.3", "127.0.0.4");
			assertEquals("web ONLINE", up.next("web", 10));
			assertEquals("auth ONLINE", up.next("auth", 1));
			assertEquals("game ONLINE", up.next("game", 1));
			assertEquals("players 12", up.next("players", 1));
			// The countdown ticks come in the order 19 then 18, and each wait allows 3 s.
			assertEquals("time 19", up.next("time", 3));
			assertEquals("time 18", up.next("time", 3));

			pages.put(TestSupport.SITE, TestSupport.homePage("Hors ligne", 0));
			Recorder pageDown = check("127.0.0.4", "127.0.0.3");
			assertEquals("web OFFLINE", pageDown.next("web", 10));
			assertEquals("auth OFFLINE", pageDown.next("auth", 1));
			assertEquals("game ONLINE", pageDown.next("game", 1));
			assertEquals("players 0", pageDown.next("players", 1));

			Recorder bothDown = check("127.0.0.4", "127.0.0.4");
			assertEquals("game OFFLINE", bothDown.next("game", 10));
		}
	}

	private static Recorder check(String realmHost, String gameHost) {
		OWLauncher.PROP.setKey(OWModel.REALM_HOST_OPTION, realmHost);
		OWLauncher.PROP.setKey(OWModel.GAME_HOST_OPTION, gameHost);
		OWModel model = new OWModel();
		Recorder recorder = new Recorder();
		model.addOWListener(recorder);
		model.start();
		return recorder;
	}
}
