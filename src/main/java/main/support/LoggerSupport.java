/*
 * Sends launcher messages to a java.util.logging logger named after OWLauncher's package. On first
 * use it attaches a file handler that overwrites OWLauncher.log in the working directory. Errors
 * are logged at WARNING with their throwable, and debug writes nothing.
 */
package main.support;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import main.OWLauncher;

/**
 * Logger Support
 * 
 */
public class LoggerSupport {

	private final static Logger log = Logger.getLogger(OWLauncher.class.getPackage().getName());
	/**
	 * Set only once the handler is attached. If the file cannot be created it stays false, and
	 * every later call tries again.
	 */
	private static boolean isInit = false;

	private static void initLogger() {
		try {
			FileHandler fh = new FileHandler("OWLauncher.log", false);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
			log.addHandler(fh);
			log.setLevel(Level.ALL);
			isInit = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void info(String msg) {
		if (!isInit)
			initLogger();
		log.log(Level.INFO, msg);
	}

	public static void error(String msg, Throwable e) {
		if (!isInit)
			initLogger();
		log.log(Level.WARNING, msg, e);
	}

	public static void debug(String msg) {
		if (!isInit)
			initLogger();
	}
}
