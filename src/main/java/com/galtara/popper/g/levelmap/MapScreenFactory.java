/*
 * Creates the level map screen for a game; every GameName, including POPPER, falls through to a
 * LevelMapScreen.
 */
package com.galtara.popper.g.levelmap;

import com.galtara.popper.GameName;
import com.galtara.popper.screens.BaseScreen;

public final class MapScreenFactory {
	public static BaseScreen create(GameName game) {
		switch (game) {
		case POPPER:
		default:
			return new LevelMapScreen(game);
		}
	}
}
