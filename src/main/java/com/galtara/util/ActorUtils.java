package com.galtara.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorUtils {

    public static void centerActor(Actor actor, float x, float y) {
        actor.setPosition(x - (actor.getWidth() / 2.0f), y - (actor.getHeight() / 2.0f));
        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
    }

    public static void addPressEffect(Actor actor) {
        // Repeats centerActor's setOrigin call, so it also works on actors that were not placed
        // with it.
        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
        actor.addListener(new PressScaleListener(actor));
    }
}
