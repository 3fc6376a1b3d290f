/*
 * Checks the English and French bundles against the public static String fields of
 * LanguageSupport. It then loads both languages through LanguageManager and formats every string
 * that takes arguments, to check that its placeholders match.
 */
package main.support;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import main.support.lang.LanguageManager;

class LanguageBundlesTest {

	/** LanguageSupport reads each key into the constant of the same name, in capitals. */
	@Test
	void frenchAndEnglishGiveEveryKeyWithItsPlaceholders() throws Exception {
		for (String file : new String[] { "OWLauncher.properties", "OWLauncher_fr.properties" }) {
			Properties bundle = new Properties();
			bundle.load(new InputStreamReader(getClass().getResourceAsStream("lang/" + file), StandardCharsets.UTF_8));
			int keys = 0;
			for (Field f : LanguageSupport.class.getFields())
				if (f.getType() == String.class && Modifier.isStatic(f.getModifiers()) && !f.getName().startsWith("APP_")) {
					// With an empty default, a missing key fails the same way as a blank value,
					// and the message names the file and the field.
					assertFalse(bundle.getProperty(f.getName().toLowerCase(), "").isEmpty(), file + " " + f.getName());
					keys++;
				}
			// Fails if the reflection scan found 50 fields or fewer.
			assertTrue(keys > 50);
		}

		LanguageManager french = new LanguageManager("main/support/lang/", "OWLauncher");
		french.setLanguage("fr");
		LanguageManager english = new LanguageManager("main/support/lang/", "OWLauncher");
		english.setLanguage("en");
		// The same key must give different text in the two languages, which shows that setLanguage
		// switched bundles.
		assertNotEquals(english.getAnInternationalizeString("play"), french.getAnInternationalizeString("play"));
		for (LanguageManager lang : new LanguageManager[] { french, english }) {
			// format throws when a placeholder has no argument or the wrong type, such as %d given
			// a string. contains then checks that the argument reaches the text.
			assertTrue(String.format(lang.getAnInternationalizeString("population_msg"), 12).contains("12"));
			assertTrue(String.format(lang.getAnInternationalizeString("game_server_state"), "ON").contains("ON"));
			assertTrue(String.format(lang.getAnInternationalizeString("time_check_info"), 20, 300).contains("300"));
			// (?s) lets .* match across line breaks, so A must come before B even when the message
			// spans several lines.
			assertTrue(String.format(lang.getAnInternationalizeString("realmlist_msg"), "A", "B").matches("(?s).*A.*B.*"));
			assertTrue(String.format(lang.getAnInternationalizeString("new_version_available"), "0.12").contains("0.12"));
			// This message takes no arguments, so it must contain no % sign.
			assertFalse(lang.getAnInternationalizeString("proxy_blocking_port").contains("%"));
		}
	}
}
