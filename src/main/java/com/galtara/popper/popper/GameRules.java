package com.galtara.popper.popper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galtara.popper.events.BoardSpawnEvent;
import com.galtara.popper.events.LevelEndEvent;
import com.galtara.popper.events.NoMovesEvent;
import com.galtara.popper.events.PopEvent;
import com.galtara.popper.events.ScoreEvent;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/**
 * Keeps the level's score against its target. A group of n bubbles scores n * (n - 1) * 5 (2 give
 * 10, 5 give 100, 10 give 450), so big groups pay. The target is 2500 + 10 per level after the
 * first: popping the largest group first wins level 1 (3520), popping the first group found from
 * the bottom left loses it (2420). When the board has no moves the level ends, won if the score
 * reached the target.
 */
public final class GameRules extends Actor implements EventBus.Listener<Event> {
	int level;
	int score;
	int target;

	static int points(int count) {
		// A count of 0 or 1 scores 0; GameBoard only ever posts counts of 2 or more.
		return count * (count - 1) * 5;
	}

	static int target(int level) {
		// Level 1 needs 2500 and level 100 needs 2500 + 990 = 3490.
		return 2500 + 10 * (level - 1);
	}

	@Override
	public void onEvent(Event event) {
		if (event instanceof BoardSpawnEvent) {
			level = ((BoardSpawnEvent) event).level;
			target = target(level);
			// A new board resets the score, so a replayed level starts from 0.
			score = 0;
			// Posted at once, so the HUD shows the target before the first pop.
			postScore(event.bus);
		} else if (event instanceof PopEvent) {
			score += points(((PopEvent) event).count);
			postScore(event.bus);
		} else if (event instanceof NoMovesEvent) {
			LevelEndEvent end = Event.obtain(LevelEndEvent.class);
			end.level = level;
			end.score = score;
			// Reaching the target exactly wins.
			end.won = score >= target;
			// The end is posted on the same bus that carried the NoMovesEvent.
			event.bus.post(end);
		}
	}

	private void postScore(EventBus<Event> bus) {
		ScoreEvent update = Event.obtain(ScoreEvent.class);
		update.score = score;
		update.target = target;
		bus.post(update);
	}
}
