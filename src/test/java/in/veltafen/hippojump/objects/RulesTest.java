/*
 * Tests the play rules directly on World, Hippo, Branch, Monster, Obstacles, AnimationSprite and
 * LevelGenerator, outside the game screen. Each test gets a new World with a Hippo and an emptied
 * branchQueue, so only the sprites a test adds take part; land() drops the hippo onto one branch
 * and runs world.tick until it lands. LevelGenerator is a shared singleton, so reset() before each
 * test keeps its level and tick count from leaking between tests.
 */
package in.veltafen.hippojump.objects;

import static org.junit.Assert.*;

import in.veltafen.hippojump.Host;
import in.veltafen.hippojump.common.Config;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules that the play rests on, on the game's own sprites at 240x320.
 */
public class RulesTest {

	private World world;
	private Hippo hippo;
	private Vector queue;

	@Before
	public void newWorld() throws Exception {
		// Starts the emulator so the sprite images that the splash loads are in place.
		Host.start();
		LevelGenerator.getInstance();
		LevelGenerator.reset();
		world = new World(new XYRect(0, 0, 240, 320));
		hippo = new Hippo(0, 0, world);
		world.initEnvironment(hippo);
		// The queue is private, so reflection reaches it; emptying it removes the branches
		// initEnvironment laid out.
		queue = (Vector) Host.field(world, "branchQueue");
		queue.removeAllElements();
	}

	/** Drops the hippo onto a new branch of the given type and ticks until it lands. */
	private Branch land(int type) {
		Branch branch = new Branch(100, 280, 0, false, type, world);
		queue.removeAllElements();
		queue.addElement(branch);
		hippo.rect.x = 100;
		// Puts the hippo's bottom at 278, 2 pixels above the branch top at 280.
		hippo.rect.y = 280 - hippo.rect.height - 2;
		hippo.setState(FallableSprite.STATE_JUMP);
		// FALL clears JUMP, as the states test shows, so the hippo ends up only falling.
		hippo.setState(FallableSprite.STATE_FALL);
		// A speed of 4 closes the 2-pixel gap in one tick.
		hippo.velocityY = 4;
		// At most three ticks: the loop stops once the hippo lands and bounces or the branch
		// starts to break.
		for (int i = 0; i < 3 && hippo.isFalling() && !branch.isInState(Branch.STATE_BREAK); i++) {
			world.tick();
		}
		return branch;
	}

	@Test
	public void rectsIntersectOnlyWhereTheyOverlap() {
		XYRect rect = new XYRect(0, 0, 10, 10);
		assertTrue(rect.intersects(new XYRect(9, 9, 10, 10)));
		// The right and bottom edges are exclusive: rectangles that only touch do not intersect.
		assertFalse(rect.intersects(new XYRect(10, 0, 10, 10)));
		assertFalse(rect.intersects(new XYRect(0, 10, 10, 10)));
		assertFalse(rect.intersects(new XYRect(20, 20, 5, 5)));

		// The common part of (0,0,10,10) and (5,8,10,10) runs from (5,8) to (10,10), so 5 wide and
		// 2 high.
		rect.overlap(new XYRect(5, 8, 10, 10));
		assertEquals(5, rect.x);
		assertEquals(8, rect.y);
		assertEquals(5, rect.width);
		assertEquals(2, rect.height);
		rect.overlap(new XYRect(50, 50, 5, 5));
		// Disjoint rectangles leave a size of zero or less.
		assertTrue(rect.width <= 0 && rect.height <= 0);
	}

	@Test
	public void statesAreBitsThatJumpFallAndNormalClear() {
		assertTrue(hippo.isInState(FallableSprite.STATE_NORMAL));
		hippo.setState(FallableSprite.STATE_JUMP);
		assertFalse(hippo.isInState(FallableSprite.STATE_NORMAL));
		hippo.setState(Hippo.STATE_DIE);
		// DIE is a separate bit that JUMP does not clear, and a mask of two bits holds while both
		// are set.
		assertTrue(hippo.isInState(FallableSprite.STATE_JUMP | Hippo.STATE_DIE));
		hippo.setState(FallableSprite.STATE_FALL);
		assertFalse(hippo.isInState(FallableSprite.STATE_JUMP));
		assertTrue(hippo.isInState(FallableSprite.STATE_FALL | Hippo.STATE_DIE));
		hippo.setState(FallableSprite.STATE_NORMAL);
		assertFalse(hippo.isInState(FallableSprite.STATE_FALL));
		// The mask needs all its bits: NORMAL is set but FALL is not, so the test fails.
		assertFalse(hippo.isInState(FallableSprite.STATE_FALL | FallableSprite.STATE_NORMAL));
	}

	@Test
	public void hippoJumpsTillHeightUnlessDeadAndWrapsRoundTheEdges() {
		hippo.throughTillHeight(50);
		assertTrue(hippo.isInState(FallableSprite.STATE_JUMP));
		// A jump to 50 gives speed 10, the square root of 2 * 50.
		assertEquals(10, hippo.velocityY);

		// Leaving past the left edge puts the hippo flush with the right edge; at 236 moving 4 to
		// the right it reaches 240 and wraps to 0.
		hippo.rect.x = -27;
		hippo.velocityX = -4;
		hippo.tick();
		assertEquals(240 - hippo.rect.width, hippo.rect.x);
		hippo.rect.x = 236;
		hippo.velocityX = 4;
		hippo.tick();
		assertEquals(0, hippo.rect.x);

		hippo.setState(Hippo.STATE_DIE);
		hippo.setState(FallableSprite.STATE_FALL);
		// A dead hippo ignores a new jump.
		hippo.throughTillHeight(50);
		assertFalse(hippo.isInState(FallableSprite.STATE_JUMP));
	}

	@Test
	public void normalAndSpringBranchesBounceTheHippo() {
		land(Branch.TYPE_NORMAL);
		assertTrue(hippo.isInState(FallableSprite.STATE_JUMP));
		assertEquals((int) Math.sqrt(2 * World.HIPPO_JUMP_H), hippo.velocityY);

		land(Branch.TYPE_SPRING);
		assertTrue(hippo.isInState(FallableSprite.STATE_JUMP));
		// A spring triples the jump height, so the speed is the truncated root of 2 * 3 *
		// HIPPO_JUMP_H.
		assertEquals((int) Math.sqrt(2 * 3 * World.HIPPO_JUMP_H), hippo.velocityY);
	}

	@Test
	public void breakingBranchBreaksWithNoBounceAndGoesAfterItsAnimation() {
		Branch branch = land(Branch.TYPE_BREAK);
		assertTrue(branch.isInState(Branch.STATE_BREAK));
		assertTrue(hippo.isFalling());

		Host.Recorder g = new Host.Recorder();
		// Each draw advances the break animation one frame; the branch is removed on the draw
		// after the last frame, length + 1 draws in all.
		for (int i = 0; i < Config.BRANCH_BREAK.length; i++) {
			world.draw(g);
		}
		assertTrue(queue.contains(branch));
		world.draw(g);
		assertFalse(queue.contains(branch));
	}

	@Test
	public void owlKillsTheHippoOnlyWhileItRises() {
		queue.addElement(new Monster(100, 200, Config.ENEMY_OWL, Monster.TYPE_OWL, world));
		hippo.rect.x = 100;
		hippo.rect.y = 230;
		hippo.setState(FallableSprite.STATE_JUMP);
		hippo.setState(FallableSprite.STATE_FALL);
		// Falling with no speed, the hippo passes the owl unharmed.
		hippo.velocityY = 0;
		world.tick();
		assertFalse(hippo.isInState(Hippo.STATE_DIE));

		hippo.rect.y = 230;
		// The same place while rising kills it.
		hippo.throughTillHeight(10);
		world.tick();
		assertTrue(hippo.isInState(Hippo.STATE_DIE));
	}

	@Test
	public void obstacleStaysOnScreenAndGoesOnceAboveIt() {
		Obstacles obstacle = new Obstacles(100, 0, Config.ENEMY_OWL, Monster.TYPE_OWL, true, world);
		queue.addElement(obstacle);
		obstacle.tick();
		assertTrue(queue.contains(obstacle));
		// A y of minus its height puts the obstacle wholly above the screen top.
		obstacle.rect.y = -obstacle.rect.height;
		obstacle.tick();
		assertFalse(queue.contains(obstacle));
	}

	@Test
	public void animationCompletesAfterItsLoopsOrWhenStopped() {
		final Vector completed = new Vector();
		AnimationCompleteListener listener = new AnimationCompleteListener() {
			public void onAnimationComplete(AnimationSprite sprite) {
				completed.addElement(sprite);
			}
		};
		AnimationSprite once = new AnimationSprite(Config.BRANCH_BREAK, 0, 0, hippo);
		once.setAnimationListener(listener);
		for (int i = 0; i < Config.BRANCH_BREAK.length; i++) {
			once.tick();
		}
		assertTrue(completed.isEmpty());
		// A single-run animation reports completion on the tick after its last frame.
		once.tick();
		assertEquals(1, completed.size());

		AnimationSprite looping = new AnimationSprite(Config.BRANCH_BREAK, 0, 0, hippo);
		looping.setAnimationListener(listener);
		// A count of -1 loops without end, so three full loops report nothing until it is stopped
		// and drawn.
		looping.setAnimationCount(-1);
		for (int i = 0; i < 3 * Config.BRANCH_BREAK.length; i++) {
			looping.tick();
		}
		assertEquals(1, completed.size());
		looping.setStopped(true);
		looping.draw(new Host.Recorder());
		assertSame(looping, completed.lastElement());
	}

	@Test
	public void levelsLetMoreFeaturesInWithinTheirQuota() throws Exception {
		LevelGenerator generator = LevelGenerator.getInstance();
		int height = Config.BRANCH[0].getHeight();
		for (int i = 0; i < 100; i++) {
			int gap = LevelGenerator.getGap();
			// The gap lies in [height / 4, height / 2).
			assertTrue(gap >= height >> 2 && gap < height >> 1);
			// Level 1 lets no monster in.
			assertFalse(generator.canAddMonster());
		}

		// Two periods of 500 ticks bring level 3, where one owl is let in.
		for (int i = 0; i < 1000; i++) {
			generator.tick();
		}
		int tries = 0;
		while (!generator.canAddMonster()) {
			assertTrue(++tries < 200);
		}
		for (int i = 0; i < 100; i++) {
			// The one owl fills the quota, so further requests are refused.
			assertFalse(generator.canAddMonster());
		}

		// On the last tick of a period a feature under its quota is certain.
		int ticks = ((Integer) Host.field(generator, "ticksCount")).intValue();
		// Advances to tick 499, the last of the period.
		for (int i = ticks; i < 499; i++) {
			generator.tick();
		}
		for (int i = 0; i < 20; i++) {
			assertTrue(generator.canAddFeature(1, 0));
			// With one allowed and none added the feature is certain; with one already added it is
			// refused.
			assertFalse(generator.canAddFeature(1, 1));
		}
	}

	@Test
	public void newGameStartsItsFirstLevelAfresh() {
		LevelGenerator generator = LevelGenerator.getInstance();
		final int[] levelUps = new int[1];
		generator.setListener(new LevelGeneratorListener() {
			public void onLevelUp() {
				levelUps[0]++;
			}
		});
		// Each game ends on the last tick of level 1, after its one spring branch.
		for (int game = 0; game < 2; game++) {
			LevelGenerator.reset();
			for (int i = 0; i < 499; i++) {
				generator.tick();
			}
			// 499 ticks stay within level 1, so no level-up fires in either game.
			assertEquals(0, levelUps[0]);
			int tries = 0;
			while (LevelGenerator.getBranchType() != Branch.TYPE_SPRING) {
				assertTrue(++tries < 200);
			}
		}
	}
}
