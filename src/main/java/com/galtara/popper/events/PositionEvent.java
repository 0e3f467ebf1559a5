package com.galtara.popper.events;

import com.galtara.util.events.Event;

/** A tap at design coordinates (480x800, y down). */
public class PositionEvent extends Event {
	/**
	 * Stage coordinates: GameBoard's position plus the local touch point.
	 */
	public float x;
	public float y;

	@Override
	public void reset() {
		super.reset();
		x = y = 0;
	}
}
