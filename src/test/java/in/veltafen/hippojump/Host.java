package in.veltafen.hippojump;

import static org.junit.Assert.assertTrue;

import in.veltafen.hippojump.common.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MainMidlet once per test run in MicroEmulator's Headless mode, as the host starts it, and
 * drives it through the host's own dispatch.
 */
public class Host {

	public interface Condition {
		boolean holds() throws Exception;
	}

	/** Everything the game printed, the queued analytics hits among it. */
	public static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				console.write(b);
				synchronized (out) {
					out.write(b);
				}
			}
		}, true));
		Config.SPLASH_SCREEN_TIME = 300;
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "240", "320", "in.veltafen.hippojump.midlet.MainMidlet" });
		// The splash sets the screen size and loads the images that the game's classes read.
		waitFor("the splash", new Condition() {
			public boolean holds() {
				return Config.LOSE != null;
			}
		});
	}

	public static String printed() {
		synchronized (out) {
			return out.toString();
		}
	}

	public static void waitFor(String what, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return display().getCurrent();
	}

	/** Waits until the current screen is of the given class and returns it. */
	public static Displayable waitForScreen(final Class type) throws Exception {
		waitFor(type.getName(), new Condition() {
			public boolean holds() {
				return type.isInstance(current());
			}
		});
		return current();
	}

	public static void key(int keyCode) {
		display().keyPressed(keyCode);
	}

	public static void gameKey(int gameAction) {
		key(((Canvas) current()).getKeyCode(gameAction));
	}

	public static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
	}

	/** Presses the command with the given label among those the screen holds. */
	public static void command(String label) throws Exception {
		Displayable screen = current();
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		Vector commands = (Vector) getCommands.invoke(screen);
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			if (command.getLabel().equals(label)) {
				display().commandAction(command, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/** Reads a field that the game keeps to itself, declared in the owner's class or above. */
	public static Object field(Object owner, String name) throws Exception {
		for (Class type = owner.getClass();; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	/** A screen to paint on: it keeps the strings drawn, one after the other, and draws nothing. */
	public static class Recorder extends Graphics {
		public final StringBuffer text = new StringBuffer();
		private Font font = Font.getDefaultFont();

		public void drawImage(Image img, int x, int y, int anchor) {
		}

		public void setColor(int rgb) {
		}

		public void setFont(Font font) {
			this.font = font;
		}

		public Font getFont() {
			return font;
		}

		public void drawString(String str, int x, int y, int anchor) {
			text.append(str);
		}
	}

	/** Paints the current screen and returns the strings it draws. */
	public static String paintedText() {
		Recorder recorder = new Recorder();
		display().paint(recorder);
		return recorder.text.toString();
	}
}
