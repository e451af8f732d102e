/*
 * Drives the whole game in MicroEmulator through Host: a test acts by keys, taps and commands,
 * then waits for the screen, controller state, stored score or printed analytics line it expects.
 * The running MIDlet, the static Controller and GameScreen.screen carry over from test to test, so
 * each test sets up what it relies on, such as a fresh HomeScreen or RMSData.setScore(0). The
 * tests run in name order.
 */
package in.veltafen.hippojump;

import static org.junit.Assert.*;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.midlet.MainMidlet;
import in.veltafen.hippojump.objects.Controller;
import in.veltafen.hippojump.objects.Hippo;
import in.veltafen.hippojump.screen.ExitScreen;
import in.veltafen.hippojump.screen.GameOverScreen;
import in.veltafen.hippojump.screen.GameScreen;
import in.veltafen.hippojump.screen.HelpScreen;
import in.veltafen.hippojump.screen.HomeScreen;
import in.veltafen.hippojump.store.RMSData;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * One test for each job of the game, run on MainMidlet in MicroEmulator. J10 ends the MIDlet, so
 * it runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {

	@Before
	public void startHost() throws Exception {
		// Host.start returns at once after its first call, so every test shares one running
		// MIDlet.
		Host.start();
	}

	private static void home() throws Exception {
		// The wait compares by identity, so it ends only on this instance and not on a HomeScreen
		// already current.
		final HomeScreen home = new HomeScreen();
		MainMidlet.display.setCurrent(home);
		Host.waitFor("the home menu", new Host.Condition() {
			public boolean holds() {
				return Host.current() == home;
			}
		});
	}

	private static GameScreen play() throws Exception {
		home();
		// FIRE on a fresh home menu selects its default item, which opens the game.
		Host.gameKey(Canvas.FIRE);
		return (GameScreen) Host.waitForScreen(GameScreen.class);
	}

	private static Controller controller() {
		return Controller.getController();
	}

	/** Waits for the game to pause and checks that it stands still, or to resume and run on. */
	private static void waitForPaused(final boolean paused) throws Exception {
		Host.waitFor(paused ? "a pause" : "a resume", new Host.Condition() {
			public boolean holds() {
				return controller().isPaused() == paused;
			}
		});
		// Lets the state settle; a pause must then hold the duration still for 200 ms, a resume
		// must let it grow.
		Thread.sleep(100);
		final int duration = controller().getDuration();
		if (paused) {
			Thread.sleep(200);
			assertEquals(duration, controller().getDuration());
		} else {
			Host.waitFor("the game to run", new Host.Condition() {
				public boolean holds() {
					return controller().getDuration() > duration;
				}
			});
		}
	}

	/**
	 * Starts games until the first jump climbs: it lands higher up only where a branch lies above
	 * the hippo, which the random layout does not always give.
	 */
	private static void climb() throws Exception {
		// Up to five games, each given 200 waits of 20 ms, about 4 seconds, to score.
		for (int game = 0; game < 5; game++) {
			play();
			// The first FIRE in a game starts the first jump; before it the score is 0 and the
			// hippo is caught, as j04 checks.
			Host.gameKey(Canvas.FIRE);
			for (int wait = 0; wait < 200; wait++) {
				if (controller().getScore() > 0) {
					return;
				}
				Thread.sleep(20);
			}
			// Clears the static game screen, as leaving a game by Yes does in j09, before the next
			// try.
			GameScreen.screen = null;
		}
		fail("no game climbed");
	}

	private static Hippo hippo() throws Exception {
		return (Hippo) Host.field(controller(), "hippo");
	}

	/**
	 * Lets the hippo in the air fall past the bottom, as an owl's hit does, and waits for the
	 * popup.
	 */
	private static String gameOver() throws Exception {
		Host.waitFor("the hippo in the air", new Host.Condition() {
			public boolean holds() throws Exception {
				return !hippo().isCaught();
			}
		});
		hippo().setState(Hippo.STATE_DIE);
		Host.waitForScreen(GameOverScreen.class);
		return Host.paintedText();
	}

	@Test
	public void j01StartShowsSplashThenHomeMenu() throws Exception {
		Host.waitForScreen(HomeScreen.class);
		// The size passed to Host's resizable device.
		assertEquals(240, Config.SCREEN_WIDTH);
		assertEquals(320, Config.SCREEN_HEIGHT);
		assertNotNull(Config.BG);
		assertTrue(Host.printed().contains("page view /midlet_started"));
	}

	@Test
	public void j02HomeMenuFocusAndSelectByKeyAndTouch() throws Exception {
		home();
		// The moves end with Help focused, so "5" opens it.
		Host.key(Canvas.KEY_NUM8);
		Host.gameKey(Canvas.DOWN);
		Host.gameKey(Canvas.DOWN);
		Host.gameKey(Canvas.UP);
		Host.key(Canvas.KEY_NUM5);
		Host.waitForScreen(HelpScreen.class);

		home();
		Host.tap(120, 255);
		Host.waitForScreen(ExitScreen.class);

		home();
		// Back on the home menu opens the exit popup instead of ending the MIDlet.
		Host.command("Back");
		Host.waitForScreen(ExitScreen.class);
	}

	@Test
	public void j03HelpShowsEveryParagraphAndGoesBack() throws Exception {
		home();
		Host.tap(120, 191);
		Host.waitForScreen(HelpScreen.class);
		String text = Host.paintedText();
		assertTrue(text.startsWith("Help"));
		for (int i = 0; i < Config.helpText.length; i++) {
			assertTrue(Config.helpText[i], text.contains(Config.helpText[i]));
		}
		// The tap falls inside the Ok button's bounds that HelpScreen.pointerReleased tests.
		Host.tap(120, 287);
		Host.waitForScreen(HomeScreen.class);
	}

	@Test
	public void j04FirstJumpScrollsScoresAndSteers() throws Exception {
		play();
		Thread.sleep(200);
		assertEquals(0, controller().getScore());
		assertTrue(hippo().isCaught());
		climb();
		assertTrue(Host.printed().contains("Play_Started"));

		final int x = hippo().getAbsoluteX();
		Host.key(Canvas.KEY_NUM6);
		Host.waitFor("the hippo to move", new Host.Condition() {
			public boolean holds() throws Exception {
				return hippo().getAbsoluteX() != x;
			}
		});
		// Checks the move went right across the 240-wide wrapping screen: from x 230 to 2 gives (2
		// - 230 + 240) % 240 = 12, under half the width.
		assertTrue((hippo().getAbsoluteX() - x + 240) % 240 < 120);
	}

	@Test
	public void j06GameOverPopupReplayAndExit() throws Exception {
		RMSData.setScore(0);
		climb();
		String text = gameOver();
		int score = controller().getScore();
		// With the stored score reset to 0, any climbing game beats it.
		assertTrue(text.contains("Congratulations!!!"));
		assertTrue(text.contains("Score: " + score));
		assertEquals(score, RMSData.getScore());
		assertTrue(Host.printed().contains("Play_End Game_Play " + score));

		// FIRE on the popup replays; the replay is killed on its first jump, so it does not top
		// the stored score and the store keeps the first game's score.
		Host.gameKey(Canvas.FIRE);
		Host.waitForScreen(GameScreen.class);
		assertEquals(0, controller().getScore());
		Host.gameKey(Canvas.FIRE);
		assertTrue(gameOver().contains("You Lose!!!!"));
		assertEquals(score, RMSData.getScore());

		// RIGHT moves the popup focus to the button that leads home.
		Host.gameKey(Canvas.RIGHT);
		Host.gameKey(Canvas.FIRE);
		Host.waitForScreen(HomeScreen.class);
	}

	@Test
	public void j07BeatenHighScoreShowsInNextGame() throws Exception {
		RMSData.setScore(0);
		climb();
		gameOver();
		int score = controller().getScore();
		Host.gameKey(Canvas.FIRE);
		Host.waitForScreen(GameScreen.class);
		// The new game reads the score saved by the last game as its high score.
		assertEquals(String.valueOf(score), Host.field(controller(), "strHighScore").toString());
	}

	@Test
	public void j08HiddenGamePausesAndResumes() throws Exception {
		GameScreen game = play();
		Host.gameKey(Canvas.FIRE);
		// Showing an Alert hides the game canvas, which must pause the game.
		MainMidlet.display.setCurrent(new Alert("Call"));
		waitForPaused(true);
		Object world = Host.field(controller(), "world");
		MainMidlet.display.setCurrent(game);
		assertSame(game, Host.waitForScreen(GameScreen.class));
		waitForPaused(false);
		// The same world object shows the game resumed rather than being rebuilt.
		assertSame(world, Host.field(controller(), "world"));
	}

	@Test
	public void j09BackInGameAsksYesOrNo() throws Exception {
		GameScreen game = play();
		Host.gameKey(Canvas.FIRE);
		Host.command("Back");
		Alert alert = (Alert) Host.waitForScreen(Alert.class);
		assertEquals("Are you sure you want to exit?", alert.getString());
		waitForPaused(true);
		Object world = Host.field(controller(), "world");
		Host.command("No");
		assertSame(game, Host.waitForScreen(GameScreen.class));
		waitForPaused(false);
		assertSame(world, Host.field(controller(), "world"));

		Host.command("Back");
		Host.waitForScreen(Alert.class);
		Host.command("Yes");
		Host.waitForScreen(HomeScreen.class);
		assertNull(GameScreen.screen);
	}

	@Test
	public void j10ExitPopupNoGoesHomeYesEnds() throws Exception {
		home();
		Host.command("Back");
		Host.waitForScreen(ExitScreen.class);
		assertTrue(Host.paintedText().contains("Are you sure you want to exit?"));
		// RIGHT then FIRE chooses No, which returns home.
		Host.gameKey(Canvas.RIGHT);
		Host.gameKey(Canvas.FIRE);
		Host.waitForScreen(HomeScreen.class);

		Host.tap(120, 255);
		Host.waitForScreen(ExitScreen.class);
		// FIRE on the default button ends the MIDlet, after which the current MIDlet is no longer
		// a MainMidlet.
		Host.gameKey(Canvas.FIRE);
		Host.waitFor("the MIDlet to end", new Host.Condition() {
			public boolean holds() {
				return !(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
			}
		});
		assertTrue(Host.printed().contains("page view /midlet_end"));
	}
}
