/*
 * Probes the website, authentication and game ports of the configured hosts on a background thread
 * and reports the results to registered OWListener instances. run ticks once a second and sends
 * the countdown to the next probe. When the countdown ends it probes, sets the three states, and
 * fires a toggle only when a state differs from its previous value. The class also reads the
 * client version from Patch.html. doPlay starts the game or its launcher after optionally
 * correcting the realmlist file and deleting cached .wdb files. Listener callbacks run on the
 * polling thread, not on the Swing event thread.
 */
package main.core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

import main.OWLauncher;
import main.support.LanguageSupport;
import main.support.LoggerSupport;

public class OWModel implements Runnable {

	public static enum ServerState {
		UNKNOWN, ONLINE, OFFLINE;
	}

	/**
	 * getListeners returns a snapshot array, so a listener added during a loop does not disturb
	 * the iteration in progress.
	 */
	private final EventListenerList listeners = new EventListenerList();

	public static final String CHECK_TIME_OPTION = "checkTime";

	public static final String PLAY_ACTION_OPTION = "playAction";

	public static final String VERIFY_REALMLIST_OPTION = "verifyRealmlist";

	public static final String DELETE_CACHE_OPTION = "deleteCache";

	public static final String COMMAND_WOW_OPTION = "commandWow";

	public static final String COMMAND_LAUNCHER_OPTION = "commandLauncher";

	public static final String REALM_HOST_OPTION = "realmHost";

	public static final String GAME_HOST_OPTION = "gameHost";

	public static final String OPEN_WOW = "Open Wow";

	/**
	 * Bounds in seconds for the probe interval; setCheckTime clamps to them.
	 */
	public static final int MIN_CHECK_TIME = 20;
	public static final int MAX_CHECK_TIME = 300;

	/**
	 * Number of consecutive probes with players reported but the game port unreachable before
	 * networkBlockingPort fires.
	 */
	public static final int NETWORK_BLOCKING_PORT_MAX = 3;

	/**
	 * Milliseconds a probe waits for a connection, so a host that drops packets does not stall the
	 * countdown.
	 */
	public static final int CONNECT_TIMEOUT = 5000;

	private OWWebSite webSite;
	/**
	 * checkTime is the interval in seconds. timeCount counts ticks since the last probe and starts
	 * equal to checkTime, so the first loop probes at once.
	 */
	private int checkTime, timeCount;

	private ServerState webSiteServerState = ServerState.UNKNOWN, authentificationServerState = ServerState.UNKNOWN, gameServerState = ServerState.UNKNOWN,
			webSiteServerLastState = ServerState.UNKNOWN, authentificationServerLastState = ServerState.UNKNOWN,
			gameServerLastState = ServerState.UNKNOWN;

	private String playerVersion;

	/**
	 * Counts consecutive suspicious probes; any probe that is not suspicious resets it to 0.
	 */
	private int networkPortBlocking;

	public OWModel() {
		networkPortBlocking = 0;
		webSite = new OWWebSite();
		// The stored interval passes through setCheckTime, so it ends up within 20..300.
		setCheckTime(OWLauncher.PROP.getKey(CHECK_TIME_OPTION, MIN_CHECK_TIME));
		timeCount = checkTime;
	}

	public void start() {
		new Thread(this).start();
	}

	private void setPlayerCount(int count) {
		for (OWListener l : getOWListeners())
			l.refreshPlayerCount(count);
	}

	public void addOWListener(OWListener l) {
		listeners.add(OWListener.class, l);
	}

	public OWListener[] getOWListeners() {
		return listeners.getListeners(OWListener.class);
	}

	/**
	 * Any failure counts as OFFLINE, including an unknown host, a refused connection or a timeout
	 * after CONNECT_TIMEOUT. The socket only tests reachability.
	 */
	private ServerState connectTo(String host, int port) {
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(InetAddress.getByName(host), port), CONNECT_TIMEOUT);
			s.close();
			return ServerState.ONLINE;
		} catch (Exception e) {
			return ServerState.OFFLINE;
		}
	}

	/**
	 * The version is cached once found. The last line starting with the patch prefix wins, and the
	 * prefix and closing tags are stripped, leaving only the text between them. If no line
	 * matches, null is returned and the next call reads the file again. An unreadable file returns
	 * LanguageSupport.UNKNOWN.
	 */
	public String getPlayerVersion() {
		if (playerVersion != null)
			return playerVersion;

		String file = null;

		if (OWLauncher.DEBUG)
			file = "D:\\Program Files (x86)\\World of Warcraft\\Patch.html";
		else
			file = "Patch.html";

		try {
			BufferedReader r = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = r.readLine()) != null)
				if (line.startsWith("<p><b>World of Warcraft Client Patch"))
					playerVersion = line.replace("<p><b>World of Warcraft Client Patch ", "").replace("</b></p>", "");

			r.close();
			return playerVersion;
		} catch (Exception e) {
			return LanguageSupport.UNKNOWN;
		}
	}

	public int getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(int checkTime) {
		// Example: 10 becomes 20 and 500 becomes 300.
		if (checkTime < MIN_CHECK_TIME)
			checkTime = MIN_CHECK_TIME;
		if (checkTime > MAX_CHECK_TIME)
			checkTime = MAX_CHECK_TIME;

		this.checkTime = checkTime;
	}

	private void setWebSiteServerState(ServerState state) {
		webSiteServerLastState = webSiteServerState;
		webSiteServerState = state;
		if (!state.equals(webSiteServerLastState))
			for (OWListener l : getOWListeners())
				l.webSiteServerStateToggle(webSiteServerState);
	}

	private void setAuthentificationServerState(ServerState state) {
		authentificationServerLastState = authentificationServerState;
		authentificationServerState = state;
		if (!state.equals(authentificationServerLastState))
			for (OWListener l : getOWListeners())
				l.authentificationServerStateToggle(authentificationServerState);
	}

	/**
	 * The game counts as OFFLINE only when both the port probe and the website report OFFLINE. Any
	 * other pair gives ONLINE, including an UNKNOWN website state.
	 */
	private void setGameServerState(ServerState connectState, ServerState siteState) {
		if (!connectState.equals(siteState) || !connectState.equals(ServerState.OFFLINE))
			connectState = ServerState.ONLINE;
		else
			connectState = ServerState.OFFLINE;

		gameServerLastState = gameServerState;
		gameServerState = connectState;

		if (!connectState.equals(gameServerLastState))
			for (OWListener l : getOWListeners())
				l.gameServerStateToggle(gameServerState);
	}

	public OWWebSite getWebSite() {
		return webSite;
	}

	@Override
	public void run() {

		while (true) {

			// With checkTime 20, the countdown sent runs from 19 down to 0 over 20 ticks. The next
			// tick probes and resets timeCount, so probes are about 21 seconds apart, plus the
			// time the probes themselves take.
			if (timeCount < checkTime) {
				timeCount++;
				for (OWListener l : getOWListeners())
					l.timeBeforeNextCheck(checkTime - timeCount);
			} else {
				// Ports 80 and 3724 on the same realm host give the website and authentication
				// states; the game host is probed on port 8085.
				String realmHost = OWLauncher.PROP.getKey(REALM_HOST_OPTION, "203.0.113.10");
				setWebSiteServerState(connectTo(realmHost, 80));
				setAuthentificationServerState(connectTo(realmHost, 3724));
				setGameServerState(connectTo(OWLauncher.PROP.getKey(GAME_HOST_OPTION, "203.0.113.20"), 8085), webSite.isGameServerOnline());
				int playerCount;
				setPlayerCount(playerCount = webSite.getPlayerCount());
				// Players being reported while the game port is unreachable points to a local
				// block. After three such probes in a row, listeners are told, and they are told
				// again on every further such probe because the counter keeps rising.
				if (playerCount > 0 && gameServerState.equals(ServerState.OFFLINE))
					networkPortBlocking++;
				else
					networkPortBlocking = 0;

				if (networkPortBlocking >= NETWORK_BLOCKING_PORT_MAX)
					for (OWListener l : getOWListeners())
						l.networkBlockingPort();

				timeCount = 0;
			}

			try {
				// This sleep is the tick that drives both the countdown and the probe interval.
				Thread.sleep(1000);
			} catch (Exception e) {
				LoggerSupport.error(e.getMessage(), e);
			}
		}
	}

	public void doPlay() {
		String os = System.getProperty("os.name");
		String cmd = null;
		// 0 starts the game client and 1 starts its launcher. Any other value leaves cmd null and
		// nothing runs, as does an OS name not starting with Win, Mac or Linux. On Linux the
		// command comes from the settings, with a wine invocation as the default.
		int action = OWLauncher.PROP.getKey(PLAY_ACTION_OPTION, 0);

		switch (action) {
		case 0:
			if (os.startsWith("Win"))
				if (OWLauncher.DEBUG)
					cmd = "D:\\Program Files (x86)\\World of Warcraft\\Wow.exe";
				else
					cmd = "Wow.exe";
			else if (os.startsWith("Mac"))
				cmd = "Wow";
			else if (os.startsWith("Linux"))
				cmd = OWLauncher.PROP.getKey(COMMAND_WOW_OPTION, "wine Wow.exe");
			break;
		case 1:
			if (os.startsWith("Win"))
				if (OWLauncher.DEBUG)
					cmd = "D:\\Program Files (x86)\\World of Warcraft\\Launcher.exe";
				else
					cmd = "Launcher.exe";
			else if (os.startsWith("Mac"))
				cmd = "Launcher";
			else if (os.startsWith("Linux"))
				cmd = OWLauncher.PROP.getKey(COMMAND_LAUNCHER_OPTION, "wine Launcher.exe");
			break;
		}

		if (cmd != null) {
			// The realmlist and cache work happens before the process starts, so the client reads
			// the corrected files.
			specialActions();
			try {
				Runtime.getRuntime().exec(cmd);
			} catch (Exception e1) {
				JOptionPane.showMessageDialog(null, LanguageSupport.ERROR_FRAME_MSG, LanguageSupport.ERROR_FRAME_TITLE,
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void specialActions() {
		// Realmlist
		try {
			// Only the first line of the realmlist file is compared. If it differs from the site's
			// value, the user is asked, and answering yes overwrites the whole file with that
			// value.
			if (OWLauncher.PROP.getKey(VERIFY_REALMLIST_OPTION, true))
				if (getWebSite().getRealmlist() != null) {
					File dir = null;
					if (OWLauncher.DEBUG)
						dir = new File("D:\\Program Files (x86)\\World of Warcraft\\Data\\");
					else
						dir = new File("Data/");

					File realmfile = null;
					if ((realmfile = findRealmlistFile(dir)) != null) {
						BufferedReader r = new BufferedReader(new FileReader(realmfile));
						String line = r.readLine();

						r.close();

						if (line == null || !line.equals(getWebSite().getRealmlist())) {
							int result = JOptionPane.showConfirmDialog(null,
									String.format(LanguageSupport.REALMLIST_MSG, line, getWebSite().getRealmlist()),
									LanguageSupport.SINGLETON_TITLE, JOptionPane.YES_NO_OPTION);
							if (result == JOptionPane.YES_OPTION) {
								BufferedWriter w = new BufferedWriter(new FileWriter(realmfile));
								w.write(getWebSite().getRealmlist());
								w.close();
							}
						}
					}
				}
		} catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}

		// Clear cache
		try {
			// The separate try blocks keep a realmlist failure from skipping the cache cleanup.
			// Only .wdb files one level below Cache/WDB are deleted; the folders themselves stay.
			if (OWLauncher.PROP.getKey(DELETE_CACHE_OPTION, true)) {
				File dir = null;
				if (OWLauncher.DEBUG)
					dir = new File("D:\\Program Files (x86)\\World of Warcraft\\Cache\\WDB\\");
				else
					dir = new File("Cache/WDB/");

				for (File f : dir.listFiles())
					if (f.isDirectory())
						for (File temp : f.listFiles())
							if (temp.isFile() && temp.getName().endsWith(".wdb"))
								temp.delete();
			}
		} catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
	}

	/**
	 * Searches only the direct subfolders of dir and returns the first realmlist.wtf it finds.
	 * Files placed directly in dir are not checked.
	 */
	private File findRealmlistFile(File dir) {
		for (File f : dir.listFiles())
			if (f.isDirectory())
				for (File temp : f.listFiles())
					if (temp.isFile() && temp.getName().equals("realmlist.wtf"))
						return temp;
		return null;
	}

}
