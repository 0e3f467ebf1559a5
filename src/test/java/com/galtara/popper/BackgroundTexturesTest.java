/*
 * Starts the game under Robolectric and checks three things: BackgroundTextures adds one sprite
 * for INGAME, sized to the design and centred horizontally; it returns false for GAME_OVER; and in
 * that case it adds no second child.
 */
package com.galtara.popper;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galtara.popper.screens.ScreenSize;
import com.selvanor.main.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTexturesTest {

    @Test
    public void drawsLoadedTexturesCentredAtScreenSize() {
        GameDriver driver = GameDriver.start();
        try {
            Group parent = new Group();
            assertTrue(BackgroundTextures.draw(parent, BackgroundTextures.Texture.INGAME));
            Actor sprite = parent.getChildren().first();
            assertEquals(ScreenSize.width, sprite.getWidth(), 0);
            assertEquals(ScreenSize.height, sprite.getHeight(), 0);
            // Centring is checked at the sprite's midpoint, so on a 480 wide design x + width / 2
            // must be 240.
            assertEquals(ScreenSize.width / 2, sprite.getX() + sprite.getWidth() / 2, 0);
            assertFalse(BackgroundTextures.draw(parent, BackgroundTextures.Texture.GAME_OVER));
            assertEquals(1, parent.getChildren().size);
        } finally {
            // stop runs in finally so that a failed assertion still shuts the driver down before
            // the next test starts.
            driver.stop();
        }
    }
}
