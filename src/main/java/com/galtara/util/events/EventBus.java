package com.galtara.util.events;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Queue;

/**
 * Queues posted events and hands each one to every listener, in the order they were added, on
 * flush(). Events posted while flushing join the end of the queue and are delivered by the same
 * flush, so one flush leaves the queue empty. A delivered event goes back to its pool.
 */
public final class EventBus<E extends Event> {
	public interface Listener<E> {
		void onEvent(E event);
	}

	private final Array<Listener<E>> listeners = new Array<>();
	private final Queue<E> queue = new Queue<>();

	/** The owner class only names whose bus this is (IngameScreen passes PopperGame.class). */
	public EventBus(Class<?> owner) {
	}

	public void addListener(Listener<E> listener) {
		listeners.add(listener);
	}

	@SuppressWarnings("unchecked")
	public void post(E event) {
		// Post an event only once: each delivery frees it to its pool.
		event.bus = (EventBus<Event>) this;
		queue.addLast(event);
	}

	public void flush() {
		while (queue.size > 0) {
			E event = queue.removeFirst();
			// listeners.size is read on each pass, so a listener added during delivery also gets
			// the current event.
			for (int i = 0; i < listeners.size; i++) {
				listeners.get(i).onEvent(event);
			}
			// Freed only after every listener has run. A listener that posts on every event keeps
			// this loop running.
			Pools.free(event);
		}
	}
}
