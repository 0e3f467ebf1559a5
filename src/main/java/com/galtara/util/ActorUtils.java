package com.galtara.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorUtils {

    public static void centerActor(Actor actor, float x, float y) {
        actor.a(x - (actor.e() / 2.0f), y - (actor.f() / 2.0f));
        actor.c(actor.e() / 2.0f, actor.f() / 2.0f);
    }

    public static void addPressEffect(Actor actor) {
        // Repeats the c() call from centerActor, so it also works on actors that were not placed
        // with it.
        actor.c(actor.e() / 2.0f, actor.f() / 2.0f);
        actor.a(new PressScaleListener(actor));
    }
}
