/*
 * Mutable state of one particle; the static tuning values are shared by every particle.
 */
package com.galtara.popper;

import com.badlogic.gdx.math.Rectangle;

public final class Particle
{
    public static float gravityX = 20F;
    public static float gravityY = 70F;
    public static float fadeStep = 4F;
    public static float fadeLimit = 8F;
    public static float scaleStep = 2.0F;
    public static float maxSize = 9F;
    public static int frameCount = 1;
    public float alpha;
    public Rectangle bounds;
    public int frame;
    public float rotation;
    public com.badlogic.gdx.graphics.g2d.TextureRegion sprite;
    public float size;
    public float velocityX;
    public float velocityY;
    public float x;
    public float y;

    /**
     * Not Pool.Poolable, so a particle reused from ParticleObjectPool keeps its last values, and
     * the caller sets every field it reads.
     */
    public Particle()
    {
        alpha = 0.0F;
        bounds = new Rectangle();
    }


}
