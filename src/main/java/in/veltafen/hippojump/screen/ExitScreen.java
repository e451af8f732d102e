/*
 * Shows an exit confirmation with Yes on the left and No on the right, plus an ad fetched from the
 * vInAppAdEngine library when the screen is built. It reuses GameOverScreen's static popup image,
 * frame image, popup position and shared button pair rather than building its own. An ad arrives
 * later through the listener callbacks and is painted at the top of the screen. Yes by key queues
 * an analytics end page view and calls destroyApp, while No opens a new HomeScreen.
 */
package in.veltafen.hippojump.screen;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.midlet.MainMidlet;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;
import vInAppAdEngine.VservManager;

public class ExitScreen extends Canvas  implements VservAdListener{

	private VservManager vservManager;
	/**
	 * The ad request; pointerPressed reads its hasAction flag, so it has to exist before any touch
	 * arrives, which the constructor ensures.
	 */
	private VservAd vservAd;
			public ExitScreen() {
		setFullScreenMode(true);
		// Focus starts on Yes, the left button.
		GameOverScreen.popupButtons.setFocusLeft(true);
		GameOverScreen.popupButtons.setFocusRight(false);
		initlize();
	}
			
			/**
			 * Null until an ad of that type arrives; paint skips each one while it is null.
			 */
			Image imageAd;
			String textAd;
			
			private void initlize() {
				// The ad comes back through vservAdReceived or vservAdFailed, which this screen
				// implements as the listener passed to VservAd.
				Hashtable vservConfigTable = new Hashtable();
		        vservConfigTable.put ("appId", "APP_ID_PLACEHOLDER"); 
		        vservManager = new VservManager(Config.midlet, vservConfigTable); 
		        vservAd = new VservAd(this);
		        vservAd.requestAd();	
			}
			

@Override
public void vservAdReceived(Object ad) {
	 // Only the "image" and "text" ad types are kept; any other type is ignored, though repaint
	 // still runs.
	 if (((VservAd)ad).getAdType().equals("image")){
         imageAd = (Image) ((VservAd)ad).getAd();
         System.out.println("image");
	 }else if (((VservAd)ad).getAdType().equals("text")){
         textAd = (String) ((VservAd)ad).getAd();
         System.out.println("text");
	 }
	 // Repaints so an ad that arrives after the first paint shows up.
	 repaint();
}
@Override
public void vservAdFailed(Object to) {
	System.out.println("not received");
}

	/**
	 * True after showNotify and cleared by the first paint, so the frame image is drawn once per
	 * showing and later repaints draw straight over it.
	 */
	public boolean isVisible = true;
	/**
	 * Set when Yes by key has queued the end page view, so hideNotify does not queue it again.
	 */
	private boolean isEndQueued;

	protected void paint(Graphics g) {
		if (isVisible) {
			g.drawImage(GameOverScreen.blankScreen, 0, 0, 0);
		}
		isVisible = false;
	
		// Popup and buttons are drawn before the ad, so the ad stays on top where they overlap.
		GameOverScreen.popupButtons.drawBaseImage(g, GameOverScreen.WhiteScreenBG, GameOverScreen.x, GameOverScreen.y);

		GameOverScreen.popupButtons.draw(g, "Yes", "No", "Are you sure you want to exit?", 0XFFFFFF,0);

		if(imageAd!=null){
		// Centred across the top edge: with a screen 240 wide and an image 200 wide, x is
		// (240-200)/2 = 20.
		g.drawImage(imageAd, (Config.SCREEN_WIDTH-imageAd.getWidth())/2, 0, 0);
		}
		if(textAd!=null){
			g.drawString(textAd, (Config.SCREEN_WIDTH-g.getFont().stringWidth(textAd))/2, 0, 0);
			}

		
		
	}

	protected void pointerPressed(int x, int y) {
		
		// A press in the ad band at the top, 0 < y < Config.AD_MANAGER_HEIGHT, goes to the ad and
		// never moves focus, even where the buttons overlap it.
		if(x>0 && x<Config.SCREEN_WIDTH && y>0 && y<Config.AD_MANAGER_HEIGHT){
		// Only an ad that carries an action responds to a tap; otherwise the press does nothing.
		if(vservAd.hasAction){
			 vservAd.handleAdAction();
	    }}else
		if ((x > GameOverScreen.popupButtons.getLeftX() && x < GameOverScreen.popupButtons.getLeftX()
				+ GameOverScreen.popupButtons.getImageWidth()) && (y > GameOverScreen.popupButtons.getY() && y < GameOverScreen.popupButtons.getY()
				+ GameOverScreen.popupButtons.getImageHeight())) {

			GameOverScreen.popupButtons.setFocusLeft(true);
			GameOverScreen.popupButtons.setFocusRight(false);
			System.out.println("left me aaya");
			repaint();
		} else if ((x > GameOverScreen.popupButtons.getRightX() && x < GameOverScreen.popupButtons.getRightX()
				+ GameOverScreen.popupButtons.getImageWidth() && (y > GameOverScreen.popupButtons.getY() && y < GameOverScreen.popupButtons
				.getY() + GameOverScreen.popupButtons.getImageHeight()))) {

			System.out.println("right me aaya");
			GameOverScreen.popupButtons.setFocusLeft(false);
			GameOverScreen.popupButtons.setFocusRight(true);
			repaint();
		}
		
	}

	protected void pointerReleased(int x, int y) {
		// Release on Yes sets up an ad manager from the vAdEngine package with showAt "end";
		// release on No opens a new HomeScreen. Releases elsewhere, including in the ad band, do
		// nothing.
		if ((x > GameOverScreen.popupButtons.getLeftX() && x < GameOverScreen.popupButtons.getLeftX()
				+ GameOverScreen.popupButtons.getImageWidth()) && (y > GameOverScreen.popupButtons.getY() && y < GameOverScreen.popupButtons.getY()
				+ GameOverScreen.popupButtons.getImageHeight())) {
			
			Hashtable vservConfigTableAd = new Hashtable();
	        vservConfigTableAd.put ("zoneId", "ZONE_ID_PLACEHOLDER");   
	        vservConfigTableAd.put ("showAt", "end");
	        new vAdEngine.VservManager (Config.midlet , vservConfigTableAd);

		} else if ((x > GameOverScreen.popupButtons.getRightX() && x < GameOverScreen.popupButtons.getRightX()
				+ GameOverScreen.popupButtons.getImageWidth() && (y > GameOverScreen.popupButtons.getY() && y < GameOverScreen.popupButtons
				.getY() + GameOverScreen.popupButtons.getImageHeight()))) {
			MainMidlet.display.setCurrent(new HomeScreen());
		}
	}

	protected void keyPressed(int keyCode) {

		String keyName = getKeyName(keyCode);
		int gameAction = getGameAction(keyCode);
		System.out.println("key" + keyName + " " + gameAction);

		// Select is "g", "5" or FIRE.
		if (keyName.equals("g") || gameAction == FIRE || keyName.equals("5")) {

			if (GameOverScreen.popupButtons.IsFocusLeft) {
				
				Tracker tracker = Tracker.getInstance(Config.midlet, "UA-XXXXXXXX-X");
				tracker.addToQueue(new PageView("/midlet_end"));
				// Set before destroyApp, since hideNotify checks this flag whenever the screen is
				// hidden.
				isEndQueued = true;
				try {
					// A MIDletStateChangeException from destroyApp is swallowed, and the ad
					// manager below is still built.
					Config.midlet.destroyApp(false);
				} catch (MIDletStateChangeException exp) {
				}

				Hashtable vservConfigTableAd = new Hashtable();
		        vservConfigTableAd.put ("zoneId", "ZONE_ID_PLACEHOLDER");   
		        vservConfigTableAd.put ("showAt", "end");
		        new vAdEngine.VservManager (Config.midlet , vservConfigTableAd);
			} else {
				MainMidlet.display.setCurrent(new HomeScreen());
			}

		}

		// "6" or RIGHT moves focus to the right button. "4" or LEFT moves it back.
		if (keyName.equals("6") || gameAction == RIGHT) {

			// Focus only moves when it is on the left; on the right button it stays put, and the
			// repaint runs either way.
			if (GameOverScreen.popupButtons.IsFocusLeft) {
				GameOverScreen.popupButtons.setFocusRight(true);
				GameOverScreen.popupButtons.setFocusLeft(false);
			}

			repaint();
		}

		else if (keyName.equals("4") || gameAction == LEFT) {

			if (GameOverScreen.popupButtons.IsFocusRight) {
				GameOverScreen.popupButtons.setFocusLeft(true);
				GameOverScreen.popupButtons.setFocusRight(false);
			}

			repaint();
		}
	}
	protected void showNotify() {
		// Makes the next paint draw the frame image again.
		isVisible = true;
	}
	protected void hideNotify() {
	
		// This runs on every hide, so the end page view is also queued when "No" returns to
		// HomeScreen. A "Yes" by key has queued it already, so it is not queued twice.
		if (isEndQueued) return;
		Tracker tracker = Tracker.getInstance(Config.midlet, "UA-XXXXXXXX-X");
		tracker.addToQueue(new PageView("/midlet_end"));
	}
}
