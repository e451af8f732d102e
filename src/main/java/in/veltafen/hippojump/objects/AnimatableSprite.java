package in.veltafen.hippojump.objects;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite that carries child animations. It registers itself as their listener, so each child is
 * dropped from the list once it reports completion.
 */
public abstract class AnimatableSprite extends Sprite implements
		AnimationCompleteListener {
	Vector animations = new Vector(10);

	public AnimatableSprite(XYRect rect, World world) {
		super(rect, world);
	}

	public void addAnimation(AnimationSprite anim) {
		// A null animation is ignored rather than added.
		if (anim == null) {
			return;
		}
		anim.setAnimationListener(this);
		animations.addElement(anim);
	}

	protected void draw(Graphics g) {
		if (animations.isEmpty()) {
			return;
		}
		// Each child is drawn before it is ticked, so frame 0 is the first one shown. The loop runs
		// backwards so a child removing itself only shifts entries that were already visited.
		for (int j = animations.size() - 1; j >= 0; j--) {
			AnimationSprite element = (AnimationSprite) animations.elementAt(j);
			element.draw(g);
			element.tick();
		}
	}

	public void onAnimationComplete(AnimationSprite sprite) {
		if (animations.contains(sprite)) {
			animations.removeElement(sprite);
		}
	}
}
