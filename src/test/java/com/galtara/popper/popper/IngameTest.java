/*
 * Plays level 1 through a GameDriver. Setup taps the current level icon on the map, finds the
 * GameBoard actor and checks the header labels and a full 10-column grid. Helpers turn a cell into
 * a screen tap and measure same-type groups by flood fill. The tests can then pop the largest
 * group until the target is won, or pop the first multi-bubble group until no moves remain. After
 * each run the map is read again for the completed-level count and for which icon carries the
 * current-level listener.
 */
package com.galtara.popper.popper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galtara.popper.Bubble;
import com.galtara.popper.GameConfig;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.g.ingame.IngameScreen;
import com.galtara.popper.services.AppInfoLocator;
import com.selvanor.main.GameDriver;

/** Level 1 played from the map: the board, a pop, a lone bubble, a win, a loss and Back. */
@RunWith(RobolectricTestRunner.class)
public class IngameTest {
	/**
	 * Replaced whenever the level screen is reopened, because each IngameScreen builds its own
	 * board.
	 */
	GameDriver driver;
	/**
	 * Found by openLevelOneBoard; cells is indexed [column][row].
	 */
	GameBoard board;

	/**
	 * Clones each column so later changes to the board show up in Arrays.deepEquals; a shallow
	 * copy would share the column arrays and always compare equal.
	 */
	Bubble.Type[][] copy() {
		return Arrays.stream(board.cells).map(Bubble.Type[]::clone).toArray(Bubble.Type[][]::new);
	}

	@Before
	public void openLevelOne() {
		driver = GameDriver.start();
		// The map places its level icons on its first frames.
		driver.frames(2);
		// Level 1 must be the current level before the tap, or the test would open some other
		// screen.
		assertTrue(isCurrent(1));
		// The listener sits on the icon group, which is the label's parent, so the tap goes to the
		// parent's centre.
		tap(label("1").getParent());
		assertTrue(driver.screen() instanceof IngameScreen);
		openLevelOneBoard();
	}

	void openLevelOneBoard() {
		// One frame so the new screen's stage holds its actors before they are searched.
		driver.frames(1);
		// Keeps the last GameBoard found; board stays null if none is on the stage.
		for (Actor actor : driver.actors()) {
			if (actor instanceof GameBoard) board = (GameBoard) actor;
		}
		assertNotNull(label("Level 1"));
		assertNotNull(label("Target 2500"));
		assertNotNull(label("Score 0"));
		// Ten columns, and no null cell in any column: the grid starts full.
		assertEquals(10, board.cells.length);
		for (Bubble.Type[] column : board.cells) assertFalse(Arrays.asList(column).contains(null));
	}

	/**
	 * Exact text match on the first such label, or null; the tests use assertNotNull as "this text
	 * is shown".
	 */
	Label label(String text) {
		for (Actor actor : driver.actors()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
		}
		return null;
	}

	boolean isCurrent(int level) {
		// The listener array's toString includes each listener's default toString, which starts
		// with its class name; a level without a label throws NullPointerException here.
		return label(String.valueOf(level)).getParent().getListeners().toString().contains("CurrentLevelListener");
	}

	void tap(Actor actor) {
		tapAt(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	void tapAt(Actor actor, float x, float y) {
		// Local point to stage, then stage to screen coordinates (screen y runs downward), which
		// is what driver.tap expects.
		Vector2 point = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
		driver.tap(point.x, point.y);
	}

	void tapCell(int column, int row) {
		// Local y grows upward, so row 0 maps to the top band of the board: with 10 rows, row 9 is
		// tapped at y = 0.5 CELL and row 0 at y = 9.5 CELL.
		tapAt(board, (column + .5f) * GameBoard.CELL, (board.cells[0].length - row - .5f) * GameBoard.CELL);
	}

	/**
	 * Four-neighbour flood fill counting cells of the same type not yet marked in seen; bounds are
	 * fixed at 10x10. For example, two same-type cells side by side with no other matching
	 * neighbours give 2.
	 */
	int size(int column, int row, Bubble.Type type, boolean[][] seen) {
		if (column < 0 || column >= 10 || row < 0 || row >= 10 || seen[column][row] || board.cells[column][row] != type) return 0;
		seen[column][row] = true;
		return 1 + size(column + 1, row, type, seen) + size(column - 1, row, type, seen) + size(column, row + 1, type, seen) + size(column, row - 1, type, seen);
	}

	/** The group to pop: the largest, or else the first found from the bottom left; {column, row, size}. */
	int[] pick(boolean largestFirst) {
		int[] pick = {0, 0, 1};
		for (int c = 0; c < 10; c++) {
			for (int r = 0; r < 10; r++) {
				// A fresh seen array for each start cell, so every cell measures its whole group;
				// null cells count as size 0.
				int n = board.cells[c][r] == null ? 0 : size(c, r, board.cells[c][r], new boolean[10][10]);
				// With largestFirst a strictly larger size wins, so ties keep the earliest cell in
				// column-then-row order. Otherwise the first group larger than 1 is taken, and it
				// stays because pick[2] is no longer 1. When no group is larger than 1, {0, 0, 1}
				// is returned.
				if (largestFirst ? n > pick[2] : pick[2] == 1 && n > 1) pick = new int[] {c, r, n};
			}
		}
		return pick;
	}

	void play(boolean largestFirst) {
		// Ends only when the board reports no moves, one tap per round.
		while (board.hasMoves()) {
			int[] pick = pick(largestFirst);
			tapCell(pick[0], pick[1]);
		}
	}

	int completed() {
		// Read from the game's saved resources under the popper display name.
		return PopperGame2.instance.resources.getCompletedLevels(GameName.POPPER.displayName);
	}

	@Test
	public void popsScoreALoneBubbleDoesNothingAndAWinOpensLevelTwo() {
		Bubble.Type[][] before = copy();
		// lone is a linear cell index, with column lone / 10 and row lone % 10 (23 is column 2,
		// row 3); it stops at the first cell whose group is a single bubble.
		int lone = 0;
		while (size(lone / 10, lone % 10, board.cells[lone / 10][lone % 10], new boolean[10][10]) > 1) lone++;
		tapCell(lone / 10, lone % 10);
		// A single bubble does not pop: cells and score stay as they were.
		assertTrue(Arrays.deepEquals(before, board.cells));
		assertNotNull(label("Score 0"));
		int[] largest = pick(true);
		tapCell(largest[0], largest[1]);
		// One pop scores GameRules.points for the group's size.
		assertNotNull(label("Score " + GameRules.points(largest[2])));
		// Greedy largest-group play reaches the 2500 target on this board.
		play(true);
		assertNotNull(label("Target reached!"));
		// A tap near the board's lower-left corner dismisses the win and returns to the map.
		tapAt(board, 10, 10);
		assertEquals("LevelMapScreen", driver.screen().getClass().getSimpleName());
		// Two frames so the map places its icons before they are read.
		driver.frames(2);
		assertEquals(1, completed());
		assertTrue(isCurrent(2));
	}

	@Test
	public void aLostLevelAndBackLeaveTheMapAsItWas() {
		// Popping the first group found, from small to large, ends with no moves before the
		// target.
		play(false);
		assertNotNull(label("No moves!"));
		// Back from the lost level goes to the map without recording a completion.
		driver.key(Keys.BACK);
		assertEquals("LevelMapScreen", driver.screen().getClass().getSimpleName());
		driver.frames(2);
		assertEquals(0, completed());
		assertTrue(isCurrent(1));
	}

	@Test
	public void debugKeysActInADebugBuildOnly() {
		IngameScreen level = (IngameScreen) driver.screen();
		// N does nothing while the app info reports a release build.
		driver.key(Keys.N);
		assertSame(level, driver.screen());
		// Without the activity's app info the game counts as a debug build.
		AppInfoLocator.appInfo = null;
		driver.key(Keys.N);
		// In a debug build N replaces the screen; openLevelOneBoard then finds a fresh level 1
		// with score 0.
		assertNotSame(level, driver.screen());
		// The new screen has its own board, so the reference must be found again.
		openLevelOneBoard();
		Bubble.Type[][] before = copy();
		// T and W leave the cells unchanged.
		driver.key(Keys.T);
		driver.key(Keys.W);
		assertTrue(Arrays.deepEquals(before, board.cells));
		driver.key(Keys.E);
		// E moves the board so that its right edge meets the screen width, without touching the
		// cells.
		assertEquals(GameConfig.screenWidth - 10 * GameBoard.CELL, board.getX(), 0);
		assertTrue(Arrays.deepEquals(before, board.cells));
	}
}
