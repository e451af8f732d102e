/*
 * Singleton that runs one game round. startNewGame resets the LevelGenerator and builds a new
 * World with the hippo, and this object listens to both for level-ups and game over. Each draw
 * call, unless paused, paints the background, adds cycleRate to the duration, ticks and draws the
 * world, and overlays the score and the high score. The static accessors read the singleton's
 * fields directly, so getController must have been called first.
 */
package in.veltafen.hippojump.objects;

import in.veltafen.hippojump.common.Config;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Controller implements WorldListener,LevelGeneratorListener {

	public static final int DIS_W = Config.SCREEN_WIDTH;
	public static final int DIS_H = Config.SCREEN_HEIGHT;
	private static final int BEGIN_CYCLE_RATE = 45;
	/**
	 * On a 240-pixel-wide screen this is 4 pixels per tick.
	 */
	private static final int HIPPO_H_VELOCITY = DIS_W / 50;
	private static Controller controller;
	private World world;
	private boolean isGameOver;
	private int cycleRate = BEGIN_CYCLE_RATE;
	private int duration;
	private boolean isPaused;
	private int gameOverType;
	private GameListener gameListener;
	private StringBuffer strHighScore = new StringBuffer();
	private Hippo hippo;

	private Controller() {
	}

	public void draw(Graphics g) {
		if (isPaused) {
			return;
		}
		g.drawImage(Config.BG, 0, 0, 0);
		// Duration grows by cycleRate for each frame drawn, so at 45 per frame about 23 frames
		// give 1035 and getDurationInSeconds returns 1.
		duration += cycleRate;
		world.tick();
		world.draw(g);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM));
		g.setColor(0xffffff);
		int h = g.getFont().getHeight();
		g.setColor(0x000000);
		String score = world.getScore() + "";
		// The score is right-aligned and the high score left-aligned, each with a margin of half
		// the font height.
		g.drawString(score, DIS_W - g.getFont().stringWidth(score) - (h >> 1),
				h >> 1, 0);
		g.drawString(strHighScore.toString(), h >> 1, h >> 1, 0);
	}

	public static Controller getController() {
		if (controller == null) {
			controller = new Controller();
		}
		return controller;
	}

	public void setGameListener(GameListener gameListener) {
		this.gameListener = gameListener;
	}

	public static int getDurationInSeconds() {
		return controller.duration / 1000;
	}

	public void startNewGame() {
		isGameOver = false;
		isPaused = false;
		duration = 0;
		cycleRate = BEGIN_CYCLE_RATE;
		// reset dereferences the static instance, so getInstance must create it before reset runs.
		LevelGenerator.getInstance().setListener(this);
		LevelGenerator.reset();
		world = new World(new XYRect(0, 0, DIS_W, DIS_H));
		world.addListener(this);
		hippo = new Hippo(0, 0, world);
		world.initEnvironment(hippo);
	}

	public void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
	}

	public boolean isPaused() {
		return isPaused;
	}

	public int getScore() {
		return world.getScore();
	}

	public int getDuration() {
		return duration;
	}

	public boolean isGameOver() {
		return isGameOver;
	}

	public void onLevelUp() {
	}

	public void gameOver(int type) {
		isGameOver = true;
		if (gameListener != null) {
			// Only a lost game reaches the listener; other types are only recorded in
			// gameOverType.
			switch (type) {
			case GCons.TYPE_LOST:
				gameListener.onGameOver();
			}
		}
		gameOverType = type;
	}

	public static boolean isOutOfWorld(Sprite sprite) {
		return !controller.world.intersectWith(sprite.rect);
	}

	public static int getCycleRate() {
		return controller.cycleRate;
	}

	public static void setCycleRate(int cycleRate) {
		controller.cycleRate = cycleRate;
	}

	public boolean makeFirstJump() {
		return world.makeFirstJump();
	}

	public void moveHippoWithSpeed(int dx) {
		// Only the sign of dx matters, and zero counts as left. With a velocity of 4 and a speed
		// of 4, a right press gives 8, which is clamped to 4, while a left press gives 0.
		dx = dx > 0 ? HIPPO_H_VELOCITY : -HIPPO_H_VELOCITY;
		if (hippo.isInState(FallableSprite.STATE_FALL)
				|| hippo.isInState(FallableSprite.STATE_JUMP)) {
			int temp = hippo.velocityX + dx;
			if (temp > HIPPO_H_VELOCITY) {
				temp = HIPPO_H_VELOCITY;
			} else if (temp < -HIPPO_H_VELOCITY) {
				temp = -HIPPO_H_VELOCITY;
			}
			hippo.velocityX = temp;
		}
	}

	public void setHighscore(long highscore) {
		strHighScore = new StringBuffer();
		strHighScore.append(highscore);
	}

	public int getGameOverType() {
		return gameOverType;
	}
}
