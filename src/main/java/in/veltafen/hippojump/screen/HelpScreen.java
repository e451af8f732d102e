/*
 * Shows a help page over the home background and replaces itself with a new HomeScreen when the Ok
 * button is tapped, when FIRE, "5" or a key named "g" is pressed, or when the Back command fires.
 * paint draws the bold title, then each paragraph through Config.drawMultilineString, starting
 * each paragraph at the y the previous call returned plus half a line. The Ok button is drawn
 * last, so it lies over any text that reaches it.
 */
package in.veltafen.hippojump.screen;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.common.YeloFocus;
import in.veltafen.hippojump.midlet.MainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Help page over the home background: the title, each paragraph wrapped to the screen width, and
 * an Ok button that goes back to the home menu.
 */
public class HelpScreen extends Canvas implements CommandListener {

	private String title;
	private String[] text;
	YeloFocus okButton;
	private Command backCommand;
	/**
	 * Small plain font for the paragraphs; the title font is built separately on each paint.
	 */
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * bitmaps names the help pictures (Config's HELP_*_BITMAP) and is not drawn.
	 */
	public HelpScreen(String title, String[] text, String[] bitmaps) {
		setFullScreenMode(true);
		this.title = title;
		this.text = text;
		okButton = new YeloFocus(Config.focusButton, Config.unFocusButton, 50,
				85, "gameScreen", 25, 14, Config.OK_TEXT, 0XFFFFFF);
		okButton.setFocus(true);

		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	protected void paint(Graphics g) {
		g.drawImage(HomeScreen.GAMESCREENImage, 0, 0, 0);
		g.setColor(0x000000);
		Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);
		g.setFont(titleFont);
		// Anchor 0 means top-left in MIDP, so y here is a top margin of half the title height.
		int y = titleFont.getHeight() >> 1;
		g.drawString(title, (Config.SCREEN_WIDTH - titleFont.stringWidth(title)) / 2, y, 0);
		// Moves below the title plus half a line of space: with a 16-pixel title font, y goes from
		// 8 to 32.
		y += titleFont.getHeight() * 3 / 2;
		for (int i = 0; i < text.length; i++) {
			y = Config.drawMultilineString(g, font, text[i], 0, y, 0,
					Config.SCREEN_WIDTH) + (font.getHeight() >> 1);
		}
		okButton.draw(g, 0);
	}

	protected void pointerReleased(int x, int y) {
		// Strict comparisons, so a release exactly on the button's edge does nothing.
		if ((x > okButton.getXCordinate()
				&& x < okButton.getXCordinate() + okButton.getImageWidth())
				&& (y > okButton.getyCordinates() && y < okButton.getyCordinates()
						+ okButton.getImageHeight())) {
			// Each exit builds a new HomeScreen rather than returning to an earlier one.
			MainMidlet.display.setCurrent(new HomeScreen());
		}
	}

	protected void keyPressed(int keyCode) {
		String keyName = getKeyName(keyCode);
		int gameAction = getGameAction(keyCode);

		if (keyName.equals("g") || gameAction == FIRE || keyName.equals("5")) {
			MainMidlet.display.setCurrent(new HomeScreen());
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			MainMidlet.display.setCurrent(new HomeScreen());
		}
	}
}
