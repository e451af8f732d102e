/*
 * A platform the hippo lands on, in one of four types. Spring branches draw a spring image above
 * themselves, breaking branches swap their static image for a break animation, and moving branches
 * reverse at the world walls. Each tick shifts the branch, applies a one-frame flick, and removes
 * it from the world once it drops below the screen.
 */
package in.veltafen.hippojump.objects;

import in.veltafen.hippojump.common.Config;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Branch extends FallableSprite {

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_BREAK = 1;
	public static final int TYPE_MOVING = 2;
	public static final int TYPE_SPRING = 3;
	public static final int STATE_BREAK = 8;
	private static int flickSize;
	private int speedX;
	private boolean isFlicked;
	private int type;
	private Image[] frames;
	private Image spring;

	public Branch(int x, int y, int speedX, boolean isFirst, int type,
			World world) {
		super(new XYRect(x, y, Config.BRANCH[0].getWidth(), Config.BRANCH[0]
				.getHeight()), world);
		frames = getFrames(type);
		this.type = type;
		this.speedX = speedX;
		// flickSize is static, so every construction resets the shared value to a quarter of the
		// branch height.
		flickSize = rect.height >> 2;
		spring = Config.SPRING[0];
	}

	public static Image[] getFrames(int type) {
		switch (type) {
		case TYPE_BREAK:
			return Config.BRANCH_BREAK;
		default:
			return Config.BRANCH;
		}
	}

	protected void draw(Graphics g) {
		if (type == TYPE_SPRING) {
			// Subtraction binds tighter than the shift, so this centres the spring horizontally
			// and sits its bottom on the branch top.
			g.drawImage(spring,
					rect.x + (rect.width - spring.getWidth() >> 1), rect.y
							- spring.getHeight(), 0);
		}
		// While breaking, the break animation drawn by super.draw replaces the static frame.
		if (!isInState(Branch.STATE_BREAK)) {
			g.drawImage(frames[0], rect.x, rect.y, 0);
		}
		super.draw(g);
	}

	protected void tick() {
		if (type == TYPE_MOVING) {
			if (hasGotHitWithWalls()) {
				speedX = -speedX;
			}
			rect.x = rect.x + speedX;
		}
		if (rect.y > Controller.DIS_H) {
			notifyRemoval();
		}
		rect.x = rect.x + speedX;
		// With flickSize 5, one tick moves the branch down 5 and negates the size; the next tick
		// moves it up 5 and makes the size positive, which ends the flick with no net shift.
		if (isFlicked) {
			rect.y += flickSize;
			flickSize = -flickSize;
			if (flickSize > 0) {
				isFlicked = false;
			}
		}
		super.tick();
	}

	public void startBreaking() {
		if (type == TYPE_BREAK) {
			addAnimation(new AnimationSprite(Config.BRANCH_BREAK, 0, 0, this));
			setState(Branch.STATE_BREAK);
		}
	}

	public void openSpring() {
		spring = Config.SPRING[1];
	}

	/**
	 * The only animation a branch adds is the break animation, so the branch leaves the world when
	 * it ends.
	 */
	public void onAnimationComplete(AnimationSprite sprite) {
		super.onAnimationComplete(sprite);
		world.removeSprite(this);
	}

	public void setFlicked(boolean isFlicked) {
		this.isFlicked = isFlicked;
	}

	private void notifyRemoval() {
		world.removeSprite(this);
	}

	public boolean hasGotHitWithWalls() {
		// Touching or passing either boundary counts as a hit.
		if ((rect.x + rect.width) < world.rightBoundary
				&& rect.x > world.leftBoundary) {
			return false;
		} else {
			return true;
		}
	}

	public int getSpeedX() {
		return speedX;
	}

	public int getType() {
		return type;
	}
}
