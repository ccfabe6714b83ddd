/*
 * Robolectric tests of the filter screen, with a flat 40 x 40 picture handed in through
 * Utility.tempImage. The before method opens the screen and waits for its thumbnails; tap clicks a
 * button and waits for the photo's drawable to change, because filter results arrive later than
 * the click. One test walks through grey, brightness with its slider, smooth, gamma, reset, sepia
 * and Done; the other checks that Done and Clean with no picture both close with RESULT_CANCELED.
 */
package com.dortavo.familynamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyEffectTest {
	private Bitmap source;
	private ApplyEffect screen;

	@Before
	public void openOnAPicture() {
		source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// Every pixel has the same colour, so the single pixel at 20,20 stands for the whole
		// picture.
		source.eraseColor(Color.rgb(200, 100, 50));
		Utility.tempImage = source;
		screen = Robolectric.buildActivity(ApplyEffect.class).setup().get();
		Screens.await(() -> button(R.id.btnSepiaForEffect).getDrawable() != null);
	}

	private ImageView button(int id) {
		return (ImageView) screen.findViewById(id);
	}

	/** Taps a button and waits until the photo shows a new picture. */
	private Bitmap tap(int id) {
		View photo = screen.findViewById(R.id.ivPhotoForApplyEffect);
		Object before = ((ImageView) photo).getDrawable();
		screen.findViewById(id).performClick();
		// Compares drawable identity, so even a filter that gives the same pixels counts as soon
		// as a new drawable is set.
		Screens.await(() -> ((ImageView) photo).getDrawable() != before);
		return shown();
	}

	private Bitmap shown() {
		return ((BitmapDrawable) button(R.id.ivPhotoForApplyEffect).getDrawable()).getBitmap();
	}

	@Test
	public void filtersSliderGammaResetAndDone() {
		assertNotNull(button(R.id.btnGrayForEffect).getDrawable());
		// Reset's thumbnail must be the source bitmap itself, not a copy.
		assertSame(source, ((BitmapDrawable) button(R.id.btnResetForEffect).getDrawable()).getBitmap());

		int grey = tap(R.id.btnGrayForEffect).getPixel(20, 20);
		assertEquals(Color.red(grey), Color.green(grey));
		assertEquals(Color.green(grey), Color.blue(grey));

		SeekBar strength = (SeekBar) screen.findViewById(R.id.sbEffectValueForEffect);
		int bright = tap(R.id.btnBrigthnessForEffect).getPixel(20, 20);
		assertTrue(strength.isEnabled());
		// Brightness opens the slider enabled at 80.
		assertEquals(80, strength.getProgress());
		strength.setProgress(20);
		// setProgress alone does not fire the release of a touch, so onStopTrackingTouch is called
		// directly to make the screen apply the new value.
		shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
		Screens.await(() -> shown().getPixel(20, 20) != bright);
		assertEquals(Color.red(bright) + 60, Color.red(shown().getPixel(20, 20)));

		tap(R.id.btnSmoothForEffect);
		// Smooth resets the slider to its own start value of 5.
		assertEquals(5, strength.getProgress());

		tap(R.id.btnGammaForEffect);
		// Gamma hides the single slider and shows the per-colour sliders instead.
		assertEquals(View.GONE, strength.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llRedSBForEffect).getVisibility());

		assertSame(source, tap(R.id.btnResetForEffect));
		Bitmap sepia = tap(R.id.btnSepiaForEffect);
		screen.findViewById(R.id.btnDoneApplyEffect).performClick();
		Screens.await(screen::isFinishing);
		assertEquals(111, shadowOf(screen).getResultCode());
		// Done must hand back the very bitmap last shown, the sepia one, through
		// Utility.tempImage.
		assertSame(sepia, Utility.tempImage);
		assertNotSame(source, Utility.tempImage);
	}

	@Test
	public void doneAndCleanWithNoPictureCloseWithoutAResult() {
		Utility.tempImage = null;
		for (int id : new int[] { R.id.btnDoneApplyEffect, R.id.btnCleanForEffect }) {
			// A fresh screen is built for each button, because the first one finishes.
			screen = Robolectric.buildActivity(ApplyEffect.class).setup().get();
			screen.findViewById(id).performClick();
			Screens.await(screen::isFinishing);
			assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		}
	}
}
