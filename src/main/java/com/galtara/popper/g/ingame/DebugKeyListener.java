/*
 * Handles key presses on the in-game stage. Back or Delete leaves the level by posting a
 * level-exit event and switching to the level map. When AppInfoLocator.isDebugBuild() is true, N
 * restarts the level, and T, W and E post position, level-spawn and board-spawn events to the
 * screen's event bus with fixed coordinates and a 50 by 10 grid. The listener reads the screen's
 * game, level and event bus, so it must be created after those are set, as IngameScreen does near
 * the end of its constructor.
 */
package com.galtara.popper.g.ingame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.Sounds;
import com.galtara.popper.events.BoardSpawnEvent;
import com.galtara.popper.events.LevelSpawnEvent;
import com.galtara.popper.events.PositionEvent;
import com.galtara.popper.popper.PopperGame;
import com.galtara.popper.g.levelmap.MapScreenFactory;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.util.events.Event;
import com.galtara.util.events.LevelExitEvent;

final class DebugKeyListener extends InputListener {
	final IngameScreen screen;

	DebugKeyListener(IngameScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final boolean keyDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode) {
		if (keycode == (Keys.BACK) || keycode == (Keys.DEL)) {
			PopperGame game = screen.game;
			// The exit event carries the current level number, and it is posted and flushed before
			// setScreen swaps to the map.
			LevelExitEvent levelExitEvent = Event.obtain(LevelExitEvent.class);
			levelExitEvent.level = game.levelNumber;
			game.events.post(levelExitEvent);
			game.events.flush();
			PopperGame2.instance.setScreen(MapScreenFactory.create(GameName.POPPER));

		} else if (AppInfoLocator.isDebugBuild() && keycode == Keys.N) {
			// Builds a fresh IngameScreen for the same level, whose constructor creates a new
			// event bus and game instead of resetting the current ones.
			PopperGame2.instance.setScreen(new IngameScreen(screen.level));
		} else if (AppInfoLocator.isDebugBuild() && keycode == Keys.T) {
			PositionEvent pos = Event.obtain(PositionEvent.class);
			pos.x = 5649;
			pos.y = 5226;
			screen.eventBus.post(pos);
		} else if (AppInfoLocator.isDebugBuild() && keycode == Keys.W) {
			LevelSpawnEvent spawnLevel = Event.obtain(LevelSpawnEvent.class);
			spawnLevel.level = screen.level;
			spawnLevel.x = 5649;
			spawnLevel.y = 5226;
			spawnLevel.columns = 50;
			spawnLevel.rows = 10;
			screen.eventBus.post(spawnLevel);
		} else if (AppInfoLocator.isDebugBuild() && keycode == Keys.E) {
			BoardSpawnEvent spawnPhysics = Event.obtain(BoardSpawnEvent.class);
			spawnPhysics.level = screen.level;
			spawnPhysics.x = 5649;
			spawnPhysics.y = 5226;
			spawnPhysics.columns = 50;
			spawnPhysics.rows = 10;
			screen.eventBus.post(spawnPhysics);
		}

		// Runs on every key press, whether or not one of the keys above matched.
		Sounds.update();

		// Returning false leaves the event unhandled, so it is not stopped here.
		return false;
	}
}
