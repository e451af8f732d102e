/*
 * Boots the game, sets up an ad manager at start, then records a launch page view and shows the
 * splash screen before the home screen. The constructor stores the shared Display and registers
 * this MIDlet in Config, so other code can reach both. start() only builds the ad configuration
 * and passes it, with this object as the callback interface, to VservManager.
 */
package in.veltafen.hippojump.midlet;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.screen.HomeScreen;
import in.veltafen.hippojump.screen.SplashScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.UVserv;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class MainMidlet extends UVserv implements VservInterface {

	public static Display display;

	/**
	 * Display is static, so it is fetched only on the first construction and later instances reuse
	 * it.
	 */
	public MainMidlet() {
		if (display == null) {
			display = Display.getDisplay(this);
		}
		Config.midlet = this;
	}

	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
	}

	protected void pauseApp() {
	}

	protected void start() throws MIDletStateChangeException {
		// Every key and value is passed as a String, including the numeric timeout and the boolean
		// flag.
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
		vservConfigTableAd.put("showAt", "start");
		vservConfigTableAd.put("timeout", "15");
		vservConfigTableAd.put("viewMandatory", "true");
		new VservManager(this, vservConfigTableAd);
	}

	public void constructorMainApp() {
	}

	public void resumeMainApp() {
	}

	public void startMainApp() {
		Tracker tracker = Tracker.getInstance(this, "UA-XXXXXXXX-X");
		tracker.addToQueue(new PageView("/midlet_started"));
		// The splash stays up because the calling thread sleeps for SPLASH_SCREEN_TIME before the
		// home screen replaces it; an interrupt only prints the trace and moves on early.
		display.setCurrent(new SplashScreen());
		try {
			Thread.sleep(Config.SPLASH_SCREEN_TIME);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		display.setCurrent(new HomeScreen());
	}
}
