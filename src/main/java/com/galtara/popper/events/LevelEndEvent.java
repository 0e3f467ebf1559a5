package com.galtara.popper.events;

import com.galtara.util.events.Event;

/** Posted by GameRules when the board has no moves left: won when the score reached the target. */
public class LevelEndEvent extends Event {
	public int level;
	public int score;
	public boolean won;

	@Override
	public void reset() {
		super.reset();
		// A reused event starts as a lost level 0 with no score.
		level = score = 0;
		won = false;
	}
}
