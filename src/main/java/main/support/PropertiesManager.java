/*
 * Wraps a Properties object stored in the file at path plus file name. load reads it, creating an
 * empty file when it is absent. The typed getKey overloads fall back to the given default, and
 * save writes the entries back. load must run before any getter, setter or save, since prop and
 * file are set only there.
 */
package main.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Java Properties Manager
 * 
 */
public class PropertiesManager {

	private Properties prop;
	private String path;
	private String file;

	public PropertiesManager(String path) {
		this.path = path;
	}

	/**
	 * Loads the properties file, creating it when missing
	 */
	public void load(String file) {
		this.file = file;
		FileInputStream inFile = null;
		Properties prop = new Properties();
		try {
			try {
				inFile = new FileInputStream(new File(path + file));
			}
			catch (FileNotFoundException e) {
				File f = new File(path + file);
				f.createNewFile();
				inFile = new FileInputStream(f);
			}
			try {
				prop.load(inFile);
			}
			finally {
				inFile.close();
			}
		}
		catch (IOException e) {
			LoggerSupport.error(e.getMessage(), e);
		}
		// Assigned even when reading failed, so a failed load leaves an empty set rather than
		// null.
		this.prop = prop;
	}

	public String getKey(String key, String other) {
		return prop.getProperty(key, other);
	}

	public int getKey(String key, int other) {
		try {
			// A missing key passes null to parseInt, which throws NumberFormatException, so both
			// absent and non-numeric values yield other.
			return Integer.parseInt(prop.getProperty(key));
		}
		catch (NumberFormatException e) {
		}
		return other;
	}

	public boolean getKey(String key, boolean other) {
		try {
			String b = prop.getProperty(key);
			if (b == null)
				return other;
			// Any text other than "true" (ignoring case) gives false, not other.
			return Boolean.parseBoolean(b);
		}
		catch (Exception e) {
		}
		return other;
	}

	public void setKey(String key, String s) {
		prop.setProperty(key, String.valueOf(s));
	}

	public void save() {
		try {
			OutputStream out = new FileOutputStream(path + file);
			prop.store(out, "Properties file");
			out.flush();
			out.close();
		}
		catch (IOException e) {
			LoggerSupport.error(e.getMessage(), e);
		}
	}

	public Properties getPropertiesFile() {
		return prop;
	}
}
