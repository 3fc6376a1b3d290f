/*
 * Resolves file names against a fixed prefix on the classpath and loads them as images, icons or
 * TrueType fonts. If a resource is missing or unreadable, the error is logged and the process
 * exits with -1.
 */
package main.support.res;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;

import main.OWLauncher;
import main.support.LoggerSupport;

public class RessourcesLoader {

	private String path;

	public RessourcesLoader(String p) {
		path = p;
	}

	public ImageIcon getImageIcon(String file) {
		// The prefix and name are joined directly, so the prefix must end with its own separator.
		URL url = this.getClass().getClassLoader().getResource(path+file);

		if (url == null) {
			FileNotFoundException e = new FileNotFoundException(path+file+"can't be load!");
			LoggerSupport.error(e.getMessage(), e);
			OWLauncher.exit(-1);
		}

		// ImageIcon waits for the Toolkit image to finish loading, so the returned icon already
		// knows its size.
		ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(url));

		LoggerSupport.debug("ImageIcon: "+file+" load!");
		return icon;
	}

	public Image getImage(String file) {
		URL url = this.getClass().getClassLoader().getResource(path+file);

		if (url == null) {
			FileNotFoundException e = new FileNotFoundException(path+file+"can't be load!");
			LoggerSupport.error(e.getMessage(), e);
			OWLauncher.exit(-1);
		}

		Image image = Toolkit.getDefaultToolkit().getImage(url);
		// Asks the runtime to keep this image in accelerated memory where it can.
		image.setAccelerationPriority(1.0f);

		LoggerSupport.debug("Image: "+file+" load!");
		return image;
	}

	public Font getFont(String file, int style, int size) {
		Font font = null;

		// The try-with-resources block closes the stream after the font is built.
		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(path+file)) {
			font = Font.createFont(Font.TRUETYPE_FONT, in);
			// The int size widens to a float point size, so 14 gives a 14.0 point font in the
			// requested style.
			font = font.deriveFont(style, size);
		} catch (Exception e) {
			LoggerSupport.error(e.getMessage(), e);
			OWLauncher.exit(-1);
		}

		LoggerSupport.debug("Font: "+file+" load!");
		return font;
	}
}
