/*
 * Scrapes the portal home page for launcher data: latest news, latest social message, realm list,
 * rates, version, player count and game server status. getWebSite downloads the page once into
 * webSite, or loads a bundled copy if the download fails. The getters then cut values out of that
 * page by marker text and cache each result in its own field. Player count and server status read
 * littleWebSite instead, which only isGameServerOnline re-downloads, so the count is current only
 * after a status check.
 */
package main.core;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import main.support.LanguageSupport;
import main.support.LoggerSupport;

/**
 * Open Wow Site
 * 
 */
public class OWWebSite {

	public final static String WEB_SITE_ADDRESS = "http://www.realm-portal.example/";
	public final static String SHOP_ADDRESS = "http://www.realm-portal.example/shop.php";
	public final static String TOP_PVP_ADDRESS = "http://www.realm-portal.example/top50.php";
	public final static String VOTE_ADDRESS = "http://www.realm-portal.example/vote.php";
	public final static String FORUMS_ADDRESS = "http://www.realm-portal.example/forum/index.php";
	public final static String CONTACT_ADDRESS = "http://www.realm-portal.example/nous-contacter/";

	/**
	 * Home page as lines. Once set, by download or bundled fallback, it is reused by every getter
	 * and never reloaded.
	 */
	private String[] webSite = null;
	/**
	 * Separate copy of the home page, replaced on each isGameServerOnline call so status and
	 * player count come from the live page rather than the cached one.
	 */
	private String[] littleWebSite = null;

	/**
	 * Cached parse results. Null means not yet parsed or parsing failed, so a failed value is
	 * attempted again on the next call.
	 */
	private OWNews lastNews = null;
	private String twitterMessage = null;
	private String version = null;
	private String xpRate = null;
	private String honnorRate = null;
	private String realmlist = null;

	/**
	 * Returns -1 if littleWebSite is still null because isGameServerOnline has not run, or if the
	 * number cannot be parsed. The loop assigns before testing, so with no "nb_online" line the
	 * last line of the page gets parsed.
	 */
	public int getPlayerCount() {
		try {
			String line = null;
			for (String s : littleWebSite) {
				line = s;
				if (s.contains("nb_online"))
					break;
			}
			// Takes the piece after the second '>' up to the next '<'. For example, <span
			// id="nb_online"><b>42</b> splits into ["<span id=\"nb_online\"", "<b", "42</b", ""],
			// giving "42".
			line = line.split(">")[2];
			String nb = "";
			for (char c : line.toCharArray()) {
				if (c == '<')
					break;
				nb += c;
			}
			return Integer.parseInt(nb);
		}
		catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Gets latest twitter message
	 */
	public String getTwitterMessage() {
		if (twitterMessage != null)
			return twitterMessage;
		try {
			String line = "";
			int count = 0;
			boolean start = false;
			// Takes the third line after the first line containing "twitter". start is set after
			// the count test, so counting begins on the following line. With no match the empty
			// string is cached.
			for (String s : getWebSite()) {
				if (start)
					count++;
				if (count == 3) {
					line = s.replace("</p>", "");
					break;
				}
				if (s.contains("twitter"))
					start = true;
			}
			twitterMessage = line;
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		return twitterMessage;
	}

	/**
	 * Gets latest news from web site
	 */
	public OWNews getLastNews() {
		if (lastNews != null)
			return lastNews;
		try {
			String line = "";
			boolean start = false;
			// Collects the lines strictly between the class="index" line and the class="entrymeta"
			// line. The index line itself is skipped because start is only set after the append
			// test.
			for (String s : getWebSite()) {
				if (s.contains("class=\"entrymeta\""))
					break;
				if (start)
					line += s + "\n";
				if (s.contains("class=\"index\""))
					start = true;
			}
			// Strips markup and moves the link onto its own line. tab[0] and tab[1] become the
			// first two OWNews arguments, the last element becomes the final argument, and the
			// lines between become the text. split drops trailing empty strings.
			String[] tab = line.replace("<br />", "\n").replace("<div style=\"font-size:10px\">", "").replace("</a>", "").replace("</div></h2>", "").replace("<p>", "").replace("<br... <a href=\"", "\n").replace("\">Lire la suite", "").split("\n");
			// Needs at least three elements. With six, i runs from 2 to 4 and fills three text
			// lines. With fewer than three the negative size throws, the error is logged and
			// lastNews stays null.
			String[] text = new String[tab.length - 3];
			for (int i = 2; i < tab.length - 1; i++)
				text[i - 2] = tab[i];
			lastNews = new OWNews(tab[0], tab[1], text, tab[tab.length - 1]);
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		return lastNews;
	}

	private String[] getWebSite() {
		if (webSite != null)
			return webSite;
		// If the download or read fails, the bundled page is loaded instead. webSite is then
		// non-null, so the download is not tried again.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(WEB_SITE_ADDRESS).openStream(), "UTF-8"))) {
			String line = null;
			StringBuffer buf = new StringBuffer();
			while ((line = br.readLine()) != null)
				buf.append(line + "\n");
			webSite = buf.toString().split("\n");
		}
		catch (Exception e) {
			loadOffLineWebSite();
			LoggerSupport.error(e.getMessage(), e);
		}
		return webSite;
	}

	private void loadOffLineWebSite() {
		try {
			// If the resource is missing, this line throws. The error is logged and webSite stays
			// null, so callers fail inside their own catch blocks.
			BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("main/support/res/default.htm"), "UTF-8"));
			String line = null;
			StringBuffer buf = new StringBuffer();
			while ((line = br.readLine()) != null)
				buf.append(line + "\n");
			br.close();
			webSite = buf.toString().split("\n");
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
	}

	/**
	 * Unlike getWebSite, this downloads on every call and has no offline fallback. On failure
	 * littleWebSite keeps its previous lines, or stays null.
	 */
	private void refreshLittleWebSite() {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(WEB_SITE_ADDRESS).openStream(), "UTF-8"))) {
			String line = null;
			StringBuffer buf = new StringBuffer();
			while ((line = br.readLine()) != null)
				buf.append(line + "\n");
			littleWebSite = buf.toString().split("\n");
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns the first line containing text, or null. With null, decodeLineFromWebPage throws and
	 * the caller falls back to UNKNOWN.
	 */
	private String findTextInWebPage(String text) {
		String line = null;
		for (String s : getWebSite()) {
			if (s.contains(text)) {
				line = s;
				break;
			}
		}
		return line;
	}

	/**
	 * Keeps what follows the first ':' up to the next '<', including a leading space. For example,
	 * "Taux xp: x5</li>" gives " x5".
	 */
	private String decodeLineFromWebPage(String line) {
		line = line.split(":")[1];
		String nb = "";
		for (char c : line.toCharArray()) {
			if (c == '<')
				break;
			nb += c;
		}
		return nb;
	}

	public String getHonnorRate() {
		if (honnorRate != null)
			return honnorRate;
		try {
			String line = findTextInWebPage("Honneur");
			return honnorRate = decodeLineFromWebPage(line);
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		return LanguageSupport.UNKNOWN;
	}

	/**
	 * On failure this returns null, unlike the rate and version getters, which return UNKNOWN.
	 */
	public String getRealmlist() {
		if (realmlist != null)
			return realmlist;
		try {
			String line = null;
			for (String s : getWebSite())
				if (s.contains("Le realmlist")) {
					line = s;
					break;
				}
			// Takes the content between the second and third '>' up to the next '<', the same cut
			// that getPlayerCount uses.
			line = line.split(">")[2];
			String nb = "";
			for (char c : line.toCharArray()) {
				if (c == '<')
					break;
				nb += c;
			}
			realmlist = nb;
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		return realmlist;
	}

	public String getXPRate() {
		if (xpRate != null)
			return xpRate;
		try {
			String line = findTextInWebPage("Taux xp");
			return decodeLineFromWebPage(line);
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		return LanguageSupport.UNKNOWN;
	}

	public String getVersion() {
		if (version != null)
			return version;
		try {
			String line = findTextInWebPage("Version");
			return version = decodeLineFromWebPage(line);
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		return LanguageSupport.UNKNOWN;
	}

	/**
	 * Reads the game server status from a freshly downloaded home page
	 */
	public OWModel.ServerState isGameServerOnline() {
		// OFFLINE is the default. A failed download, a missing status line or any text other than
		// "en ligne" (compared ignoring case) all report OFFLINE.
		OWModel.ServerState state = OWModel.ServerState.OFFLINE;
		try {
			String line = null;
			// Refreshing here also updates the lines that getPlayerCount reads.
			refreshLittleWebSite();
			for (String s : littleWebSite) {
				line = s;
				if (s.contains("Status du serveur"))
					break;
			}
			// Uses the piece after the third '>', one tag deeper than the player count and
			// realmlist parsing.
			line = line.split(">")[3];
			String nb = "";
			for (char c : line.toCharArray()) {
				if (c == '<')
					break;
				nb += c;
			}
			if (nb.equalsIgnoreCase("en ligne"))
				state = OWModel.ServerState.ONLINE;
		}
		catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		return state;
	}
}
