package com.galtara.popper.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.a.k;
import com.badlogic.gdx.scenes.scene2d.a.m;
import com.badlogic.gdx.scenes.scene2d.a.n;
import com.badlogic.gdx.scenes.scene2d.ui.c;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.galtara.popper.Assets;
import com.galtara.popper.GameConfig;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.gui.ClickEffect;
import com.galtara.popper.screens.ScreenSize;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.util.MathUtil;

/**
 * Scrollable level map that keeps only icons near the visible area and rebuilds them when
 * scrolling leaves the cached range.
 */
public final class LevelMap extends com.badlogic.gdx.scenes.scene2d.ui.e {
    protected p background;
    protected Group content;
    protected GameName levels;
    private float textureHeight;
    protected MapSource source;
    /**
     * One slot per icon in a window of VISIBLE_LEVELS levels, centre included.
     */
    private Group[] levelActors = new Group[GameConfig.VISIBLE_LEVELS + 1];
    /**
     * Set to -1 so the first a(delta) always builds the icons.
     */
    private float topLimit = -1, bottomLimit = -1;

    public LevelMap(MapSource mapSource, GameName levelName) {
        source = mapSource;
        levels = levelName;

        Texture mapTexture = source.getTexture();
        textureHeight = mapTexture.d();
        background = new p(mapTexture);
        content = new Group();
        content.b(ScreenSize.width, mapSource.getHeight());
        d(content);

        c(mapTexture.b());

        c botArrowLabel = new c(Assets.ui.atlas.findRegion("levels/map/coming-soon"));
        botArrowLabel.a(mapTexture.b() / 2 - botArrowLabel.e() / 2 + GameConfig.SOON_TEXT_OFFSET, GameConfig.SOON_TEXT_Y);
        content.b(botArrowLabel);

        float margin = ScreenSize.getVerticalMargin();
        a(0, -margin, ScreenSize.width, margin * 2 + ScreenSize.height);

        Y = X = false;
        Z = GameConfig.MAP_OVERSCROLL;

        // Starts the view near the first uncompleted level, a third of a view height below its
        // top.
        int n = PopperGame2.instance.resources.getCompletedLevels(levels.displayName);
        float y = mapSource.getHeight() - mapSource.getPosition(n).y - GameConfig.MAP_VIEW_HEIGHT / 3f;
        g(y);
        // Clamps the scroll so the view never passes either end of the map.
        g(MathUtil.clamp(y, 0, mapSource.getHeight() - f()));
        // Copies the scroll position into F and G so the view starts there rather than animating
        // to it.
        F = D;
        G = E;
    }

    @Override
    public final void a(float delta) {
        // Rebuilds only once the visible top leaves the range covered by the current icons.
        if(source.getHeight() - E < bottomLimit || source.getHeight() - E > topLimit){
            for(int i = 0; i < levelActors.length; i++){
                if(levelActors[i] != null){
                    // Removes the old icons from content before replacing them.
                    levelActors[i].o_();
                    levelActors[i] = null;
                }
            }

            int halfs = 2;
            float findHeight = source.getHeight() - E;
            int centralLevel = levels.value / 2;
            // binary search for a level close to the visible part of the map
            for(;;){
                // Stops once a level lies within one view height of the visible top.
                if(Math.abs(source.getPosition(centralLevel).y - findHeight) < f()){
                    break;
                }
                // Step halves each round; once it would round down to nothing the search settles
                // on the first or last level.
                halfs *= 2;
                if(source.getPosition(centralLevel).y > findHeight){
                    if(halfs < levels.value) {
                        centralLevel += levels.value / halfs;
                    } else {
                        centralLevel = levels.value;
                        break;
                    }
                } else {
                    if(halfs < levels.value) {
                        centralLevel -= levels.value / halfs;
                    } else {
                        centralLevel = 1;
                        break;
                    }
                }
            }

            // Clamps the window to valid level numbers near the map ends.
            int start = MathUtil.clampLevel(centralLevel - GameConfig.VISIBLE_LEVELS / 2, levels.value);
            int end = MathUtil.clampLevel(centralLevel + GameConfig.VISIBLE_LEVELS / 2, levels.value);

            int totalCompleted = PopperGame2.instance.resources.getCompletedLevels(levels.displayName);
            Group level;
            for (int i = start, j = 0; i <= end; i++, j++) {
                // Level numbers start at 1 and positions at 0, hence i - 1.
                Vector2 levelPos = source.getPosition(i - 1);
                // Levels up to totalCompleted are done, the next one is active and the rest are
                // locked.
                if (i <= totalCompleted) {
                    level = createLevelInactiveIcon(levels, i);
                } else if (i == totalCompleted + 1) {
                    level = createLevelActiveIcon(levels, i);
                } else {
                    level = createLevelClosedIcon(levels, i);
                    if (AppInfoLocator.isDebugBuild()) {
                        level.a(new LockedLevelListener(levels, i));
                    }
                }
                level.a(level.i_3 + levelPos.x - level.e() / 2f + GameConfig.LEVEL_ICON_OFFSET_X,
                        level.j_3 + levelPos.y - level.f() / 2f + GameConfig.LEVEL_ICON_OFFSET_Y);
                levelActors[j] = level;
                content.b(level);
            }
            // The new limits are the outer icons' y, or the map ends when the window reaches the
            // first or last level.
            topLimit = start == 1 ? source.getHeight() : levelActors[0].j_3;
            bottomLimit = end == levels.value ? 0 : levelActors[end - start].j_3 + f();
        }
        super.a(delta);
    }

    @Override
    public final void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        // scroll the repeating background along with the map
        float offset = (background.r - E / textureHeight) % 1.0f;
        background.b(offset);
        background.c(offset - 1.0f);

        // Resets the batch tint so earlier alpha or colour does not fade the background.
        batch.a(new Color(1, 1, 1, 1));

        batch.a(background, ScreenSize.width / 2f - background.q / 2, j_3 + f() - background.r);

        super.a(batch, parentAlpha);
    }

    /**
     * Sets E and G together so the position applies at once without animated scrolling.
     */
    @Override
    public final void g(float y) {
        E = y;
        G = y;
    }

    private Group createLevelInactiveIcon(GameName levelName, int n) {
        Group result = new Group();
        c img = new c(Assets.ui.atlas.findRegion("levels/map/level-complete-icon"));
        result.b(img.e(), img.f());
        d.a normalStyle = new d.a();
        normalStyle.a = Assets.getFont(GameConfig.COMPLETE_LABEL_FONT);
        d label = new d(String.valueOf(n), normalStyle);
        label.a(img.e() / 2 - label.e() / 2 + GameConfig.COMPLETE_LABEL_OFFSET_X, img.f() / 2 - label.f() / 2 + GameConfig.COMPLETE_LABEL_OFFSET_Y);

        result.b(img);
        result.b(label);
        result.a(GameConfig.COMPLETE_ICON_X, GameConfig.COMPLETE_ICON_Y);
        result.c(img.e() / 2f, img.f() / 2f);

        result.a(new CompletedLevelListener(levelName, n));

        ClickEffect.apply(result);
        return result;
    }

    private Group createLevelClosedIcon(GameName levelName, int n) {
        Group result = new Group();
        c img = new c(Assets.ui.atlas.findRegion("levels/map/level-closed-icon"));
        result.b(img.e(), img.f());
        d.a normalStyle = new d.a();
        normalStyle.a = Assets.getFont(GameConfig.CLOSED_LABEL_FONT);
        d label = new d(String.valueOf(n), normalStyle);
        label.k();
        label.a(img.e() / 2 - label.e() / 2 + GameConfig.CLOSED_LABEL_OFFSET_X, img.f() / 2 - label.f() / 2 + GameConfig.CLOSED_LABEL_OFFSET_Y);

        result.b(img);
        result.b(label);
        result.a(GameConfig.CLOSED_ICON_X, GameConfig.CLOSED_ICON_Y);
        result.c(img.e() / 2f, img.f() / 2f);

        return result;
    }

    private Group createLevelActiveIcon(GameName levelName, int n) {
        Group result = new Group();
        c img = new c(Assets.ui.atlas.findRegion("levels/map/level-current-icon"));
        result.b(img.e(), img.f());
        d.a normalStyle = new d.a();
        normalStyle.a = Assets.getFont(GameConfig.CURRENT_LABEL_FONT);
        d label = new d(String.valueOf(n), normalStyle);
        label.a(img.e() / 2 - label.e() / 2 + GameConfig.CURRENT_LABEL_OFFSET_X, img.f() / 2 - label.f() / 2 + GameConfig.CURRENT_LABEL_OFFSET_Y);

        result.b(img);
        result.b(label);
        result.a(GameConfig.CURRENT_ICON_X, GameConfig.CURRENT_ICON_Y);
        result.c(img.e() / 2f, img.f() / 2f);

        result.a(new CurrentLevelListener(levelName, n));

        // The pulse scales about the icon's centre; without this origin it would grow from a
        // corner.
        result.c(result.e() / 2f, result.f() / 2f);
        m effect1 = new m();
        effect1.c(1f);
        effect1.f = 0.8f;

        m effect2 = new m();
        effect2.c(1.2f);
        effect2.f = 0.8f;

        n sequence = new n(effect1, effect2);

        k repeat = new k();
        repeat.a(sequence);
        // A count of -1 repeats the grow and shrink pulse forever.
        repeat.d = -1;

        result.a(repeat);

        ClickEffect.apply(result);
        return result;
    }
}
