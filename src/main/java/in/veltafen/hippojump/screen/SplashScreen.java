/*
 * Shows a full-screen splash image; its constructor records the canvas size into Config and loads
 * Config's bitmaps, which the other screens' scaled images rely on.
 */
package in.veltafen.hippojump.screen;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.common.ScaleImage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SplashScreen extends Canvas {
	
	Image screen;
	private static Image splash;
	Sprite sprite; 
	
	
	public SplashScreen(){
		setFullScreenMode(true);
		// Read after full-screen mode is set so the size covers the whole display; later screens
		// and GameOverScreen's static layout scale to these values.
		Config.SCREEN_HEIGHT=getHeight();
		Config.SCREEN_WIDTH=getWidth();
		System.out.println(""+Config.SCREEN_HEIGHT+""+Config.SCREEN_WIDTH);
		splash=ScaleImage.CreateScaledImage(Config.getFolderImage("gameScreen", Config.splash_screen_bitmap), Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT);
		Config.loadBitmap();
	}	
	
	protected void paint(Graphics g) {
		g.drawImage(splash, 0, 0, 0);
		
	}

	
}
