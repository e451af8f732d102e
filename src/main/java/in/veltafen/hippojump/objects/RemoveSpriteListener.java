/*
 * Declares a single callback for removing a given sprite.
 */
package in.veltafen.hippojump.objects;

public interface RemoveSpriteListener {
	void removeSprite(Sprite sp);
}
