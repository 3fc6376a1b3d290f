/*
 * Callbacks that OWModel fires from its polling thread for service state changes, player counts,
 * the countdown to the next probe and a port-blocking warning.
 */
package main.core;

import java.util.EventListener;

public interface OWListener extends EventListener {

	public void webSiteServerStateToggle(OWModel.ServerState state);

	public void authentificationServerStateToggle(OWModel.ServerState state);

	public void gameServerStateToggle(OWModel.ServerState state);

	public void refreshPlayerCount(int count);

	public void timeBeforeNextCheck(int second);

	public void networkBlockingPort();

}
