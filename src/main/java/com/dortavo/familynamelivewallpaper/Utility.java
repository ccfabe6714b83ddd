package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

/**
 * Shared helpers: fonts, sizes, bitmap scaling and decoding, and the picture filters of ApplyEffect.
 * Every filter returns a new bitmap and leaves its source unchanged.
 */
public class Utility {
	/** The picture handed to ApplyEffect and, once a filter is chosen, handed back from it. */
	public static Bitmap tempImage;

	/** Share of red, green and blue in a pixel's grey level. */
	private static final double LR = 0.213, LG = 0.715, LB = 0.072;

	/** Width in pixels of the shadow drawn around the picture by highlightImage. */
	private static final int SHADOW = 24;

	private static final Random RANDOM = new Random();

	/** Sets a title's font to bold sans serif. */
	public static void setHeaderFont(Activity activity, int viewId) {
		((TextView) activity.findViewById(viewId)).setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
	}

	/** Sets a label's font to plain sans serif. */
	public static void setFont(Activity activity, int viewId) {
		((TextView) activity.findViewById(viewId)).setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
	}

	/** Converts dp to pixels for this screen's density, rounded. */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** The picture scaled to size x size and cut to a circle; outside the circle is transparent. */
	public static Bitmap getRoundedBitmap(Bitmap bitmap, int size) {
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}

	/** The picture scaled to newWidth x newHeight; note the height comes first. */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	/**
	 * Decodes a file with the largest power-of-two sample size that still leaves it at least
	 * width x height (no reduction when it is smaller already); null when it cannot be decoded.
	 */
	public static Bitmap decodeFile(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int scale = sampleSize(options, width, height);
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * The largest power-of-two sample size that still leaves a picture of the bounds read into
	 * options at least width x height.
	 */
	public static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int scale = 1;
		while (options.outWidth / (scale * 2) >= width && options.outHeight / (scale * 2) >= height) {
			scale *= 2;
		}
		return scale;
	}

	/** Closes a stream that may not have been opened, after a failed write; a failure is printed. */
	public static void close(OutputStream out) {
		try {
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Black and white: pixels whose grey level is above value percent of full white turn white, the rest black. */
	public static Bitmap takeContrast(Bitmap src, int value) {
		int[] px = getPixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = grey(px[i]) > value * 255 / 100.0 ? 255 : 0;
			px[i] = argb(px[i], c, c, c);
		}
		return create(px, src);
	}

	/** Adds value to each of red, green and blue. */
	public static Bitmap SetBrightness(Bitmap src, int value) {
		return applyMatrix(src, new double[] { 1, 0, 0, value, 0, 1, 0, value, 0, 0, 1, value });
	}

	/** Raises one channel (type 1 red, 2 green, 3 blue) by percent. */
	public static Bitmap boostColor(Bitmap src, int type, int percent) {
		double[] m = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0 };
		m[(type - 1) * 5] = 1 + percent / 100.0;
		return applyMatrix(src, m);
	}

	/** Stretches each channel away from mid grey by a factor of 1 + value / 100. */
	public static Bitmap takeColorContrast(Bitmap src, int value) {
		double k = 1 + value / 100.0, o = 128 * (1 - k);
		return applyMatrix(src, new double[] { k, 0, 0, o, 0, k, 0, o, 0, 0, k, o });
	}

	/** Gamma correction per channel: values above 1 lighten, below 1 darken. */
	public static Bitmap setGamma(Bitmap src, double red, double green, double blue) {
		double[] gamma = { red, green, blue };
		int[][] table = new int[3][256];
		for (int c = 0; c < 3; c++) {
			for (int i = 0; i < 256; i++) {
				table[c][i] = clamp(255 * Math.pow(i / 255.0, 1 / gamma[c]));
			}
		}
		int[] px = getPixels(src);
		for (int i = 0; i < px.length; i++) {
			px[i] = argb(px[i], table[0][Color.red(px[i])], table[1][Color.green(px[i])], table[2][Color.blue(px[i])]);
		}
		return create(px, src);
	}

	/** Turns the hue round the colour wheel by level tenths of a full turn. */
	public static Bitmap applyHueFilterEffect(Bitmap src, int level) {
		double cos = Math.cos(level * Math.PI / 5), sin = Math.sin(level * Math.PI / 5);
		return applyMatrix(src, new double[] {
				LR + cos * (1 - LR) - sin * LR, LG - cos * LG - sin * LG, LB - cos * LB + sin * (1 - LB), 0,
				LR - cos * LR + sin * 0.143, LG + cos * (1 - LG) + sin * 0.140, LB - cos * LB - sin * 0.283, 0,
				LR - cos * LR - sin * (1 - LR), LG - cos * LG + sin * LG, LB + cos * (1 - LB) + sin * LB, 0 });
	}

	/** Scales the saturation by level: 0 gives grey, 1 leaves the colours. */
	public static Bitmap applySaturationFilter(Bitmap src, int level) {
		double s = level;
		return applyMatrix(src, new double[] {
				LR + (1 - LR) * s, LG - LG * s, LB - LB * s, 0,
				LR - LR * s, LG + (1 - LG) * s, LB - LB * s, 0,
				LR - LR * s, LG - LG * s, LB + (1 - LB) * s, 0 });
	}

	/** Grey level plus depth times each channel's factor. */
	public static Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
		return applyMatrix(src, new double[] { LR, LG, LB, depth * red, LR, LG, LB, depth * green, LR, LG, LB, depth * blue });
	}

	/** 3x3 smoothing: the centre weighs value, each neighbour 1. */
	public static Bitmap applySmoothEffect(Bitmap src, int value) {
		return convolve(src, new int[] { 1, 1, 1, 1, value, 1, 1, 1, 1 }, value + 8, 0);
	}

	/** Mixes the picture half and half with the full colour at hue degree (0 red, 120 green, 240 blue). */
	public static Bitmap applyTintEffect(Bitmap src, int degree) {
		int tint = Color.HSVToColor(new float[] { degree, 1, 1 });
		return applyMatrix(src, new double[] { 0.5, 0, 0, Color.red(tint) / 2.0, 0, 0.5, 0, Color.green(tint) / 2.0,
				0, 0, 0.5, Color.blue(tint) / 2.0 });
	}

	/** Halves each channel. */
	public static Bitmap applyDarkFilter(Bitmap src) {
		return applyMatrix(src, new double[] { 0.5, 0, 0, 0, 0, 0.5, 0, 0, 0, 0, 0.5, 0 });
	}

	/** Engraving: grey 95 where flat, lighter or darker along edges. */
	public static Bitmap doEngrave(Bitmap src) {
		return convolve(src, new int[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 95);
	}

	/** Emboss: flat areas keep their colour, edges are lit from the lower right. */
	public static Bitmap doEmboss(Bitmap src) {
		return convolve(src, new int[] { -1, -1, 0, -1, 1, 1, 0, 1, 1 }, 1, 0);
	}

	/** Scatters white dots, about one pixel in fifty, over the picture. */
	public static Bitmap applySnowFallingEffect(Bitmap src) {
		int[] px = getPixels(src);
		for (int i = 0; i < px.length / 50; i++) {
			px[RANDOM.nextInt(px.length)] = Color.WHITE;
		}
		return create(px, src);
	}

	/** The picture on a transparent border with a blurred black shadow around it. */
	public static Bitmap highlightImage(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		Bitmap output = Bitmap.createBitmap(w + 2 * SHADOW, h + 2 * SHADOW, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint shadow = new Paint();
		shadow.setColor(Color.BLACK);
		shadow.setMaskFilter(new BlurMaskFilter(SHADOW / 2f, BlurMaskFilter.Blur.NORMAL));
		canvas.drawRect(SHADOW, SHADOW, SHADOW + w, SHADOW + h, shadow);
		canvas.drawBitmap(src, SHADOW, SHADOW, null);
		return output;
	}

	/** Grey picture. */
	public static Bitmap grayScaleImage(Bitmap src) {
		return applySaturationFilter(src, 0);
	}

	/** The picture with its upside-down mirror image below it, twice as high. */
	public static Bitmap getReflection(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = getPixels(src);
		Bitmap output = Bitmap.createBitmap(w, 2 * h, Bitmap.Config.ARGB_8888);
		output.setPixels(px, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			output.setPixels(px, (h - 1 - y) * w, w, 0, h + y, w, 1);
		}
		return output;
	}

	/** Random noise: each pixel lightened or darkened by up to 40. */
	public static Bitmap applyFleaEffect(Bitmap src) {
		int[] px = getPixels(src);
		for (int i = 0; i < px.length; i++) {
			int n = RANDOM.nextInt(81) - 40;
			px[i] = argb(px[i], Color.red(px[i]) + n, Color.green(px[i]) + n, Color.blue(px[i]) + n);
		}
		return create(px, src);
	}

	/** Maps red, green and blue through a 3x4 matrix (per output channel: red, green, blue factors, then an offset). */
	private static Bitmap applyMatrix(Bitmap src, double[] m) {
		int[] px = getPixels(src);
		for (int i = 0; i < px.length; i++) {
			int r = Color.red(px[i]), g = Color.green(px[i]), b = Color.blue(px[i]);
			px[i] = argb(px[i], m[0] * r + m[1] * g + m[2] * b + m[3], m[4] * r + m[5] * g + m[6] * b + m[7],
					m[8] * r + m[9] * g + m[10] * b + m[11]);
		}
		return create(px, src);
	}

	/** Weighs each pixel's 3x3 neighbourhood (rows top to bottom) by kernel, divides and adds offset; edges repeat. */
	private static Bitmap convolve(Bitmap src, int[] kernel, int divisor, int offset) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = getPixels(src), out = new int[px.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0;
				for (int k = 0; k < 9; k++) {
					int p = px[Math.min(h - 1, Math.max(0, y + k / 3 - 1)) * w + Math.min(w - 1, Math.max(0, x + k % 3 - 1))];
					r += kernel[k] * Color.red(p);
					g += kernel[k] * Color.green(p);
					b += kernel[k] * Color.blue(p);
				}
				out[y * w + x] = argb(px[y * w + x], (double) r / divisor + offset, (double) g / divisor + offset,
						(double) b / divisor + offset);
			}
		}
		return create(out, src);
	}

	/** Grey level of a pixel. */
	private static double grey(int pixel) {
		return LR * Color.red(pixel) + LG * Color.green(pixel) + LB * Color.blue(pixel);
	}

	/** The pixel's alpha with new red, green and blue, each rounded and clamped to 0-255. */
	private static int argb(int pixel, double r, double g, double b) {
		return (pixel & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	private static int clamp(double v) {
		return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5);
	}

	private static int[] getPixels(Bitmap src) {
		int[] px = new int[src.getWidth() * src.getHeight()];
		src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return px;
	}

	/** A new bitmap of the source's size holding these pixels. */
	private static Bitmap create(int[] px, Bitmap src) {
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		output.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return output;
	}
}
