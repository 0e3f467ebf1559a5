/*
 * Builds the main menu on the BaseScreen root group: a background and a play button, both centred
 * on the design area given by ScreenSize, whatever size their own pictures have. Tapping play
 * replaces the current screen with a Popper level map from MapScreenFactory.
 */
package com.galtara.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galtara.popper.Assets;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.g.levelmap.MapScreenFactory;
import com.galtara.popper.gui.GuiFactory;

/**
 * The map's Back target: a play button back to the map; Back here leaves the app.
 */
public final class MainMenuScreen extends BaseScreen
{

    @Override
    protected void build(Group root)
    {
        Image background = new Image(Assets.manager.get(Assets.MAIN_MENU, Texture.class));
        // Half the picture's size is taken from half the design size, so a 400x600 picture on a
        // 480x800 design lands at (40, 100).
        background.setPosition(ScreenSize.width / 2 - background.getWidth() / 2, ScreenSize.height / 2 - background.getHeight() / 2);
        root.addActor(background);
        Image play = GuiFactory.createButton("menu/play-btn", 0, 0);
        // The button is centred the same way as the background, so a tap at the design centre
        // always lands on it.
        play.setPosition(ScreenSize.width / 2 - play.getWidth() / 2, ScreenSize.height / 2 - play.getHeight() / 2);
        play.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Each tap makes a new map screen through the factory instead of returning to an
                // earlier one.
                PopperGame2.instance.setScreen(MapScreenFactory.create(GameName.POPPER));
            }
        });
        root.addActor(play);
    }

    @Override
    protected void onBackPressed()
    {
        Gdx.app.exit();
    }
}
