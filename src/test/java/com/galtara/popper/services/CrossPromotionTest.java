/*
 * Runs CrossPromotionService, ImageFetcher and CustomAnalytics against a JDK HttpServer on
 * 127.0.0.1. The server records every request as "METHOD path body" and answers from a
 * path-to-bytes map with 200, or with 404 when the path has no entry. serve must run before
 * GameDriver.start so that the server listens on the port the service reads once. serveConfig then
 * waits until both ads are built. restart clears only the static ad list, so preferences and the
 * /promo/ files saved on the first start feed the second. Other tests build PromoAd objects
 * directly to check weighted picking, widget building, error reporting and HTTP answers.
 */
package com.galtara.popper.services;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.galtara.popper.CustomAnalytics;
import com.galtara.popper.GameConfig;
import com.galtara.popper.GamePreferences;
import com.galtara.popper.ImageFetcher;
import com.galtara.popper.services.CrossPromotionService.PromoAd;
import com.galtara.util.AnimatedImage;
import com.selvanor.main.GameDriver;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Cross-promotion and level events over HTTP against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

    /**
     * CONFIG is the request path of the promotion config; SAVED is the preference key under which
     * the service keeps that config.
     */
    static final String CONFIG = "/cross-promotion/alien.bubble.breaker", SAVED = "CrossPromotionService_PROMO_MEMORY_CONFIG";
    /**
     * Synchronized because the server's handler thread appends while the test thread reads.
     */
    final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * Tests add entries while the server thread reads them.
     */
    final Map<String, byte[]> served = new ConcurrentHashMap<>();
    /**
     * Written on the server thread and read by the test thread.
     */
    volatile String configQuery;
    HttpServer server;
    GameDriver driver;

    /**
     * Binds a free port and closes it again, giving a URL with nothing listening, so requests to
     * it are refused.
     */
    static String closedUrl() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            return "http://127.0.0.1:" + free.getLocalPort();
        }
    }

    /** CrossPromotionService reads analyticsUrl once, when it is loaded: the server takes that port. */
    String serve() throws Exception {
        // If the service class loads now, it takes this port. If an earlier test already loaded
        // it, the old value stays, which is why baseUrl is read back below.
        GameConfig.analyticsUrl = closedUrl();
        Field base = CrossPromotionService.class.getDeclaredField("baseUrl");
        base.setAccessible(true);
        // Also written back to GameConfig.analyticsUrl so that analytics requests reach this same
        // server.
        String url = GameConfig.analyticsUrl = (String) base.get(null);
        // Binds the port the service actually uses; backlog 0 lets the system choose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(CONFIG))
                configQuery = exchange.getRequestURI().getQuery();
            // A GET has an empty body, so its record ends in a space, which configRequests relies
            // on.
            received.add(exchange.getRequestMethod() + " " + path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] out = served.get(path);
            // A length of -1 means no response body; paths without an entry get 404.
            exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            if (out != null)
                exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Pixmap needs the native library, and png() is called after serve.
        GdxNativesLoader.load();
        return url;
    }

    /**
     * Encodes a blank RGBA pixmap; only its width and height matter to the tests.
     */
    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PixmapIO.PNG().write(out, new Pixmap(width, height, Pixmap.Format.RGBA8888));
        return out.toByteArray();
    }

    void await(BooleanSupplier condition) throws Exception {
        // Up to 500 rounds of one frame and a 10 ms sleep, at least 5 s in all. The frames let
        // callbacks queued for the render thread run; the final assert fails the test on timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            driver.frames(1);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    int configRequests() {
        // Counts exact config GET records, including the trailing space of the empty body.
        return Collections.frequency(received, "GET " + CONFIG + " ");
    }

    /** Ad "a": one 16x16 image with grid data; ad "b": two images, the second not served yet. */
    void serveConfig() throws Exception {
        String url = serve();
        // Ad b has weight 3 and two images; /late.png gets no entry here, so its fetch fails with
        // 404.
        served.put(CONFIG, ("{all_probability:0.5,cache_time:1000,ads:["
                + "{target_url:\"http://a\",ad_probability:1,campaign_name:spring,tags:[menu],images:[\"" + url + "/a.png?DATA1_p_10_8_8END\"]},"
                + "{target_url:\"http://b\",ad_probability:3,tags:[menu,level],images:[\"" + url + "/b.png\",\"" + url + "/late.png\"]}]}").getBytes("UTF-8"));
        served.put("/a.png", png(16, 16));
        served.put("/b.png", png(8, 4));
        driver = GameDriver.start();
        // Both ads are parsed and have their images before a test goes on.
        await(() -> CrossPromotionService.ads.size == 2);
    }

    /**
     * Finds the loaded ad by target URL, or null.
     */
    PromoAd ad(String url) {
        for (PromoAd ad : CrossPromotionService.ads)
            if (ad.targetUrl.equals(url))
                return ad;
        return null;
    }

    /** A later run of the app: the statics start empty and the game boots again. */
    void restart() {
        driver.stop();
        // The static ad list survives driver.stop, so it is cleared by hand to act as a new run.
        CrossPromotionService.ads.clear();
        driver = GameDriver.start();
    }

    @After
    public void tearDown() {
        if (driver != null)
            driver.stop();
        if (server != null)
            server.stop(0);
        // Leaves no ads behind for the next test in the same JVM.
        CrossPromotionService.ads.clear();
    }

    @Test
    public void fetchesCachesAndRebuildsFromCache() throws Exception {
        serveConfig();
        // The config request carries the protocol, app and SDK versions and the language; on
        // failure the message shows the actual query.
        assertTrue(configQuery, configQuery.matches("ver=0\\.3&app-ver=\\d+&sdk-ver=\\d+&lang=[a-z]+"));
        // The text between DATA and END in the image URL becomes that image's data entry.
        assertEquals("1_p_10_8_8", ad("http://a").imageData.get(0));
        assertEquals(1, ad("http://b").images.size);
        assertEquals(1, ad("http://b").imageUrls.size); // late.png
        // The next refetch is set more than 86,000,000 ms, just under 24 hours, ahead.
        assertTrue(GamePreferences.get().getLong("CrossPromotionService_RECACHE_TIME") > System.currentTimeMillis() + 86_000_000L);
        // all_probability from the config is kept in preferences.
        assertEquals(0.5f, GamePreferences.get().getFloat("CrossPromotionService_PROBABILITY"), 0);
        // One cached file each for a.png and b.png; the failed late.png has none.
        assertEquals(2, Gdx.files.external("/promo/").list().length);

        // With the server gone, the second start can only rebuild the ads from saved preferences
        // and files.
        server.stop(0);
        restart();
        await(() -> CrossPromotionService.ads.size == 2);
        assertEquals(16, ad("http://a").images.get(0).getWidth());
        assertEquals("1_p_10_8_8", ad("http://a").imageData.get(0));
        assertEquals("spring", ad("http://a").campaignName);
        assertEquals(4, ad("http://b").images.get(0).getHeight());
        assertEquals(3f, ad("http://b").probability, 0);
        assertEquals(Array.with("menu", "level"), ad("http://b").tags);
        // Only the first start asked for the config.
        assertEquals(1, configRequests());
    }

    @Test
    public void laterStartFetchesFailedImagesAndRefetchesWithoutCachedFiles() throws Exception {
        serveConfig();
        // The failed image URL is kept in the saved config for a later start.
        assertTrue(GamePreferences.get().getString(SAVED).contains("late.png"));
        // Served now, so the next start can fetch it.
        served.put("/late.png", png(2, 2));
        restart();
        await(() -> ad("http://b") != null && ad("http://b").images.size == 2);
        // The late image gets its (empty) widget data too, so each image has its entry.
        assertEquals(Array.with("", ""), ad("http://b").imageData);
        // Once fetched, the image URL drops out of the saved list.
        assertFalse(GamePreferences.get().getString(SAVED).contains("late.png"));
        assertEquals(3, Gdx.files.external("/promo/").list().length);
        // The missing image is fetched without asking for the config again.
        assertEquals(1, configRequests());

        // With a cached file gone, the next start fetches the config again and restores all three
        // files.
        Gdx.files.external("/promo/").list()[0].delete();
        restart();
        await(() -> configRequests() == 2 && CrossPromotionService.ads.size == 2);
        assertEquals(3, Gdx.files.external("/promo/").list().length);
    }

    @Test
    public void pickAdFollowsTagsAndWeights() {
        // Weights 1 and 3; only both carries the level tag.
        PromoAd menu = new PromoAd(), both = new PromoAd();
        menu.probability = 1;
        menu.tags = Array.with("menu");
        both.probability = 3;
        both.tags = Array.with("menu", "level");
        CrossPromotionService.ads.addAll(menu, both);
        // Only both is tagged level, so it is picked every time; no ad has the shop tag, so the
        // next call gets null.
        for (int i = 0; i < 100; i++)
            assertSame(both, CrossPromotionService.pickAd("level"));
        assertNull(CrossPromotionService.pickAd("shop"));
        int picks = 0;
        // An untagged pick follows the weights: 3 / (1 + 3) of 4000 is 3000, within 200.
        for (int i = 0; i < 4000; i++)
            if (CrossPromotionService.pickAd() == both)
                picks++;
        assertEquals(3000, picks, 200);
    }

    /** One 32x16 image per data entry, a second one 8x8. */
    static PromoAd widgetAd(String... data) {
        PromoAd ad = new PromoAd();
        ad.targetUrl = "http://t";
        ad.campaignName = "spring";
        ad.imageData = Array.with(data);
        ad.images = Array.with(new Pixmap(32, 16, Pixmap.Format.RGBA8888), new Pixmap(8, 8, Pixmap.Format.RGBA8888));
        // Keeps as many images as data entries, so one entry leaves only the 32x16 image.
        ad.images.truncate(data.length);
        return ad;
    }

    static TextureRegion region(Image image) {
        // Assumes the widget's drawable is a TextureRegionDrawable.
        return ((TextureRegionDrawable) image.getDrawable()).getRegion();
    }

    @Test
    public void widgetsComeFromTheirData() {
        // A running game supplies the graphics context that textures need.
        driver = GameDriver.start();
        PromoAd.AdWidget still = widgetAd("").randomWidget();
        // Empty data gives a plain Image and leaves the target URL unchanged.
        assertEquals("http://t", still.url);
        assertFalse(still.widget instanceof AnimatedImage);
        assertEquals(32, region(still.widget).getRegionWidth());

        PromoAd.AdWidget grid = widgetAd("1_p3_10_8_8").randomWidget();
        // The URL gains a percent-encoded "&utm_campaign=" with the campaign name and the data's
        // "p3" field.
        assertEquals("http://t%26utm_campaign%3Dspring_p3", grid.url);
        grid.widget.act(0.15f); // frame 1 of 4x2 tiles of 8x8
        assertEquals(8, region(grid.widget).getRegionX());
        grid.widget.act(0.3f); // frame 4: second row
        assertEquals(0, region(grid.widget).getRegionX());
        // The smaller V is 0.5: the frame comes from the lower half of the 16-pixel-high texture.
        assertEquals(0.5f, Math.min(region(grid.widget).getV(), region(grid.widget).getV2()), 0);

        // each image lists the other one as its second frame
        PromoAd.AdWidget frames = widgetAd("2_p_10_1", "2_p_10_0").randomWidget();
        // The two frames are 32 and 8 wide, so their sum is 40 whichever is shown first.
        int first = region(frames.widget).getRegionWidth();
        frames.widget.act(0.15f);
        assertEquals(40, first + region(frames.widget).getRegionWidth());

        PromoAd.AdWidget single = widgetAd("2_p_10").randomWidget();
        // With a single image and single data entry no animation is built.
        assertFalse(single.widget instanceof AnimatedImage);
        assertEquals("http://t%26utm_campaign%3Dspring_p", single.url);
    }

    @Test
    public void badDataIsReportedAndBlankedInReleaseAndThrownInDebug() {
        driver = GameDriver.start();
        List<Throwable> reports = new ArrayList<>();
        // The reporter and app info are saved here and restored in finally, so later tests see
        // them as before.
        ErrorReporting.Report previous = ErrorReporting.reporter;
        AppInfoLocator.AppInfo release = AppInfoLocator.appInfo;
        ErrorReporting.reporter = new ErrorReporting.Report() {
            public void logMessage(String message) { }
            public void logException(Throwable t) { reports.add(t); }
        };
        try {
            // The test setup starts as a release build.
            assertFalse(AppInfoLocator.isDebugBuild());
            PromoAd ad = widgetAd("1_p_10_x_8");
            // In a release build a bad number in the data yields no widget and one report with the
            // data in its message.
            assertNull(ad.randomWidget());
            assertEquals("data is set wrong: 1_p_10_x_8", reports.get(0).getMessage());
            // After the report the data is blanked, so the next call builds a plain widget with
            // the bare URL.
            assertEquals("http://t", ad.randomWidget().url);

            AppInfoLocator.appInfo = null; // the default app info is a debug build
            // In a debug build the same data throws NumberFormatException, and it is still
            // reported, making two reports.
            assertThrows(NumberFormatException.class, () -> widgetAd("1_p_10_x_8").randomWidget());
            assertEquals(2, reports.size());
        } finally {
            ErrorReporting.reporter = previous;
            AppInfoLocator.appInfo = release;
        }
    }

    @Test
    public void imageFetcherAnswersOnceOnTheRenderThread() throws Exception {
        // No config is served, so the service's config request gets 404 and no ads load.
        String url = serve();
        served.put("/a.png", png(5, 3));
        served.put("/text", "not an image".getBytes("UTF-8"));
        driver = GameDriver.start();
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        // The test thread runs the frames, so it counts as the render thread.
        Thread render = Thread.currentThread();
        // Each answer records the path, the ok flag, the pixmap size or "-", and whether the
        // callback ran on the render thread.
        for (String path : new String[] {"/a.png", "/text", "/missing"})
            ImageFetcher.fetch(url + path, (pixmap, ok) -> answers.add(path + " " + ok + " "
                    + (pixmap == null ? "-" : pixmap.getWidth() + "x" + pixmap.getHeight()) + " " + (Thread.currentThread() == render)));
        await(() -> answers.size() == 3);
        // Five more frames give any second answer a chance to arrive; the list must still hold
        // three.
        driver.frames(5);
        // Sorted because the three fetches can finish in any order.
        assertEquals(List.of("/a.png true 5x3 true", "/missing false - true", "/text false - true"), answers.stream().sorted().toList());
    }

    @Test
    public void levelEventReachesTheServer() throws Exception {
        serve();
        driver = GameDriver.start();
        Gdx.app.setLogLevel(Application.LOG_INFO); // a release build logs nothing
        CustomAnalytics.LevelEvent event = new CustomAnalytics.LevelEvent("x", "popper", "start", 3);
        event.append("moves", CustomAnalytics.LevelEvent.ParamType.DISCRETE, 12);
        CustomAnalytics.send(event);
        // The event is posted as one comma-separated line.
        await(() -> received.contains("POST /level-event-v1 popper,start,3,x,moves,0,12"));
        // nothing is served there: the 404 is logged; then a refused connection is logged
        await(() -> ShadowLog.getLogsForTag("CustomAnalytics").stream().anyMatch(l -> l.msg.equals("Http error code:404")));
        // The same event sent to a closed port fails to connect, and that failure is logged.
        GameConfig.analyticsUrl = closedUrl();
        CustomAnalytics.send(event);
        await(() -> ShadowLog.getLogsForTag("CustomAnalytics").stream().anyMatch(l -> l.msg.equals("Http exception:")));
    }
}
