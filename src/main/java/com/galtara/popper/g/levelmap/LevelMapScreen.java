/*
 * Shows the scrollable level map for a game with a group of buttons laid over it: share, sound
 * toggle and, when enabled in config, ad-free and rate buttons. build creates the map and the
 * buttons. render then watches the map's scroll state, fading the buttons out while it pans or
 * flings and back in after it has been still for a short time. The button listeners hold this
 * screen as their owner and call back into setSoundOn.
 */
package com.galtara.popper.g.levelmap;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galtara.popper.Assets;
import com.galtara.popper.GameConfig;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.Settings;
import com.galtara.popper.buttons.ClickSoundListener;
import com.galtara.popper.gui.GuiFactory;
import com.galtara.popper.map.CircularMap;
import com.galtara.popper.map.LevelMap;
import com.galtara.popper.map.MapSource;
import com.galtara.popper.screens.BaseScreen;
import com.galtara.popper.screens.MainMenuScreen;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.PurchaseService;

final class LevelMapScreen extends BaseScreen {
	private com.badlogic.gdx.scenes.scene2d.Group buttonGroup;
	private com.badlogic.gdx.scenes.scene2d.ui.ScrollPane mapGroup;
	private com.badlogic.gdx.scenes.scene2d.ui.Image audioButton;
	private MapSource mapLayer;
	private boolean buttonsEnabled = true;
	/**
	 * Seconds since the last fade; reset on every scrolling frame and after the buttons fade back
	 * in.
	 */
	private float idleTimer = 0.0f;
	private GameName gameName;

	public LevelMapScreen(GameName gameName) {
		this.gameName = gameName;
		if (!Settings.getInstance().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.sku, false)) {
			Ads.setAdsEnabled(false);
		}
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		// mapGroup stays null until build runs, so frames before that skip the fade logic.
		if (mapGroup != null) {
			// Any panning or flinging counts as movement and hides the buttons.
			boolean isMapScrolling = mapGroup.isPanning() || mapGroup.isFlinging();
			// A new fade-out action is added on every scrolling frame, not only the first.
			if (isMapScrolling) {
				com.badlogic.gdx.scenes.scene2d.actions.AlphaAction fade = new com.badlogic.gdx.scenes.scene2d.actions.AlphaAction();
				fade.setAlpha(0.0f);
				fade.setDuration(0.15f);
				buttonGroup.addAction(fade);
				buttonGroup.setTouchable(Touchable.disabled);
				buttonsEnabled = false;
				idleTimer = 0.0f;
			} else if (idleTimer > 0.3f) {
				com.badlogic.gdx.scenes.scene2d.actions.AlphaAction fade = new com.badlogic.gdx.scenes.scene2d.actions.AlphaAction();
				fade.setAlpha(1.0f);
				fade.setDuration(0.15f);
				buttonGroup.addAction(fade);
				buttonGroup.setTouchable(Touchable.enabled);
				buttonsEnabled = true;
				idleTimer = 0.0f;
			}
			// Added after the checks, so a frame that resets the timer still adds its own delta.
			idleTimer += delta;
		}
	}

	@Override
	protected final void build(com.badlogic.gdx.scenes.scene2d.Group rootGroup) {
		if (!Settings.getInstance().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.sku, false)) {
			Ads.setAdsEnabled(false);
		}
		buttonGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		int gameValue = gameName.value;
		mapLayer = new CircularMap(gameValue);
		// Clamps horizontally and repeats vertically, so the map texture tiles along its height.
		mapLayer.getTexture().setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.Repeat);
		mapGroup = new LevelMap(mapLayer, gameName);

		rootGroup.addActor(mapGroup);

		com.badlogic.gdx.scenes.scene2d.ui.Image shareButton = GuiFactory.createButton("levels/map/share-btn", GameConfig.shareButtonX, GameConfig.shareButtonY);
		shareButton.addListener(new ShareClickListener(this));
		buttonGroup.addActor(shareButton);

		audioButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(new TextureRegionDrawable(Assets.atlas.findRegion("levels/map/audio-off-btn")));
		audioButton.setPosition(GameConfig.audioButtonX, GameConfig.audioButtonY);
		audioButton.addListener(new SoundToggleListener(this));

		// Called before the button joins the group, so it shows the stored setting; setSoundOn
		// also writes that value back to settings.
		setSoundOn(Settings.isSoundOn());
		buttonGroup.addActor(audioButton);

		// The ad-free button appears only if config enables it and no ad-free purchase is stored.
		if (GameConfig.adsFreeEnabled && !Settings.getInstance().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.sku, false)) {
			com.badlogic.gdx.scenes.scene2d.ui.Image adsButton = GuiFactory.createButton("levels/map/adsfree-btn", GameConfig.adsFreeButtonX, GameConfig.adsFreeButtonY);
			adsButton.addListener(new AdsFreeClickListener(this, adsButton));
			buttonGroup.addActor(adsButton);

			if (GameConfig.clickSoundsEnabled) {
				adsButton.addListener(new ClickSoundListener());
			}
		}

		if (GameConfig.rateEnabled) {
			com.badlogic.gdx.scenes.scene2d.ui.Image rateButton = GuiFactory.createButton("levels/map/rate-btn", GameConfig.rateButtonX, GameConfig.rateButtonY);
			rateButton.addListener(new RateClickListener(this));
			buttonGroup.addActor(rateButton);

			if (GameConfig.clickSoundsEnabled) {
				rateButton.addListener(new ClickSoundListener());
			}
		}

		// Added after the map, so the buttons draw above it and are hit-tested before it.
		rootGroup.addActor(buttonGroup);
	}

	/**
	 * Swaps the audio button image and stores the new setting; build must have created audioButton
	 * first.
	 */
	public final void setSoundOn(Boolean isSoundOn) {
		System.out.println("soundOn :" + isSoundOn);

		if (isSoundOn) {
			audioButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("levels/map/audio-on-btn")));
			Settings.setSoundOn(true);
		} else {
			audioButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("levels/map/audio-off-btn")));
			Settings.setSoundOn(false);
		}
	}

	@Override
	protected final void onBackPressed() {
		// Back leaves the map for a new main menu screen.
		PopperGame2.instance.setScreen(new MainMenuScreen());
	}
}
