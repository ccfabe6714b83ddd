/*
 * Covers the settings screen: toggles reload from default preferences and write back on click, a
 * picture picked from the gallery becomes the saved background, and its links, share,
 * set-wallpaper and screen buttons start their intents. The pick test relies on Screens.firstRun
 * having written appbg1.jpg. It compares that file's time and length to show that a cancelled or
 * unreadable pick leaves it untouched. A real picture, by contrast, is scaled to 320 by 470 and
 * turns BG on.
 */
package com.dortavo.familynamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ToggleButton;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingTest {
	/**
	 * The app's default preferences, read here to see what the screens write.
	 */
	private final SharedPreferences pref = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void togglesComeBackAsSavedAndMarkAnUpdateOnlyAfterTheScreenIsShown() {
		pref.edit().putBoolean("RAIN", true).commit();
		// Only create runs at first, to show that saved toggles come back without writing
		// ISUPDATE.
		ActivityController<WallpaperSetting> controller = Robolectric.buildActivity(WallpaperSetting.class).create();
		WallpaperSetting settings = controller.get();
		ToggleButton rain = (ToggleButton) settings.findViewById(R.id.tbRainForSetting);
		ToggleButton smoke = (ToggleButton) settings.findViewById(R.id.tbSmokeForSetting);
		assertTrue(rain.isChecked());
		assertFalse(smoke.isChecked());
		assertFalse(pref.contains("ISUPDATE"));

		// Once started and resumed, each toggle click writes its own key, and the smoke click also
		// sets ISUPDATE.
		controller.start().resume();
		smoke.performClick();
		assertTrue(pref.getBoolean("SMOKE", false));
		assertTrue(pref.getBoolean("ISUPDATE", false));
		rain.performClick();
		assertFalse(pref.getBoolean("RAIN", true));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedGalleryImageBecomesTheBackgroundAtTheScreenSize() throws Exception {
		WallpaperSetting settings = Screens.firstRun();
		File background = new File(Screens.folder(), "appbg1.jpg");
		long written = background.lastModified();
		settings.findViewById(R.id.llGalleryImgForSetting).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		assertEquals(10, pick.requestCode);

		// A cancelled pick with no data writes nothing and leaves the file's modified time
		// unchanged.
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertFalse(pref.getBoolean("BG", false));
		assertEquals(written, background.lastModified());

		File text = File.createTempFile("picked", ".jpg");
		// A text file named .jpg can't be decoded as a picture, so the save must fail.
		Files.write(text.toPath(), "not a picture".getBytes());
		long length = background.length();
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		Screens.await(() -> "Image Not Saved".equals(ShadowToast.getTextOfLatestToast()));
		// The failed save also closes its progress dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(pref.getBoolean("BG", false));
		assertEquals(length, background.length());

		// The picked picture is 640 by 940, exactly twice the saved size in each dimension.
		Uri picked = Uri.fromFile(Screens.picture(640, 940, Color.RED));
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		Screens.await(() -> pref.getBoolean("BG", false));
		SplashScreenActivityTest.assertSize(320, 470, "appbg1.jpg");
		int centre = BitmapFactory.decodeFile(background.getAbsolutePath()).getPixel(160, 235);
		// Red above 200 and blue below 60 at the centre allow for JPEG loss on a red picture.
		assertTrue(Color.red(centre) > 200 && Color.blue(centre) < 60);
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksShareAndWallpaperSendTheirIntents() {
		WallpaperSetting settings = Robolectric.buildActivity(WallpaperSetting.class).setup().get();
		assertEquals("market://search?q=pub:Sample Publisher", tap(settings, R.id.ivGetMoreForSetting).getDataString());
		assertEquals("market://details?id=com.dortavo.familynamelivewallpaper",
				tap(settings, R.id.llRateUsForSetting).getDataString());
		// Share sends the store link for this package as EXTRA_TEXT.
		Intent share = tap(settings, R.id.tvShareForSetting);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Get free Family Name Live Wallpaper at here : "
				+ "https://play.google.com/store/apps/details?id=com.dortavo.familynamelivewallpaper",
				share.getStringExtra(Intent.EXTRA_TEXT));

		Intent wallpaper = tap(settings, R.id.btnSetAsWallpaperForSetting);
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.getAction());
		// The picker intent names the BallShakeActivity service as the live wallpaper to set.
		assertEquals(new ComponentName(settings, BallShakeActivity.class),
				wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void buttonsOpenTheirScreens() {
		WallpaperSetting settings = Robolectric.buildActivity(WallpaperSetting.class).setup().get();
		assertEquals(PreviewScreen.class.getName(), tap(settings, R.id.ivPreviewForSetting).getComponent().getClassName());
		assertEquals(AddImage.class.getName(), tap(settings, R.id.llAddImageImgForSetting).getComponent().getClassName());
		assertEquals(GalleryActivity.class.getName(), tap(settings, R.id.tvBackgroundForSetting).getComponent().getClassName());
	}

	/**
	 * Clicks the view and takes the intent it started off Robolectric's queue.
	 */
	private static Intent tap(WallpaperSetting settings, int id) {
		settings.findViewById(id).performClick();
		return shadowOf(settings).getNextStartedActivity();
	}
}
