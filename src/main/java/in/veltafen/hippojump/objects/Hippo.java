/*
 * The player sprite, which cycles the frames chosen for its current state and wraps horizontally
 * across the world edges. While it rises it either moves itself or, near the top, asks the world
 * to scroll by its velocity. Falling uses the FallableSprite physics, and reaching the bottom of
 * the screen reports a lost game.
 */
package in.veltafen.hippojump.objects;

import in.veltafen.hippojump.common.Config;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hippo extends FallableSprite {

	/**
	 * 4 shifted left by 4 gives 64, a bit that no other flag uses.
	 */
	public static final int STATE_DIE = FallableSprite.STATE_FALL << 4;
	/**
	 * This runs before the constructor body while the state is still NORMAL, so the hippo starts
	 * with a one-image array.
	 */
	private Image[] frames = getFramesForCurrentState();
	private int frameCount;
	protected int velocityX;

	public Hippo(int x, int y, World world) {
		super(new XYRect(x, y, Config.HIPPO[0][0].getWidth(),
				Config.HIPPO[0][0].getHeight()), world);
	}

	protected void draw(Graphics g) {
		g.drawImage(frames[frameCount], getAbsoluteX(), getAbsoluteY(), 0);
		super.draw(g);
	}

	private Image[] getFramesForCurrentState() {
		// DIE is checked first so it wins over any fall or jump bits.
		if (isInState(STATE_DIE)) {
			return Config.HIPPO[3];
		} else if (isInState(STATE_FALL)) {
			return Config.HIPPO[0];
		} else if (isInState(STATE_JUMP)) {
			return Config.HIPPO[0];
		}
		return new Image[] { Config.HIPPO[0][0] };
	}

	protected void tick() {
		frameCount++;
		frameCount = frameCount % frames.length;
		if (isInState(FallableSprite.STATE_FALL)
				|| isInState(FallableSprite.STATE_JUMP)) {
			move(velocityX);
		}
		if (isInState(FallableSprite.STATE_JUMP)) {
			// Above hippo_upper_bound the world scrolls down instead, which keeps the hippo in
			// place on screen.
			if (rect.y - velocityY < World.hippo_upper_bound) {
				world.rollWorldWithSpeed(velocityY);
			} else {
				rect.y -= velocityY;
			}
			velocityY -= mass * G;
			if (velocityY <= 0) {
				setState(STATE_FALL);
			}
		} else if (isInState(FallableSprite.STATE_FALL)) {
			super.tick();
		}
		if (rect.y >= Controller.DIS_H) {
			world.notifyGameOver(GCons.TYPE_LOST);
		}
	}

	public boolean isCaught() {
		// Exact equality, so any extra state bit makes this false.
		if (state == FallableSprite.STATE_NORMAL) {
			return true;
		}
		return false;
	}

	public boolean isFalling() {
		if (state == FallableSprite.STATE_FALL) {
			return true;
		}
		return false;
	}

	public void throughTillHeight(int height) {
		if (isInState(STATE_DIE)) {
			return;
		}
		setState(FallableSprite.STATE_JUMP);
		// A height of 50 gives sqrt(100) = 10, and the rises of 10 down to 1 add up to 55 pixels.
		velocityY = (int) Math.sqrt(2 * mass * G * height);
	}

	public void setState(int state) {
		super.setState(state);
		frames = getFramesForCurrentState();
		frameCount = 0;
	}

	private void move(int dx) {
		if (isInState(FallableSprite.STATE_FALL)
				|| isInState(FallableSprite.STATE_JUMP)) {
			int temp = rect.x + dx;
			// Leaving fully off the left edge puts the hippo against the right edge. The second
			// test reduces to temp >= world width and puts it back at x = 0.
			if (temp <= -rect.width) {
				rect.x = world.rect.width - rect.width;
			} else if (temp + rect.width >= world.rect.width + rect.width) {
				rect.x = 0;
			} else {
				rect.x = temp;
			}
		}
	}
}
