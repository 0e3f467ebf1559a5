/*
 * Shows the level map as a vertical scroll pane over content as tall as the MapSource, drawing a
 * background tile that moves with the scroll. Only a window of level icons near the view exists at
 * a time. act rebuilds that window whenever the view top leaves the span held in topLimit and
 * bottomLimit, finding a nearby level by a halving search over MapSource positions. Each icon
 * shows completed, current or closed state from the completed count, and its listener opens that
 * level.
 */
package com.galtara.popper.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galtara.popper.Assets;
import com.galtara.popper.GameConfig;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.util.ActorUtils;
import com.galtara.popper.screens.ScreenSize;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.util.MathUtil;

public final class LevelMap extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {
    protected TextureRegion background;
    protected Group content;
    protected GameName levels;
    /**
     * Used in draw to turn scroll pixels into a fraction of the texture.
     */
    private float textureHeight;
    protected MapSource source;
    /**
     * Icons now on the map; slot j holds level start + j.
     */
    private Group[] levelActors = new Group[GameConfig.VISIBLE_LEVELS + 1];
    /**
     * Set to -1 so the first act(delta) always builds the icons.
     */
    private float topLimit = -1, bottomLimit = -1;

    public LevelMap(MapSource mapSource, GameName levelName) {
        super(null);
        source = mapSource;
        levels = levelName;

        Texture mapTexture = source.getTexture();
        textureHeight = mapTexture.getHeight();
        background = new TextureRegion(mapTexture);
        content = new Group();
        content.setSize(ScreenSize.width, mapSource.getHeight());
        setActor(content);

        setWidth(mapTexture.getWidth());

        Image comingSoonImage = new Image(Assets.atlas.findRegion("levels/map/coming-soon"));
        comingSoonImage.setPosition(mapTexture.getWidth() / 2 - comingSoonImage.getWidth() / 2 + GameConfig.SOON_TEXT_OFFSET, GameConfig.SOON_TEXT_Y);
        content.addActor(comingSoonImage);

        float margin = ScreenSize.getVerticalMargin();
        // The pane reaches one vertical margin beyond the screen at top and bottom.
        setBounds(0, -margin, ScreenSize.width, margin * 2 + ScreenSize.height);

        setOverscroll(false, false);
        setFlingTime(GameConfig.MAP_OVERSCROLL);

        int n = PopperGame2.instance.resources.getCompletedLevels(levels.displayName);
        // Scroll counts down from the top, so map height minus y turns the position of index n
        // into a distance from the top. Because level i sits at index i - 1, index n is the level
        // after the n completed ones. Subtracting a third of MAP_VIEW_HEIGHT puts that level about
        // that far below the view top.
        float y = mapSource.getHeight() - mapSource.getPosition(n).y - GameConfig.MAP_VIEW_HEIGHT / 3f;
        scrollY(y);
        // Keeps the start between 0 and map height minus pane height.
        scrollY(MathUtil.clamp(y, 0, mapSource.getHeight() - getHeight()));
        // Copies the scroll into the visual scroll, so the view starts there rather than animating
        // to it.
        visualScrollX(getScrollX());
        visualScrollY(getScrollY());
    }

    @Override
    public final void act(float delta) {
        // Source height minus scroll is the content y of the view top; the icons are rebuilt once
        // it rises above the highest icon or the view bottom drops below the lowest.
        if(source.getHeight() - getScrollY() < bottomLimit || source.getHeight() - getScrollY() > topLimit){
            for(int i = 0; i < levelActors.length; i++){
                if(levelActors[i] != null){
                    levelActors[i].remove();
                    levelActors[i] = null;
                }
            }

            int halfs = 2;
            float findHeight = source.getHeight() - getScrollY();
            int centralLevel = levels.value / 2;
            // binary search for a level close to the visible part of the map
            for(;;){
                if(Math.abs(source.getPosition(centralLevel).y - findHeight) < getHeight()){
                    break;
                }
                halfs *= 2;
                // Positions fall as the index grows, so a level above the view top means a higher
                // index is wanted.
                if(source.getPosition(centralLevel).y > findHeight){
                    // Example with levels.value = 100: the search starts at 50, then moves by 25,
                    // 12, 6, 3 and 1. At halfs = 128 the steps are exhausted and it snaps to 100
                    // or 1.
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

            // Takes up to VISIBLE_LEVELS / 2 levels on each side of the found one, limited by
            // MathUtil.clampLevel against levels.value.
            int start = MathUtil.clampLevel(centralLevel - GameConfig.VISIBLE_LEVELS / 2, levels.value);
            int end = MathUtil.clampLevel(centralLevel + GameConfig.VISIBLE_LEVELS / 2, levels.value);

            int totalCompleted = PopperGame2.instance.resources.getCompletedLevels(levels.displayName);
            Group level;
            for (int i = start, j = 0; i <= end; i++, j++) {
                // Level numbers start at 1, MapSource indices at 0.
                Vector2 levelPos = source.getPosition(i - 1);
                // Closed icons get a listener only in debug builds.
                if (i <= totalCompleted) {
                    level = createLevelInactiveIcon(levels, i);
                } else if (i == totalCompleted + 1) {
                    level = createLevelActiveIcon(levels, i);
                } else {
                    level = createLevelClosedIcon(levels, i);
                    if (AppInfoLocator.isDebugBuild()) {
                        level.addListener(new LockedLevelListener(levels, i));
                    }
                }
                // Centres the icon on its path point; getX and getY already hold the configured
                // base position, which adds to the offsets.
                level.setPosition(level.getX() + levelPos.x - level.getWidth() / 2f + GameConfig.LEVEL_ICON_OFFSET_X,
                        level.getY() + levelPos.y - level.getHeight() / 2f + GameConfig.LEVEL_ICON_OFFSET_Y);
                levelActors[j] = level;
                content.addActor(level);
            }
            // Slot 0 is the highest icon. When the window starts at level 1, the limit is the map
            // height, so scrolling up causes no rebuild while scroll stays non-negative.
            topLimit = start == 1 ? source.getHeight() : levelActors[0].getY();
            // Adding the pane height makes the check fire when the view bottom passes below the
            // lowest icon; at the last level, 0 turns the check off.
            bottomLimit = end == levels.value ? 0 : levelActors[end - start].getY() + getHeight();
        }
        super.act(delta);
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // scroll the repeating background along with the map
        float offset = (background.getRegionHeight() - getScrollY() / textureHeight) % 1.0f;
        background.setV(offset);
        // v2 one below v keeps the region exactly one texture height tall.
        background.setV2(offset - 1.0f);

        // Clears any tint left on the batch.
        batch.setColor(Color.WHITE);

        batch.draw(background, ScreenSize.width / 2f - background.getRegionWidth() / 2, getY() + getHeight() - background.getRegionHeight());

        super.draw(batch, parentAlpha);
    }

    /**
     * Sets the visual scroll too, so the position applies at once without animated scrolling.
     */
    @Override
    public final void scrollY(float y) {
        super.scrollY(y);
        visualScrollY(y);
    }

    /**
     * Numbered completed-level icon with replay listener and press effect; the centred origin
     * keeps scaling centred.
     */
    private Group createLevelInactiveIcon(GameName levelName, int n) {
        Group result = new Group();
        Image img = new Image(Assets.atlas.findRegion("levels/map/level-complete-icon"));
        result.setSize(img.getWidth(), img.getHeight());
        Label.LabelStyle normalStyle = new Label.LabelStyle();
        normalStyle.font = Assets.getFont(GameConfig.completedLevelFont);
        Label label = new Label(String.valueOf(n), normalStyle);
        label.setPosition(img.getWidth() / 2 - label.getWidth() / 2 + GameConfig.COMPLETE_LABEL_OFFSET_X, img.getHeight() / 2 - label.getHeight() / 2 + GameConfig.COMPLETE_LABEL_OFFSET_Y);

        result.addActor(img);
        result.addActor(label);
        result.setPosition(GameConfig.COMPLETE_ICON_X, GameConfig.COMPLETE_ICON_Y);
        result.setOrigin(img.getWidth() / 2f, img.getHeight() / 2f);

        result.addListener(new CompletedLevelListener(levelName, n));

        ActorUtils.addPressEffect(result);
        return result;
    }

    /**
     * Numbered icon for a locked level, with no listener or press effect.
     */
    private Group createLevelClosedIcon(GameName levelName, int n) {
        Group result = new Group();
        Image img = new Image(Assets.atlas.findRegion("levels/map/level-closed-icon"));
        result.setSize(img.getWidth(), img.getHeight());
        Label.LabelStyle normalStyle = new Label.LabelStyle();
        normalStyle.font = Assets.getFont(GameConfig.closedLevelFont);
        Label label = new Label(String.valueOf(n), normalStyle);
        label.pack();
        label.setPosition(img.getWidth() / 2 - label.getWidth() / 2 + GameConfig.CLOSED_LABEL_OFFSET_X, img.getHeight() / 2 - label.getHeight() / 2 + GameConfig.CLOSED_LABEL_OFFSET_Y);

        result.addActor(img);
        result.addActor(label);
        result.setPosition(GameConfig.CLOSED_ICON_X, GameConfig.CLOSED_ICON_Y);
        result.setOrigin(img.getWidth() / 2f, img.getHeight() / 2f);

        return result;
    }

    private Group createLevelActiveIcon(GameName levelName, int n) {
        Group result = new Group();
        Image img = new Image(Assets.atlas.findRegion("levels/map/level-current-icon"));
        result.setSize(img.getWidth(), img.getHeight());
        Label.LabelStyle normalStyle = new Label.LabelStyle();
        normalStyle.font = Assets.getFont(GameConfig.currentLevelFont);
        Label label = new Label(String.valueOf(n), normalStyle);
        label.setPosition(img.getWidth() / 2 - label.getWidth() / 2 + GameConfig.CURRENT_LABEL_OFFSET_X, img.getHeight() / 2 - label.getHeight() / 2 + GameConfig.CURRENT_LABEL_OFFSET_Y);

        result.addActor(img);
        result.addActor(label);
        result.setPosition(GameConfig.CURRENT_ICON_X, GameConfig.CURRENT_ICON_Y);
        result.setOrigin(img.getWidth() / 2f, img.getHeight() / 2f);

        result.addListener(new CurrentLevelListener(levelName, n));

        result.setOrigin(result.getWidth() / 2f, result.getHeight() / 2f);
        // The icon starts at scale 1, so the first 0.8 s shrink shows no change before the pulse
        // to 1.2 and back repeats forever.
        ScaleToAction shrink = new ScaleToAction();
        shrink.setScale(1f);
        shrink.setDuration(0.8f);

        ScaleToAction grow = new ScaleToAction();
        grow.setScale(1.2f);
        grow.setDuration(0.8f);

        SequenceAction sequence = new SequenceAction(shrink, grow);

        RepeatAction repeat = new RepeatAction();
        repeat.setAction(sequence);
        repeat.setCount(RepeatAction.FOREVER);

        result.addAction(repeat);

        ActorUtils.addPressEffect(result);
        return result;
    }
}
