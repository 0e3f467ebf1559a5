package com.badlogic.gdx.graphics;

/**
 * The engine's Color under the short name that GameConfig uses: {@code c} is white, {@code b} is black.
 */
public class b extends Color
{
    /**
     * Both are opaque, with alpha 1, and every channel runs from 0 to 1.
     */
    public static final b c = new b(1F, 1F, 1F, 1F);
    public static final b b = new b(0F, 0F, 0F, 1F);

    public b(float red, float green, float blue, float alpha)
    {
        super(red, green, blue, alpha);
    }
}
