/*
 * Holds the game's shared statics: screen size, resource names, UI strings and colours, plus the
 * game-screen images that loadBitmap decodes and scales. Images come through getFolderImage and
 * are resized by scaleBitmap with one whole-number factor from calculateAspectRatioFit. They land
 * in public arrays that other code reads by frame index. SCREEN_WIDTH and SCREEN_HEIGHT must hold
 * the screen size before loadBitmap, getX, getY or any scaling runs, since each of them reads
 * those fields.
 */
package in.veltafen.hippojump.common;

import in.veltafen.hippojump.midlet.MainMidlet;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Config {
	public static final String blacktransparent = "trans_frame.png";
	public static final String GAMESCREEN = "gameScreen";
	public static MainMidlet midlet = null;

	public static final String BillBoardID = "YOUR_BILLBOARD_AD_ID";

	public static final String BannerID = "YOUR_BANNER_AD_ID";
	public static final String GA_ID = "YOUR_GA_TRACKING_ID";

	/**
	 * Starts at 0 until assigned; the scaling and percentage helpers here and the button class
	 * read it on every call.
	 */
	public static int SCREEN_WIDTH;

	public static int SCREEN_HEIGHT;

	public static final long GUID_PLAY = 1000;
	public static final long GUID_PAUSE = 1001;

	public static final long GUID_STOP_BGAPP = 9999;

	/** variables for game OVER or YOU LOSE **/
	public static final int GAME_OVER_KILLED = 0;
	public static final int GAME_OVER_FALLEN = 1;
	/**
	 * Game modes form a separate value set from the game-over reasons above: TYPE_CHALLENGE and
	 * GAME_OVER_FALLEN are both 1, so compare each only within its own set.
	 */
	public static final int TYPE_CHALLENGE = 1;
	public static final int TYPE_TIMERMODE = 2;
	public static final int TYPE_CLASSIC = 3;
	/**
	 * Fixed once, when the class is first initialised, to the current time in milliseconds as a
	 * decimal string, and unchanged for the rest of the run.
	 */
	public static final String SESSION_ID = System.currentTimeMillis() + "";

	public static int SPLASH_SCREEN_TIME = 2000;

	/* URL for Log Server */
	public static String serverUrl = "http://log-server.example:8080/"
			+ "/CommonService/log";

	public static String appWorldID = "YOUR_APPWORLD_APP_ID";
	/**
	 * Built once at class initialisation from appWorldID, which is declared above so its value is
	 * already set; assigning appWorldID later does not change this string.
	 */
	public static final String appworldUrl = "http://appworld.blackberry.com/webstore/content/reviews/"
			+ appWorldID;

	public static String splash_screen_bitmap = "Splash.jpg";
	public static final String BUBBLE_BURST_SOUND = "/bubblesound.mp3";

	private static Random random = new Random();
	public static String home_bg = "bg_home.jpg";

	public static String focusButton = "btn_play_focus.png";

	public static String unFocusButton = "btn_play.png";
	public static final String POPUP_BG = "popup.png";

	public static String popup_focusButton = "btn_play_focus.png";

	public static final String popupunFocusButton = "btn_play.png";

	public static final String PIXEL_BITMAP_HEIGHT = "pixel_height.png";

	public static int gameCount = 0;
	public static final int FOCUS_COLOR = 0xffffff;
	public static final int NONFOCUS_COLOR = 0xffffff;
	public static final int POP_UP_TEXT_COLOR = 0x000000;

	public static final String MORE_APPS_URL = "http://appworld.blackberry.com/webstore/vendor/2004/?lang=en";

	public static final String HOME_SOUND = "/home_screen_sound.mp3";

	public static final int AD_MANAGER_HEIGHT = 55;
	/**
	 * Returns 0 to bound - 1 from the shared generator, so bound 3 gives 0, 1 or 2;
	 * java.util.Random throws IllegalArgumentException for a bound of zero or less.
	 */
	public static int getRandomNumber(int bound) {
		return random.nextInt(bound);
	}

	public static int MAX_LANES = 0;

	public static final String TOP_SCORE = "Top Scores";
	public static final String HELP = "Help";

	public static final String PLAY_TEXT = "Play";

	public static final String SCORES = "Scores";

	public static final String MORE_APPS = "More Apps";

	public static final String RESUME = "Resume";
	public static final String SCORE = "Score: ";

	public static final String EXIT_MSG = "Are you sure you want to exit?";

	public static final String NO_TEXT = "No";

	public static final String YES_TEXT = "Yes";

	public static final String EXIT_TEXT = "Exit";

	public static final String LATER_TEXT = "Later";

	public static final String LEAVE_REVIEW_TEXT = "Leave Review";

	public static final String LIKED_IT_TEXT = "Liked It!!!";

	public static final String LEAVE_5STAR_REVIEW_TEXT = "Please leave 5 star review.";

	public static final String DISABLE_SOUND_TEXT = "Disable Sound";
	public static final String ENABLE_SOUND_TEXT = "Enable Sound";

	public static final String REPLAY_TEXT = "Replay";
	public static final String CONGRATS_TEXT = "Congratulations!!!";

	public static final String BEAT_SCORE_TEXT = "You beat previous high score.";

	public static final String PREVIOUS_SCORE = "Previous Score: ";

	public static final String HIGH_SCORE = "High Score: ";

	public static final String BEST_TEXT = "Best: ";

	public static final String YOU_LOSE = "You Lose!!!!";

	public static final String SCORE_TEXT = "Score: ";
	public static final String OK_TEXT = "Ok";

	public static final String HELP_GOAL_HEADER = "Goal";

	public static final String HELP_GOAL = "Keep on climbing up the platforms, and avoid the obstacles.";

	public static final String HELP_1_HEADER = "Controls";
	public static final String HELP_1_1_BITMAP = "help_space.png";

	public static final String HELP_1_1_TEXT = "To move Right: Press '6'/'P'/navigate right on the track pad/ swipe right on the touchscreen.";
	public static final String HELP_1_2_BITMAP = "help_space.png";

	public static final String HELP_1_2_TEXT = "To Move left: Press '4'/'Q'/navigate left on the track pad/ swipe left on the touchscreen.";

	public static final String HELP_1_3_BITMAP = "help_space.png";

	public static final String HELP_1_3_TEXT = "To Jump: Press '5'/SPACE/ENTER/Navigation key on the TRACK PAD or Tap on the touchscreen.";
	/**
	 * Help body strings in display order: goal, move right, move left, jump; the headers and
	 * bitmap names are kept apart from this array.
	 */
	public static String[] helpText = { HELP_GOAL, HELP_1_1_TEXT,
			HELP_1_2_TEXT, HELP_1_3_TEXT,

	};
	public static final String REDEEM_COINS = "You can resume from here by redeeming your 2000 coins.";
	public static final String ENABLE_NOTIFICATION_TEXT = "Enable Notification";
	public static final String NOTIFICATION_TIME_TEXT = "Notification Time";
	public static final String DISABLE_NOTIFICATION_TEXT = "Disable Notification";
	public static final String FEEDBACK_TEXT = "Feedback";

	public static final String TOTAL_TEXT = "Total";

	public static final String COLLECTED_TEXT = "Collected";
	public static final String GAME_OVER_TEXT = "Game Over";

	public static final String SOUND_FOCUS_ENABLE = "sound_on_focus.png";
	public static final String SOUND_FOCUS_DISABLE = "sound_off_focus.png";

	public static final String SOUND_ENABLE = "sound_on.png";
	public static final String SOUND_DISABLE = "sound_off.png";
	public static final int WATER_COLOR = 9956095;

	// Sounds.
	public static final String BG_SOUND = "bgSound.mp3";
	public static final String SOUND_WIN = "win.mp3";
	public static final String SOUND_LOOSE = "gameover.mp3";
	public static final String SOUND_JUMP = "jump.mp3";

	public static final int INITIAL_ROCKETS = 3;
	public static final int LIFE_SHIELD_APPEAR_COUNTER = 240;

	/** Game Play Screen Bitmaps. **/
	public static Image[] ENEMY_OWL;

	public static Image BG;

	public static Image BG_LAYER2;

	public static Image START_LABEL;

	public static Image[] BRANCH;
	
	public static Image[] BRANCH_BREAK;

	public static Image[][] HIPPO;
	public static Image[] SPRING;
	public static Image[] WIN;
	public static Image[] LOSE;

	/**
	 * Decodes the gameScreen images and replaces the arrays it assigns; run it only after the
	 * screen size is set, since every scale comes from it. All images except BG keep their
	 * proportions under one shared factor.
	 */
	public static void loadBitmap() {
		ENEMY_OWL = new Image[] { scaleBitmap(Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT,
				Config.getFolderImage("gameScreen", "enemy1.png")) };

		// Stretched to exactly the screen size, so its proportions change when the screen's differ
		// from the source's.
		BG = ScaleImage.CreateScaledImage(
				Config.getFolderImage("gameScreen", "bg.jpg"),
				Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT);

		BRANCH = new Image[] { scaleBitmap(
				Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT,
				Config.getFolderImage("gameScreen", "platform2.png")) };
		
		// Indexes 0 to 4 follow the file numbers 3 to 7 in order.
		BRANCH_BREAK = new Image[] { 
				scaleBitmap(
				Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT,
				Config.getFolderImage("gameScreen", "platform1_3.png")),
				scaleBitmap(
						Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage("gameScreen", "platform1_4.png")),
				scaleBitmap(
						Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage("gameScreen", "platform1_5.png")),
				scaleBitmap(
						Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage("gameScreen", "platform1_6.png")),
				scaleBitmap(
						Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage("gameScreen", "platform1_7.png"))
						};

		// 0 - standing ; 1 - landing (down) ; 2 - jumping (up) ; 3 - death
		HIPPO = new Image[][] {
				{ scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "player1_1.png")) },
				{
						scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
								getFolderImage("gameScreen",
										"player1_down1.png")),
						scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
								getFolderImage("gameScreen",
										"player1_down2.png")),
						scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
								getFolderImage("gameScreen",
										"player1_down3.png")) },
				{ scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "player1_up1.png")),
						scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
								getFolderImage("gameScreen", "player1_up2.png")),
						scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
								getFolderImage("gameScreen", "player1_up3.png")),
						scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
								getFolderImage("gameScreen", "player1_up4.png")) },
				{ scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "player1_die.png")) }, };

		// Index 0 is the down image and index 1 the up image.
		SPRING = new Image[] {
				scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "spring_down.png")),
				scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "spring_up.png")) };

		WIN = new Image[] {
				scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "win_1.png")), scaleBitmap(
						Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "win_2.png")) };

		LOSE = new Image[] {
				scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "lose_1.png")),
				scaleBitmap(Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT,
						getFolderImage("gameScreen", "lose_2.png")) };
	}

	/**
	 * Prefixes "/" to load from the resource root; any failure, such as a missing or undecodable
	 * file, prints the stack trace and yields null instead of an exception.
	 */
	public static Image getImage(String imageName) {

		try {

			return Image.createImage("/" + imageName);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Loads /folderName/imageName, so ("gameScreen", "bg.jpg") reads /gameScreen/bg.jpg; failures
	 * print and return null.
	 */
	public static Image getFolderImage(String folderName, String imageName) {
		try {

			return Image.createImage("/" + folderName + "/" + imageName);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The cast truncates toward zero, so 3.7 gives 3; values beyond int range clamp to
	 * Integer.MAX_VALUE or MIN_VALUE.
	 */
	public static int floor(double value) {
		return (int) value;
	}

	/**
	 * Converts a percentage of the width to pixels, multiplying before dividing so only the final
	 * remainder is lost: width 360 and x 25 give 9000 / 100 = 90.
	 */
	public static int getX(int x) {
		return SCREEN_WIDTH * x / 100;
	}

	/**
	 * Shared by the whole class and overwritten by each calculateAspectRatioFit call.
	 */
	static float ratio;

	public static int getY(int y) {

		return SCREEN_HEIGHT * y / 100;
	}

	// Splits the text at spaces into lines that fit the given width.
	static Vector wrap(String text, Font font, int width) {
		Vector result = new Vector();
		// A null text gives an empty Vector, so nothing is drawn; an empty string gives one empty
		// line, because lineBreak starts at -1, which equals length - 1.
		if (text == null) {

			return result;
		}

		boolean hasMore = true;
		// current marks the start of the line being built, lineBreak the last space accepted into
		// it, and nextSpace the candidate end.
		int current = 0;
		int lineBreak = -1;
		int nextSpace = -1;

		while (hasMore) {
			int linewidth;
			// Adds one word at a time until the span from current to the next space is wider than
			// width; the lineBreak < current test forces at least one word in, so an overlong word
			// stays whole on its own line.
			do {
				lineBreak = nextSpace;

				// Reaching the last character ends the text; the rest from current becomes the
				// final line.
				if (lineBreak == (text.length() - 1)) {
					hasMore = false;
					break;
				}
				nextSpace = text.indexOf(' ', lineBreak + 1);
				if (nextSpace == -1) {
					nextSpace = (text.length() - 1);
				}
				linewidth = font.substringWidth(text, current,
						nextSpace - current);
			} while (linewidth <= width || lineBreak < current);

			// Lines keep their trailing space. With one-pixel characters, width 5 and "ab cd ef":
			// "ab" (2) and "ab cd" (5) fit, the next span (7) does not, giving "ab cd " then "ef".
			String line = text.substring(current, lineBreak + 1);
			result.addElement(line);
			current = lineBreak + 1;
		}

		return result;
	}

	/**
	 * Draws each wrapped line one font height below the last, shifted by half the unused width to
	 * centre it for a left-based anchor: width 200 and a 120-pixel line start at x + 40. Returns
	 * the y just below the last line, or y itself for null text; the font stays set on g.
	 */
	public static int drawMultilineString(Graphics g, Font font, String text,
			int x, int y, int anchor, int width) {
		g.setFont(font);
		Vector lines = wrap(text, font, width);
		for (int i = 0; i < lines.size(); i++) {
			int liney = y + (i * font.getHeight());
			g.drawString((String) lines.elementAt(i),
					x
							+ ((width - g.getFont().stringWidth(
									(String) lines.elementAt(i))) / 2), liney,
					anchor);
		}

		return y + lines.size() * font.getHeight();
	}

	/**
	 * Multiplies both sides by one whole-number factor, keeping proportions: a 60x40 image at
	 * factor 2 becomes 120x80. bitmap must not be null, since its size is read.
	 */
	public static Image scaleBitmap(int targetScreenwidth,
			int targetScreenHeight, Image bitmap) {
		float scaleFactor = calculateAspectRatioFit(targetScreenwidth,
				targetScreenHeight);

		int imgWidth = (int) (bitmap.getWidth() * scaleFactor);
		int imgHeight = (int) (bitmap.getHeight() * scaleFactor);

		return ScaleImage.CreateScaledImage(bitmap, imgWidth, imgHeight);

	}

	public static String appName = "HippoJump";

	/**
	 * Counts how many whole times a 320x240 layout fits, measuring the longer side against 320 and
	 * the shorter against 240 so that portrait and landscape agree. Integer division runs before
	 * the float conversion: 640x480 gives min(2, 2) = 2, 480x360 gives 1, 480x800 gives
	 * min(800/320, 480/240) = 2. The result is also stored in ratio.
	 */
	public static float calculateAspectRatioFit(int srcWidth, int srcHeight) {

		if (srcWidth > srcHeight)

			ratio = Math.min(srcWidth / 320, srcHeight / 240);

		else
			ratio = Math.min(srcHeight / 320, srcWidth / 240);
		return ratio;

	}

}
