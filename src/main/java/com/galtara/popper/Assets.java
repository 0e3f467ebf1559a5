/*
 * Loads and serves the game's assets through shared static state. load creates a new AssetManager
 * and queues the background textures, the main-menu texture, the atlas, the music and the click
 * sound; finishLoading blocks until all of them are in, caches the atlas and then hands over to
 * BackgroundTextures. load must run before finishLoading, and both must run before anything reads
 * manager or atlas. Fonts are kept apart from the manager in a cache that getFont fills, and
 * dispose frees both the cache and the manager.
 */
package com.galtara.popper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Every asset of the game: textures, the one atlas and the sounds go through the asset manager;
 * fonts are generated from the TTF on first use, one per GameConfig font key.
 */
public final class Assets
{

    public static final String ATLAS = "game.atlas";
    public static final String MAIN_MENU = "backgrounds/main-menu.png";
    /**
     * Null until load runs; Sounds and ClickSoundListener read their audio straight from it.
     */
    public static AssetManager manager;
    /**
     * Null until finishLoading has run, so GuiFactory and GameBoard may only look up regions after
     * that.
     */
    public static TextureAtlas atlas;
    /**
     * Keyed by the GameConfig font key string; each font is generated once and is owned here until
     * dispose.
     */
    private static ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();

    public static void load()
    {
        manager = new AssetManager();
        // Each path from BackgroundTextures is queued as a Texture, in the same manager as the
        // rest.
        for(String path : BackgroundTextures.getTexturePaths())
            manager.load(path, Texture.class);
        manager.load(MAIN_MENU, Texture.class);
        manager.load(ATLAS, TextureAtlas.class);
        manager.load(Sounds.MUSIC, Music.class);
        manager.load(Sounds.CLICK, Sound.class);
    }

    public static void finishLoading()
    {
        // Blocks until every queued asset is loaded, so the atlas lookup on the next line finds
        // it.
        manager.finishLoading();
        atlas = manager.get(ATLAS, TextureAtlas.class);
        // Runs after the blocking load, so every texture queued in load is already in the manager.
        BackgroundTextures.loadTextures();
    }

    public static BitmapFont getFont(String key)
    {
        BitmapFont font = fonts.get(key);
        // On a cache miss the font is generated and stored, so later calls with the same key
        // return the same instance.
        if(font == null)
        {
            font = generateFont(key);
            fonts.put(key, font);
        }
        return font;
    }

    private static BitmapFont generateFont(String key)
    {
        FreeTypeFontGenerator.FreeTypeFontParameter p = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The first key that matches wins. A key that matches no branch keeps the parameter's
        // defaults but is still generated and cached. The completed-level font takes its shadow
        // offset only on y and has no outline.
        if(key.equals(GameConfig.closedLevelFont))
            style(p, GameConfig.closedLevelFontSize, GameConfig.closedLevelFontColor, GameConfig.closedLevelShadowColor, GameConfig.closedLevelShadowX, GameConfig.closedLevelShadowY, GameConfig.closedLevelOutline);
        else if(key.equals(GameConfig.currentLevelFont))
            style(p, GameConfig.currentLevelFontSize, GameConfig.currentLevelFontColor, GameConfig.currentLevelShadowColor, GameConfig.currentLevelShadowX, GameConfig.currentLevelShadowY, GameConfig.currentLevelOutline);
        else if(key.equals(GameConfig.completedLevelFont))
            style(p, GameConfig.completedLevelFontSize, GameConfig.completedLevelFontColor, GameConfig.completedLevelShadowColor, 0, GameConfig.completedLevelShadowOffset, 0);
        // The in-game keys are drawn on the y-down in-game stage, so they are generated flipped.
        else if(key.equals(GameConfig.targetReachedFont))
            style(p, GameConfig.targetReachedFontSize, GameConfig.targetReachedColor, GameConfig.targetReachedShadowColor, 0, 0, GameConfig.targetReachedOutline).flip = true;
        else if(key.equals(GameConfig.noMovesFont))
            style(p, GameConfig.noMovesFontSize, GameConfig.noMovesFontColor, GameConfig.noMovesShadowColor, GameConfig.noMovesShadowX, GameConfig.noMovesShadowY, GameConfig.noMovesOutline).flip = true;
        else if(key.equals(GameConfig.upperLayerCurrentLevel))
            style(p, GameConfig.upperLayerCurrentLevelSize, GameConfig.upperLayerCurrentLevelColor, GameConfig.upperLayerCurrentLevelShadowColor, 0, 0, GameConfig.upperLayerCurrentLevelOutline).flip = true;
        else if(key.equals(GameConfig.upperLayerTargetScore))
            style(p, GameConfig.upperLayerTargetScoreSize, GameConfig.upperLayerTargetScoreColor, GameConfig.upperLayerTargetScoreShadowColor, 0, 0, GameConfig.upperLayerTargetScoreOutline).flip = true;
        else if(key.equals(GameConfig.upperLayerCurrentScore))
            style(p, GameConfig.upperLayerCurrentScoreSize, GameConfig.upperLayerCurrentScoreColor, GameConfig.upperLayerCurrentScoreShadowColor, 0, 0, GameConfig.upperLayerCurrentScoreOutline).flip = true;
        else if(key.equals(GameConfig.upperLayerCurrentScoreWon))
            style(p, GameConfig.upperLayerCurrentScoreWonSize, GameConfig.upperLayerCurrentScoreWonColor, GameConfig.upperLayerCurrentScoreWonShadowColor, 0, 0, GameConfig.upperLayerCurrentScoreWonOutline).flip = true;
        // Every key is drawn from the first entry of GameConfig.fontFiles. The generator is
        // disposed straight after, because the BitmapFont it returns no longer needs it.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(GameConfig.fontFiles[0]));
        BitmapFont font = generator.generateFont(p);
        generator.dispose();
        return font;
    }

    /**
     * The shadow colour also colours the outline.
     */
    private static FreeTypeFontGenerator.FreeTypeFontParameter style(FreeTypeFontGenerator.FreeTypeFontParameter p, int size, Color color, Color shadow, float shadowX, float shadowY, float outline)
    {
        p.size = size;
        p.color = color;
        p.shadowColor = shadow;
        // The float offsets are truncated to whole pixels, so 2.7 becomes 2 and -1.5 becomes -1.
        p.shadowOffsetX = (int)shadowX;
        p.shadowOffsetY = (int)shadowY;
        p.borderWidth = outline;
        p.borderColor = shadow;
        return p;
    }

    public static void dispose()
    {
        // Each cached font is disposed and the cache is cleared, so a later getFont builds a new
        // font instead of returning a disposed one.
        for(BitmapFont font : fonts.values())
            font.dispose();
        fonts.clear();
        manager.dispose();
    }
}
