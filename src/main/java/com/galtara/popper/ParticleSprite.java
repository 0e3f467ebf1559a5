/*
 * Position, size and texture region of one pooled sprite; the static defaults are shared and start
 * at 0.
 */
package com.galtara.popper;

public final class ParticleSprite
{

    public com.badlogic.gdx.graphics.g2d.TextureRegion region;
    public static float defaultHeight = 0.0F;
    public static float defaultWidth = 0.0F;
    public float x;
    public float y;
    public float width;
    public float height;

    public ParticleSprite()
    {
        x = y = width = height = 0.0F;
    }

}
