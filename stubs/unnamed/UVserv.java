// Stand-in for the Vserv ad SDK's base MIDlet (no ad is ever shown): the first startApp starts the
// game through start(), a later one resumes it.
package unnamed;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import vAdEngine.VservInterface;

public abstract class UVserv extends MIDlet {

	private boolean started;

	protected abstract void start() throws MIDletStateChangeException;

	protected void startApp() throws MIDletStateChangeException {
		if (started) {
			((VservInterface) this).resumeMainApp();
			return;
		}
		started = true;
		start();
	}
}
