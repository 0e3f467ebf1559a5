/*
 * Loads, caches and serves cross-promotion ads. loadConfigFromMemory restores ads saved in
 * preferences and CIM files, calling fetchConfig when restoring fails, nothing is saved or the
 * recache time has passed; the response reaches applyConfig, which wipes the old cache, schedules
 * a refetch and passes each ad to parseAd. Image callbacks fill the static ads list, from which
 * pickAd draws a weighted ad and randomWidget builds its widget.
 */
package com.galtara.popper.services;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.galtara.popper.GameConfig;
import com.galtara.popper.services.CrossPromotionService.PromoAd.AdData;

import java.io.FileNotFoundException;
import java.util.Timer;

public final class CrossPromotionService {
	
	/**
	 * One runtime ad; images and imageData grow together, so each widget data entry belongs to the
	 * image at the same index.
	 */
	public static final class PromoAd
	{
		/**
		 * Form saved as JSON in preferences; images holds paths of CIM files on external storage,
		 * not pixmaps.
		 */
		public static class AdData
		{
			public String targetUrl;
			public String campaignName;
			public float probability;
			public Array<String> tags;
			public Array<String> images;
			public Array<String> imageUrls;
			public Array<String> imageData;
		}
		
		public final class AdWidget
		{
			public String url;
			public Image widget;
		}
		
		/**
		 * Assigned only in loadConfigFromMemory; AdImageCallback updates it as pending images
		 * arrive.
		 */
		AdData data;
		String targetUrl;
		float probability;
		public String campaignName;
		Array<Pixmap> images;
		Array<String> imageUrls;
		public Array<String> tags;
		public Array<String> imageData;
		
		/**
		 * target_url, ad_probability and images must be present; campaign_name defaults to None
		 * and tags is optional. One fetch starts per image, and callback runs once all fetches
		 * have finished; an empty images array starts none, so it never runs.
		 */
		public static void parseAd(JsonValue adData, final com.galtara.util.ResultCallback<PromoAd> callback)
		{
			final PromoAd ad = new PromoAd();
			ad.targetUrl = adData.getString("target_url");
			JsonValue probabilityValue = adData.get("ad_probability");
			if(probabilityValue == null)
				throw new IllegalArgumentException("Named value not found: " + "ad_probability");
			ad.probability = probabilityValue.asFloat();
			ad.campaignName = adData.getString("campaign_name", "None");
			
			ad.images = new Array<Pixmap>();
			ad.imageUrls = new Array<String>();
			ad.tags = new Array<String>();
			ad.imageData = new Array<String>();
			
			JsonValue tags = adData.get("tags");
			if(tags != null)
			{
				for(int i=0; i<tags.size; i++)
					ad.tags.add(tags.getString(i));
			}
			
			final JsonValue imageUrls = adData.get("images");
			for(int i=0; i<imageUrls.size; i++)
			{
				com.galtara.popper.ImageFetcher.fetch(imageUrls.getString(i), new AdImageDataCallback(ad, imageUrls, i, callback));
			}
		}
		
		public final AdWidget randomWidget()
		{
			// Math.random() is below 1, so the index ranges from 0 to size-1; with no images the
			// index is 0 and images.get(0) fails.
			int index = (int) Math.floor(Math.random() * images.size);
			return buildWidget(index);
		}
		
		/**
		 * Without widget data the image becomes a static Image; otherwise the data selects a grid
		 * animation (type 1) or a multi-image animation (type 2), e.g. 1_home_12_64_64 cuts the
		 * image into 64 by 64 pixel tiles shown 12 per second.
		 */
		private AdWidget buildWidget(int index)
		{
			AdWidget w = new AdWidget();
			
			if(imageData == null || imageData.get(index) == null || imageData.get(index).isEmpty())
			{
				w.url = targetUrl;
				Texture img = new Texture(images.get(index));
				img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
				TextureRegion tr = new TextureRegion(img);
				tr.flip(false, true);
				
				w.widget = new Image(tr);
				
				return w;
			}
			
			String[] data = null;
			try
			{
				// Image data format: type_page_frameRate followed by type specific values
				data = imageData.get(index).split("_");
				
				int type = Integer.parseInt(data[0]);
				String page = data[1];
				
				String frameRate = data[2];
				
				// %26 and %3D are the percent-encoded & and =, adding a utm_campaign parameter
				// such as campaign_home inside targetUrl.
				w.url = targetUrl + "%26utm_campaign%3D" + campaignName + "_" + page;
				
				switch(type)
				{
					case 1:
						String tsplitX = data[3];
						String tsplitY = data[4];
						
						Texture frames = new Texture(images.get(index));
						frames.setFilter(TextureFilter.Linear, TextureFilter.Linear);
						
						Animation animation = createGridAnimation(tsplitX, tsplitY, frameRate, frames);
						w.widget = new com.galtara.util.AnimatedImage(animation);
						return w;
						
					case 2:
						// Later fields index into images; e.g. 2_shop_8_3_4 loops this image, then
						// images 3 and 4, at 8 frames per second.
						int[] frameIds = new int[data.length - 3];
						for(int i=3; i<data.length; i++)
						{
							frameIds[i-3] = Integer.parseInt(data[i]);
						}
						Texture first = new Texture(images.get(index));
						first.setFilter(TextureFilter.Linear, TextureFilter.Linear);
						
						w.url = targetUrl + "%26utm_campaign%3D" + campaignName + "_" + page;
						
						if(frameIds.length > 0)
						{
							Texture[] textures = new Texture[frameIds.length];
							for(int i=0; i<textures.length; i++)
							{
								textures[i] = new Texture(images.get(frameIds[i]));
								textures[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
							}
							
							animation = createAnimation(frameRate, first, textures);
							w.widget = new com.galtara.util.AnimatedImage(animation);
						}
						else
						{
							TextureRegion tr = new TextureRegion(first);
							tr.flip(false, true);
							
							w.widget = new Image(tr);
						}
						return w;
						
					// An unknown type yields the URL with no Image.
					default:
						return w;
				}
			}
			catch(Exception ex)
			{
				// Any exception above, such as a bad number, a bad index or a texture error, lands
				// here; it is reported and tracked, then rethrown in debug builds.
				com.galtara.popper.services.ErrorReporter.report(new Exception("data is set wrong: " + imageData.get(index), ex));
				
				Analytics.trackEvent("CrossPromotion", "Fail", "data is set wrong", 1L);
				
				if(AppInfoLocator.isDebugBuild())
					throw ex;
				
				// Clearing the entry makes later builds of this image fall back to a static Image.
				imageData.set(index, new String());
			}
			
			w = null;
			
			return w;
		}
		
		/**
		 * Refetches every pending URL; AdImageCallback removes each one that succeeds.
		 */
		final void loadImages(com.galtara.util.ResultCallback<Pixmap> callback)
		{
			for(final String url : imageUrls)
			{
				com.galtara.popper.ImageFetcher.fetch(url, new AdImageCallback(this, url, callback));
			}
		}
		
	}
	private static final String baseUrl;
	/**
	 * fetchConfig rebuilds this URL with query parameters before each request.
	 */
	private static String configUrl;
	
	static
	{
		baseUrl = GameConfig.analyticsUrl;
		configUrl = baseUrl + "/cross-promotion/" +
				AppInfoLocator.getStoreKey();
	}

	/**
	 * Live ads: filled by AdSaveCallback and loadConfigFromMemory, emptied by applyConfig, read by
	 * pickAd.
	 */
	static com.badlogic.gdx.utils.Array<PromoAd> ads = new com.badlogic.gdx.utils.Array<PromoAd>();
	
	private static boolean enabled = GameConfig.crossPromoEnabled;
	private static float probability = 0.0f;
	private static int adCount = 0;
	/**
	 * Holds the cache period after applyConfig but the stored recache timestamp after
	 * loadConfigFromMemory.
	 */
	private static long cacheTime = 0L;
	
	/**
	 * Frames are tex, then textures in order, each lasting 1 / frameRate seconds, so 10 gives 0.1
	 * s; a non-numeric rate throws.
	 */
	public static Animation createAnimation(String frameRate, Texture tex, Texture... textures)
	{
		com.badlogic.gdx.utils.Array<TextureRegion> regions = new com.badlogic.gdx.utils.Array<TextureRegion>();
		regions.add(new TextureRegion(tex));
		for(int i=0; i<textures.length; i++)
		{
			regions.add(new TextureRegion(textures[i]));
		}
		
		for(TextureRegion r : regions)
			r.flip(false, true);
		
		Animation animation = new Animation(1f / Float.parseFloat(frameRate), regions, Animation.PlayMode.LOOP);
		
		return animation;
	}
	
	/**
	 * tsplitX and tsplitY are tile width and height in pixels; a 256 by 128 texture split 64, 64
	 * gives 2 rows of 4 tiles, taken row by row as 8 frames.
	 */
	public static Animation createGridAnimation(String tsplitX, String tsplitY, String frameRate, Texture tex)
	{
		TextureRegion[][] tmp = TextureRegion.split(tex,
				Integer.parseInt(tsplitX), Integer.parseInt(tsplitY));
		
		Array<TextureRegion> walkFrames = new Array<TextureRegion>();
		for (int i = 0; i < tmp.length; i++) {
			for (int j = 0; j < tmp[0].length; j++) {
				walkFrames.add(tmp[i][j]);
			}
		}
		
		for(TextureRegion r : walkFrames)
		{
			r.flip(false, true);
		}
		
		Animation walkAnimation = new Animation(1f / Float.parseFloat(frameRate),
				walkFrames, Animation.PlayMode.LOOP);
		
		return walkAnimation;
	}
	
	public static PromoAd pickAd()
	{
		return pickAd("default");
	}
	
	/**
	 * Eligible ads carry the tag, or all ads for default; with none eligible the result is null.
	 */
	public static PromoAd pickAd(String tag)
	{
		Array<PromoAd> validAds = new Array<PromoAd>();
		for(PromoAd ad : ads)
		{
			if(ad.tags.contains(tag, false) || tag.equals("default"))
				validAds.add(ad);
		}
		
		double totalProbability = 0.0d;
		for(PromoAd ad : validAds)
		{
			totalProbability += ad.probability;
		}
		// With weights 0.2, 0.5, 0.3 and a random 0.6, limit goes 0.6, 0.4, -0.1, so the second ad
		// wins; if every weight is 0, the first eligible ad is returned.
		double pick = Math.random();
		double limit = totalProbability * pick;
		for(PromoAd ad : validAds)
		{
			limit -= ad.probability;
			
			if(limit <= 0)
			{
				return ad;
			}
		}
		return null;
	}
	
	/**
	 * Each restored PromoAd shares its AdData's arrays. Any exception while restoring, such as a
	 * missing CIM file, triggers fetchConfig and ends the method.
	 */
	public static void loadConfigFromMemory()
	{
		Json json = new Json();
		json.setIgnoreUnknownFields(true);
		String adData = com.galtara.popper.GamePreferences.get().getString("CrossPromotionService_PROMO_MEMORY_CONFIG");
		if(adData != null)
		{
			try
			{
				cacheTime = com.galtara.popper.GamePreferences.get().getLong("CrossPromotionService_RECACHE_TIME");
				probability = com.galtara.popper.GamePreferences.get().getFloat("CrossPromotionService_PROBABILITY");
				
				final Array<AdData> saveAds = json.readValue(com.badlogic.gdx.utils.Array.class, AdData.class, new JsonReader().parse(adData));
				
				for(AdData ad : saveAds)
				{
					PromoAd promoAd = new PromoAd();
					promoAd.data = ad;
					promoAd.targetUrl = ad.targetUrl;
					promoAd.probability = ad.probability;
					promoAd.imageUrls = ad.imageUrls;
					promoAd.campaignName = ad.campaignName;
					promoAd.tags = ad.tags;
					promoAd.imageData = ad.imageData;
					promoAd.images = new Array<Pixmap>();
					for(String image : ad.images)
					{
						if(!Gdx.files.external(image).exists())
							throw new FileNotFoundException(image + " does not exists");
						
						Pixmap pm = com.badlogic.gdx.graphics.PixmapIO.readCIM(Gdx.files.external(image));
						promoAd.images.add(pm);
					}
					ads.add(promoAd);
					// Retries images that failed before; each success rewrites saveAds until the
					// recache time passes.
					promoAd.loadImages(new ConfigSaveCallback(com.galtara.popper.GamePreferences.get().getLong("CrossPromotionService_RECACHE_TIME"), json, saveAds));
				}
			}
			catch(Exception ex)
			{
				fetchConfig();
				return;
			}
		}
		if(System.currentTimeMillis() >= com.galtara.popper.GamePreferences.get().getLong("CrossPromotionService_RECACHE_TIME") || adData == null)
		{
			fetchConfig();
		}
	}
	
	public static void applyConfig(String configJson)
	{
		JsonReader reader = new JsonReader();
		JsonValue data = reader.parse(configJson);
		
		probability = data.getFloat("all_probability", 0f);
		JsonValue cacheTimeValue = data.get("cache_time");
		// cache_time counts only as a plain value; e.g. 3600000 is raised to one day, while
		// 172800000 is kept.
		cacheTime = cacheTimeValue != null && cacheTimeValue.isValue() ? cacheTimeValue.asLong() : 0L;
		// Cache for at least one day
		cacheTime = Math.max(cacheTime, 86400000L);
		com.galtara.popper.GamePreferences.get().putLong("CrossPromotionService_RECACHE_TIME",
				System.currentTimeMillis() + cacheTime);
		
		com.galtara.popper.GamePreferences.get().putFloat("CrossPromotionService_PROBABILITY", probability);
		com.galtara.popper.GamePreferences.get().flush();
		
		RecacheTask task = new RecacheTask();
		
		Timer t = new Timer();
		// Each call starts a new java.util.Timer that runs RecacheTask once, cacheTime ms later,
		// on the timer's thread.
		t.schedule(task, cacheTime);
		
		//Json for saving the whole cross-promotion config
		final com.badlogic.gdx.utils.Array<AdData> configList = 
				new com.badlogic.gdx.utils.Array<AdData>();
		Json json = new Json();
		
		// Until a new ad completes its images, pickAd finds nothing.
		ads.clear();
		
		try
		{
			String config = com.galtara.popper.GamePreferences.get().getString("CrossPromotionService_PROMO_MEMORY_CONFIG");
			if(config != null)
			{
				// Empty the directory holding the cached promo images
				FileHandle adDir = Gdx.files.external("/promo/");
				if(adDir.type() == Files.FileType.Classpath)
					throw new GdxRuntimeException("Cannot delete a classpath file: " + adDir.file());
				if(adDir.type() == Files.FileType.Internal)
					throw new GdxRuntimeException("Cannot delete an internal file: " + adDir.file());
				// false also deletes subdirectories; new images get fresh random names, so old
				// files would otherwise remain.
				adDir.emptyDirectory(false);
				
				com.galtara.popper.GamePreferences.get().remove("CrossPromotionService_PROMO_MEMORY_CONFIG");
				com.galtara.popper.GamePreferences.get().flush();
			}
		}
		catch(SerializationException ex)
		{
			// A serialization error while reading the saved config also removes it.
			com.galtara.popper.GamePreferences.get().remove("CrossPromotionService_PROMO_MEMORY_CONFIG");
			com.galtara.popper.GamePreferences.get().flush();
		}
		
		// One shared callback, so configList gathers every ad of this config and each save writes
		// all of them.
		final AdSaveCallback saveCallback = new AdSaveCallback(configList, json);
		
		data = data.get("ads");
		
		for(int i=0; i<data.size; i++)
		{
			JsonValue adData = data.get(i);
			PromoAd.parseAd(adData, saveCallback);
		}
	}
	
	public static void fetchConfig()
	{
		// No request is made when GameConfig.crossPromoEnabled is false.
		if(!GameConfig.crossPromoEnabled)
			return;
		
		// E.g. DefaultAppInfo and locale en_US give
		// /cross-promotion/unknown?ver=0.3&app-ver=-1&sdk-ver=-1&lang=en.
		configUrl = baseUrl + "/cross-promotion/" +
                AppInfoLocator.getStoreKey() + "?ver=0.3" +
                "&app-ver=" + AppInfoLocator.getInstance().getAppVersion() +
                "&sdk-ver=" + AppInfoLocator.getInstance().getSdkVersion() +
                "&lang=" + java.util.Locale.getDefault().toString().split("_")[0];
		
		com.badlogic.gdx.net.HttpRequestBuilder r = new com.badlogic.gdx.net.HttpRequestBuilder();
		r.newRequest();
		r.method("GET").url(configUrl).header("Content-Type", "text/plain");
		com.badlogic.gdx.Net.HttpRequest request = r.build();
		
        Gdx.app.log("CrossPromotionService", "Requesting cross promotion configurations");
        Gdx.net.sendHttpRequest(request, new ConfigHttpListener());
	}
}
