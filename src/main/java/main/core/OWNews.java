/*
 * Holds one news item: title, author, body lines and link, all set once in the constructor.
 * getText returns the stored array itself, not a copy.
 */
package main.core;

public class OWNews {

	private String title, author, link;
	private String[] text;

	public OWNews(String title, String author, String[] text, String link) {
		this.title = title;
		this.author = author;
		this.text = text;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String[] getText() {
		return text;
	}

	public String getLink() {
		return link;
	}

}
