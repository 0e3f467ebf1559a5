package com.galtara.util;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Scene2d image that shows the current frame of an animation, with time advancing by the delta
 * passed to each act call. The first key frame fills the image at construction, and act then swaps
 * the drawable's region every tick. The drawable must stay a TextureRegionDrawable, which Image
 * creates for a TextureRegion.
 */
public final class AnimatedImage extends Image {

    Animation animation;
    private float stateTime;

    public AnimatedImage(Animation animation) {
        super((TextureRegion) animation.getKeyFrame(0.0f));
        this.stateTime = 0.0f;
        this.animation = animation;
    }

    @Override
    public final void act(float f) {
        TextureRegionDrawable regionDrawable = (TextureRegionDrawable) getDrawable();
        Animation animation = this.animation;
        float time = this.stateTime + f;
        this.stateTime = time;
        // Switch to the looping variant while picking the frame, then restore the original mode
        Animation.PlayMode playMode = animation.getPlayMode();
        // NORMAL and REVERSED animations wrap instead of holding their last frame: with four 0.1s
        // frames and time 0.5, LOOP picks frame 1. Other modes are used unchanged, and restoring
        // the mode keeps the shared Animation as it was.
        if (animation.getPlayMode() == Animation.PlayMode.NORMAL || animation.getPlayMode() == Animation.PlayMode.REVERSED) {
            if (animation.getPlayMode() == Animation.PlayMode.NORMAL) {
                animation.setPlayMode(Animation.PlayMode.LOOP);
            } else {
                animation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
            }
        }
        TextureRegion frame = (TextureRegion) animation.getKeyFrame(time);
        animation.setPlayMode(playMode);
        regionDrawable.setRegion(frame);
        super.act(f);
    }
}
