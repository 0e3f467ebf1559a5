package com.galtara.popper.popper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galtara.popper.events.LevelSpawnEvent;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;
import com.galtara.util.events.GameBeginEvent;
import com.galtara.util.events.SessionEvent;

/**
 * One level being played: holds the level's bus and number, delivers the bus once per frame and,
 * when built, queues the events that start the level.
 */
public final class PopperGame extends Actor {
	public final EventBus<Event> events;
	public final int levelNumber;

	public PopperGame(EventBus<Event> bus, int level) {
		events = bus;
		levelNumber = level;
		// Queued in this order: the begin event, the session event, then the level spawn.
		bus.post(Event.obtain(GameBeginEvent.class));
		bus.post(Event.obtain(SessionEvent.class));
		LevelSpawnEvent spawn = Event.obtain(LevelSpawnEvent.class);
		spawn.level = level;
		bus.post(spawn);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Delivers the level's bus once per frame, after the actor's own actions.
		events.flush();
	}
}
