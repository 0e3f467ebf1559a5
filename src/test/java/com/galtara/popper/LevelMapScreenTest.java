/*
 * Runs the whole game through GameDriver under Robolectric. Each test starts a fresh game,
 * advances frames, and sends taps, drags or keys. It then finds actors by their atlas region name
 * or by label text. Stored progress is seeded in shared preferences before start, and the sound
 * test restarts the driver to see its flag survive. The last test checks GameStage alone, without
 * the driver.
 */
package com.galtara.popper;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galtara.popper.map.LevelMap;
import com.galtara.popper.screens.GameStage;
import com.selvanor.main.GameDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level map, its buttons, Back to the main menu, pause and resume, the in-game design group, and the sound button. */
@RunWith(RobolectricTestRunner.class)
public class LevelMapScreenTest {
    private static final String MAP = "levels/map/";

    @Test
    public void nothingStoredMakesLevelOneCurrent() {
        GameDriver game = GameDriver.start();
        game.frames(1);
        assertEquals("LevelMapScreen", game.screen().getClass().getSimpleName());
        assertEquals(MAP + "level-current-icon", icon(game, 1));
        assertEquals(MAP + "level-closed-icon", icon(game, 2));
        game.stop();
    }

    @Test
    public void storedLastLevelCompletesLevelsUpToIt() {
        // commit writes at once, so the value is stored before GameDriver.start reads it.
        // LastLevel 3 should mark levels 1 to 3 complete and make level 4 current.
        RuntimeEnvironment.getApplication().getSharedPreferences("alien.bubble.breaker", 0).edit().putInt("LastLevel", 3).commit();
        GameDriver game = GameDriver.start();
        game.frames(1);
        for (int level = 1; level <= 3; level++) assertEquals(MAP + "level-complete-icon", icon(game, level));
        assertEquals(MAP + "level-current-icon", icon(game, 4));
        assertEquals(MAP + "level-closed-icon", icon(game, 5));
        game.stop();
    }

    @Test
    public void dragScrollsMapAndButtonsFadeOutAndBack() throws InterruptedException {
        GameDriver game = GameDriver.start();
        // LevelMap is found among all actors by its type. get throws if no map exists, which fails
        // the test.
        LevelMap map = (LevelMap) game.actors().stream().filter(a -> a instanceof LevelMap).findFirst().get();
        Actor buttons = image(game, MAP + "share-btn").getParent();
        float scroll = map.getScrollY();
        game.drag(240, 700, 240, 300);
        assertTrue(map.getScrollY() > scroll);
        // While the map scrolls, the button group ignores touches and is partly transparent.
        assertEquals(Touchable.disabled, buttons.getTouchable());
        assertTrue(buttons.getColor().a < 1);
        // 150 frames with a 20 ms sleep each cover about three seconds of real time, for the
        // buttons to fade back and accept touches again.
        for (int i = 0; i < 150; i++) {
            game.frames(1);
            Thread.sleep(20);
        }
        assertEquals(Touchable.enabled, buttons.getTouchable());
        assertEquals(1, buttons.getColor().a, 0);
        game.stop();
    }

    @Test
    public void backShowsMainMenuWhosePlayButtonShowsMap() {
        GameDriver game = GameDriver.start();
        // BACK on the map opens the main menu. The tap at (240, 400) hits the design centre, where
        // MainMenuScreen places the play button.
        game.key(Input.Keys.BACK);
        assertEquals("MainMenuScreen", game.screen().getClass().getSimpleName());
        assertNotNull(image(game, "menu/play-btn"));
        game.tap(240, 400);
        assertEquals("LevelMapScreen", game.screen().getClass().getSimpleName());
        game.stop();
    }

    @Test
    public void pauseAndResumeComeBackToMap() {
        GameDriver game = GameDriver.start();
        Object map = game.screen();
        // Pausing and then resuming must keep the same screen object rather than building a new
        // one.
        game.pause();
        game.resume();
        game.frames(2);
        assertSame(map, game.screen());
        game.stop();
    }

    @Test
    public void soundButtonFlipsStoredFlagAndPictureAcrossRestart() {
        GameDriver game = GameDriver.start();
        assertNotNull(image(game, MAP + "audio-on-btn"));
        assertTrue(music().isPlaying());
        // The test expects the sound button at (128, 752). One tap turns the stored flag off,
        // stops the music and swaps the picture to audio-off.
        game.tap(128, 752);
        assertFalse(Settings.isSoundOn() || music().isPlaying());
        assertNotNull(image(game, MAP + "audio-off-btn"));
        game.stop();
        // A new driver reads the flag back from storage, so the off state and its picture must
        // survive the restart. A second tap turns sound and music back on.
        game = GameDriver.start();
        assertFalse(Settings.isSoundOn());
        assertNotNull(image(game, MAP + "audio-off-btn"));
        game.tap(128, 752);
        assertTrue(Settings.isSoundOn() && music().isPlaying());
        game.stop();
    }

    @Test
    public void gameStageMapsWindowPointsToDesignCoordinates() {
        // translate followed by scale maps a design point (x, y) to (40 + 2x, 100 + 2y), so M03 is
        // 40, M13 is 100 and both scales are 2.
        Matrix4 fit = new Matrix4().translate(40, 100, 0).scale(2, 2, 1);
        GameStage design = new GameStage() {
            @Override
            public Matrix4 getProjectionMatrix() {
                return fit;
            }
        };
        Actor bubble = new Actor();
        bubble.setBounds(100, 200, 44, 44);
        design.addActor(bubble);
        Group window = new Group();
        window.addActor(design);
        // act copies the matrix's translation and scale into the group's position and scale, and
        // hit then undoes that mapping.
        window.act(0);
        // Window point (260, 520) maps back to design (110, 210), inside the bubble's 100..144 by
        // 200..244 box. Window point (220, 520) maps to (90, 210), left of the box, so nothing is
        // hit.
        assertSame(bubble, window.hit(40 + 2 * 110, 100 + 2 * 210, true));
        assertNull(window.hit(40 + 2 * 90, 100 + 2 * 210, true));
    }

    private static Music music() {
        return Assets.manager.get(Sounds.MUSIC, Music.class);
    }

    /**
     * Gives null for a region that did not come from an atlas, so such an image never matches a
     * name.
     */
    private static String region(Actor actor) {
        Object region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
        return region instanceof TextureAtlas.AtlasRegion ? ((TextureAtlas.AtlasRegion) region).name : null;
    }

    /**
     * Returns the first match in actor order, or null when no image uses that region.
     */
    private static Image image(GameDriver game, String region) {
        for (Actor actor : game.actors()) if (actor instanceof Image && region.equals(region(actor))) return (Image) actor;
        return null;
    }

    /** The picture of the level icon labelled with that number. */
    private static String icon(GameDriver game, int level) {
        // Assumes each level icon is a group that holds a label with the level number and has the
        // icon image as its first child.
        for (Actor actor : game.actors())
            if (actor instanceof Label && ((Label) actor).textEquals(String.valueOf(level))) return region(actor.getParent().getChild(0));
        return null;
    }
}
