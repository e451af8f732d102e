/*
 * Singleton that sets difficulty. tick counts frames, and every APPEARANCE_PERIOD ticks it raises
 * the level, updates the gap and feature limits, notifies the listener and clears the per-period
 * feature counts. getBranchType and canAddMonster spend those quotas: while more than one tick of
 * the period remains, a feature with quota left appears with a one-in-four chance, and on the last
 * tick it is granted. The static methods read the shared instance, so getInstance must have run
 * before them.
 */
package in.veltafen.hippojump.objects;

import in.veltafen.hippojump.common.Config;

import java.util.Random;

public class LevelGenerator {

	private static Random random = new Random();
	private static LevelGenerator generator;
	private static final int APPEARANCE_PERIOD = 500;
	private static final int TOTAL_BRANCH_TYPES = 4;
	private int level;
	private int minSpeed;
	private int ticksCount;
	private int minGapBwtBranches;
	private int maxGapBwtBranches;
	private int maxCountMonster;
	private int maxCountBranchMoving;
	private int maxCountBranchSpring;
	private int maxCountBranchBreak;
	private int curCountMonster;
	private int curCountBranchMoving;
	private int curCountBranchSpring;
	private int curCountBranchBreak;
	private LevelGeneratorListener listener;

	private LevelGenerator() {
	}

	public static LevelGenerator getInstance() {
		if (generator == null) {
			generator = new LevelGenerator();
		}
		return generator;
	}

	public void setListener(LevelGeneratorListener listener) {
		this.listener = listener;
	}

	public void tick() {
		ticksCount++;
		// Resetting to 0 keeps the counter between 0 and 499.
		if (ticksCount % APPEARANCE_PERIOD == 0) {
			ticksCount = 0;
			level++;
			updateFactors();
			notifyListener();
			curCountMonster = 0;
			curCountBranchSpring = 0;
			curCountBranchMoving = 0;
			curCountBranchBreak = 0;
		}
	}

	/**
	 * Resets the level, its factors, ticksCount and the current counts for a new game.
	 */
	public static void reset() {
		generator.level = 1;
		generator.updateFactors();
		generator.ticksCount = 0;
		generator.curCountMonster = 0;
		generator.curCountBranchSpring = 0;
		generator.curCountBranchMoving = 0;
		generator.curCountBranchBreak = 0;
	}

	/**
	 * The changes add up over levels: each case sets only the fields it names and keeps the rest,
	 * and levels above 8 keep the level-8 values. With a branch height of 40, level 1 gives gaps
	 * of 10 to 20, level 5 raises the maximum to 40, and level 8 raises it to 60.
	 */
	private void updateFactors() {
		switch (level) {
		case 1://Initial level
			generator.minGapBwtBranches = Config.BRANCH[0].getHeight() >> 2;
			generator.maxGapBwtBranches = Config.BRANCH[0].getHeight() >> 1;
			generator.minSpeed = Controller.DIS_W / 120;
			maxCountBranchMoving = 1;
			maxCountBranchSpring = 1;
			maxCountBranchBreak = 1;
			maxCountMonster = 0;
			break;

		case 2:
			maxCountBranchMoving = 2;
			maxCountBranchBreak = 3;
			maxCountBranchSpring = 2;
			break;
			
		case 3:
			maxCountMonster = 1;
			maxCountBranchMoving = 3;
			maxCountBranchBreak = 3;
			maxCountBranchSpring = 3;
			break;
			
		case 4:
			maxCountBranchBreak = 4;
			maxCountBranchMoving = 4;
			maxCountBranchSpring = 4;
			break;
			
		case 5:
			generator.maxGapBwtBranches = Config.BRANCH[0].getHeight();
			break;
			
		case 6:
			maxCountBranchBreak = 5;
			maxCountBranchMoving = 5;
			maxCountBranchSpring = 5;
			break;
			
		case 7:
			maxCountMonster = 2;
			maxCountBranchBreak = 6;
			maxCountBranchMoving = 6;
			maxCountBranchSpring = 6;
			break;
			
		case 8:
			generator.maxGapBwtBranches = 3 * (Config.BRANCH[0].getHeight() >> 1);
			break;
		}
	}

	public static int getGap() {
		// Result lies in [min, max), for example 10 to 19. nextInt needs a positive bound, so max
		// must exceed min.
		return generator.minGapBwtBranches
				+ random.nextInt(generator.maxGapBwtBranches
						- generator.minGapBwtBranches);
	}

	public boolean canAddMonster() {
		if (canAddFeature(maxCountMonster, curCountMonster)) {
			curCountMonster++;
			return true;
		}
		return false;
	}

	public boolean canAddFeature(int max, int cur) {
		// Remaining ticks rather than elapsed ones decide: at ticksCount 499 exactly one remains,
		// so any unused quota is granted. The caller, not this method, increments the count.
		if (APPEARANCE_PERIOD - ticksCount > 1) {
			if ((max - cur) > 0) {
				if (random.nextInt(4) == 0) {
					return true;
				}
			}
		} else if ((APPEARANCE_PERIOD - ticksCount) == 1) {
			if (max - cur > 0) {
				return true;
			}
		}
		return false;
	}

	public static int getBranchType() {
		// The index relies on the four Branch type constants being 0 to 3. TYPE_NORMAL matches no
		// case and is returned unchanged.
		int type = random.nextInt(TOTAL_BRANCH_TYPES);
		switch (type) {
		case Branch.TYPE_BREAK:
			if (generator.canAddFeature(generator.maxCountBranchBreak,
					generator.curCountBranchBreak)) {
				generator.curCountBranchBreak++;
			} else {
				type = Branch.TYPE_NORMAL;
			}
			break;
		case Branch.TYPE_MOVING:
			if (generator.canAddFeature(generator.maxCountBranchMoving,
					generator.curCountBranchMoving)) {
				generator.curCountBranchMoving++;
			} else {
				type = Branch.TYPE_NORMAL;
			}
			break;
		case Branch.TYPE_SPRING:
			if (generator.canAddFeature(generator.maxCountBranchSpring,
					generator.curCountBranchSpring)) {
				generator.curCountBranchSpring++;
			} else {
				type = Branch.TYPE_NORMAL;
			}
			break;
		}
		return type;
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onLevelUp();
		}
	}

	/**
	 * minSpeed is set only in the level-1 case, so it stays fixed across levels.
	 */
	public static int getSpeed() {
		return generator.minSpeed;
	}
}
