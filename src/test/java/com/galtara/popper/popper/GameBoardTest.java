/*
 * Runs GameBoard and GameRules on a bare EventBus with a recording listener, without the engine.
 * Before each test, a spawn event sets up level 1 and is flushed. Tests then replace the board's
 * cells directly through grid and tap cells with PositionEvents. They check the recorded pop,
 * score and end events in order. Listeners run in the order added, so the board handles each event
 * before the rules and the recorder do.
 */
package com.galtara.popper.popper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.galtara.popper.Bubble;
import com.galtara.popper.events.BoardSpawnEvent;
import com.galtara.popper.events.LevelEndEvent;
import com.galtara.popper.events.PopEvent;
import com.galtara.popper.events.PositionEvent;
import com.galtara.popper.events.ScoreEvent;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/** Board and score rules, driven through the bus without the engine. */
public class GameBoardTest {
	EventBus<Event> bus = new EventBus<>(Object.class);
	GameBoard board = new GameBoard();
	GameRules rules = new GameRules();
	List<String> seen = new ArrayList<>();

	@Before
	public void spawn() {
		bus.addListener(board);
		bus.addListener(rules);
		// Records only pop, score and end events as short strings, so a test can compare the
		// order. Events posted by the board or the rules are delivered later in the same flush.
		bus.addListener(e -> {
			if (e instanceof PopEvent) seen.add("pop " + ((PopEvent) e).count);
			if (e instanceof ScoreEvent) seen.add("score " + ((ScoreEvent) e).score + "/" + ((ScoreEvent) e).target);
			if (e instanceof LevelEndEvent) seen.add("end " + ((LevelEndEvent) e).won);
		});
		BoardSpawnEvent spawn = Event.obtain(BoardSpawnEvent.class);
		spawn.level = 1;
		// 50 columns and a position far outside the design are requested on purpose. The test
		// expects the columns cut to GameConfig.bubbleColumns and the board moved into the 480x800
		// area.
		spawn.columns = 50;
		spawn.rows = 10;
		spawn.x = 5649;
		spawn.y = 5226;
		bus.post(spawn);
		bus.flush();
	}

	/** Columns listed bottom to top: R, G, B or '.' for empty. */
	void grid(String... columns) {
		// Only the cells are replaced; the board keeps the position set by the spawn.
		board.cells = new Bubble.Type[columns.length][];
		for (int c = 0; c < columns.length; c++) board.cells[c] = parse(columns[c]);
	}

	static Bubble.Type[] parse(String column) {
		Bubble.Type[] cells = new Bubble.Type[column.length()];
		// The letter's index in "RGB" picks that Bubble.Type by declaration order, so R, G and B
		// are the first three types.
		for (int r = 0; r < cells.length; r++) cells[r] = column.charAt(r) == '.' ? null : Bubble.Type.values()["RGB".indexOf(column.charAt(r))];
		return cells;
	}

	void tap(float x, float y) {
		PositionEvent tap = Event.obtain(PositionEvent.class);
		tap.x = x;
		tap.y = y;
		bus.post(tap);
		bus.flush();
	}

	void tapCell(int column, int row) {
		// Aims at the centre of the cell. With three rows, row 0 is 2.5 cells from the board's y
		// and row 2 is 0.5 cells from it.
		tap(board.getX() + (column + .5f) * GameBoard.CELL, board.getY() + (board.cells[0].length - row - .5f) * GameBoard.CELL);
	}

	@Test
	public void debugSpawnIsClampedToTheDesignArea() {
		assertEquals(com.galtara.popper.GameConfig.bubbleColumns, board.cells.length);
		assertEquals(480 - board.cells.length * GameBoard.CELL, board.getX(), 0);
		assertEquals(800 - 10 * GameBoard.CELL, board.getY(), 0);
		// After the spawn, the only record is the opening score event: 0 points toward a target of
		// 2500.
		assertEquals("[score 0/2500]", seen.toString());
	}

	@Test
	public void groupPopsBubblesFallAndColumnsClose() {
		grid("RGR", "RGB", "BBG");
		// The G at column 0, row 1 joins the G in column 1. Both pop for 10 points, and the
		// bubbles above fall, leaving each column's last cell empty.
		tapCell(0, 1);
		assertEquals("pop 2", seen.get(1));
		assertEquals("score 10/2500", seen.get(2));
		assertArrayEquals(parse("RR."), board.cells[0]);
		assertArrayEquals(parse("RB."), board.cells[1]);
		grid("GG", "RB", "GR");
		// Popping both Gs empties column 0, and the later columns shift left. No two matching
		// neighbours remain, so the level ends as lost.
		tapCell(0, 0);
		assertArrayEquals(parse("RB"), board.cells[0]);
		assertArrayEquals(parse("GR"), board.cells[1]);
		assertArrayEquals(parse(".."), board.cells[2]);
		assertEquals("end false", seen.get(seen.size() - 1));
		assertFalse(board.hasMoves());
	}

	@Test
	public void loneBubbleAndOffBoardTapsDoNothing() {
		grid("RG", "GR");
		// The R at (0, 0) has only G neighbours, so it forms no group and nothing pops.
		tapCell(0, 0);
		// The spawn's requested position lies outside the moved board, so this tap hits no cell.
		// The only record stays the opening score.
		tap(5649, 5226);
		assertArrayEquals(parse("RG"), board.cells[0]);
		assertEquals(1, seen.size());
	}

	@Test
	public void scoreGrowsWithGroupSize() {
		// A group of 2 scores 10 and a group of 10 scores 450, so the score grows faster than the
		// group size. Level 2 has a target of 2510.
		assertEquals(10, GameRules.points(2));
		assertEquals(450, GameRules.points(10));
		assertEquals(2510, GameRules.target(2));
	}
}
