/*
 * Turns background textures already loaded by Assets.manager into shared Image actors and adds
 * them to scene2d groups. loadTextures must run once the manager holds the files: it refreshes
 * each Texture constant's loaded flag and wraps every loaded texture in a vertically flipped Image
 * stored at that constant's ordinal. draw then adds that Image, or returns false for a constant
 * whose file was not loaded, including before loadTextures has ever run.
 */
package com.galtara.popper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galtara.popper.screens.ScreenSize;

public final class BackgroundTextures
{

    private static int textureCount = Texture.values().length;
    private static Image textureSprites[];

    public BackgroundTextures()
    {
    }

    public static boolean draw(Group parent, Texture texture)
    {
        if(texture.loaded)
        {
            Image sprite = textureSprites[texture.ordinal()];
            // Stretched only when narrower than the screen; a wider image keeps its size and is
            // centred, e.g. width 600 on a 480 screen gives x = 240 - 300 = -60.
            if(sprite.getWidth() < ScreenSize.width)
                sprite.setSize(ScreenSize.width, ScreenSize.height);
            sprite.setPosition(ScreenSize.width / 2.0F - sprite.getWidth() / 2.0F, sprite.getY());
            // Each constant has one shared Image, and adding an actor moves it from any earlier
            // parent.
            parent.addActor(textureSprites[texture.ordinal()]);
            return true;
        }
        return false;
    }

    public static String[] getTexturePaths()
    {
        return new String[] {
            "circular-map.png", "backgrounds/ingame.png", "backgrounds/exit.png"
        };
    }

    public static void loadTextures()
    {
        textureSprites = new Image[textureCount];
        for(Texture texture : Texture.values()) texture.loaded = Assets.manager.isLoaded(texture.path);
        for(int i = 0; i < textureCount; i++)
            if(Texture.values()[i].loaded)
            {
                com.badlogic.gdx.graphics.g2d.TextureRegion region = new com.badlogic.gdx.graphics.g2d.TextureRegion((com.badlogic.gdx.graphics.Texture)Assets.manager.get(Texture.values()[i].path));
                region.flip(false, true);
                textureSprites[i] = new Image(region);
            }

    }

    public static enum Texture
    {

        EXIT("backgrounds/exit.png"),
        GAME_COMPLETED("backgrounds/game-completed.jpg"),
        GAME_OVER("backgrounds/game-over.jpg"),
        GAME_WIN("backgrounds/game-win.jpg"),
        INGAME("backgrounds/ingame.png"),
        LEVELS_MENU("backgrounds/levels-menu.jpg"),
        MAIN_MENU("backgrounds/main-menu.jpg"),
        NEW_GAME("backgrounds/new-game.jpg"),
        RATE_US("backgrounds/rate-us.jpg");

        String path;
        private boolean loaded;

        private Texture(String s)
        {
            path = s;
            loaded = false;
        }
    }
}
