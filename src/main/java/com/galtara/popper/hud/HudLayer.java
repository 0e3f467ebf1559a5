/*
 * Builds three centred labels on a group that ignores touches. It then rewrites the target and
 * score text from each ScoreEvent it receives, swapping the score label between two styles built
 * up front.
 */
package com.galtara.popper.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.galtara.popper.Assets;
import com.galtara.popper.GameConfig;
import com.galtara.popper.events.ScoreEvent;
import com.galtara.popper.popper.PopperGame;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/**
 * The upper layer: level number, target and score. The score switches to the "won" font once it
 * reaches the target. The fonts carry their GameConfig colours.
 */
public final class HudLayer extends Group implements EventBus.Listener<Event> {
	final Label level;
	final Label target;
	final Label score;
	/**
	 * Both score styles are built once, with the layer, so onEvent only swaps between them and
	 * fetches no fonts.
	 */
	private final Label.LabelStyle scoreStyle = style(GameConfig.upperLayerCurrentScore);
	private final Label.LabelStyle wonStyle = style(GameConfig.upperLayerCurrentScoreWon);

	public HudLayer(PopperGame game) {
		setTouchable(Touchable.disabled);
		// The row at y 110 is split in two: the target fills the left half and the score the
		// right.
		float half = GameConfig.screenWidth / 2;
		// The level text is set only here, because levelNumber does not change during a level.
		level = label("Level " + game.levelNumber, style(GameConfig.upperLayerCurrentLevel), 0, 30, GameConfig.screenWidth);
		// The target and score labels stay empty until the first ScoreEvent arrives.
		target = label("", style(GameConfig.upperLayerTargetScore), 0, 110, half);
		score = label("", scoreStyle, half, 110, half);
	}

	static Label.LabelStyle style(String font) {
		return new Label.LabelStyle(Assets.getFont(font), null);
	}

	private Label label(String text, Label.LabelStyle style, float x, float y, float width) {
		Label label = new Label(text, style);
		label.setAlignment(Align.center);
		label.setBounds(x, y, width, 40);
		addActor(label);
		return label;
	}

	@Override
	public void onEvent(Event event) {
		// Other events are ignored, so the layer can listen to the whole bus.
		if (!(event instanceof ScoreEvent)) return;
		ScoreEvent update = (ScoreEvent) event;
		target.setText("Target " + update.target);
		score.setText("Score " + update.score);
		// The comparison is >=, so meeting the target exactly already counts: score 2500 with
		// target 2500 shows the won style.
		score.setStyle(update.score >= update.target ? wonStyle : scoreStyle);
	}
}
