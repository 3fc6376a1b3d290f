/*
 * Checks the news and ticker text OWWebSite falls back on when its HTTP fetches go to a proxy port
 * where nothing listens.
 */
package main.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class OWWebSiteOfflineTest {

	@Test
	void unreachableSiteGivesTheBundledNewsAndTicker() throws Exception {
		// Binding port 0 and closing the socket right away leaves a port number that refuses
		// connections.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		OWWebSite site = new OWWebSite();

		OWNews news = site.getLastNews();
		assertEquals("The realm's site can't be reached", news.getTitle());
		assertEquals("Launcher", news.getAuthor());
		assertArrayEquals(new String[] { "The latest news will show here once the site answers again.",
				"Check your connection, then restart the launcher" }, news.getText());
		assertEquals("http://www.realm-portal.example/", news.getLink());
		assertEquals("Offline: no message from the realm.", site.getTwitterMessage());
	}
}
