/*
 * Declares the callback World uses to report game over with a type code.
 */
package in.veltafen.hippojump.objects;

public interface WorldListener {
	
	void gameOver(int type);

}
