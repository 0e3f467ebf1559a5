/*
 * Creates the in-game screen for a level; every GameName, including POPPER, falls through to an
 * IngameScreen.
 */
package com.galtara.popper.g.ingame;

import com.badlogic.gdx.Screen;
import com.galtara.popper.GameName;

public final class ScreenFactory {

	public static Screen create(GameName game, int level) {
		switch (game) {
		case POPPER:
		default:
			return new IngameScreen(level);
		}
	}
}
