/*
 * Obstacle that cannot fall and is drawn at its rectangle plus a wobble offset of dx and dy.
 */
package in.veltafen.hippojump.objects;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Monster extends Obstacles {

	private static final int HALF_W = 3;
	public static final int TYPE_OWL = 0;
	private int dx;
	private int dy;
	private int dirX;
	private int dirY;

	public Monster(int x, int y, Image[] frames, int type, World world) {
		super(x, y, frames, type, false, world);
		setCanFall(false);
		dirY = 1;
		dirX = 1;
	}

	protected void draw(Graphics g) {
		g.drawImage(frames[frameCount], rect.x + dx, rect.y + dy, 0);
	}

	protected void tick() {
		// Once dx reaches ±HALF_W the horizontal direction flips, and the vertical direction flips
		// only when dy has also reached that limit.
		if (dx >= HALF_W || dx <= -HALF_W) {
			dirX = -dirX;
			if (dy >= HALF_W || dy <= -HALF_W) {
				dirY = -dirY;
			}
			dy += dirY * 0;
		}
		dx += dirX * 0;
	}
}
