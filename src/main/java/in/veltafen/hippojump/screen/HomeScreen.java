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

/**
 * Main menu with three stacked buttons, Play, Help and Exit. The key handling moves focus so
 * exactly one button is focused.
 */
public class HomeScreen extends Canvas implements CommandListener {

	YeloFocus focus1;
	YeloFocus focus2;
	YeloFocus focus3;

	public static Image GAMESCREENImage;
	private Command backCommand;

	public HomeScreen() {

		setFullScreenMode(true);
		// The background is rescaled to the screen on every construction and kept in a static.
		GAMESCREENImage = ScaleImage.CreateScaledImage(Config.getFolderImage(
				"gameScreen", Config.home_bg), Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT);
		focus1 = new YeloFocus(Config.focusButton, Config.unFocusButton, 50,
				35, "gameScreen", 25, 14, "Play", 0XFFFFFF);
		focus2 = new YeloFocus(Config.focusButton, Config.unFocusButton, 50,
				55, "gameScreen", 25, 14, "Help", 0XFFFFFF);
		focus3 = new YeloFocus(Config.focusButton, Config.unFocusButton, 50,
				75, "gameScreen", 25, 14, "Exit",  0XFFFFFF);

		 // Play starts with focus.
		 focus1.setFocus(true);
		 

		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);

	}

	protected void paint(Graphics g) {

		g.drawImage(GAMESCREENImage, 0, 0, 0);

		focus1.draw(g,0);
		focus2.draw(g,0);
		focus3.draw(g,0);

	}

	/**
	 * A press only moves focus. The action happens on release over a button, wherever the press
	 * landed.
	 */
	protected void pointerPressed(int x, int y) {
		if ((x > focus1.getXCordinate()
				&& x < focus1.getXCordinate() + focus1.getImageWidth())
				&& (y > focus1.getyCordinates() && y < focus1.getyCordinates()
						+ focus1.getImageHeight())) {

			System.out.println("hi");
			focus1.setFocus(true);
			focus2.setFocus(false);
			focus3.setFocus(false);

		} else if ((x > focus2.getXCordinate()
				&& x < focus2.getXCordinate() + focus2.getImageWidth())
				&& (y > focus2.getyCordinates() && y < focus2.getyCordinates()
						+ focus2.getImageHeight())) {
			focus1.setFocus(false);
			focus2.setFocus(true);
			focus3.setFocus(false);

		} else if ((x > focus3.getXCordinate()
				&& x < focus3.getXCordinate() + focus3.getImageWidth())
				&& (y > focus3.getyCordinates() && y < focus3.getyCordinates()
						+ focus3.getImageHeight())) {
			focus1.setFocus(false);
			focus2.setFocus(false);
			focus3.setFocus(true);

		}

		repaint();
	}

	protected void pointerReleased(int x, int y) {
		if ((x > focus1.getXCordinate()
				&& x < focus1.getXCordinate() + focus1.getImageWidth())
				&& (y > focus1.getyCordinates() && y < focus1.getyCordinates()
						+ focus1.getImageHeight())) {
			// getInstance resumes a stored game if there is one; otherwise it starts a new game.
			MainMidlet.display.setCurrent(GameScreen.getInstance());
		} else if ((x > focus2.getXCordinate()
				&& x < focus2.getXCordinate() + focus2.getImageWidth())
				&& (y > focus2.getyCordinates() && y < focus2.getyCordinates()
						+ focus2.getImageHeight())) {
			MainMidlet.display.setCurrent(new HelpScreen("Help",Config.helpText,null));
		} else if ((x > focus3.getXCordinate()
				&& x < focus3.getXCordinate() + focus3.getImageWidth())
				&& (y > focus3.getyCordinates() && y < focus3.getyCordinates()
						+ focus3.getImageHeight())) {
			MainMidlet.display.setCurrent(new ExitScreen());
		}

		repaint();
	}

	protected void keyPressed(int keyCode) {

		String keyName = getKeyName(keyCode);
		int gameAction = getGameAction(keyCode);
		System.out.println("key" + keyName + " " + gameAction);

		if (keyName.equals("g") || gameAction == FIRE || keyName.equals("5")) {

			if (focus1.IsFocus) {
				MainMidlet.display.setCurrent(GameScreen.getInstance());
			} else if (focus2.IsFocus) {
				MainMidlet.display
						.setCurrent(new HelpScreen("Help",Config.helpText,null));
			} else if (focus3.IsFocus) {
				MainMidlet.display.setCurrent(new ExitScreen());
			} 
		}

		// "2" or UP moves focus one button up, stopping at Play.
		if (keyName.equals("2") || gameAction == UP) {

			if (focus3.IsFocus) {
				focus2.setFocus(true);
				focus3.setFocus(false);
				focus1.setFocus(false);
			} else if (focus2.IsFocus) {
				focus1.setFocus(true);
				focus3.setFocus(false);
				focus2.setFocus(false);
			}

			repaint();
		}

		else if (keyName.equals("8") || gameAction == DOWN) {

			if (focus1.IsFocus) {

				focus2.setFocus(true);
				focus3.setFocus(false);
				focus1.setFocus(false);

			}

			else if (focus2.IsFocus) {

				focus3.setFocus(true);
				focus2.setFocus(false);
				focus1.setFocus(false);

			}

			repaint();

		}

	}
	
	/**
	 * Back opens the exit confirmation instead of leaving directly.
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == backCommand) {

			MainMidlet.display.setCurrent(new ExitScreen());
		}

	}

	 
	
	Alert alert;

}
