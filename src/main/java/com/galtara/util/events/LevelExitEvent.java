package com.galtara.util.events;

/** Posted when the player leaves the level for the map. */
public class LevelExitEvent extends Event {
	public int level;

	@Override
	public void reset() {
		// super clears bus; level goes back to 0 so a reused event starts clean.
		super.reset();
		level = 0;
	}
}
