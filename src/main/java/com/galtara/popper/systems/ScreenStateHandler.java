package com.galtara.popper.systems;

import com.galtara.popper.GameState;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;
import com.galtara.util.events.GameBeginEvent;
import com.galtara.util.events.LevelExitEvent;

/** Sets GameState to this screen and level when the level begins, and back to the menu when it is left. */
public final class ScreenStateHandler implements EventBus.Listener<Event> {
	final GameState.Screen screen;
	final int level;

	public ScreenStateHandler(GameState.Screen screen, int level) {
		this.screen = screen;
		this.level = level;
	}

	@Override
	public void onEvent(Event event) {
		if (event instanceof GameBeginEvent) {
			// Uses the level given at construction, not one from the event.
			GameState.getInstance().setState(screen, level, 0);
		} else if (event instanceof LevelExitEvent) {
			// The event's level is not read; the state always returns to MAIN_MENU with level 0.
			GameState.getInstance().setState(GameState.Screen.MAIN_MENU, 0, 0);
		}
	}
}
