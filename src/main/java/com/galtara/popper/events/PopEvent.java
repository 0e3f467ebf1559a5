package com.galtara.popper.events;

import com.galtara.util.events.Event;

/** Posted by GameBoard when a group of count bubbles pops. */
public class PopEvent extends Event {
	/**
	 * Always at least 2: GameBoard never posts a single bubble.
	 */
	public int count;

	@Override
	public void reset() {
		super.reset();
		count = 0;
	}
}
