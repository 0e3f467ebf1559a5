package com.galtara.popper.events;

import com.galtara.util.events.Event;

/** Asks for a level to be loaded; LevelLoader answers with a BoardSpawnEvent. */
public class LevelSpawnEvent extends Event {
	/**
	 * LevelLoader reads only the level; the other fields are worked out there.
	 */
	public int level;
	public float x;
	public float y;
	public int columns;
	public int rows;

	@Override
	public void reset() {
		super.reset();
		level = columns = rows = 0;
		x = y = 0;
	}
}
