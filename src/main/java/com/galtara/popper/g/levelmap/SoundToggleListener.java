/*
 * On click, flips the stored sound setting through the screen's setSoundOn, which also updates the
 * button image, then starts music if sound is now on and saves the audio state.
 */
package com.galtara.popper.g.levelmap;

import com.galtara.popper.AudioState;
import com.galtara.popper.Settings;
import com.galtara.popper.Sounds;

final class SoundToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final LevelMapScreen owner;
	SoundToggleListener(LevelMapScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		owner.setSoundOn(!Settings.isSoundOn());
		// Reads the setting again after setSoundOn has written it, to decide whether to start
		// music.
		if (Settings.isSoundOn()) {
			Sounds.playMusic();
		}
		AudioState.save();
	}
}
