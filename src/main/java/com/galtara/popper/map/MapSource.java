/*
 * Contract for a level map: background texture, total height, and each level's position.
 */
package com.galtara.popper.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public interface MapSource {
    Texture getTexture();

    Vector2 getPosition(int n);

    float getHeight();
}
