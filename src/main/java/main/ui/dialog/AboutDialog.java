/*
 * Builds a modal, undecorated about box. An OWDialogBar on top acts as the title bar, and a center
 * panel painted with the SETTING image holds the styled credits text and two links. Empty labels
 * on the west, east and north, with 20 px gaps, serve as margins around the text. Credits are
 * added through insertText, which applies whatever style the shared attribute set holds at that
 * moment, so the order of the style calls and the insertions decides how each line looks.
 */
package main.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import main.OWLauncher;
import main.core.OWModel;
import main.support.LanguageSupport;
import main.support.LoggerSupport;
import main.support.RessourcesSupport;
import main.ui.utils.JLink;
import main.ui.utils.XPanel;

public class AboutDialog extends JDialog {

    private static final long serialVersionUID = -9107471674419801942L;
    
    private JTextPane text;
    private SimpleAttributeSet form;

    
    public AboutDialog(OWModel model){
 
        // The title must be set before the OWDialogBar is built, because the bar copies getTitle()
        // into its label when it is constructed.
        setTitle(LanguageSupport.ABOUT);
        setUndecorated(true);
        setLayout(new BorderLayout());
        // Only affects a close requested by the window system; the bar's close button disposes the
        // dialog instead.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        
        add(new OWDialogBar(this), BorderLayout.NORTH);
        setSize(640, 480);
        // Because the dialog is modal, showing it blocks the caller until the dialog is hidden or
        // disposed.
        setModal(true);
        
        JPanel center = new JPanel(){

            private static final long serialVersionUID = 1L;

            @Override
            protected void paintComponent( Graphics g ){
                Graphics2D g2d = (Graphics2D) g;
                g2d.drawImage(RessourcesSupport.SETTING, 0, 0, getWidth(), getHeight(), this);
            }
            
        };
        center.setBorder(BorderFactory.createRaisedBevelBorder());
        center.setBackground(Color.DARK_GRAY);
        center.setLayout(new BorderLayout());
        ((BorderLayout) center.getLayout()).setHgap(20);
        ((BorderLayout) center.getLayout()).setVgap(20);
        
        center.add(new JLabel(), BorderLayout.WEST);
        center.add(new JLabel(), BorderLayout.EAST);
        center.add(new JLabel(), BorderLayout.NORTH);
        center.add(generateCenterPanel(), BorderLayout.CENTER);
        center.add(generateSouthPanel(), BorderLayout.SOUTH);
        
        add(center, BorderLayout.CENTER);
    }
    
    private JPanel generateSouthPanel(){
        XPanel panel = new XPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        
        JLink sourceforgeLink = new JLink("sourceforge.net","http://project.example/");
        sourceforgeLink.setForeground(new Color(195,183,23));
        
        JLink licenseLink = new JLink("General Public License","http://www.gnu.org/licenses/gpl.html");
        licenseLink.setForeground(new Color(195,183,23));
        
        panel.add(sourceforgeLink);
        panel.add(licenseLink);
        
        
        return panel;
    }
    
    private JPanel generateCenterPanel(){
        XPanel panel = new XPanel();
        panel.setLayout(new BorderLayout());
        
        text = new JTextPane();
        form = new SimpleAttributeSet();
        
        text.setOpaque(false);
        text.setEditable(false);
        text.setFocusable(true);
        
        panel.add(text,BorderLayout.CENTER);
        
        // Each block sets color, size and weight before its lines, and the insertText calls with
        // an empty string add blank lines as spacing.
        StyleConstants.setForeground(form, new Color(27,120,189));
        StyleConstants.setFontSize(form, 18);
        StyleConstants.setBold(form, true);
        insertText(LanguageSupport.APP_TITLE+", "+LanguageSupport.ABOUT);
        insertText("");
        
        StyleConstants.setForeground(form, Color.WHITE);
        StyleConstants.setFontSize(form, 14);
        StyleConstants.setBold(form, true);
        insertText(LanguageSupport.ABOUT_AUTHORS);
        
        insertText("");
        StyleConstants.setForeground(form, Color.LIGHT_GRAY);
        StyleConstants.setFontSize(form, 14);
        StyleConstants.setBold(form, false);
        insertText(LanguageSupport.ABOUT_TESTERS);
        
        StyleConstants.setForeground(form, Color.WHITE);
        StyleConstants.setFontSize(form, 10);
        // Italic is never cleared, so it stays on for the first divider, the GPL text and the
        // closing divider.
        StyleConstants.setItalic(form, true);
        insertText("________________________________________________________________________________________");
        insertText(LanguageSupport.GPL);
        insertText("________________________________________________________________________________________");
        
        
        return panel;
    }
    
    
    @Override
    public void setVisible( boolean b ){
        // Re-centers on the main frame on every call, including when hiding, so each opening
        // appears over the frame wherever it has moved.
        setLocationRelativeTo(OWLauncher.FRAME);
        super.setVisible(b);
    }
    
    private void insertText(String txt){
        try {
            // Appends at the current end with a trailing newline, so each call adds one line; if
            // the insertion fails, the failure is only logged and the line is left out.
            text.getDocument().insertString(text.getDocument().getLength(), txt+"\n", form);
        } catch (Exception e) {
            LoggerSupport.error(e.getMessage(),e);
        }
    }
    
}
