/*
 * Loads a ResourceBundle named by path plus file for French or US English, and looks up strings by
 * key. If the key is missing, the key itself is returned.
 */
package main.support.lang;

import java.util.Locale;
import java.util.ResourceBundle;

import main.support.LoggerSupport;

public class LanguageManager {

	private final String LANGUAGE_PATH;
	private ResourceBundle resourceBundle;

	public LanguageManager(String path, String file) {
		this.LANGUAGE_PATH = path + file;
		// The initial choice comes from the JVM's user.language property.
		setLanguage(System.getProperty("user.language"));
	}

	public void setLanguage(String lang) {
		if(lang.equals("fr")) {
			resourceBundle = ResourceBundle.getBundle(LANGUAGE_PATH, Locale.FRANCE);
		}
		else if(lang.equals("en")) {
			resourceBundle = ResourceBundle.getBundle(LANGUAGE_PATH, Locale.US);
		}
		else {
			resourceBundle = ResourceBundle.getBundle(LANGUAGE_PATH, Locale.US);
			lang = "en (default)";
		}
		LoggerSupport.info("Selected language is: "+lang);
	}

	public String getAnInternationalizeString(String key) {
		try {
			return resourceBundle.getString(key);
		} catch(Exception e) {
			LoggerSupport.error(e.getMessage(), e);
			return key;
		}
	}
}
