package com.badlogic.gdx.graphics;

/**
 * The engine's Color under the short name that GameConfig uses: {@code c} is white, {@code b} is black.
 */
public class b extends Color
{
    public static final Color c = Color.WHITE;
    public static final Color b = Color.BLACK;

    public b(float red, float green, float blue, float alpha)
    {
        super(red, green, blue, alpha);
    }
}
