package com.galtara.popper.popper;

import com.galtara.popper.GameConfig;
import com.galtara.popper.events.BoardSpawnEvent;
import com.galtara.popper.events.LevelSpawnEvent;
import com.galtara.popper.services.AppLog;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/**
 * Turns a level spawn into the board spawn for that level: a GameConfig.bubbleColumns x bubbleRows
 * grid, centred across the design width and resting on its bottom margin. Only the level number of
 * the spawn is used.
 */
public final class LevelLoader implements EventBus.Listener<Event> {
	/**
	 * gameKey is used only in the log line.
	 */
	final String gameKey;

	public LevelLoader(String gameKey) {
		this.gameKey = gameKey;
	}

	@Override
	public void onEvent(Event event) {
		if (!(event instanceof LevelSpawnEvent)) return;
		int level = ((LevelSpawnEvent) event).level;
		AppLog.log("Loading " + gameKey + " level " + level);
		BoardSpawnEvent board = Event.obtain(BoardSpawnEvent.class);
		board.level = level;
		board.columns = GameConfig.bubbleColumns;
		board.rows = GameConfig.bubbleRows;
		// Centred: with a width of 480 and 10 columns of 44, x = (480 - 440) / 2 = 20.
		board.x = (GameConfig.screenWidth - board.columns * GameBoard.CELL) / 2;
		// The board's bottom edge sits a margin above the bottom of the y-down design area, and
		// GameBoard still clamps the result.
		board.y = GameConfig.screenHeight - GameConfig.margin - board.rows * GameBoard.CELL;
		event.bus.post(board);
	}
}
