package com.galtara.popper.handlers;

import com.galtara.popper.Settings;
import com.galtara.popper.popper.PopperGame;
import com.galtara.popper.services.Analytics;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/**
 * Logs the named analytics event the first time its event arrives on this install; the stored flag
 * under the event's name keeps it from being logged again.
 */
public final class AnalyticsHandler implements EventBus.Listener<Event> {
	final String eventName;

	/** The game is not needed: the event carries no level. */
	public AnalyticsHandler(PopperGame game, String eventName) {
		this.eventName = eventName;
	}

	@Override
	public void onEvent(Event event) {
		Settings settings = Settings.getInstance();
		// The flag is checked before logging and set after, so each name is logged once per
		// install. The flag lives in the shared Settings store, so an event name must not clash
		// with another key there.
		if (settings.getBoolean(eventName, false)) return;
		Analytics.logEvent(eventName);
		// Saved at once, so the logged-once rule holds even if the app closes straight after.
		settings.putBoolean(eventName, true);
		settings.save();
	}
}
