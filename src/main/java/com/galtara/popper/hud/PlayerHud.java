/*
 * Listens to the level's bus. A LevelEndEvent picks the text and font from won, shows the message,
 * makes the group touchable and brings it to the front; a BoardSpawnEvent hides the message and
 * turns touches off again. leave posts a LevelExitEvent, flushes it and switches to the map
 * screen.
 */
package com.galtara.popper.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.galtara.popper.GameConfig;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.events.BoardSpawnEvent;
import com.galtara.popper.events.LevelEndEvent;
import com.galtara.popper.g.levelmap.MapScreenFactory;
import com.galtara.popper.popper.PopperGame;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;
import com.galtara.util.events.LevelExitEvent;

/**
 * The end of a level: shows "Target reached!" or "No moves!" and then covers the whole design area,
 * so the next tap anywhere leaves for the map.
 */
public final class PlayerHud extends Group implements EventBus.Listener<Event> {
	final PopperGame game;
	final Label message;

	public PlayerHud(PopperGame game) {
		this.game = game;
		// The bounds cover the whole design area, so once the group is touchable its listener
		// catches a tap anywhere.
		setBounds(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		// Touches start off, so taps reach the board while the level is being played.
		setTouchable(Touchable.disabled);
		// The starting style is replaced at each level end by the one that matches the result.
		message = new Label("", HudLayer.style(GameConfig.noMovesFont));
		message.setAlignment(Align.center);
		message.setBounds(0, 200, GameConfig.screenWidth, 60);
		message.setVisible(false);
		addActor(message);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				leave();
				// Returning true claims the touch, so the actors below do not get it.
				return true;
			}
		});
	}

	@Override
	public void onEvent(Event event) {
		if (event instanceof LevelEndEvent) {
			boolean won = ((LevelEndEvent) event).won;
			message.setStyle(HudLayer.style(won ? GameConfig.targetReachedFont : GameConfig.noMovesFont));
			message.setText(won ? "Target reached!" : "No moves!");
			message.setVisible(true);
			setTouchable(Touchable.enabled);
			// Moves the group above any actor added after it, so it is the one hit first.
			toFront();
		} else if (event instanceof BoardSpawnEvent) {
			message.setVisible(false);
			setTouchable(Touchable.disabled);
		}
	}

	void leave() {
		LevelExitEvent exit = Event.obtain(LevelExitEvent.class);
		exit.level = game.levelNumber;
		game.events.post(exit);
		// Delivered now, so the exit event is handled before the screen changes instead of on a
		// later PopperGame.act.
		game.events.flush();
		PopperGame2.instance.setScreen(MapScreenFactory.create(GameName.POPPER));
	}
}
