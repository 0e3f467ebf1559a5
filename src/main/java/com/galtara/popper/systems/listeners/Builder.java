package com.galtara.popper.systems.listeners;

import com.galtara.popper.CustomAnalytics;
import com.galtara.popper.GameName;
import com.galtara.popper.events.BoardSpawnEvent;
import com.galtara.popper.events.LevelEndEvent;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/**
 * Builds the listener that reports a game's level starts and ends to CustomAnalytics, e.g.
 * "popper,start,3,Alien_Bubble_Breaker_Popper" and "popper,won,3,Alien_Bubble_Breaker_Popper,score,1,1250".
 */
public final class Builder {
	private GameName game;

	/** The listener is added to the bus by the caller; the bus is not needed here. */
	public Builder(EventBus<Event> bus) {
	}

	public Builder forGame(GameName game) {
		this.game = game;
		return this;
	}

	public EventBus.Listener<Event> build() {
		// Copied so a later forGame call does not change listeners already built. forGame must
		// come before build, or game.name() throws.
		final GameName game = this.game;
		// E.g. POPPER gives "popper".
		final String name = game.name().toLowerCase();
		return event -> {
			if (event instanceof BoardSpawnEvent) {
				CustomAnalytics.send(new CustomAnalytics.LevelEvent(game.displayName, name, "start", ((BoardSpawnEvent) event).level));
			} else if (event instanceof LevelEndEvent) {
				LevelEndEvent end = (LevelEndEvent) event;
				CustomAnalytics.LevelEvent levelEvent = new CustomAnalytics.LevelEvent(game.displayName, name, end.won ? "won" : "lost", end.level);
				// Only end events carry the score; start events have none.
				levelEvent.append("score", CustomAnalytics.LevelEvent.ParamType.CONTINUOUS, end.score);
				CustomAnalytics.send(levelEvent);
			}
		};
	}
}
