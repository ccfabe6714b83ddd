/*
 * Walks the app from its manifest launcher to the settings screen, saving each screen as a PNG. It
 * then starts the live wallpaper service and prints what its scene holds. Screens.open and
 * Screens.start do the activity steps, and save renders each window. The wallpaper part asserts
 * nothing; it only prints whether the engine runs, the background sprite's size, and each scene
 * child's type, position and size.
 */
package com.dortavo.familynamelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app in its host, Robolectric, as a phone does: the launcher activity that the
 * manifest names, a tap on Start, then the live wallpaper shown by the wallpaper picker. Run with
 * mvn -B test -Dtest=StartApp; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The launcher is found by resolving a MAIN, LAUNCHER intent within this package, and
		// naming its class on the intent lets Screens.open load it by component.
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
		home.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity menu = Screens.open(home);
		save(menu, "launcher");

		// start taps Start, waits for the setup screen to start the next screen, and returns the
		// settings screen.
		save(Screens.start(menu), "settings");

		BallShakeActivity wallpaper = Robolectric.buildService(BallShakeActivity.class).create().get();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onVisibilityChanged(true);
		Scene scene = wallpaper.getEngine().getScene();
		Sprite background = ((SpriteBackground) scene.getBackground()).getSprite();
		System.out.println("Wallpaper running: " + wallpaper.getEngine().isRunning());
		System.out.println("Background: " + size(background));
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			// Anonymous subclasses have an empty simple name, so their superclass is printed
			// instead.
			Class<?> type = child.getClass().isAnonymousClass() ? child.getClass().getSuperclass() : child.getClass();
			System.out.println("Scene child " + i + ": " + type.getSimpleName() + " at "
					+ child.getX() + ", " + child.getY() + " " + size(child));
		}
	}

	private static String size(Entity entity) {
		return entity.getWidth() + " x " + entity.getHeight();
	}

	/** Draws the activity's window and saves it as a PNG under target/start. */
	private static void save(Activity activity, String name) throws Exception {
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the activity must already be set up
		// and laid out.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The path is relative to the working directory; making it absolute lets the printed line
		// show where the file went.
		File file = new File("target/start/" + name + ".png").getAbsoluteFile();
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("The " + name + " screen (" + activity.getClass().getSimpleName() + ") is in " + file);
	}
}
