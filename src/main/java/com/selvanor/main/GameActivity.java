/*
 * Android entry point for the game. onCreate builds a full-screen libGDX view, wraps it in a
 * layout that ad views share, and migrates saved progress. It then fills the game's static holders
 * with Android-side services: app info, ads, image loading, app listener, music, crash reporting,
 * purchases, analytics, sharing, cache timings and tracking. Key events go straight to the game
 * view, and activity results go first to the billing helper.
 */
package com.selvanor.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.SessionPrefs;
import com.galtara.popper.ShareService;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.Analytics;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.popper.services.CacheTimings;
import com.galtara.popper.services.ErrorReporting;
import com.galtara.popper.services.ImageLoaderHolder;
import com.galtara.popper.services.ListenerHolder;
import com.galtara.popper.services.MusicLoopService;
import com.galtara.popper.services.PurchaseService;
import com.galtara.popper.services.TrackerHolder;
import com.galtara.services.AdsManager;
import com.galtara.services.AnalyticsFactory;
import com.galtara.services.AppListener;
import com.galtara.services.AppTracker;
import com.galtara.services.BillingService;
import com.galtara.services.CacheTimingHandler;
import com.galtara.services.RewardedAdLoader;
import com.galtara.services.SoundLooper;
import com.galtara.services.admob.AdmobAdsProvider;

public class GameActivity extends AndroidApplication {
    private View gameView;
    private BillingService services;
    private RelativeLayout contentLayout;
    /**
     * Builds a Google Analytics tracker for the fixed tracking id and stores the same id in its
     * "&aid" field; the method is synchronized on the activity.
     */
    private synchronized Tracker createTracker() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

        String id = "UA-000000000-0";
        Tracker t = analytics.newTracker(id);

        t.set("&aid", id);
        return t;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is handed to the game view, bypassing the Activity's own key handling.
        return gameView.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // services is created in onCreate. Results the billing helper handles stop here; the rest
        // go to the superclass.
        if (!services.helper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInfoLocator.appInfo = new ServiceConfig(this);
        FacebookSdk.setApplicationId("000000000000000");
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(getApplication());

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.depth = 16;
        config.useAccelerometer = false;
        config.useCompass = false;
        // Window features must be requested before content is set, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initializeForView returns the view without showing it and makes Gdx.app available, which
        // the preference migration below relies on.
        gameView = initializeForView(new PopperGame2(), config);

        // Replaces the touch listener on the libGDX view; the debug listener forwards every event
        // to getInput(), so touches still reach the game.
        TouchDebugListener touchListener = new TouchDebugListener(getInput());
        graphics.getView().setOnTouchListener(touchListener);

        // The game view sits inside a RelativeLayout so the ads builder and provider, which get
        // the same layout, can add views over it.
        contentLayout = new RelativeLayout(this);
        contentLayout.addView(gameView);
        setContentView(contentLayout);

        // Logs thread policy violations on the calling main thread without stopping the app.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(threadPolicy);

        // carry the last level over from the activity preferences if it is higher
        SharedPreferences sharedPreferences = this.getPreferences(Activity.MODE_PRIVATE);
        // Keeps the higher of the two saved levels. If activity preferences hold 12 and libGDX
        // preferences hold 7, 12 is written and flushed; a libGDX value of 15 stays. A missing
        // libGDX key reads as 0.
        int lastLevel0 = sharedPreferences.getInt("LastLevel", 0);

        Preferences preferences = Gdx.app.getPreferences("alien.bubble.breaker");

        int lastLevel1 = preferences.getInteger("LastLevel");

        if (lastLevel1 < lastLevel0) preferences.putInteger("LastLevel", lastLevel0).flush();

        // The manager built from the ad types and the provider gets lifecycle callbacks and is
        // published through Ads.provider.
        AdsManager.Builder adsBuilder = new AdsManager.Builder(this, contentLayout);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Array<Ads.AdsType> adsTypes = new Array<>();

        //define the ad provider that will be used
        AdmobAdsProvider provider = new AdmobAdsProvider(this, contentLayout);

        // An ad type is enabled only when its unit id string is non-empty, and the same id is
        // handed to the provider.
        if (!"ca-app-pub-0000000000000000/0000000000".equals("")) {
            adsTypes.add(Ads.AdsType.BANNER);
            provider.createBanner("ca-app-pub-0000000000000000/0000000000");
        }
        if (!"ca-app-pub-0000000000000000/0000000001".equals("")) {
            adsTypes.add(Ads.AdsType.INTERSTITIAL);
            provider.createInterstitial("ca-app-pub-0000000000000000/0000000001");
        }
        //set the ads that will be used by the provider
        adsBuilder.setup(adsTypes, provider);
        AdsManager adsManager = adsBuilder.manager;
        addLifecycleListener(adsManager);
        Ads.provider = adsManager;

        ImageLoaderHolder.imageLoader = new RewardedAdLoader(this);

        ListenerHolder.listener = new AppListener(this);
        MusicLoopService.starter = new SoundLooper();

        ErrorReporting.reporter = new CrashReporter(this);
        // BillingService receives lifecycle callbacks, and its helper is what onActivityResult
        // consults.
        services = new BillingService(this);
        addLifecycleListener(services);

        PurchaseService.service = services;
        // The analytics provider combines the Google Analytics tracker and Firebase Analytics; it
        // must exist before the notification event below is tracked.
        Tracker mTracker = createTracker();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AnalyticsFactory.Builder analyticsBuilder = new AnalyticsFactory.Builder();
        analyticsBuilder.tracker = mTracker;
        analyticsBuilder.firebaseAnalytics = mFirebaseAnalytics;
        Analytics.provider = analyticsBuilder.build();
        ShareService.listener = new ShareAction(this);
        CacheTimings.setListener(new CacheTimingHandler(this));

        AppTracker tracker = new AppTracker();
        addLifecycleListener(tracker);
        TrackerHolder.tracker = tracker;

        // Launches whose intent carries a true fromNotification extra record an analytics event;
        // the null check on extras lets plain launches through.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getBoolean("fromNotification", false)) {
            Analytics.trackEvent("Notifications", "Enter game");
        }

        // Counts every onCreate, including recreations of the activity, and saves the count
        // immediately.
        int sessionCount = SessionPrefs.getInstance().getInt("SESSION_COUNT");
        ++sessionCount;
        SessionPrefs.getInstance().putInt("SESSION_COUNT", sessionCount);
        SessionPrefs.save();
    }

    /**
     * These overrides only call through to AndroidApplication, which forwards pause, resume and
     * dispose to the lifecycle listeners added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
