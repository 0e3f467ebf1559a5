package com.galtara.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Gives an actor press feedback: touching shrinks it to 90% and tints it slightly, and releasing
 * restores full size and white.
 */
final class PressScaleListener extends InputListener {

    final Actor actor;

    PressScaleListener(Actor actor) {
        this.actor = actor;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // touchUp sets both values back to 1.0, so any change here must be matched there.
        this.actor.setScale(0.9f);
        this.actor.setColor(0.95f, 1.0f, 1.0f, 1.0f);
        // Returning true claims the touch, which libGDX requires before it sends the matching
        // touchUp to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        this.actor.setScale(1.0f);
        this.actor.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
