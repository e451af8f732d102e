/*
 * Plays an image sequence relative to a parent sprite, usually owned by an AnimatableSprite that
 * draws and then ticks it each frame and drops it once it reports completion.
 */
package in.veltafen.hippojump.objects;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationSprite extends Sprite {

	private final Image[] frames;
	private AnimationCompleteListener listener;
	private int frameCount;
	private int animationCount;
	private final Sprite parent;
	private boolean isStopped;
	private boolean isPaused;
	private Object cookie;

	public AnimationSprite(Image[] frames, int initialX, int initialY,
			Sprite parent) {
		// Size comes from the first frame, so frames must be non-empty; no world is passed.
		super(new XYRect(initialX, initialY, frames[0].getWidth(), frames[0]
				.getHeight()), null);
		
		this.frames = frames;
		this.parent = parent;
		// One means play once; -1 is never decremented in tick, so it loops forever.
		animationCount = 1;
	}

	public void setAnimationListener(AnimationCompleteListener listener) {
		this.listener = listener;
	}

	public void setAnimationCount(int animationCount) {
		this.animationCount = animationCount;
	}

	protected void draw(Graphics g) {
		if (isPaused) {
			return;
		}
		if (animationCount != 0) {
			g.drawImage(frames[frameCount], parent.getAbsoluteX() + rect.x,
					parent.getAbsoluteY() + rect.y, 0);
		}
		// A stopped animation reports completion on every draw until its owner removes it.
		if (isStopped) {
			notifyAnimationCompletion();
		}
	}

	public void setStopped(boolean isStopped) {
		this.isStopped = isStopped;
	}

	public boolean isStopped() {
		return isStopped;
	}

	public void setCookie(Object cookie) {
		this.cookie = cookie;
	}

	public Object getCookie() {
		return cookie;
	}

	public void pauseAnimation(boolean pause) {
		// The XOR is true only when the new value differs from the current one.
		if (pause ^ isPaused) {
			isPaused = pause;
		}
	}

	/**
	 * With 3 frames and a count of 1, ticks move frameCount through 1, 2 and 0, and the wrap to 0
	 * drops the count to 0. The next draw shows nothing, and the next tick notifies the listener.
	 */
	protected void tick() {
		if (isPaused) {
			return;
		}
		if (animationCount != 0) {
			frameCount++;
			frameCount = frameCount % frames.length;
			if (frameCount == 0 && animationCount != -1) {
				animationCount--;
			}
		} else {
			notifyAnimationCompletion();
		}
	}

	private void notifyAnimationCompletion() {
		if (listener != null) {
			listener.onAnimationComplete(this);
		}
	}
}
