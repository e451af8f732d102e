/*
 * Callback that lets an AnimationSprite report its finish to its owner.
 */
package in.veltafen.hippojump.objects;

interface AnimationCompleteListener {
	public void onAnimationComplete(AnimationSprite sprite);
}
