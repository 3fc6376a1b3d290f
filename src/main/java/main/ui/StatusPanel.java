/*
 * Shows the live state of the web site, the authentication server and the game server in a top
 * strip, together with the player count and a refresh countdown. A bottom strip shows fixed
 * version and rate figures. The constructor registers the panel with the OWModel and builds both
 * strips. From then on the model drives the panel only through the OWListener callbacks, which
 * change the text and color of the status labels kept in fields. The bottom strip is filled once
 * from the model's web-site data, and no callback changes it.
 */
package main.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import main.OWLauncher;
import main.core.OWListener;
import main.core.OWModel;
import main.core.OWModel.ServerState;
import main.support.LanguageSupport;
import main.support.RessourcesSupport;
import main.ui.utils.JLink;

public class StatusPanel extends JPanel implements OWListener {

    private static final long serialVersionUID = -890311201370059639L;
    
    private JLabel webSiteStatus;
    private JLabel authenStatus;
    private JLabel gameStatus;
    private JLabel timeLabel;
    private JLabel playerCount;
    private JLabel versionLabel;
    private JLabel xpRateLabel;
    private JLabel honnorRateLabel;
    private JLabel playerVersionLabel;
    
    private OWModel model;
    
    static {
        // Runs once when the class is first loaded, before any constructor, so every JLabel built
        // here gets Arial 10 in white by default; because these are UIManager settings, they also
        // apply to labels created anywhere else after that.
        UIManager.put("Label.font", new Font("Arial", Font.PLAIN, 10));
        UIManager.put("Label.foreground", Color.WHITE);
    }

    
    public StatusPanel(OWModel model){
        this.model = model;
        // The panel is registered before its labels exist, and the status fields stay null until
        // the two generate calls below have run.
        this.model.addOWListener(this);
        
        setLayout(new BorderLayout());
        add(generateNorthPanel(), BorderLayout.NORTH);
        add(generateSouthPanel(), BorderLayout.SOUTH);
    }

    private JPanel generateSouthPanel(){
        
        JPanel panel = new JPanel(){

            private static final long serialVersionUID = 1L;

            public void paintComponent( Graphics g ){
                Graphics2D g2d = (Graphics2D) g;
                // Both gradient points share the center x, so the fill runs straight from top to
                // bottom, dark gray at the top edge to black at the bottom.
                g2d.setPaint(new GradientPaint(getWidth()/2, 0, Color.DARK_GRAY, getWidth()/2, getHeight(), Color.BLACK));
                g2d.fillRect(0, 0 , getWidth(), getHeight());
            }
            
        };
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Any latest-version string other than this launcher's VERSION, compared ignoring case,
        // adds the blinking red download link at the right end of the strip.
        if(!OWLauncher.getLastVersion().equalsIgnoreCase(OWLauncher.VERSION)){
            JLink newVersionLink = new JLink(String.format(LanguageSupport.NEW_VERSION_AVAILABLE, OWLauncher.getLastVersion()), "http://project.example/files/");
            newVersionLink.setFont(new Font("Arial", Font.PLAIN, 10));
            newVersionLink.setBlinking(true);
            newVersionLink.setPreferredSize(new Dimension(newVersionLink.getPreferredSize().width,10));
            newVersionLink.setForeground(Color.RED);
            panel.add(newVersionLink);
        }
        
        String playerVersion = model.getPlayerVersion();
        String owVersion = model.getWebSite().getVersion();
        
        playerVersionLabel = new JLabel("<html><i>(" + LanguageSupport.PLAYER_VERSION + " " + playerVersion + ")</i></html>");
        // The prefix test runs first: a player version of 3.3.5a against a site version of "3.3.5
        // " is compared with the trimmed 3.3.5 and turns green; only when that fails does an
        // UNKNOWN site version give gray instead of red.
        if(playerVersion.startsWith(owVersion.trim()))
            playerVersionLabel.setForeground(Color.green);
        else if (owVersion.equals(LanguageSupport.UNKNOWN))
            playerVersionLabel.setForeground(Color.gray);
        else
            playerVersionLabel.setForeground(Color.red);
        
        // The version and the two rates are read once here, so later model changes do not reach
        // these labels.
        versionLabel = new JLabel(LanguageSupport.VERSION + " " + model.getWebSite().getVersion());
        xpRateLabel = new JLabel(LanguageSupport.XP_RATE + " " + model.getWebSite().getXPRate());
        honnorRateLabel = new JLabel(LanguageSupport.HONNOR_RATE + " " + model.getWebSite().getHonnorRate());
        
        
        panel.add(playerVersionLabel);
        panel.add(new JLabel("|"));
        panel.add(versionLabel);
        panel.add(xpRateLabel);
        panel.add(honnorRateLabel);
        
        return panel;
    }
    
    private JPanel generateNorthPanel(){
        
        JPanel panel = new JPanel(){

            private static final long serialVersionUID = 1L;

            public void paintComponent( Graphics g ){
                Graphics2D g2d = (Graphics2D) g;
                // Stretches the NORTH image over the whole panel on each repaint and does not call
                // the superclass painting.
                g2d.drawImage(RessourcesSupport.NORTH, 0, 0, getWidth(), getHeight(), this);
            }
            
        };
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));

        JLabel webSiteLabel = new JLabel(LanguageSupport.WEB_SITE);
        webSiteStatus = new JLabel(LanguageSupport.UNKNOWN);
        webSiteStatus.setForeground(Color.LIGHT_GRAY);

        JLabel authenLabel = new JLabel(LanguageSupport.AUTHEN_SERVER);
        authenLabel.setForeground(Color.WHITE);
        authenStatus = new JLabel(LanguageSupport.UNKNOWN);
        authenStatus.setForeground(Color.LIGHT_GRAY);

        JLabel gameLabel = new JLabel(LanguageSupport.GAME_SERVER);
        gameStatus = new JLabel(LanguageSupport.UNKNOWN);
        gameStatus.setForeground(Color.LIGHT_GRAY);

        timeLabel = new JLabel(LanguageSupport.REFRESH_TIME + "s");
        timeLabel.setForeground(Color.GRAY);


        JLabel playerLabel = new JLabel(LanguageSupport.PLAYER);
        playerCount = new JLabel(LanguageSupport.UNKNOWN);
        playerCount.setForeground(Color.LIGHT_GRAY);
        
        

        // FlowLayout places components in the order they are added, so each caption sits just left
        // of its status label and the countdown comes last.
        panel.add(webSiteLabel);
        panel.add(webSiteStatus);
        panel.add(authenLabel);
        panel.add(authenStatus);
        panel.add(gameLabel);
        panel.add(gameStatus);
        panel.add(playerLabel);
        panel.add(playerCount);

        panel.add(timeLabel);

        return panel;
    }

    /**
     * Only ONLINE and OFFLINE change the label, to green or red with the matching text; any other
     * state leaves its text and color as they were.
     */
    private void refreshLabel(JLabel label, ServerState state){
        switch(state){
            case ONLINE:
                label.setForeground(Color.GREEN);
                label.setText(LanguageSupport.ONLINE);
                break;

            case OFFLINE:
                label.setForeground(Color.RED);
                label.setText(LanguageSupport.OFFLINE);
                break;

            default:
                break;
        }
    }

    @Override
    public void authentificationServerStateToggle( ServerState state ){
        refreshLabel(authenStatus, state);
    }

    @Override
    public void gameServerStateToggle( ServerState state ){
        refreshLabel(gameStatus, state);
    }

    @Override
    public void refreshPlayerCount( int count ){
        // -1 means the count is unknown and resets the label to UNKNOWN in light gray; 0 shows in
        // red and every other value in green, so 12 reads as a green 12.
        if(count != -1){
            playerCount.setText( String.valueOf(count));

            if(count == 0){
                playerCount.setForeground(Color.RED);
            } else {
                playerCount.setForeground(Color.GREEN);
            }
        } else {
            playerCount.setText(LanguageSupport.UNKNOWN);
            playerCount.setForeground(Color.LIGHT_GRAY);
        }
    }

    @Override
    public void timeBeforeNextCheck( int seconds ){
        // Replaces the initial caption with the caption, a space, the number of seconds and "s".
        timeLabel.setText(LanguageSupport.REFRESH_TIME +" "+ seconds + "s");
        
    }

    @Override
    public void webSiteServerStateToggle( ServerState state ){
        refreshLabel(webSiteStatus, state);
    }

    /**
     * This panel shows nothing for a blocked port, so the callback is empty.
     */
    @Override
    public void networkBlockingPort(){}

}
