/*
 * Callbacks for game events; Controller calls onGameOver only for a lost game.
 */
package in.veltafen.hippojump.objects;

public interface GameListener {

	public void onLevelUp();

	public void onGameOver();
}
