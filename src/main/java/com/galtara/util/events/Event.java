package com.galtara.util.events;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * Base of every bus event. Events come from a pool (obtain) and go back to it once the bus has
 * delivered them, so a listener must not keep an event after onEvent returns.
 */
public abstract class Event implements Pool.Poolable {
	/** The bus that delivers this event, set by EventBus.post; listeners post their answers to it. */
	public EventBus<Event> bus;

	public static <T extends Event> T obtain(Class<T> type) {
		// Pools.obtain builds new instances by reflection, so each subclass needs a no-arg
		// constructor.
		return Pools.obtain(type);
	}

	@Override
	public void reset() {
		// Subclasses that override reset must call super, or bus stays set when the event is
		// reused.
		bus = null;
	}
}
