/*
 * Robolectric tests of the image picker screen, opened from the settings screen after
 * Screens.firstRun. One test follows a picked red picture through the filter screen into the
 * second rotating slot, checking the written file, the shown view and ISUPDATE. Another checks
 * that a cancelled pick, a file that is not a picture and a closed filter screen leave the file
 * and ISUPDATE as they were. The last checks that toggles restored from preferences do not raise
 * ISUPDATE.
 */
package com.dortavo.familynamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ToggleButton;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddImageTest {
	private final SharedPreferences pref = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Opens AddImage the way a user does: click the add-image row on settings, then start the
	 * intent that click launched.
	 */
	private static AddImage openFromSettings() {
		WallpaperSetting settings = Screens.firstRun();
		settings.findViewById(R.id.llAddImageImgForSetting).performClick();
		return Screens.open(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedPictureGoesThroughTheFiltersIntoItsCircle() throws Exception {
		AddImage addImage = openFromSettings();
		for (int id : new int[] { R.id.ivImg1ForAddImg, R.id.ivImg2ForAddImg, R.id.ivImg3ForAddImg, R.id.ivImg4ForAddImg }) {
			assertNotNull(((ImageView) addImage.findViewById(id)).getDrawable());
		}
		ToggleButton centre = (ToggleButton) addImage.findViewById(R.id.tbCenterImgForAddImg);
		// The centre toggle starts checked; clicking it writes IMG4 false and, since onResume has
		// already run, ISUPDATE true.
		assertTrue(centre.isChecked());
		centre.performClick();
		assertFalse(pref.getBoolean("IMG4", true));
		assertTrue(pref.getBoolean("ISUPDATE", false));
		// ISUPDATE is cleared here, so the final check shows that the saved filter result raised
		// it again.
		pref.edit().putBoolean("ISUPDATE", false).commit();

		// The second rotating row is slot 2 in AddImage's arrays: key IMG2, file img2.jpg, size
		// 130 dp, and view ivImg3ForAddImg, so the view number differs from the file number.
		addImage.findViewById(R.id.llRotateImg2ForAddImg).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(addImage).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		Uri picked = Uri.fromFile(Screens.picture(400, 300, Color.RED));
		// receiveResult hands back the request code of the pick intent, so this reaches the
		// PICK_IMAGE branch; at the 130-pixel size this test asserts, sampleSize halves 400 x 300
		// once, to 200 x 150, and stops because 100 is below 130.
		shadowOf(addImage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertNotNull(Utility.tempImage);
		ShadowActivity.IntentForResult effect = shadowOf(addImage).getNextStartedActivityForResult();
		assertEquals(ApplyEffect.class.getName(), effect.intent.getComponent().getClassName());

		ApplyEffect applyEffect = Robolectric.buildActivity(ApplyEffect.class, effect.intent).setup().get();
		// The filter screen fills its thumbnails without the test's call returning first, so Done
		// is pressed only once the grey thumbnail shows.
		Screens.await(() -> ((ImageView) applyEffect.findViewById(R.id.btnGrayForEffect)).getDrawable() != null);
		applyEffect.findViewById(R.id.btnDoneApplyEffect).performClick();
		Screens.await(applyEffect::isFinishing);
		// 111 is the only result code AddImage saves on.
		assertEquals(111, shadowOf(applyEffect).getResultCode());

		shadowOf(addImage).receiveResult(effect.intent, 111, shadowOf(applyEffect).getResultIntent());
		// The file must be 130 x 130, slot 2's circle size; pixel 65,65 is its centre, inside the
		// circle, and must still be red, so the picture came back without a colour filter.
		SplashScreenActivityTest.assertSize(130, 130, "img2.jpg");
		int written = BitmapFactory.decodeFile(new File(Screens.folder(), "img2.jpg").getAbsolutePath()).getPixel(65, 65);
		assertTrue(Color.red(written) > 200 && Color.green(written) < 60);
		// ivImg3ForAddImg is slot 2's view, which must now show the new 130-pixel circle.
		Bitmap shown = ((BitmapDrawable) ((ImageView) addImage.findViewById(R.id.ivImg3ForAddImg)).getDrawable()).getBitmap();
		assertEquals(130, shown.getWidth());
		assertTrue(pref.getBoolean("ISUPDATE", false));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cancelledPickOrClosedFiltersChangeNothing() throws Exception {
		AddImage addImage = openFromSettings();
		File picture = new File(Screens.folder(), "img1.jpg");
		long written = picture.lastModified();
		// Cleared so that the cancelled pick can be seen not to set it.
		Utility.tempImage = null;
		addImage.findViewById(R.id.llRotateImg1ForAddImg).performClick();
		// The same pick intent is reused for the three results below, so each one reaches the
		// PICK_IMAGE branch.
		Intent pick = shadowOf(addImage).getNextStartedActivity();
		shadowOf(addImage).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(Utility.tempImage);
		assertNull(shadowOf(addImage).getNextStartedActivity());
		File text = File.createTempFile("picked", ".jpg");
		Files.write(text.toPath(), "not a picture".getBytes());
		// A text file decodes to null, so no filter screen may be started.
		shadowOf(addImage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		assertNull(shadowOf(addImage).getNextStartedActivity());

		Uri picked = Uri.fromFile(Screens.picture(50, 50, Color.BLUE));
		shadowOf(addImage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent effect = shadowOf(addImage).getNextStartedActivity();
		// Closing the filter screen with RESULT_CANCELED instead of 111 must leave img1.jpg
		// unwritten, checked through its modification time.
		shadowOf(addImage).receiveResult(effect, Activity.RESULT_CANCELED, null);
		assertEquals(written, picture.lastModified());
		assertFalse(pref.getBoolean("ISUPDATE", false));
	}

	@Test
	public void togglesComeBackAsSavedWithoutMarkingAnUpdate() {
		pref.edit().putBoolean("IMG2", true).commit();
		// Only create runs, never onResume, so isFirstTimeLoad stays true while IMG2's toggle is
		// restored as checked.
		AddImage addImage = Robolectric.buildActivity(AddImage.class).create().get();
		assertTrue(((ToggleButton) addImage.findViewById(R.id.tbRotate2ImgForAddImg)).isChecked());
		assertFalse(((ToggleButton) addImage.findViewById(R.id.tbRotate1ImgForAddImg)).isChecked());
		// contains proves ISUPDATE was never written, not merely that it is false.
		assertFalse(pref.contains("ISUPDATE"));
	}
}
