/*
 * Loads the launcher's images and icons once, as static constants, through a RessourcesLoader
 * rooted at main/support/res/. Every path is relative to that root. Window controls, frame images
 * and button icons are grouped under the javadoc headings.
 */
package main.support;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import main.support.res.RessourcesLoader;

/**
 * Resource Support
 * 
 */
public class RessourcesSupport {

	/**
	 * Must precede the image constants, since static fields initialize in textual order and each
	 * constant calls RES.
	 */
	private final static RessourcesLoader RES = new RessourcesLoader("main/support/res/");

	/** Images General */
	public final static Image APP_ICON = RES.getImage("img/icon2.png");
	/**
	 * Same file as APP_ICON, loaded again as an ImageIcon rather than an Image.
	 */
	public final static ImageIcon APP_IMG_ICON = RES.getImageIcon("img/icon2.png");
	public final static Image SYSTRAY_ICON = RES.getImage("img/ICO16.gif");
	public final static Image APP_TITLE_BORDER = RES.getImage("img/title_border.png");
	public final static Icon CLOSE_BT_ICON_NORMAL = RES.getImageIcon("img/close_bt_normal.jpg");
	public final static Icon CLOSE_BT_ICON_SELECT = RES.getImageIcon("img/close_bt_selected.jpg");
	public final static Icon CLOSE_BT_ICON_PRESSED = RES.getImageIcon("img/close_bt_pressed.jpg");
	public final static Icon MINI_BT_ICON_NORMAL = RES.getImageIcon("img/mini_bt_normal.jpg");
	public final static Icon MINI_BT_ICON_SELECT = RES.getImageIcon("img/mini_bt_selected.jpg");
	public final static Icon MINI_BT_ICON_PRESSED = RES.getImageIcon("img/mini_bt_pressed.jpg");

	/** Frame images */
	public final static Image BACKGROUND = RES.getImage("img/background.jpg");
	public final static Image NORTH = RES.getImage("img/north.jpg");
	public final static Image TWITTER = RES.getImage("img/twitter.png");

	/** Button images */
	public final static Icon SITE = RES.getImageIcon("img/site.png");
	public final static Icon SHOP = RES.getImageIcon("img/shop.png");
	public final static Icon VOTE = RES.getImageIcon("img/vote.png");
	public final static Icon TOP = RES.getImageIcon("img/top.png");
	public final static Icon FORUM = RES.getImageIcon("img/forum.png");
	public final static Icon CONTACT = RES.getImageIcon("img/contact.png");
	public final static Icon SETTINGS = RES.getImageIcon("img/settings.png");

	/**
	 * Distinct from the SETTINGS button icon: a jpg loaded as an Image, not an Icon.
	 */
	public final static Image SETTING = RES.getImage("img/setting.jpg");
	
	public final static Icon ABOUT = RES.getImageIcon("img/about.png");
}
