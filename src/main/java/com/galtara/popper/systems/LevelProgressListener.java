/*
 * Listens on the event bus and passes each won level's number to GameResources under this game's
 * key; lost levels and every other event type are ignored.
 */
package com.galtara.popper.systems;

import com.galtara.popper.GameResources;
import com.galtara.popper.events.LevelEndEvent;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/** Records a won level in the game's progress store. */
public final class LevelProgressListener implements EventBus.Listener<Event> {
	final GameResources resources;
	final String gameKey;

	public LevelProgressListener(GameResources resources, String gameKey) {
		this.resources = resources;
		this.gameKey = gameKey;
	}

	@Override
	public void onEvent(Event event) {
		// The level number is read during onEvent because the bus puts the event back in its pool
		// afterwards.
		if (event instanceof LevelEndEvent && ((LevelEndEvent) event).won) {
			resources.completeLevel(gameKey, ((LevelEndEvent) event).level);
		}
	}
}
