/*
 * Adds vertical physics and a bit-flag state to animatable sprites. A jump moves the sprite up by
 * velocityY and lowers it by gravity each tick until it turns into a fall. A fall adds velocityY
 * and clamps the sprite at the lower bound. setState keeps the jump, fall and normal flags
 * consistent and leaves any other bits alone.
 */
package in.veltafen.hippojump.objects;

import javax.microedition.lcdui.Graphics;

public abstract class FallableSprite extends AnimatableSprite {

	public static final int STATE_NORMAL = 1;
	public static final int STATE_JUMP = 2;
	public static final int STATE_FALL = 4;
	public static final int G = 1;
	protected int velocityY;
	protected int mass = 1;
	protected int state = STATE_NORMAL;
	protected Sprite base;
	int previousState;

	public FallableSprite(XYRect rect, World world) {
		super(rect, world);
	}

	protected void draw(Graphics g) {
		super.draw(g);
	}

	protected void tick() {
		if (isInState(FallableSprite.STATE_FALL)) {
			int lb = getLowerBound();
			rect.y += velocityY;
			velocityY += mass * G;
			// Because the lower bound is DIS_H plus the height, a landed sprite rests with its top
			// at DIS_H, just below the screen.
			if (rect.y + rect.height >= lb) {//Assuming there is no base at the lower bound of the current world.
				rect.y = lb - rect.height;
				velocityY = 0;
			}
		} else if (isInState(FallableSprite.STATE_JUMP)) {
			// Starting at velocity 3, the sprite rises 3, then 2, then 1 and switches to falling
			// when the velocity reaches 0.
			rect.y -= velocityY;
			velocityY -= mass * G;
			if (velocityY <= 0) {
				setState(STATE_FALL);
			}
		}
	}

	public boolean isOnTheBase() {
		int lb = getLowerBound();
		if (rect.y + rect.height >= lb) {
			return true;
		}
		return false;
	}

	public void setBase(Sprite base) {
		this.base = base;
	}

	protected int getLowerBound() {
		return Controller.DIS_H + rect.height;
	}

	public boolean isInState(int state) {
		// True only when every bit of the given mask is set.
		if ((this.state & state) == state) {
			return true;
		}
		return false;
	}

	public boolean isOutOfTheWorld() {
		return !intersectWith(world.rect);
	}

	/**
	 * Starting from NORMAL (1), setState(JUMP) ORs the state to 3 and then clears NORMAL and FALL,
	 * leaving 2. Bits such as Branch.STATE_BREAK survive.
	 */
	public void setState(int state) {
		previousState = this.state;
		this.state |= state;
		switch (state) {
		case STATE_FALL:
			this.state &= ~STATE_JUMP;
			break;
		case STATE_JUMP:
			this.state &= ~STATE_NORMAL;
			this.state &= ~STATE_FALL;
			break;
		case STATE_NORMAL:
			this.state &= ~STATE_FALL;
		}
	}
}
