package com.galtara.popper.screens;

import com.galtara.popper.GameConfig;

/**
 * The design resolution every screen is laid out in.
 */
public final class DesignSize
{

    /**
     * Not final: DebugOverlay reads height on every draw, so a change shows on the next frame.
     */
    public static float width = GameConfig.screenWidth;
    public static float height = GameConfig.screenHeight;
}
