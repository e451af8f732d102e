/*
 * Lets the level generator announce a level increase to the controller.
 */
package in.veltafen.hippojump.objects;

interface LevelGeneratorListener {

	public void onLevelUp();
}
