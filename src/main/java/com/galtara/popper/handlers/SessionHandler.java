package com.galtara.popper.handlers;

import com.galtara.popper.popper.PopperGame;
import com.galtara.popper.services.AppLog;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/** Logs the start of a play session (SessionEvent) with its level. */
public final class SessionHandler implements EventBus.Listener<Event> {
	final PopperGame game;

	public SessionHandler(PopperGame game) {
		this.game = game;
	}

	@Override
	public void onEvent(Event event) {
		// Any event delivered here is logged. The level comes from the game, not from the event.
		AppLog.log("Session start, level " + game.levelNumber);
	}
}
