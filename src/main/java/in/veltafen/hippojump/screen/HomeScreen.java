/*
 * Main menu with three stacked buttons, Play, Help and Exit, each a YeloFocus with its own focus
 * flag. Touch moves focus on press and acts on release, while keys move focus up and down and fire
 * the focused button. Play shows the cached GameScreen, Help opens a HelpScreen with
 * Config.helpText, and Exit or the Back command opens an ExitScreen.
 */
package in.veltafen.hippojump.screen;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.common.ScaleImage;
import in.veltafen.hippojump.common.YeloFocus;
import in.veltafen.hippojump.midlet.MainMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HomeScreen extends Canvas implements CommandListener {

	YeloFocus playButton;
	YeloFocus helpButton;
	YeloFocus exitButton;

	/**
	 * Static, but rebuilt and rescaled to the current screen size by each HomeScreen constructor.
	 */
	public static Image GAMESCREENImage;
	private Command backCommand;

	public HomeScreen() {

		setFullScreenMode(true);
		GAMESCREENImage = ScaleImage.CreateScaledImage(Config.getFolderImage(
				"gameScreen", Config.home_bg), Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT);
		playButton = new YeloFocus(Config.focusButton, Config.unFocusButton, 50,
				35, "gameScreen", 25, 14, "Play", 0XFFFFFF);
		helpButton = new YeloFocus(Config.focusButton, Config.unFocusButton, 50,
				55, "gameScreen", 25, 14, "Help", 0XFFFFFF);
		exitButton = new YeloFocus(Config.focusButton, Config.unFocusButton, 50,
				75, "gameScreen", 25, 14, "Exit",  0XFFFFFF);

		 // Play starts focused; each focus change below sets one button true and the other two
		 // false.
		 playButton.setFocus(true);
		 

		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);

	}

	protected void paint(Graphics g) {

		g.drawImage(GAMESCREENImage, 0, 0, 0);

		playButton.draw(g,0);
		helpButton.draw(g,0);
		exitButton.draw(g,0);

	}

	protected void pointerPressed(int x, int y) {
		// Hit tests use strict bounds, so a press exactly on a button edge misses; a press outside
		// all three still repaints.
		if ((x > playButton.getXCordinate()
				&& x < playButton.getXCordinate() + playButton.getImageWidth())
				&& (y > playButton.getyCordinates() && y < playButton.getyCordinates()
						+ playButton.getImageHeight())) {

			System.out.println("hi");
			playButton.setFocus(true);
			helpButton.setFocus(false);
			exitButton.setFocus(false);

		} else if ((x > helpButton.getXCordinate()
				&& x < helpButton.getXCordinate() + helpButton.getImageWidth())
				&& (y > helpButton.getyCordinates() && y < helpButton.getyCordinates()
						+ helpButton.getImageHeight())) {
			playButton.setFocus(false);
			helpButton.setFocus(true);
			exitButton.setFocus(false);

		} else if ((x > exitButton.getXCordinate()
				&& x < exitButton.getXCordinate() + exitButton.getImageWidth())
				&& (y > exitButton.getyCordinates() && y < exitButton.getyCordinates()
						+ exitButton.getImageHeight())) {
			playButton.setFocus(false);
			helpButton.setFocus(false);
			exitButton.setFocus(true);

		}

		repaint();
	}

	/**
	 * Release acts on the button under the pointer whether or not it holds focus, so pressing Play
	 * and releasing on Help opens Help.
	 */
	protected void pointerReleased(int x, int y) {
		if ((x > playButton.getXCordinate()
				&& x < playButton.getXCordinate() + playButton.getImageWidth())
				&& (y > playButton.getyCordinates() && y < playButton.getyCordinates()
						+ playButton.getImageHeight())) {
			// getInstance returns a game already in progress if one is cached, otherwise it starts
			// a new one.
			MainMidlet.display.setCurrent(GameScreen.getInstance());
		} else if ((x > helpButton.getXCordinate()
				&& x < helpButton.getXCordinate() + helpButton.getImageWidth())
				&& (y > helpButton.getyCordinates() && y < helpButton.getyCordinates()
						+ helpButton.getImageHeight())) {
			MainMidlet.display.setCurrent(new HelpScreen("Help",Config.helpText,null));
		} else if ((x > exitButton.getXCordinate()
				&& x < exitButton.getXCordinate() + exitButton.getImageWidth())
				&& (y > exitButton.getyCordinates() && y < exitButton.getyCordinates()
						+ exitButton.getImageHeight())) {
			MainMidlet.display.setCurrent(new ExitScreen());
		}

		repaint();
	}

	protected void keyPressed(int keyCode) {

		String keyName = getKeyName(keyCode);
		int gameAction = getGameAction(keyCode);
		System.out.println("key" + keyName + " " + gameAction);

		// Fire checks Play, then Help, then Exit, so only the first focused button acts.
		if (keyName.equals("g") || gameAction == FIRE || keyName.equals("5")) {

			if (playButton.IsFocus) {
				MainMidlet.display.setCurrent(GameScreen.getInstance());
			} else if (helpButton.IsFocus) {
				MainMidlet.display
						.setCurrent(new HelpScreen("Help",Config.helpText,null));
			} else if (exitButton.IsFocus) {
				MainMidlet.display.setCurrent(new ExitScreen());
			} 
		}

		// "2" or UP moves focus one button up, stopping at Play.
		if (keyName.equals("2") || gameAction == UP) {

			if (exitButton.IsFocus) {
				helpButton.setFocus(true);
				exitButton.setFocus(false);
				playButton.setFocus(false);
			} else if (helpButton.IsFocus) {
				playButton.setFocus(true);
				exitButton.setFocus(false);
				helpButton.setFocus(false);
			}

			repaint();
		}

		else if (keyName.equals("8") || gameAction == DOWN) {

			if (playButton.IsFocus) {

				helpButton.setFocus(true);
				exitButton.setFocus(false);
				playButton.setFocus(false);

			}

			else if (helpButton.IsFocus) {

				exitButton.setFocus(true);
				helpButton.setFocus(false);
				playButton.setFocus(false);

			}

			repaint();

		}

	}
	
	public void commandAction(Command c, Displayable d) {

		if (c == backCommand) {

			// Back opens the exit confirmation rather than leaving straight away.
			MainMidlet.display.setCurrent(new ExitScreen());
		}

	}

	 
	
	Alert alert;

}
