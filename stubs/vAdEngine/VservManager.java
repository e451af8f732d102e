// Stand-in for the Vserv ad SDK's start and exit ad manager. No ad is ever shown, so it hands on
// at once: at "start" to the MIDlet's main app, at "end" to the MIDlet's end.
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	public VservManager(MIDlet midlet, Hashtable config) {
		Object showAt = config.get("showAt");
		if ("start".equals(showAt)) {
			VservInterface app = (VservInterface) midlet;
			app.constructorMainApp();
			app.startMainApp();
		} else if ("end".equals(showAt)) {
			midlet.notifyDestroyed();
		}
	}
}
