/*
 * Lays out six icon links to the game's web pages as a transparent grid of two rows and three
 * columns. The panel then sizes and places itself from its preferred size.
 */
package main.ui;

import java.awt.Dimension;
import java.awt.GridLayout;

import main.core.OWModel;
import main.support.LanguageSupport;
import main.support.RessourcesSupport;
import main.ui.utils.JLink;
import main.ui.utils.XPanel;

public class LinkPanel extends XPanel {

	private static final long serialVersionUID = -5766187606839563825L;

	public LinkPanel(OWModel model) {
		// GridLayout fills row by row, so the first three links added form the top row.
		setLayout(new GridLayout(2, 3));
		setOpaque(false);

		JLink site = new JLink(LanguageSupport.WELCOME, "http://www.game-portal.example/");
		site.setIcon(RessourcesSupport.SITE);
		add(site);

		JLink shop = new JLink(LanguageSupport.SHOP, "http://www.game-portal.example/shop.php");
		shop.setIcon(RessourcesSupport.SHOP);
		add(shop);

		JLink top = new JLink("Top 50 PvP", "http://www.game-portal.example/top50.php");
		top.setIcon(RessourcesSupport.TOP);
		add(top);

		JLink vote = new JLink(LanguageSupport.VOTE, "http://www.game-portal.example/vote.php");
		vote.setIcon(RessourcesSupport.VOTE);
		add(vote);

		JLink forum = new JLink(LanguageSupport.FORUMS, "http://www.game-portal.example/forum/index.php");
		forum.setIcon(RessourcesSupport.FORUM);
		add(forum);

		JLink contact = new JLink(LanguageSupport.CONTACT, "http://www.game-portal.example/nous-contacter/");
		contact.setIcon(RessourcesSupport.CONTACT);
		add(contact);

		// Bounds must be set here because the parent CenterPanel uses no layout manager. At y 410
		// the panel sits below NewsPanel, which ends at y 390 (50 + 340).
		Dimension dim = getPreferredSize();
		setBounds(10, 410, dim.width, dim.height);
	}
}
