/*
 * Builds the settings and about dialogs on the event thread from a fresh properties file and
 * checks them through their components. TestSupport.find returns those components in tree order.
 * The settings test drives fields, boxes and buttons by index, then reads OWLauncher.properties
 * back to check what was saved.
 */
package main.ui.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import main.TestSupport;
import main.core.OWModel;
import main.support.LanguageSupport;
import main.ui.utils.XButton;

class DialogsTest {

	@Test
	void settingsApplyClampsTheCheckTimeAndSavesTheOptions() throws Exception {
		TestSupport.freshProperties();
		OWModel model = new OWModel();
		SwingUtilities.invokeAndWait(() -> {
			SettingsDialog dialog = new SettingsDialog(model);
			List<JTextField> fields = TestSupport.find(dialog, JTextField.class);
			List<JCheckBox> boxes = TestSupport.find(dialog, JCheckBox.class);
			List<XButton> apply = TestSupport.find(dialog, XButton.class);
			// The indexes follow tree order: the first text field is the check time and the second
			// is the game command.
			JTextField checkTime = fields.get(0), commandWow = fields.get(1);

			checkTime.setText("soon");
			// Index 1 of the first combo box is what later shows up as play action 1 in the saved
			// file.
			TestSupport.find(dialog, JComboBox.class).get(0).setSelectedIndex(1);
			// A check time that isn't a number is replaced by 20 when applied.
			apply.get(0).doClick();
			assertEquals("20", checkTime.getText());

			// 500 is above the limit, so apply clamps it to 300 in both the model and the field.
			checkTime.setText("500");
			// This is the only check box the test changes before the options are read back from
			// the file.
			boxes.get(1).doClick();
			apply.get(0).doClick();
			assertEquals(300, model.getCheckTime());
			assertEquals("300", checkTime.getText());

			// Feeds a typed key to the dialog's keyTyped by hand, and that keystroke is what
			// enables the second button.
			dialog.keyTyped(new KeyEvent(commandWow, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
			assertTrue(apply.get(1).isEnabled());
			commandWow.setText("wine Wow.exe -d3d9");
			apply.get(1).doClick();
		});

		// Reads the file from disk, so the checks cover what was written rather than what the
		// model holds in memory.
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream("OWLauncher.properties")) {
			saved.load(in);
		}
		assertEquals("300", saved.getProperty(OWModel.CHECK_TIME_OPTION));
		assertEquals("1", saved.getProperty(OWModel.PLAY_ACTION_OPTION));
		assertEquals("true", saved.getProperty(OWModel.VERIFY_REALMLIST_OPTION));
		assertEquals("false", saved.getProperty(OWModel.DELETE_CACHE_OPTION));
		assertEquals("wine Wow.exe -d3d9", saved.getProperty(OWModel.COMMAND_WOW_OPTION));
		// The launcher command was never edited, so this is the value a fresh properties file ends
		// up with.
		assertEquals("wine Launcher.exe -opengl", saved.getProperty(OWModel.COMMAND_LAUNCHER_OPTION));
	}

	@Test
	void aboutShowsTheCredits() throws Exception {
		TestSupport.freshProperties();
		OWModel model = new OWModel();
		SwingUtilities.invokeAndWait(() -> {
			// The about dialog is built here only to read its first text pane and check that the
			// credits text is in it.
			String text = TestSupport.find(new AboutDialog(model), JTextPane.class).get(0).getText();
			assertTrue(text.contains(LanguageSupport.ABOUT_AUTHORS));
			assertTrue(text.contains(LanguageSupport.ABOUT_TESTERS));
			assertTrue(text.contains(LanguageSupport.GPL));
		});
	}
}
