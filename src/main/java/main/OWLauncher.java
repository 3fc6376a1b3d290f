/*
 * The static initializer runs first. It applies the system look and feel on Windows, ends the
 * process if another instance holds the lock file, and then creates the shared properties and
 * frame. main then reads the start flags, checks for the game executable unless in debug mode,
 * loads OWLauncher.properties and builds the undecorated frame on the Swing event thread. Other
 * classes reach the frame, settings and flags through the static fields, and call exit to stop.
 */
package main;

import java.awt.BorderLayout;
import java.awt.SystemTray;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import main.support.LanguageSupport;
import main.support.LoggerSupport;
import main.support.PropertiesManager;
import main.support.RessourcesSupport;
import main.ui.MainPanel;

public class OWLauncher {

	public static final PropertiesManager PROP;

	public static final String VERSION = "0.11";

	public static final JFrame FRAME;

	/**
	 * Set by the -debug argument. It skips the executable check here and makes OWModel use fixed
	 * absolute paths.
	 */
	public static boolean DEBUG;

	/**
	 * Set only by the -modelstop argument.
	 */
	public static boolean MODEL_STOP;

	static {
		// System look and feel is only used on Windows
		if (System.getProperty("os.name").startsWith("Win")) {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (final Exception e) {
				LoggerSupport.error(e.getMessage(), e);
			}
		}

		// A second copy fails to lock the file, shows a notice and exits with status 0 before the
		// fields below are assigned.
		if (!lockInstance("OWLauncher.lock")) {
			JOptionPane.showMessageDialog(null, LanguageSupport.SINGLETON_MSG, LanguageSupport.SINGLETON_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
			exit();
		}

		PROP = new PropertiesManager("./");
		FRAME = new JFrame();
		DEBUG = false;
		MODEL_STOP = false;
	}

	public static void main(String[] args) {
		LoggerSupport.info("New start : " + new Date().toString());
		decodeArgs(args);
		if (!DEBUG)
			checkWowGameDirectory();
		// Settings are loaded before the UI is built, so later PROP reads see the stored values.
		PROP.load("OWLauncher.properties");

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The title is set before OWFrameBar is constructed, because the bar copies it
				// into its label.
				FRAME.setTitle(LanguageSupport.APP_TITLE + "  " + VERSION);
				FRAME.setIconImage(RessourcesSupport.APP_ICON);
				FRAME.setSize(800, 600);
				// With a tray, closing hides the frame and the process keeps running; without one,
				// closing ends the process.
				if (SystemTray.isSupported())
					FRAME.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
				else
					FRAME.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				FRAME.setLocationRelativeTo(null);
				FRAME.setLayout(new BorderLayout());
				FRAME.setResizable(false);
				// Decoration must be removed before the frame becomes displayable. OWFrameBar
				// supplies the title bar and the dragging instead.
				FRAME.setUndecorated(true);
				FRAME.add(new OWFrameBar(), BorderLayout.NORTH);
				FRAME.add(new MainPanel(), BorderLayout.CENTER);
				FRAME.setVisible(true);
			}
		});
	}

	private static void decodeArgs(String[] args) {
		// Flags are compared exactly and case-sensitively. Unknown arguments are only logged, and
		// both flags may be given together.
		for (String s : args) {
			if (s.equals("-debug"))
				DEBUG = true;
			if (s.equals("-modelstop"))
				MODEL_STOP = true;
			LoggerSupport.debug("Start argument find: " + s);
		}
	}

	private static void checkWowGameDirectory() {
		File dir = new File(".");
		// Matches the name case-insensitively, so Wow.exe and WOW.EXE both pass. Only the working
		// directory itself is searched, not its subfolders.
		for (File f : dir.listFiles())
			if (f.isFile() && f.getName().toLowerCase().equals("wow.exe"))
				return;

		JOptionPane.showMessageDialog(null, LanguageSupport.NO_WOW_FILE_FOUND_MSG, LanguageSupport.SINGLETON_TITLE,
				JOptionPane.INFORMATION_MESSAGE);
		exit();
	}

	private static boolean lockInstance(final String lockFile) {
		try {
			final File file = new File(lockFile);
			final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
			// tryLock returns null when another process holds the lock. Otherwise the shutdown
			// hook releases the lock, closes the file and deletes it when this JVM exits.
			final FileLock fileLock = randomAccessFile.getChannel().tryLock();
			if (fileLock != null) {
				Runtime.getRuntime().addShutdownHook(new Thread() {
					@Override
					public void run() {
						try {
							fileLock.release();
							randomAccessFile.close();
							file.delete();
						} catch (Exception e) {
							LoggerSupport.error(e.getMessage(), e);
						}
					}
				});
				return true;
			}
		} catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		// Reached when the lock is held elsewhere or opening the file fails; both cases are
		// treated as another instance running.
		return false;
	}

	/**
	 * Shows the error dialog, then exits with the given status.
	 */
	public static void exit(int code) {
		JOptionPane.showMessageDialog(null, LanguageSupport.ERROR_FRAME_MSG, LanguageSupport.ERROR_FRAME_TITLE,
				JOptionPane.ERROR_MESSAGE);
		System.exit(code);
	}

	/**
	 * Exits with status 0 and shows no dialog, unlike exit(int).
	 */
	public static void exit() {
		System.exit(0);
	}

	/**
	 * Reads the page line by line until a line contains the release marker, and returns the text
	 * between the first and second slash. For example, "files/0.12/OWLauncher.jar:  released on"
	 * gives "0.12". If no line matches, line is null and split throws; that case, like any network
	 * error, falls back to the running VERSION.
	 */
	public static String getLastVersion() {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(
					"http://downloads.example/projects/launcher/files/").openStream()))) {
			String line = null;
			while ((line = br.readLine()) != null)
				if (line.contains("/OWLauncher.jar:  released on"))
					break;

			return line.split("/")[1];
		} catch (Exception e) {
			return VERSION;
		}
	}

}
