package com.galtara.popper.systems;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/** Hands each bus event to the handler registered for the event's class, if any. */
public final class EventRouter extends Actor implements EventBus.Listener<Event> {
	private final ObjectMap<Class<? extends Event>, EventBus.Listener<Event>> handlers = new ObjectMap<>();

	public void register(Class<? extends Event> type, EventBus.Listener<Event> handler) {
		// Registering a type again replaces its handler.
		handlers.put(type, handler);
	}

	@Override
	public void onEvent(Event event) {
		// Exact class lookup: a subclass of a registered type finds no handler.
		EventBus.Listener<Event> handler = handlers.get(event.getClass());
		if (handler != null) handler.onEvent(event);
	}
}
