/*
 * Shows the web site's latest news in a read-only styled text pane: a title, an author line and
 * one line per body paragraph, followed by a link to read more. If there is no news, the panel
 * stays empty but keeps the same bounds.
 */
package main.ui;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import main.core.OWModel;
import main.core.OWNews;
import main.support.LanguageSupport;
import main.support.LoggerSupport;
import main.ui.utils.JLink;
import main.ui.utils.XPanel;

public class NewsPanel extends XPanel {
	private static final long serialVersionUID = 1L;

	private JTextPane text;
	private SimpleAttributeSet form;

	public NewsPanel(OWModel model) {
		setLayout(null);

		text = new JTextPane();
		text.setOpaque(false);
		text.setEditable(false);
		text.setFocusable(false);

		// One attribute set is changed between inserts, so each insertText call uses whatever
		// style was set last.
		form = new SimpleAttributeSet();

		text.setBounds(5, 5, 350, 340);

		OWNews news = model.getWebSite().getLastNews();

		if(news != null) {
			// The title is large and blue, the author small, bold and white, and the body 12 pt,
			// light grey and not bold.
			StyleConstants.setForeground(form, new Color(27, 120, 189));
			StyleConstants.setFontSize(form, 14);
			insertText(news.getTitle());

			StyleConstants.setForeground(form, Color.WHITE);
			StyleConstants.setFontSize(form, 10);
			StyleConstants.setBold(form, true);
			insertText(news.getAuthor());

			StyleConstants.setForeground(form, Color.LIGHT_GRAY);
			StyleConstants.setFontSize(form, 12);
			StyleConstants.setBold(form, false);
			for(int i = 0; i < news.getText().length; i++)
				insertText(news.getText()[i]);

			JPanel linkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			linkPanel.setOpaque(false);
			JLink readLink = new JLink(LanguageSupport.READ_THE_NEXT, news.getLink());
			readLink.setForeground(new Color(195, 183, 23));
			linkPanel.add(readLink);
			// The link row at y 300 overlaps the bottom of the text pane. It is added first, which
			// keeps it above the pane in the z-order.
			linkPanel.setBounds(0, 300, 350, 30);

			add(linkPanel);
			add(text);
		}

		setBounds(10, 50, 355, 340);
	}

	/**
	 * Appends the string and a newline at the end of the document. An insert failure is logged and
	 * that line is skipped.
	 */
	private void insertText(String t) {
		try {
			text.getDocument().insertString(text.getDocument().getLength(), t+"\n", form);
		} catch(Exception e) {
			LoggerSupport.error(e.getMessage(), e);
		}
	}
}
