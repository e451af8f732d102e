// Stand-in for the Vserv ad SDK: the calls through which its ad manager hands on to the MIDlet.
package vAdEngine;

public interface VservInterface {

	public void constructorMainApp();

	public void startMainApp();

	public void resumeMainApp();
}
