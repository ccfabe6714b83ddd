/*
 * Covers the launcher screen: its header, buttons, promoted-app images and banner, the store links
 * its buttons open, and what Start does on a first and a later run. A first run goes through the
 * setup screen. That screen writes the default pictures into the storage folder and records their
 * flags and the screen size in default preferences. When the folder can't be made, IsFirstTime
 * stays true so the next start tries again. Once it is false, the setup screen opens the settings
 * directly.
 */
package com.dortavo.familynamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void launcherShowsHeaderButtonsPromotedAppsAndBanner() {
		SplashScreenActivity launcher = Screens.launch();
		TextView header = (TextView) launcher.findViewById(R.id.tvHeaderTitle);
		assertEquals("Family Name Live Wallpaper", header.getText().toString());
		assertTrue(header.getTypeface().isBold());
		assertEquals("Start", ((TextView) launcher.findViewById(R.id.btnStart)).getText().toString());
		assertEquals("Get More", ((TextView) launcher.findViewById(R.id.btnGetMore)).getText().toString());
		assertEquals("Rate Us", ((TextView) launcher.findViewById(R.id.btnRateUs)).getText().toString());
		// Each promoted image carries a package name as its tag, and the link tapped on imgApp2
		// below is built from that same name.
		assertEquals("com.dortavo.app1", launcher.findViewById(R.id.imgApp1).getTag());
		assertEquals("com.dortavo.app2", launcher.findViewById(R.id.imgApp2).getTag());
		assertEquals("com.dortavo.app3", launcher.findViewById(R.id.imgApp3).getTag());
		assertTrue(launcher.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void storeLinksOpenAfterTheAd() {
		SplashScreenActivity launcher = Screens.launch();
		assertEquals("market://search?q=pub:Sample Publisher", tap(launcher, R.id.btnGetMore));
		assertEquals("market://details?id=com.dortavo.familynamelivewallpaper", tap(launcher, R.id.btnRateUs));
		assertEquals("market://details?id=com.dortavo.app2", tap(launcher, R.id.imgApp2));
	}

	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only what
	 * this click started.
	 */
	private static String tap(SplashScreenActivity launcher, int id) {
		launcher.findViewById(id).performClick();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void firstStartWritesTheDefaultPicturesThenOpensSettings() throws Exception {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A file where the folder should be: nothing can be written, so the next start tries again.
		SplashScreenActivity launcher = Screens.launch();
		// Creating a plain file at the folder's path stops the app from making the folder there.
		assertTrue(Screens.folder().createNewFile());
		Screens.start(launcher);
		// IsFirstTime is read with a default of true, so this passes whether the key is still
		// unset or was kept true.
		assertTrue(pref.getBoolean("IsFirstTime", true));

		// Removing the blocking file lets the second first run write its pictures.
		assertTrue(Screens.folder().delete());
		Screens.firstRun();
		assertFalse(pref.getBoolean("IsFirstTime", true));
		for (String key : new String[] { "IMG1", "IMG2", "IMG3", "IMG4" }) {
			assertTrue(key, pref.getBoolean(key, false));
		}
		// The stored screen size matches the saved background, while each of the four images gets
		// its own square size.
		assertEquals(320, pref.getInt("WIDTH", 0));
		assertEquals(470, pref.getInt("HEIGHT", 0));
		assertSize(320, 470, "appbg1.jpg");
		assertSize(100, 100, "img1.jpg");
		assertSize(130, 130, "img2.jpg");
		assertSize(150, 150, "img3.jpg");
		assertSize(165, 165, "img4.jpg");
	}

	@Test
	public void laterStartGoesStraightToSettings() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("IsFirstTime", false).commit();
		SplashScreenActivity launcher = Screens.launch();
		launcher.findViewById(R.id.btnStart).performClick();
		SlapScreen setup = Robolectric.buildActivity(SlapScreen.class, shadowOf(launcher).getNextStartedActivity())
				.create().get();
		assertEquals(WallpaperSetting.class.getName(),
				shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(setup.isFinishing());
		// The skipped setup writes no background.
		assertFalse(new File(Screens.folder(), "appbg1.jpg").exists());
	}

	static void assertSize(int width, int height, String name) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding fills outWidth and outHeight from the file's header without
		// building its pixels; the file name doubles as the assertion message.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(new File(Screens.folder(), name).getAbsolutePath(), options);
		assertEquals(name, width, options.outWidth);
		assertEquals(name, height, options.outHeight);
	}
}
