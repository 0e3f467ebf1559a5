package com.selvanor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galtara.popper.ShareService;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.Analytics;
import com.galtara.popper.services.ErrorReporting;
import com.galtara.popper.services.MusicLoopService;
import com.galtara.popper.services.PurchaseService;
import com.galtara.popper.services.TrackerHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the activity-side level before start, since the start reads it, then returns the
     * game's store.
     */
    private Preferences startWith(int activityLevel) {
        context.getSharedPreferences("GameActivity", Context.MODE_PRIVATE).edit().putInt("LastLevel", activityLevel).commit();
        GameDriver.start();
        return Gdx.app.getPreferences("alien.bubble.breaker");
    }

    @Test
    public void startWiresTheServicesCountsTheSessionAndCarriesAHigherLevelOver() {
        // An earlier test in this JVM may have set them.
        Ads.provider = null;
        Analytics.provider = null;
        PurchaseService.service = null;
        ShareService.listener = null;
        ErrorReporting.reporter = null;
        TrackerHolder.tracker = null;
        MusicLoopService.starter = null;
        Preferences store = startWith(7);
        assertNotNull(Ads.provider);
        assertNotNull(Analytics.provider);
        assertNotNull(PurchaseService.service);
        assertNotNull(ShareService.listener);
        assertNotNull(ErrorReporting.reporter);
        assertNotNull(TrackerHolder.tracker);
        assertNotNull(MusicLoopService.starter);
        // Fresh store: no earlier sessions, so the count becomes 1, and level 7 beats the missing
        // stored level.
        assertEquals(1, store.getInteger("SESSION_COUNT"));
        assertEquals(7, store.getInteger("LastLevel"));
    }

    @Test
    public void aLowerActivityLevelIsNotCarriedOver() {
        // libGDX's Android preferences are SharedPreferences of the same name, so this seeds the
        // game's store with level 9 and four earlier sessions.
        context.getSharedPreferences("alien.bubble.breaker", Context.MODE_PRIVATE).edit()
                .putInt("LastLevel", 9).putInt("SESSION_COUNT", 4).commit();
        Preferences store = startWith(3);
        // Four sessions become five; level 3 is lower than 9, so 9 stays.
        assertEquals(5, store.getInteger("SESSION_COUNT"));
        assertEquals(9, store.getInteger("LastLevel"));
    }

    @Test
    public void anActivityResultGoesToTheBillingHelperFirst() {
        GameDriver.start().activity().onActivityResult(1001, 0, null);
        assertTrue(ShadowLog.getLogsForTag("IabHelper").toString().contains("activity result 1001"));
    }
}
