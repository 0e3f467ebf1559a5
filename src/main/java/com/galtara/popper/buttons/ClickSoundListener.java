package com.galtara.popper.buttons;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galtara.popper.Assets;
import com.galtara.popper.Settings;
import com.galtara.popper.Sounds;

/**
 * Plays the click sound on a click while sound is on.
 */
public final class ClickSoundListener extends ClickListener
{

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // The flag is read on every click, so turning sound off takes effect at once. The click
        // sound must already be loaded by Assets.
        if(Settings.isSoundOn())
            Assets.manager.get(Sounds.CLICK, Sound.class).play();
    }
}
