/*
 * Checks the bitmap helpers in Utility on tiny hand-built bitmaps whose expected pixels are worked
 * out by hand. bitmap and pixels write and read pixels in row order. Several tests end by
 * comparing the source with a copy taken before, so the filters must leave their input untouched.
 */
package com.dortavo.familynamelivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityTest {
	/** Grey level of C is 0.213 * 200 + 0.715 * 100 + 0.072 * 50 = 117.7. */
	private static final int C = Color.rgb(200, 100, 50);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Colours repeat across the pixels in row order; when w equals the number of colours, each
	 * column gets a single colour, which the edge test relies on.
	 */
	private static Bitmap bitmap(int w, int h, int... colors) {
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++) {
			px[i] = colors[i % colors.length];
		}
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(px, 0, w, 0, 0, w, h);
		return b;
	}

	private static int[] pixels(Bitmap b) {
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return px;
	}

	@Test
	public void channelFiltersMapEachPixelAndLeaveTheSource() {
		Bitmap src = bitmap(2, 2, C);
		int[] before = pixels(src);
		// Brightness -80 takes 200 to 120, 100 to 20, and 50 to -30, which clamps to 0.
		assertEquals(Color.rgb(120, 20, 0), Utility.SetBrightness(src, -80).getPixel(1, 1));
		// Boost kind 2 raises only green here: 100 plus 50 gives 150.
		assertEquals(Color.rgb(200, 150, 50), Utility.boostColor(src, 2, 50).getPixel(1, 1));
		// Contrast 100 doubles each channel's distance from 128.
		assertEquals(Color.rgb(255, 72, 0), Utility.takeColorContrast(src, 100).getPixel(1, 1));
		// Red gamma 1 keeps 200; 255 * (100 / 255) ^ (1 / 2) = 159.7; 255 * (50 / 255) ^ 2 = 9.8.
		assertEquals(Color.rgb(200, 160, 10), Utility.setGamma(src, 1, 2, 0.5).getPixel(1, 1));
		// Each channel halves: 200, 100 and 50 become 100, 50 and 25.
		assertEquals(Color.rgb(100, 50, 25), Utility.applyDarkFilter(src).getPixel(1, 1));
		// Hue 120 is pure green, mixed half and half.
		assertEquals(Color.rgb(100, 178, 25), Utility.applyTintEffect(src, 120).getPixel(1, 1));
		// Saturation 2 doubles each channel's distance from the grey level 117.7.
		assertEquals(Color.rgb(255, 82, 0), Utility.applySaturationFilter(src, 2).getPixel(1, 1));
		assertArrayEquals(before, pixels(src));
		// Level 5 turns the hue half round: red becomes cyan.
		assertEquals(Color.rgb(0, 109, 109), Utility.applyHueFilterEffect(bitmap(1, 1, Color.RED), 5).getPixel(0, 0));
	}

	@Test
	public void greyFiltersWorkFromTheGreyLevel() {
		Bitmap src = bitmap(2, 1, C, Color.rgb(250, 250, 250));
		int[] before = pixels(src);
		assertEquals(Color.rgb(118, 118, 118), Utility.grayScaleImage(src).getPixel(0, 0));
		// Grey 117.7 plus 50 * 2.2 on red and blue.
		assertEquals(Color.rgb(228, 118, 228), Utility.applySepiaToningEffect(src, 50, 2.2, 0, 2.2).getPixel(0, 0));
		// Strength 50 sets the threshold at grey 127.5.
		Bitmap bw = Utility.takeContrast(src, 50);
		// C's grey level of 117.7 is below the threshold and turns black, while the second pixel's
		// grey level of 250 is above it and turns white.
		assertEquals(Color.BLACK, bw.getPixel(0, 0));
		assertEquals(Color.WHITE, bw.getPixel(1, 0));
		assertArrayEquals(before, pixels(src));
	}

	@Test
	public void kernelFiltersWeighTheNeighbours() {
		// Columns 0 and 1 black, 2 and 3 grey 100: an edge between columns 1 and 2.
		int g = Color.rgb(100, 100, 100);
		Bitmap src = bitmap(4, 4, Color.BLACK, Color.BLACK, g, g);
		int[] before = pixels(src);
		Bitmap smooth = Utility.applySmoothEffect(src, 5);
		// Pixel (0, 1) has only black neighbours, so it stays black.
		assertEquals(Color.BLACK, smooth.getPixel(0, 1));
		// Three grey neighbours of weight 1 against 8 + 5: 300 / 13 = 23.1.
		assertEquals(Color.rgb(23, 23, 23), smooth.getPixel(1, 1));
		Bitmap emboss = Utility.doEmboss(src);
		// Inside the flat grey area emboss leaves the colour as it was, while the black pixel
		// beside the edge rises to 200.
		assertEquals(g, emboss.getPixel(3, 1));
		assertEquals(Color.rgb(200, 200, 200), emboss.getPixel(1, 1));
		Bitmap engrave = Utility.doEngrave(src);
		// Engrave darkens the flat grey area slightly, to 95, and pushes the first grey pixel past
		// the edge to white.
		assertEquals(Color.rgb(95, 95, 95), engrave.getPixel(3, 1));
		assertEquals(Color.WHITE, engrave.getPixel(2, 1));
		assertArrayEquals(before, pixels(src));
	}

	@Test
	public void reflectionAndShadowGrowThePicture() {
		Bitmap src = bitmap(1, 2, Color.RED, Color.BLUE);
		Bitmap reflected = Utility.getReflection(src);
		assertEquals(4, reflected.getHeight());
		// The mirrored copy sits below the picture, so the rows read red, blue, blue, red.
		assertArrayEquals(new int[] { Color.RED, Color.BLUE, Color.BLUE, Color.RED }, pixels(reflected));

		Bitmap shadowed = Utility.highlightImage(bitmap(10, 10, Color.RED));
		// The shadow adds 48 pixels in each dimension to the 10 by 10 picture.
		assertEquals(58, shadowed.getWidth());
		assertEquals(58, shadowed.getHeight());
		assertEquals(Color.RED, shadowed.getPixel(29, 29));
		assertEquals(0, Color.alpha(shadowed.getPixel(0, 0)));
		// Just left of the red picture lies shadow: black in colour, with partial alpha.
		int shadow = shadowed.getPixel(22, 29);
		assertTrue(Color.alpha(shadow) > 0 && Color.alpha(shadow) < 255);
		assertEquals(0, shadow & 0xffffff);
		assertArrayEquals(new int[] { Color.RED, Color.BLUE }, pixels(src));
	}

	@Test
	public void snowAndFleaAddRandomDots() {
		Bitmap black = bitmap(20, 20, Color.BLACK);
		int white = 0;
		for (int p : pixels(Utility.applySnowFallingEffect(black))) {
			assertTrue(p == Color.BLACK || p == Color.WHITE);
			white += p == Color.WHITE ? 1 : 0;
		}
		// On black only white dots are added, at least one and at most eight across the 400
		// pixels.
		assertTrue(white > 0 && white <= 8);
		assertEquals(Color.BLACK, black.getPixel(0, 0));

		int g = Color.rgb(128, 128, 128);
		Bitmap grey = bitmap(20, 20, g);
		int changed = 0;
		for (int p : pixels(Utility.applyFleaEffect(grey))) {
			assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
			assertTrue(Math.abs(Color.red(p) - 128) <= 40);
			changed += p != g ? 1 : 0;
		}
		assertTrue(changed > 0);
		assertArrayEquals(pixels(bitmap(20, 20, g)), pixels(grey));
	}

	@Test
	public void getResizedBitmapTakesHeightBeforeWidth() {
		// The second argument sets the height and the third the width.
		Bitmap resized = Utility.getResizedBitmap(bitmap(10, 20, C), 30, 40);
		assertEquals(40, resized.getWidth());
		assertEquals(30, resized.getHeight());
	}

	@Test
	public void decodeFileSamplesByTheLargestPowerOfTwoThatStillFits() throws Exception {
		File file = folder.newFile("big.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap(400, 300, C).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// 400 x 300 by 4 is 100 x 75, still at least 100 x 70; by 8 it would be too narrow.
		Bitmap decoded = Utility.decodeFile(file, 100, 70);
		assertEquals(100, decoded.getWidth());
		assertEquals(75, decoded.getHeight());
	}

	/**
	 * The hdpi qualifier gives density 1.5, and the expected 5 shows that 4.5 rounds up.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void dpToPxRoundsByDensity() {
		// 3 dp at density 1.5 is 4.5 px.
		assertEquals(5, Utility.dpToPx(RuntimeEnvironment.getApplication(), 3));
	}

	@Test
	public void getRoundedBitmapIsASquareWithTransparentCorners() {
		// A 50 by 30 picture comes back as a 40 by 40 square, transparent at opposite corners and
		// red in the middle.
		Bitmap rounded = Utility.getRoundedBitmap(bitmap(50, 30, Color.RED), 40);
		assertEquals(40, rounded.getWidth());
		assertEquals(40, rounded.getHeight());
		assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
		assertEquals(0, Color.alpha(rounded.getPixel(39, 39)));
		assertEquals(Color.RED, rounded.getPixel(20, 20));
	}
}
