package com.dortavo.familynamelivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** Runs the app's screens as a user reaches them, for the tests. */
final class Screens {
	private Screens() {
	}

	static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Family Name Live Wallpaper");
	}

	/** Mounts external storage as a phone has it and opens the launcher. */
	static SplashScreenActivity launch() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
	}

	/** Opens the launcher and goes through the first-run setup to the settings. */
	static WallpaperSetting firstRun() {
		return start(launch());
	}

	/** Taps Start on the launcher, waits for the first-run setup, and opens the settings. */
	static WallpaperSetting start(Activity launcher) {
		launcher.findViewById(R.id.btnStart).performClick();
		SlapScreen setup = open(shadowOf(launcher).getNextStartedActivity());
		return open(next(setup));
	}

	/** Builds and resumes the activity that an intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits, running the main thread's tasks, until the activity starts another. */
	static Intent next(Activity activity) {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Runs the main thread's tasks until the condition holds, for at most ten seconds. */
	static void await(Supplier<Boolean> condition) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.get()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** Writes a solid-colour JPEG, as a picture from the phone's gallery. */
	static File picture(int width, int height, int color) throws Exception {
		File file = File.createTempFile("picked", ".jpg");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}
}
