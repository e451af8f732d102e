/*
 * Shared game-over type codes and event identifiers for the game objects.
 */
package in.veltafen.hippojump.objects;

public interface GCons {

	public static final int TYPE_LOST = 0;
	public static final int TYPE_LEVEL_UP = 1;

	public static final int EVENT_BURST = 11;
}
