package main;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import main.core.OWListener;
import main.core.OWModel.ServerState;

/**
 * Test helpers: the game folder the tests run in (Surefire's working directory), an HTTP server
 * that answers the launcher's URL fetches as their proxy, and a listener that records the model's
 * events.
 */
public final class TestSupport {

	public static final String SITE = "www.realm-portal.example/";

	private TestSupport() {
	}

	/** Starts from an empty OWLauncher.properties, as on a first run. */
	public static void freshProperties() {
		new File("OWLauncher.properties").delete();
		OWLauncher.PROP.load("OWLauncher.properties");
	}

	public static void write(String path, String text) throws IOException {
		File f = new File(path);
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!condition.getAsBoolean())
			throw new AssertionError("condition not met within 10 s");
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add((T) c);
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	/** The realm's home page in the layout the launcher parses. */
	public static String homePage(String status, int players) {
		return String.join("\n",
				"<ul>",
				"<li>Le realmlist :<b>set realmlist logon.realm-portal.example</b></li>",
				"<li>Version: 3.3.5</li>",
				"<li>Taux xp: x5</li>",
				"<li>Taux Honneur: x3</li>",
				"<li>Status du serveur : <span><b>" + status + "</b></span></li>",
				"<span id=\"nb_online\"><b>" + players + "</b></span> joueurs en ligne",
				"</ul>");
	}

	/**
	 * Serves pages from memory, keyed by host and path, as the HTTP proxy of this JVM.
	 */
	public static Map<String, String> servePages(String address, int port) throws IOException {
		Map<String, String> pages = new ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String page = pages.get(uri.getHost() + uri.getPath());
			byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", address);
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return pages;
	}

	/** Records every model event as a short line: "web ONLINE", "players 12", "time 19", "blocked". */
	public static class Recorder implements OWListener {

		public final BlockingQueue<String> events = new LinkedBlockingQueue<>();

		/** Waits for the next event that starts with prefix, skipping the others. */
		public String next(String prefix, int seconds) throws InterruptedException {
			long end = System.currentTimeMillis() + seconds * 1000L;
			String e;
			while ((e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null)
				if (e.startsWith(prefix))
					return e;
			throw new AssertionError("no event " + prefix + " within " + seconds + " s");
		}

		@Override
		public void webSiteServerStateToggle(ServerState state) {
			events.add("web " + state);
		}

		@Override
		public void authentificationServerStateToggle(ServerState state) {
			events.add("auth " + state);
		}

		@Override
		public void gameServerStateToggle(ServerState state) {
			events.add("game " + state);
		}

		@Override
		public void refreshPlayerCount(int count) {
			events.add("players " + count);
		}

		@Override
		public void timeBeforeNextCheck(int second) {
			events.add("time " + second);
		}

		@Override
		public void networkBlockingPort() {
			events.add("blocked");
		}
	}
}
