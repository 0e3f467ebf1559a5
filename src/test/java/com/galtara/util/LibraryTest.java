/*
 * Unit tests run without Robolectric or a Gdx application, for math helpers, AlignedMoveAction,
 * the press effect, AnimatedImage, particle pools, LocaleRotator and AppInfoLocator. Each test
 * builds its own objects; LocaleRotator and AppInfoLocator.appInfo are static state, and appInfo
 * is set back to null after its test.
 */
package com.galtara.util;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathHelper;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.AlignedMoveAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galtara.popper.Particle;
import com.galtara.popper.ParticlePools;
import com.galtara.popper.ParticleSprite;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.popper.services.LocaleRotator;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;

/** Library code the game does not call yet: plain logic, no Gdx application needed. */
public class LibraryTest {

    @Test
    public void mathUtilCalculations() {
        // The lower bound is inclusive: 3 lies within 3 to 5.
        assertTrue(MathUtil.isBetween(3, 3, 5));
        assertFalse(MathUtil.isBetween(6, 3, 5));
        assertEquals(3f, MathUtil.clamp(5, 0, 3), 0);
        assertEquals(0f, MathUtil.clamp(-1, 0, 3), 0);
        // Levels clamp to 1 at the bottom, not 0.
        assertEquals(1, MathUtil.clampLevel(0, 5));
        assertEquals(5, MathUtil.clampLevel(7, 5));
        assertEquals(1f, MathUtil.clampUnit(2), 0);
        // Alpha starts at 0.2 for an input of 0.
        assertEquals(0.2f, MathUtil.mapToAlpha(0), 1e-6f);
        // The pulse is 0 at 0, 0.5 at a quarter and 1 at a half.
        assertEquals(0f, MathUtil.pulse(0), 1e-6f);
        assertEquals(0.5f, MathUtil.pulse(0.25f), 1e-6f);
        assertEquals(1f, MathUtil.pulse(0.5f), 1e-6f);
        // (0,0)-(100,50) maps onto (10,20)-(210,120).
        Matrix4 m = new Matrix4();
        // Arguments are the matrix, the source width and height, then the two target corners.
        MathUtil.setMatrixFromPoints(m, 100, 50, 10, 20, 210, 120);
        assertEquals(new Vector3(10, 20, 0), new Vector3(0, 0, 0).mul(m));
        assertEquals(new Vector3(210, 120, 0), new Vector3(100, 50, 0).mul(m));
        Rectangle wide = new Rectangle(0, 0, 4, 2), tall = new Rectangle(0, 0, 2, 4), square = new Rectangle(0, 0, 3, 3);
        // Each rectangle is scaled into the 3x3 square keeping its aspect ratio: 4x2 times 0.75
        // gives 3x1.5, and 2x4 gives 1.5x3.
        MathUtil.fitRectangle(wide, square);
        MathUtil.fitRectangle(tall, square);
        assertEquals(new Rectangle(0, 0, 3, 1.5f), wide);
        assertEquals(new Rectangle(0, 0, 1.5f, 3), tall);
    }

    @Test
    public void mathHelperCalculations() {
        assertEquals(1f, MathHelper.sinDeg(90), 0);
        assertEquals(-1f, MathHelper.sin(-(float) Math.PI / 2), 1e-3f);
        assertEquals(-1f, MathHelper.cos((float) Math.PI), 1e-3f);
        // 2.3 gives 3 and -2.5 gives -2; both match rounding up.
        assertEquals(3, MathHelper.wrapIndex(2.3f));
        assertEquals(-2, MathHelper.wrapIndex(-2.5f));
        // 0.001 lies outside the zero tolerance.
        assertFalse(MathHelper.isZero(0.001f));
        assertEquals(2f, MathHelper.clamp(7, 0, 2), 0);
        assertTrue(MathHelper.isPowerOfTwo(16));
        assertFalse(MathHelper.isPowerOfTwo(12));
        // 0 gives 1, a power of two is returned unchanged, and 17 goes up to 32.
        assertEquals(1, MathHelper.nextPowerOfTwo(0));
        assertEquals(16, MathHelper.nextPowerOfTwo(16));
        assertEquals(32, MathHelper.nextPowerOfTwo(17));
    }

    @Test
    public void alignedMoveActionMovesEachAnchor() throws Exception {
        // alignment, then the anchor's offset from the bottom-left corner as a share of width/height
        float[][] cases = { {12, 0, 0}, {1, .5f, .5f}, {18, 1, 1}, {10, 0, 1}, {20, 1, 0} };
        // alignment is private, so each case sets it by reflection.
        Field alignment = AlignedMoveAction.class.getDeclaredField("alignment");
        alignment.setAccessible(true);
        for (float[] c : cases) {
            Actor actor = new Actor();
            // Starts at (10, 20), 40 wide and 30 high.
            actor.setBounds(10, 20, 40, 30);
            AlignedMoveAction move = new AlignedMoveAction();
            alignment.setInt(move, (int) c[0]);
            move.targetX = 110;
            move.targetY = 220;
            move.setDuration(1);
            actor.addAction(move);
            actor.act(0.5f);
            float ax = 40 * c[1], ay = 30 * c[2];
            // Halfway the anchor sits midway between its start and the target. For the centre case
            // ax is 20, so x is (10 + 20 + 110) / 2 - 20 = 50.
            assertEquals((10 + ax + 110) / 2 - ax, actor.getX(), 1e-4f);
            assertEquals((20 + ay + 220) / 2 - ay, actor.getY(), 1e-4f);
            actor.act(0.5f);
            // At the end the anchor, not the corner, lies on the target.
            assertEquals(110 - ax, actor.getX(), 1e-4f);
            assertEquals(220 - ay, actor.getY(), 1e-4f);
        }
    }

    @Test
    public void pressEffectScalesWhilePressed() {
        Actor actor = new Actor();
        actor.setSize(40, 20);
        ActorUtils.centerActor(actor, 100, 50);
        // The centre lies at (100, 50), so x is 100 - 40 / 2 = 80.
        assertEquals(80, actor.getX(), 0);
        ActorUtils.addPressEffect(actor);
        // The origin moves to the centre so that the scaling shrinks the actor around its middle.
        assertEquals(20, actor.getOriginX(), 0);
        InputListener press = (InputListener) actor.getListeners().first();
        // touchDown returns true so that the listener also receives touchUp.
        assertTrue(press.touchDown(null, 0, 0, 0, 0));
        // While pressed the actor scales to 0.9 and is tinted to 0.95 red.
        assertEquals(0.9f, actor.getScaleX(), 0);
        assertEquals(0.95f, actor.getColor().r, 0);
        press.touchUp(null, 0, 0, 0, 0);
        // Releasing restores the full scale.
        assertEquals(1f, actor.getScaleX(), 0);
    }

    @Test
    public void animatedImageAdvancesAndKeepsPlayMode() {
        TextureRegion r0 = new TextureRegion(), r1 = new TextureRegion(), r2 = new TextureRegion();
        Animation<TextureRegion> animation = new Animation<>(1f, r0, r1, r2);
        AnimatedImage image = new AnimatedImage(animation);
        // With 1 s frames, 1.5 s falls in the second frame.
        image.act(1.5f);
        assertSame(r1, ((TextureRegionDrawable) image.getDrawable()).getRegion());
        image.act(2f); // 3.5 s: a NORMAL animation is played looping
        assertSame(r0, ((TextureRegionDrawable) image.getDrawable()).getRegion());
        assertEquals(Animation.PlayMode.NORMAL, animation.getPlayMode());
        animation.setPlayMode(Animation.PlayMode.REVERSED);
        image.act(1f); // 4.5 s, looping reversed
        assertSame(r1, ((TextureRegionDrawable) image.getDrawable()).getRegion());
        assertEquals(Animation.PlayMode.REVERSED, animation.getPlayMode());
    }

    @Test
    public void particlePoolsHandOutAndReuse() {
        ParticlePools pools = new ParticlePools(new TextureRegion());
        // Objects are handed out from the pools.
        Particle p = pools.particlePool.obtain();
        ParticleSprite s = pools.spritePool.obtain();
        // A second obtain while p is still out yields another object.
        assertNotSame(p, pools.particlePool.obtain());
        pools.particlePool.free(p);
        pools.spritePool.free(s);
        // Freed objects come back on the next obtain.
        assertSame(p, pools.particlePool.obtain());
        assertSame(s, pools.spritePool.obtain());
    }

    @Test
    public void localeRotatorStepsThroughAllLocales() {
        // The rotator starts at the default locale.
        assertEquals(Locale.getDefault(), LocaleRotator.getCurrentLocale());
        Locale[] all = Locale.getAvailableLocales();
        // Each call steps to the next available locale in array order.
        for (Locale locale : all) {
            assertEquals(locale, LocaleRotator.nextLocale());
            assertEquals(locale, LocaleRotator.getCurrentLocale());
        }
        // After the last locale it wraps to the first.
        assertEquals(all[0], LocaleRotator.nextLocale());
    }

    @Test
    public void appInfoLocatorWithAndWithoutAppInfo() {
        try {
            AppInfoLocator.appInfo = null;
            // Without app info the store key is "unknown" and the build counts as debug.
            assertEquals("unknown", AppInfoLocator.getStoreKey());
            assertTrue(AppInfoLocator.isDebugBuild());
            AppInfoLocator.appInfo = new AppInfoLocator.AppInfo() {
                public String getStoreName() { return "store.key"; }
                public int getSdkVersion() { return 21; }
                public boolean isDebugBuild() { return false; }
                public int getAppVersion() { return 7; }
            };
            // With app info both answers come from it.
            assertEquals("store.key", AppInfoLocator.getStoreKey());
            assertFalse(AppInfoLocator.isDebugBuild());
        } finally {
            // Reset so that later tests start without app info.
            AppInfoLocator.appInfo = null;
        }
    }
}
