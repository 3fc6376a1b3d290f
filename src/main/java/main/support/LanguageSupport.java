/*
 * Holds the launcher's user-visible texts as constants, each looked up by key from a
 * LanguageManager built over the bundles under main/support/lang/ with base name OWLauncher. All
 * lookups run once, when the class is initialized, so the texts stay fixed for the life of the
 * loaded class. APP_TITLE is fixed text, and APP_VERSION is built from OWLauncher.VERSION.
 */
package main.support;

import main.OWLauncher;
import main.support.lang.LanguageManager;

/**
 * Language Support
 * 
 */
public class LanguageSupport {

	/**
	 * Must stay declared above the texts. Static fields initialize in textual order, so a lookup
	 * placed before LANG would find it null and class initialization would fail.
	 */
	public final static LanguageManager LANG = new LanguageManager("main/support/lang/", "OWLauncher");

	public final static String APP_TITLE = "Open Wow Launcher";
	/**
	 * The "Version: " prefix is fixed text rather than a bundle lookup, so it does not change with
	 * the language.
	 */
	public final static String APP_VERSION = "Version: " + OWLauncher.VERSION;

	/**
	 * OWWebSite's honour rate, XP rate and version getters return this text when the value cannot
	 * be found on the page.
	 */
	public final static String UNKNOWN = LANG.getAnInternationalizeString("unknown");
	/**
	 * Each key is the constant's name in lower case. Keeping to that pattern makes a missing
	 * bundle entry easy to trace back to its field.
	 */
	public final static String WEB_SITE = LANG.getAnInternationalizeString("web_site");
	public final static String WEB_SITE_GO = LANG.getAnInternationalizeString("web_site_go");
	public final static String AUTHEN_SERVER = LANG.getAnInternationalizeString("authen_server");
	public final static String GAME_SERVER = LANG.getAnInternationalizeString("game_server");
	public final static String REFRESH_TIME = LANG.getAnInternationalizeString("refresh_time");
	public final static String SINGLETON_MSG = LANG.getAnInternationalizeString("singleton_msg");
	public final static String SINGLETON_TITLE = LANG.getAnInternationalizeString("singleton_title");
	public final static String PLAYER = LANG.getAnInternationalizeString("player");
	public final static String VERSION = LANG.getAnInternationalizeString("version");
	public final static String XP_RATE = LANG.getAnInternationalizeString("xp_rate");
	public final static String HONNOR_RATE = LANG.getAnInternationalizeString("honnor_rate");
	public final static String EXIT = LANG.getAnInternationalizeString("exit");
	public final static String SHOW = LANG.getAnInternationalizeString("show");
	public final static String POPULATION = LANG.getAnInternationalizeString("population");
	public final static String POPULATION_MSG = LANG.getAnInternationalizeString("population_msg");
	public final static String WELCOME = LANG.getAnInternationalizeString("welcome");
	public final static String AUTHEN_SERVER_STATE = LANG.getAnInternationalizeString("authen_server_state");
	public final static String GAME_SERVER_STATE = LANG.getAnInternationalizeString("game_server_state");
	public final static String WEB_SITE_SERVER_STATE = LANG.getAnInternationalizeString("web_site_server_state");
	/**
	 * Display texts for the server states. They are separate from the OWModel.ServerState values
	 * that OWWebSite returns.
	 */
	public final static String ONLINE = LANG.getAnInternationalizeString("online");
	public final static String OFFLINE = LANG.getAnInternationalizeString("offline");
	public final static String PLAY = LANG.getAnInternationalizeString("play");
	public final static String NO_WOW_FILE_FOUND_MSG = LANG.getAnInternationalizeString("no_wow_file_found_msg");
	public final static String SETTINGS = LANG.getAnInternationalizeString("settings");
	public final static String PROXY_BLOCKING_PORT = LANG.getAnInternationalizeString("proxy_blocking_port");
	public final static String PLAYER_VERSION = LANG.getAnInternationalizeString("player_version");
	public final static String READ_THE_NEXT = LANG.getAnInternationalizeString("read_the_next");
	public final static String GENERAL = LANG.getAnInternationalizeString("general");
	public final static String TIME_CHECK = LANG.getAnInternationalizeString("time_check");
	public final static String PLAY_ACTION = LANG.getAnInternationalizeString("play_action");
	public final static String PLAY_ACTION_0 = LANG.getAnInternationalizeString("play_action_0");
	public final static String PLAY_ACTION_1 = LANG.getAnInternationalizeString("play_action_1");
	public final static String TIME_CHECK_INFO = LANG.getAnInternationalizeString("time_check_info");
	public final static String APPLY = LANG.getAnInternationalizeString("apply");
	public final static String VERIFY_REALM = LANG.getAnInternationalizeString("verify_realm");
	public final static String DELETE_CACHE = LANG.getAnInternationalizeString("delete_cache");
	public final static String COMMAND_WOW = LANG.getAnInternationalizeString("command_wow");
	public final static String COMMAND_WOW_EXAMPLE = LANG.getAnInternationalizeString("command_wow_example");
	public final static String COMMAND_LAUNCHER = LANG.getAnInternationalizeString("command_launcher");
	public final static String COMMAND_LAUNCHER_EXAMPLE = LANG.getAnInternationalizeString("command_launcher_example");
	public final static String REALMLIST_MSG = LANG.getAnInternationalizeString("realmlist_msg");
	public final static String ERROR_FRAME_TITLE = LANG.getAnInternationalizeString("error_frame_title");
	public final static String ERROR_FRAME_MSG = LANG.getAnInternationalizeString("error_frame_msg");
	public final static String SHOP = LANG.getAnInternationalizeString("shop");
	public final static String VOTE = LANG.getAnInternationalizeString("vote");
	public final static String FORUMS = LANG.getAnInternationalizeString("forums");
	public final static String CONTACT = LANG.getAnInternationalizeString("contact");
	public final static String ABOUT = LANG.getAnInternationalizeString("about");
	public final static String ABOUT_AUTHORS = LANG.getAnInternationalizeString("about_authors");
	public final static String ABOUT_TESTERS = LANG.getAnInternationalizeString("about_testers");
	public final static String GPL = LANG.getAnInternationalizeString("gpl");
	public final static String NEW_VERSION_AVAILABLE = LANG.getAnInternationalizeString("new_version_available");
}
