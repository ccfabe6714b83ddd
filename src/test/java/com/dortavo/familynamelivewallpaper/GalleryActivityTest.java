/*
 * Drives the background picker as a user reaches it: the first-run setup, then settings, then the
 * gallery screen. There the third of five pictures is chosen, and it must show both in the large
 * switcher and in the strip's own item. The choice is then saved twice. The first time a directory
 * blocks the file's path, so the save must fail, report it and leave BG off. The second save must
 * succeed and write a 320 by 470 JPEG in the chosen picture's colour.
 */
package com.dortavo.familynamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

	@Test
	public void chosenBackgroundIsSavedAtTheScreenSize() {
		WallpaperSetting settings = Screens.firstRun();
		settings.findViewById(R.id.llBackgroundImgForSetting).performClick();
		GalleryActivity gallery = Screens.open(shadowOf(settings).getNextStartedActivity());

		Gallery strip = (Gallery) gallery.findViewById(R.id.gallery);
		assertEquals(5, strip.getAdapter().getCount());
		View third = strip.getAdapter().getView(2, null, strip);
		strip.performItemClick(third, 2, 2);
		// The top-left pixel of the decoded bg3 resource serves as a fingerprint for comparing
		// whichever bitmaps the screen shows.
		int bg3 = BitmapFactory.decodeResource(gallery.getResources(), R.drawable.bg3).getPixel(0, 0);
		// Robolectric tracks the shown child apart from the switcher's own index, so look at both.
		ImageSwitcher switcher = (ImageSwitcher) gallery.findViewById(R.id.switcher);
		boolean large = false;
		for (int i = 0; i < switcher.getChildCount(); i++) {
			Drawable shown = ((ImageView) switcher.getChildAt(i)).getDrawable();
			// Children with no drawable are skipped, so one matching child among the switcher's
			// views is enough.
			large |= shown != null && ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) == bg3;
		}
		assertTrue(large);
		assertEquals(bg3, ((BitmapDrawable) ((ImageView) third.findViewById(R.id.imgGalleryItem)).getDrawable())
				.getBitmap().getPixel(0, 0));

		// A folder where the file should be: the save fails and says so.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		File background = new File(Screens.folder(), "appbg1.jpg");
		// mkdir runs only after the delete succeeds, so this also proves the first run wrote the
		// file.
		assertTrue(background.delete() && background.mkdir());
		gallery.findViewById(R.id.btnBackground).performClick();
		// The result is reported after the click returns, so the main looper is pumped until the
		// failure toast appears.
		Screens.await(() -> "Image Not Saved".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, gallery.findViewById(R.id.progressBar).getVisibility());
		assertFalse(pref.getBoolean("BG", false));
		// Removing the now empty directory lets the second save write the file.
		assertTrue(background.delete());

		gallery.findViewById(R.id.btnBackground).performClick();
		// Right after the click, before the save completes, the progress bar is shown.
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.progressBar).getVisibility());
		Screens.await(() -> pref.getBoolean("BG", false));
		assertEquals(View.GONE, gallery.findViewById(R.id.progressBar).getVisibility());
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		Bitmap saved = BitmapFactory.decodeFile(background.getAbsolutePath());
		assertEquals(320, saved.getWidth());
		assertEquals(470, saved.getHeight());
		// The centre of the 320 by 470 image is compared on red only, within 8 levels, to allow
		// for JPEG loss.
		assertTrue(Math.abs(Color.red(bg3) - Color.red(saved.getPixel(160, 235))) < 8);
	}
}
