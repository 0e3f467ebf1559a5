package com.galtara.popper.gui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galtara.popper.Assets;

public final class GuiFactory
{

    /**
     * An image of the atlas region at (x, y); the caller adds what a click does.
     */
    public static Image createButton(String region, float x, float y)
    {
        // Needs Assets.finishLoading to have run first, because Assets.atlas is set only there.
        Image button = new Image(Assets.atlas.findRegion(region));
        button.setPosition(x, y);
        return button;
    }
}
