/*
 * Shows the end-of-game popup with a win or lose title and the score, and two buttons: Replay on
 * the left starts a fresh GameScreen, Exit on the right opens a new HomeScreen. Its static popup
 * image, frame image, button pair and centring coordinates are shared with ExitScreen and are
 * computed when the class first loads, so Config's screen size must already be set by then. A high
 * score is written to RMSData while painting.
 */
package in.veltafen.hippojump.screen;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.common.ScaleImage;
import in.veltafen.hippojump.common.YeloFocus;
import in.veltafen.hippojump.midlet.MainMidlet;
import in.veltafen.hippojump.store.RMSData;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameOverScreen extends Canvas {

	public static Image WhiteScreenBG = ScaleImage.CreateScaledImage(Config
			.getFolderImage("gameScreen", "popup.png"), Config.getX(95), Config
			.getY(70));
	/**
	 * One YeloFocus drives both buttons, tracking which side has focus through IsFocusLeft and
	 * IsFocusRight.
	 */
	public static YeloFocus popupButtons = new YeloFocus(Config.focusButton,
			Config.unFocusButton, 88, 25, "gameScreen", 30, 14, "Play", 0XFFFFFF);
	
	public static final Image blankScreen = ScaleImage.CreateScaledImage(
			Config.getImage("trans_frame.png"), Config.SCREEN_WIDTH,
			Config.SCREEN_HEIGHT);

	int score;
	boolean isHighScore;
	int gameOverType;

	/**
	 * The caller decides isHighScore; GameScreen passes true only for a score strictly above the
	 * stored one. Focus starts on Replay.
	 */
	public GameOverScreen(int score, boolean isHighScore) {
		setFullScreenMode(true);
		this.score = score;
		this.isHighScore = isHighScore;
		popupButtons.setFocusLeft(true);
		popupButtons.setFocusRight(false);

	}

	/**
	 * Centres the popup: on a screen 240 wide with a popup 228 wide, x is (240-228)/2 = 6.
	 */
	public static int x = (Config.SCREEN_WIDTH - WhiteScreenBG.getWidth()) / 2;

	public static int y = (Config.SCREEN_HEIGHT - WhiteScreenBG.getHeight()) / 2;

	public boolean isVisible = true;

	protected void paint(Graphics g) {

		if (isVisible) {
			g.drawImage(blankScreen, 0, 0, 0);
		}
		// Cleared right after the frame is drawn, so only the first paint after showNotify draws
		// it.
		isVisible = false;

		g.setColor(Config.POP_UP_TEXT_COLOR);

		popupButtons.drawBaseImage(g, WhiteScreenBG, x, y);
		int text_xx = x
				+ (WhiteScreenBG.getWidth() - g.getFont().stringWidth(
						"Congratulations!!!")) / 2;
		// The title sits one font height below the popup top and the score one more below: with y
		// at 40 and a font height of 16, the title is at 56 and the score at 72.
		int text_yy = y + g.getFont().getHeight();

		if (isHighScore) {
			g.drawString("Congratulations!!!", text_xx, text_yy, 0);
			// Runs on every paint of a high-score screen, storing the same score each time.
			RMSData.setScore(score);
		} else {
			g.drawString("You Lose!!!!", x
					+ (WhiteScreenBG.getWidth() - g.getFont().stringWidth(
							"You Lose!!!!")) / 2, text_yy, 0);
		}

		text_xx = x
				+ (WhiteScreenBG.getWidth() - g.getFont().stringWidth(
						("Score: " + score))) / 2;
		text_yy += g.getFont().getHeight();
		g.drawString(("Score: " + score), text_xx, text_yy, 0);

		popupButtons.draw(g, "Replay", "Exit", "",0XFFFFFF,0);

	}

	protected void pointerPressed(int x, int y) {
		if ((x > popupButtons.getLeftX() && x < popupButtons.getLeftX()
				+ popupButtons.getImageWidth())
				&& (y > popupButtons.getY() && y < popupButtons.getY()
						+ popupButtons.getImageHeight())) {

			System.out.println("hi");
			popupButtons.setFocusLeft(true);
			popupButtons.setFocusRight(false);

		} else if ((x > popupButtons.getRightX() && x < popupButtons.getRightX()
				+ popupButtons.getImageWidth() && (y > popupButtons.getY() && y < popupButtons
				.getY()
				+ popupButtons.getImageHeight()))) {

			popupButtons.setFocusLeft(false);
			popupButtons.setFocusRight(true);

		} else {
			// Presses outside both buttons leave focus alone and skip the repaint.
			return;
		}

		repaint();
	}

	protected void pointerReleased(int x, int y) {
		if ((x > popupButtons.getLeftX() && x < popupButtons.getLeftX()
				+ popupButtons.getImageWidth())
				&& (y > popupButtons.getY() && y < popupButtons.getY()
						+ popupButtons.getImageHeight())) {
			// Clearing the cached screen first makes getInstance build a new GameScreen, and so a
			// new game, instead of returning the finished one.
			GameScreen.screen = null;
			MainMidlet.display.setCurrent(GameScreen.getInstance());
		} else if ((x > popupButtons.getRightX() && x < popupButtons.getRightX()
				+ popupButtons.getImageWidth() && (y > popupButtons.getY() && y < popupButtons
				.getY()
				+ popupButtons.getImageHeight()))) {
			MainMidlet.display.setCurrent(new HomeScreen());
			GameScreen.screen = null;

		}
	}

	protected void keyPressed(int keyCode) {
		String keyName = getKeyName(keyCode);
		int gameAction = getGameAction(keyCode);
		System.out.println("key" + keyName + " " + gameAction);

		if (keyName.equals("g") || gameAction == FIRE || keyName.equals("5")) {

			// Fire acts on whichever button has focus; any state other than left focus goes to
			// HomeScreen.
			if (popupButtons.IsFocusLeft) {
				GameScreen.screen = null;
				MainMidlet.display.setCurrent(GameScreen.getInstance());
			} else {
				MainMidlet.display.setCurrent(new HomeScreen());
				GameScreen.screen = null;
			}

		}

		if (keyName.equals("6") || gameAction == RIGHT) {

			if (popupButtons.IsFocusLeft) {
				popupButtons.setFocusRight(true);
				popupButtons.setFocusLeft(false);
			}

		}

		else if (keyName.equals("4") || gameAction == LEFT) {

			if (popupButtons.IsFocusRight) {
				popupButtons.setFocusLeft(true);
				popupButtons.setFocusRight(false);
			}

		}

		repaint();

	}

	protected void showNotify() {
		isVisible = true;
	}

}
