package com.selvanor.main;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.galtara.popper.GameConfig;
import com.galtara.popper.screens.LoadingScreen;
import com.galtara.popper.services.AppInfoLocator;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs GameActivity under Robolectric as a device would: the activity is set up, the stand-in GL (GLStandIn) is
 * handed to its AndroidGraphics, and this driver plays the GL thread (surface created, 480x800, frames). Touches
 * and keys go through the game view; pause and resume through the activity lifecycle.
 */
public final class GameDriver {
    /**
     * The surface size given at start; describe counts actors whose centre lies outside it instead
     * of listing them.
     */
    public static final int WIDTH = 480, HEIGHT = 800;

    private final ActivityController<GameActivity> controller;
    private final AndroidGraphics graphics;
    private final GL10 gl;
    private boolean resumed = true;

    private GameDriver(ActivityController<GameActivity> controller, GL20 gl) {
        this.controller = controller;
        this.graphics = (AndroidGraphics) controller.get().getGraphics();
        this.gl = (GL10) gl;
    }

    public static GameDriver start() {
        // Analytics goes to a local port nothing listens on; a URL already local is kept, so
        // repeated starts reuse it.
        if (!GameConfig.analyticsUrl.startsWith("http://127.0.0.1")) GameConfig.analyticsUrl = "http://127.0.0.1:" + closedPort();
        // libGDX's own loader is switched off; loadNatives puts the libraries into this sandbox's
        // class loader instead.
        GdxNativesLoader.disableNativesLoading = true;
        loadNatives("gdx");
        loadNatives("gdx-freetype");
        // Robolectric's media player plays nothing; it only has to be told that a music file can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GL20 gl = GLStandIn.create();
        GameDriver driver = new GameDriver(Robolectric.buildActivity(GameActivity.class).setup(), gl);
        driver.graphics.setGL20(gl);
        driver.graphics.onSurfaceCreated(driver.gl, null);
        driver.graphics.onSurfaceChanged(driver.gl, WIDTH, HEIGHT);
        // Frames run until a screen other than LoadingScreen shows; from frame 101 each waits 10
        // ms, so the 3000-frame limit allows about 29 s of waiting.
        for (int i = 0; driver.screen() == null || driver.screen() instanceof LoadingScreen; i++) {
            if (i == 3000) throw new IllegalStateException("still loading after 3000 frames");
            driver.frames(1);
            if (i > 100) sleep(10);
        }
        driver.frames(2);
        return driver;
    }

    /**
     * Loads a libGDX library from the natives-desktop jars into the class loader of this Robolectric sandbox, from a
     * copy of its own (a library file loads into one class loader only, and a plain test may have loaded it too).
     */
    private static void loadNatives(String library) {
        // A library already loaded in this class loader is skipped, so each start loads it at most
        // once.
        if (SharedLibraryLoader.isLoaded(library)) return;
        String name = new SharedLibraryLoader().mapLibraryName(library);
        try (InputStream in = SharedLibraryLoader.class.getResourceAsStream("/" + name)) {
            File copy = File.createTempFile(library, name);
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.getPath());
            copy.delete();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SharedLibraryLoader.setLoaded(library);
    }

    private static int closedPort() {
        // Port 0 gives a free port; the socket closes on return, leaving the port unused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            graphics.onDrawFrame(gl);
        }
        // The looper is idled again after the last frame, so work that frame posted has run before
        // the caller looks.
        ShadowLooper.idleMainLooper();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        // Each event gets a frame of its own, so the game handles it before the next arrives.
        frames(1);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // Ten even steps: from x 0 to 100 the moves land at 10, 20, ... 100.
        for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** Libgdx key codes are Android's KeyEvent codes. */
    public void key(int gdxKeycode) {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, gdxKeycode));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, gdxKeycode));
        frames(1);
    }

    /**
     * Runs an activity lifecycle call. AndroidApplication.onPause of a finishing activity waits in
     * AndroidGraphics.destroy() for the GL thread's next frame: a device's GL thread renders continuously, while
     * GLSurfaceView's thread here only runs queued events, so a thread of this driver queues that frame.
     */
    private void lifecycle(Runnable call) {
        GLSurfaceView view = (GLSurfaceView) graphics.getView();
        AtomicBoolean done = new AtomicBoolean();
        // Polls every 10 ms until the call returns, queueing a frame whenever destroy is set.
        Thread watcher = new Thread(() -> {
            while (!done.get()) {
                if (destroying()) view.queueEvent(() -> {
                    // Checked again on the GL thread, as destroy may have cleared between queueing
                    // and running.
                    if (destroying()) graphics.onDrawFrame(null);
                });
                sleep(10);
            }
        });
        watcher.start();
        try {
            call.run();
        } finally {
            // Ends the watcher even when the call throws.
            done.set(true);
        }
        ShadowLooper.idleMainLooper();
    }

    private boolean destroying() {
        try {
            // destroy is a private field of AndroidGraphics, so it is read by reflection.
            Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
            destroy.setAccessible(true);
            return destroy.getBoolean(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AndroidApplication.onPause waits until the GL thread (GLSurfaceView's own) has run the game's pause. */
    public void pause() {
        // resumed keeps repeated pause or resume calls from running the lifecycle twice.
        if (resumed) lifecycle(controller::pause);
        resumed = false;
    }

    public void resume() {
        if (!resumed) controller.resume();
        resumed = true;
        frames(1);
    }

    public Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    public GameActivity activity() {
        return controller.get();
    }

    private Stage stage() {
        // Only a Stage input processor is searched; any other processor gives no actors.
        return Gdx.input.getInputProcessor() instanceof Stage ? (Stage) Gdx.input.getInputProcessor() : null;
    }

    public List<Actor> actors() {
        List<Actor> actors = new ArrayList<>();
        if (stage() != null) collect(stage().getRoot(), actors);
        return actors;
    }

    private static void collect(Group group, List<Actor> actors) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            actors.add(actor);
            if (actor instanceof Group) collect((Group) actor, actors);
        }
    }

    /**
     * The shown screen, each visible actor that lies in the window (class, the window pixel of its centre where a tap
     * lands, its size, a Label's text, an atlas picture's name) and the values stored in the game's preferences.
     */
    public String describe() {
        StringBuilder out = new StringBuilder("screen: ").append(screen() == null ? "none" : screen().getClass().getSimpleName()).append('\n');
        int offWindow = 0;
        for (Actor actor : actors()) {
            // Stage coordinates first, then window pixels with y down, the same frame tap and drag
            // take.
            Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            stage().stageToScreenCoordinates(centre);
            if (centre.x < 0 || centre.y < 0 || centre.x > WIDTH || centre.y > HEIGHT) {
                offWindow++;
                continue;
            }
            // Anonymous classes have an empty simple name, so their full name is printed.
            String name = actor.getClass().getSimpleName().isEmpty() ? actor.getClass().getName() : actor.getClass().getSimpleName();
            out.append(String.format("  %s at %.0f %.0f size %.0fx%.0f", name, centre.x, centre.y, actor.getWidth(), actor.getHeight()));
            if (actor instanceof Label) out.append(" \"").append(((Label) actor).getText()).append('"');
            if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() instanceof TextureAtlas.AtlasRegion)
                out.append(" [").append(((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()).name).append(']');
            out.append('\n');
        }
        if (activity().isFinishing()) out.append("  (the activity is finishing: the game has exited)\n");
        if (offWindow > 0) out.append("  (").append(offWindow).append(" more visible actors lie outside the window)\n");
        // A TreeMap sorts the keys, so the printout does not change order between runs.
        Map<String, ?> stored = new TreeMap<>(Gdx.app.getPreferences(AppInfoLocator.getStoreKey()).get());
        return out.append("stored: ").append(stored).toString();
    }

    public void stop() {
        pause();
        // Stop and destroy also go through lifecycle, so a wait for a GL frame there is answered
        // too.
        lifecycle(() -> controller.stop().destroy());
    }
}
