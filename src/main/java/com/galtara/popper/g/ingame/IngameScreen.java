/*
 * Builds and runs the in-game screen for one level. The constructor creates an event bus and a
 * PopperGame, then wires a flipped background, the game, HUD layers, rules, board, level loader,
 * progress and screen-state listeners, and an event router into the bus and into a scaled design
 * group on a y-down stage. Each frame, render clamps the time step and clears the screen. It then
 * composes a window-sized projection with the design group's fitted projection and acts and draws
 * the stage. Input reaches the stage only between show and hide.
 */
package com.galtara.popper.g.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.galtara.popper.Assets;
import com.galtara.popper.GameConfig;
import com.galtara.popper.GameName;
import com.galtara.popper.GameState;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.Settings;
import com.galtara.popper.handlers.AnalyticsHandler;
import com.galtara.popper.handlers.SessionHandler;
import com.galtara.popper.hud.HudLayer;
import com.galtara.popper.hud.PlayerHud;
import com.galtara.popper.popper.GameBoard;
import com.galtara.popper.popper.GameRules;
import com.galtara.popper.popper.LevelLoader;
import com.galtara.popper.popper.PopperGame;
import com.galtara.popper.screens.DebugOverlay;
import com.galtara.popper.screens.DesignSize;
import com.galtara.popper.screens.GameStage;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.PurchaseService;
import com.galtara.popper.systems.EventRouter;
import com.galtara.popper.systems.LevelProgressListener;
import com.galtara.popper.systems.ScreenStateHandler;
import com.galtara.popper.systems.listeners.Builder;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;
import com.galtara.util.events.GameBeginEvent;
import com.galtara.util.events.SessionEvent;

public final class IngameScreen extends ScreenAdapter {
	/**
	 * Shared with DebugKeyListener, which posts its debug events on it.
	 */
	EventBus<Event> eventBus;
	PopperGame game;
	/**
	 * Level number this screen plays; DebugKeyListener reuses it to restart or spawn the same
	 * level.
	 */
	final int level;
	Stage stage;
	/**
	 * Design dimensions that ScaledCamera reads on every projection request; they are set from
	 * DesignSize near the end of the constructor.
	 */
	float designWidth;
	float designHeight;
	/**
	 * Created during field initialisation, before designWidth and designHeight are set, which
	 * works because ScaledCamera reads them only when its projection is requested.
	 */
	private GameStage designGroup = new ScaledCamera(this);
	int frameCount = 0;

	DebugOverlay overlay = new DebugOverlay();
	Matrix4 projection = new Matrix4();

	public IngameScreen(int level) {
		// Ads are switched on unless the ad-free purchase flag is stored in settings; a missing
		// flag counts as not purchased.
		if (!Settings.getInstance().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.sku, false)) {
			Ads.setAdsEnabled(true);
		}
		eventBus = new EventBus<Event>(PopperGame.class);
		this.level = level;
		game = new PopperGame(eventBus, level);

		OrthographicCamera camera = new OrthographicCamera();
		// setToOrtho(true) makes y grow downward, which is why the background region is flipped
		// vertically below.
		camera.setToOrtho(true);
		com.badlogic.gdx.utils.viewport.ScreenViewport viewport = new com.badlogic.gdx.utils.viewport.ScreenViewport(camera);
		stage = new Stage(viewport);

		TextureRegion backgroundRegion = new TextureRegion((Texture) Assets.manager.get("backgrounds/ingame.png"));
		backgroundRegion.flip(false, true);
		com.badlogic.gdx.scenes.scene2d.ui.Image backgroundImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(backgroundRegion);
		// Centres the image on the configured screen size, e.g. a 1280-wide image with a 720-wide
		// config gets x = 360 - 640 = -280.
		backgroundImage.setPosition(GameConfig.screenWidth / 2.0f - backgroundImage.getWidth() / 2.0f, GameConfig.screenHeight / 2.0f - backgroundImage.getHeight() / 2.0f);
		designGroup.addActor(backgroundImage);

		// Children draw in the order they are added, so the background goes first and later actors
		// draw on top of the game.
		designGroup.addActor(game);
		stage.addActor(designGroup);

		HudLayer hudLayer = new HudLayer(game);
		PlayerHud playerHud = new PlayerHud(game);
		// The HUD parts are both bus listeners and actors, so they receive game events and are
		// drawn inside the scaled group.
		eventBus.addListener(hudLayer);
		eventBus.addListener(playerHud);
		designGroup.addActor(hudLayer);
		designGroup.addActor(playerHud);

		GameRules rules = new GameRules();
		eventBus.addListener(rules);
		designGroup.addActor(rules);

		GameBoard board = new GameBoard();
		eventBus.addListener(board);
		designGroup.addActor(board);

		// The level loader and the progress and screen-state listeners only listen on the bus and
		// are not added to the stage.
		LevelLoader levelLoader = new LevelLoader(GameName.POPPER.displayName);
		eventBus.addListener(levelLoader);

		LevelProgressListener progressListener = new LevelProgressListener(PopperGame2.instance.resources, GameName.POPPER.displayName);
		eventBus.addListener(progressListener);

		ScreenStateHandler screenState = new ScreenStateHandler(GameState.Screen.POPPER, level);
		eventBus.addListener(screenState);

		eventBus.addListener(new Builder(eventBus).forGame(GameName.POPPER).build());

		// Routes SessionEvent and GameBeginEvent to their handlers; the router is also added as an
		// actor, so it takes part in the stage's act and draw.
		EventRouter events = new EventRouter();
		events.register(SessionEvent.class, new SessionHandler(game));
		events.register(GameBeginEvent.class, new AnalyticsHandler(game, "first_game_begin"));
		eventBus.addListener(events);
		designGroup.addActor(events);

		designWidth = DesignSize.width;
		designHeight = DesignSize.height;
		// Added last, so the debug listener is attached to a fully wired screen.
		stage.addListener(new DebugKeyListener(this));
		// Delivers whatever was queued on the bus during construction before the first frame
		// renders.
		eventBus.flush();
	}

	@Override
	public final void dispose() {
		stage.dispose();
	}

	@Override
	public final void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public final void show() {
		// The stage receives input, including the debug keys, only while this screen is shown,
		// because hide clears the processor.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public final void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public final void render(float delta) {
		// Caps the step at 0.1 s, so a 0.5 s stall advances the game by only 0.1 s.
		if (delta > .1f) delta = .1f;
		Gdx.gl.glClearColor(GameConfig.backgroundRed, GameConfig.backgroundGreen, GameConfig.backgroundBlue, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Maps window pixels to clip space, then multiplies in the design group's projection so
		// design coordinates land in the fitted, centred area of the window.
		projection.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		projection.mul(designGroup.getProjectionMatrix());
		stage.getBatch().setProjectionMatrix(projection);
		// The overlay is drawn with the new projection before the stage acts and draws.
		if (GameConfig.debugOverlay) overlay.draw(stage.getBatch());

		stage.act(delta);
		stage.draw();
		frameCount++;
	}
}
