package com.galtara.popper.screens;

import com.badlogic.gdx.Gdx;
import com.galtara.popper.GameConfig;

/**
 * The design size of the screens built on BaseScreen, and the extra height a taller window shows
 * above and below it.
 */
public final class ScreenSize
{

    public static float width = GameConfig.screenWidth;
    public static float height = GameConfig.screenHeight;

    /**
     * In design units; e.g. a 480x900 window shows 50 more above and 50 more below an 800 high
     * design. A window wider than the design's shape shows no margin.
     */
    public static float getVerticalMargin()
    {
        // Window height in design units, scaled by design width over window width; needs a
        // non-zero window width. E.g. a 600x800 window gives 640, so the margin is 0.
        float visibleHeight = Gdx.graphics.getHeight() * width / Gdx.graphics.getWidth();
        return Math.max(0, (visibleHeight - height) / 2);
    }
}
