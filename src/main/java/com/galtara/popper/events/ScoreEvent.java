package com.galtara.popper.events;

import com.galtara.util.events.Event;

/** Posted by GameRules whenever the score or the target changes. */
public class ScoreEvent extends Event {
	/**
	 * These are the current totals, not a change; a reset event reads 0 of 0.
	 */
	public int score;
	public int target;

	@Override
	public void reset() {
		super.reset();
		score = target = 0;
	}
}
