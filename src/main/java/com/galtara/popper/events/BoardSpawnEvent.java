package com.galtara.popper.events;

import com.galtara.util.events.Event;

/** Fills the board: a grid of columns x rows cells whose top left corner is at x, y (design coordinates). */
public class BoardSpawnEvent extends Event {
	public int level;
	public float x;
	public float y;
	public int columns;
	public int rows;

	@Override
	public void reset() {
		super.reset();
		// Clears every field so that a reused event never carries an old board.
		level = columns = rows = 0;
		x = y = 0;
	}
}
