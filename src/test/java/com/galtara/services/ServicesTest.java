/*
 * Boots the game through GameDriver and checks each platform service as a player reaches it:
 * banner, interstitial and rewarded ads, the no-ads purchase, share and rate intents, entry from a
 * notification, crash reporting, the back key and the silent sound loop. Google Analytics hits and
 * Firebase events and crash messages are read from static lists on Tracker, FirebaseAnalytics and
 * FirebaseCrash, which are emptied before every test. Buttons are found by the simple class name
 * of a listener, tapped at their centre and followed by two frames.
 */
package com.galtara.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.galtara.popper.services.ErrorReporter;
import com.galtara.popper.services.MusicLoopService;
import com.galtara.popper.services.PurchaseService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.selvanor.main.GameActivity;
import com.selvanor.main.GameDriver;

import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

/** Ads, no-ads purchase, analytics, share, rate, crash reports and key forwarding, as a player meets them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Set by each test that boots the game.
     */
    GameDriver d;

    @Before
    public void clearStandIns() {
        // The lists are static and outlive a test in the same JVM.
        Tracker.hits.clear();
        FirebaseAnalytics.events.clear();
        FirebaseCrash.messages.clear();
        FirebaseCrash.reports.clear();
    }

    /** Taps the centre of the shown actor that has a listener of this class (touch goes through TouchDebugListener). */
    boolean tapOn(String listener) {
        // Takes the first actor with a listener of that name; false means no such button is shown.
        for (Actor a : d.actors())
            for (EventListener l : a.getListeners())
                if (l.getClass().getSimpleName().equals(listener)) {
                    // localToScreenCoordinates gives the y-down screen point that d.tap expects.
                    Vector2 c = a.localToScreenCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
                    d.tap(c.x, c.y);
                    // Two frames so that the tap's effects, such as a screen change, have happened
                    // before the test reads them.
                    d.frames(2);
                    return true;
                }
        return false;
    }

    AdView banner() {
        // The banner is a direct child of the first view under the activity's content frame.
        ViewGroup content = d.activity().findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof AdView) return (AdView) layout.getChildAt(i);
        return null;
    }

    /** A Google Analytics event hit of this category, with this action or label (null: no action). */
    boolean hit(String category, String value) {
        for (Map<String, String> h : Tracker.hits)
            if (category.equals(h.get("&ec")) && (value == null ? !h.containsKey("&ea") : h.containsValue(value))) return true;
        return false;
    }

    boolean event(String name) {
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.events) if (e.name.equals(name)) return true;
        return false;
    }

    boolean adsFree() {
        // Ownership of the no-ads item is stored as a preference under its SKU.
        return Gdx.app.getPreferences("alien.bubble.breaker").getBoolean(PurchaseService.PurchaseItems.FREE_ADS.sku);
    }

    @Test
    public void bannerSitsAtTheBottomHiddenOnTheMapShownInALevelWithAnInterstitial() {
        d = GameDriver.start();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner().getLayoutParams();
        // The ALIGN_PARENT_BOTTOM rule holds the banner at the bottom edge.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.GONE, banner().getVisibility());
        // The driver's description becomes the failure message if no current-level button is
        // found.
        assertTrue(d.describe(), tapOn("CurrentLevelListener"));
        assertEquals(View.VISIBLE, banner().getVisibility());
        // Opening a level shows an interstitial, counted in both Google Analytics and Firebase.
        assertTrue(hit("Ads", "onAdOpened") && event("Ads"));
    }

    void noAds(boolean paid) {
        assertTrue(d.describe(), tapOn("AdsFreeClickListener"));
        // Ownership is saved only when the purchase goes through.
        assertEquals(paid, adsFree());
        // A paid player no longer sees the no-ads button, so a second tap finds nothing.
        assertEquals(paid, !tapOn("AdsFreeClickListener"));
        // Earlier hits are dropped so that only the level's own ad hits are checked.
        Tracker.hits.clear();
        assertTrue(tapOn("CurrentLevelListener"));
        // A paid player gets neither the banner nor the interstitial in a level.
        assertEquals(paid ? View.GONE : View.VISIBLE, banner().getVisibility());
        assertEquals(paid, !hit("Ads", "onAdOpened"));
    }

    @Test
    public void noAdsUnpaidKeepsAds() {
        d = GameDriver.start();
        noAds(false);
    }

    @Test
    public void noAdsBoughtRemovesAds() {
        d = GameDriver.start();
        // 0 is the billing OK response, so the next purchase succeeds.
        PurchaseService.service.helper.setNextPurchaseResult(0);
        noAds(true);
    }

    @Test
    public void noAdsAlreadyOwnedRemovesAds() {
        d = GameDriver.start();
        // The SKU already counts as owned, so the purchase resolves without paying again.
        PurchaseService.service.helper.setOwned(PurchaseService.PurchaseItems.FREE_ADS.sku);
        noAds(true);
    }

    @Test
    public void shareOpensAChooserAndIsCounted() {
        d = GameDriver.start();
        assertTrue(tapOn("ShareClickListener"));
        // The share tap starts a chooser wrapping a SEND intent whose text carries the store link.
        Intent chooser = shadowOf(d.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=alien.bubble.breaker"));
        // Share is counted with no action, with the "Main menu" label, and as a Firebase event.
        assertTrue(hit("Share", null) && hit("Share", "Main menu") && event("Share"));
    }

    @Test
    public void rateOpensTheStoreAndIsCounted() {
        d = GameDriver.start();
        assertTrue(tapOn("RateClickListener"));
        Intent view = shadowOf(d.activity()).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=alien.bubble.breaker", view.getDataString());
        assertTrue(hit("Rate", null) && event("Rate"));
    }

    @Test
    public void startFromANotificationIsCounted() {
        // Built directly rather than through GameDriver so that the launch intent can carry the
        // notification extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("fromNotification", true);
        Robolectric.buildActivity(GameActivity.class, intent).setup();
        assertTrue(hit("Notifications", "Enter game") && event("Notifications"));
    }

    @Test
    public void logsAndErrorsReachTheCrashReporter() {
        d = GameDriver.start();
        // Startup sends an "App create" message to the crash reporter.
        assertTrue(FirebaseCrash.messages.contains("App create"));
        Exception e = new Exception("bad promo data");
        ErrorReporter.report(e);
        assertEquals(e, FirebaseCrash.reports.get(0));
    }

    @Test
    public void backKeyReachesTheGame() {
        d = GameDriver.start();
        Screen map = d.screen();
        // Back on the map leaves the map screen.
        d.key(KeyEvent.KEYCODE_BACK);
        assertNotSame(map, d.screen());
    }

    boolean logged(String tag, String word) {
        // True if any log entry for the tag contains the word.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(word)) return true;
        return false;
    }

    @Test
    public void adsLoadOnStartTheSilentLoopStartsAfterLoadingAndTheBannerGoesOnDispose() throws Exception {
        d = GameDriver.start();
        // The rewarded video, banner and interstitial ads all load at startup.
        assertTrue(logged("RewardedVideoAd", "loaded") && logged("AdView", "loaded") && logged("InterstitialAd", "loaded"));
        // The sound pool is private to SoundLooper, so it is read by reflection from
        // MusicLoopService.starter.
        Field pool = SoundLooper.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        // The shadow's list of played sounds is private as well.
        Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
        played.setAccessible(true);
        // One playback of the loaded sound: silent on both sides, priority 10, looping forever (-1).
        assertEquals("[[0, 0.0, 0.0, 10, -1, 1.0]]", played.get(shadowOf((SoundPool) pool.get(MusicLoopService.starter))).toString());
        d.activity().finish();
        d.stop();
        // Runs the work posted to the main looper so that the banner's destroy takes place before
        // the log is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(logged("AdView", "destroyed"));
    }
}
