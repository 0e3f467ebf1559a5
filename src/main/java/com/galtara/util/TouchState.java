package com.galtara.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Mutable touch record for one actor: pressed and dragged flags and a reusable position vector.
 */
public final class TouchState {

    public boolean dragged;
    public Actor actor;
    public boolean pressed;
    public Vector2 position = new Vector2();

    public TouchState(Actor actor) {
        this.actor = actor;
    }
}
