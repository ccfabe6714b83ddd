/*
 * Robolectric tests of the live wallpaper service and its preview screen, read through AndEngine's
 * entity tree. layout turns a scene's children into a letter string, so the mix of balls, rain,
 * smoke and face is compared as one value; assertBuiltFromTheFiles checks the background and face
 * sizes against a 320 x 470 camera. The tests cover pausing when hidden, rebuilding on ISUPDATE,
 * an oversized background, balls staying in the camera over a simulated minute, and the preview
 * building the same scene.
 */
package com.dortavo.familynamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BallShakeActivityTest {
	private final SharedPreferences pref = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Names what each child of the scene is: B a ball, R the rain, S a smoke system, F the face. */
	static String layout(Scene scene) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			// The AnimatedSprite check comes first, and anything that is neither a ball nor a
			// particle system counts as the face.
			if (child instanceof AnimatedSprite) {
				names.append('B');
			} else if (child instanceof SpriteParticleSystem) {
				SpriteParticleSystem system = (SpriteParticleSystem) child;
				// Rain is told from smoke only by using AssetData.raindropRegion as its texture.
				names.append(system.getTextureRegion() == AssetData.raindropRegion ? 'R' : 'S');
			} else {
				names.append('F');
			}
		}
		return names.toString();
	}

	/** Checks the scene built from the first-run files: background at the camera size, face centred. */
	static void assertBuiltFromTheFiles(Scene scene) {
		Sprite background = ((SpriteBackground) scene.getBackground()).getSprite();
		assertEquals(320, background.getWidth(), 0);
		assertEquals(470, background.getHeight(), 0);
		assertEquals(320, background.getTextureRegion().getWidth(), 0);
		// The face is taken to be the scene's last child.
		Entity face = scene.getChildByIndex(scene.getChildCount() - 1);
		assertEquals(165, face.getWidth(), 0);
		// Integer division gives (320 - 165) / 2 = 77 and (470 - 165) / 2 = 152, and the delta is
		// 0, so the face must sit at exactly these whole numbers.
		assertEquals((320 - 165) / 2, face.getX(), 0);
		assertEquals((470 - 165) / 2, face.getY(), 0);
	}

	@Test
	public void wallpaperBuildsItsSceneStopsWhenHiddenAndRebuildsOnUpdate() {
		Screens.firstRun();
		pref.edit().putBoolean("RAIN", true).commit();
		BallShakeActivity service = Robolectric.buildService(BallShakeActivity.class).create().get();
		WallpaperService.Engine wallpaper = service.onCreateEngine();
		Engine engine = service.getEngine();
		wallpaper.onVisibilityChanged(true);
		assertTrue(engine.isRunning());
		Scene scene = engine.getScene();
		// With RAIN on the first scene holds three balls, one rain system and the face.
		assertEquals("BBBRF", layout(scene));
		assertBuiltFromTheFiles(scene);

		wallpaper.onVisibilityChanged(false);
		assertFalse(engine.isRunning());
		wallpaper.onVisibilityChanged(true);
		// Hiding and showing again without ISUPDATE must resume the same scene object rather than
		// build a new one.
		assertSame(scene, engine.getScene());

		wallpaper.onVisibilityChanged(false);
		// ISUPDATE with RAIN off, SMOKE on and IMG2 off must give a new scene with one ball fewer
		// and four smoke systems in place of the rain, and ISUPDATE must end false again.
		pref.edit().putBoolean("ISUPDATE", true).putBoolean("RAIN", false).putBoolean("SMOKE", true)
				.putBoolean("IMG2", false).commit();
		wallpaper.onVisibilityChanged(true);
		assertTrue(engine.isRunning());
		assertNotSame(scene, engine.getScene());
		assertEquals("BBSSSSF", layout(engine.getScene()));
		assertFalse(pref.getBoolean("ISUPDATE", true));
	}

	@Test
	public void backgroundLargerThanTheScreenStillShowsAtTheScreenSize() throws Exception {
		WallpaperSetting settings = Screens.firstRun();
		// A 640 x 940 picture, twice the camera in each direction, replaces appbg1.jpg.
		Files.copy(Screens.picture(640, 940, Color.RED).toPath(), new File(Screens.folder(), "appbg1.jpg").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		BallShakeActivity service = Robolectric.buildService(BallShakeActivity.class).create().get();
		service.onCreateEngine().onVisibilityChanged(true);
		Sprite background = ((SpriteBackground) service.getEngine().getScene().getBackground()).getSprite();
		// The texture keeps the file's full 640 width while the sprite is still drawn at the
		// camera's 470 height.
		assertEquals(640, background.getTextureRegion().getWidth(), 0);
		assertEquals(470, background.getHeight(), 0);

		settings.findViewById(R.id.ivPreviewForSetting).performClick();
		PreviewScreen preview = Screens.open(shadowOf(settings).getNextStartedActivity());
		background = ((SpriteBackground) preview.scene.getBackground()).getSprite();
		assertEquals(940, background.getTextureRegion().getHeight(), 0);
	}

	@Test
	public void ballsBounceInsideTheCamera() {
		Screens.firstRun();
		BallShakeActivity service = Robolectric.buildService(BallShakeActivity.class).create().get();
		Engine engine = service.getEngine();
		// 30 frames per second for 60 seconds gives 1800 frames; the slack of 100 x 1/30, about
		// 3.3, lets a ball lie over an edge by one frame's travel at 100 units per second.
		float step = 1 / 30f;
		float slack = 100 * step;
		for (int frame = 0; frame < 30 * 60; frame++) {
			engine.onUpdate(step);
			// Checks start only after 150 frames, five seconds, and cover the first three
			// children, which are the balls.
			for (int i = 0; frame > 30 * 5 && i < 3; i++) {
				Entity ball = engine.getScene().getChildByIndex(i);
				assertTrue(ball.getX() >= -slack && ball.getX() + ball.getWidth() <= 320 + slack);
				assertTrue(ball.getY() >= -slack && ball.getY() + ball.getHeight() <= 470 + slack);
			}
		}
	}

	@Test
	public void previewFromSettingsBuildsTheSameScene() {
		WallpaperSetting settings = Screens.firstRun();
		pref.edit().putBoolean("RAIN", true).putBoolean("SMOKE", true).commit();
		settings.findViewById(R.id.ivPreviewForSetting).performClick();
		PreviewScreen preview = Screens.open(shadowOf(settings).getNextStartedActivity());
		assertTrue(preview.getEngine().isRunning());
		assertSame(preview.scene, preview.getEngine().getScene());
		// With RAIN and SMOKE both on, child 3 must be the rain, right after the three balls, and
		// the scene holds 9 children in all.
		SpriteParticleSystem rain = (SpriteParticleSystem) preview.scene.getChildByIndex(3);
		// The preview uses its own raindrop region, 4 wide, so rain is checked against that region
		// rather than AssetData's.
		assertSame(preview.raindropRegionForPreview, rain.getTextureRegion());
		assertEquals(4, rain.getTextureRegion().getWidth(), 0);
		assertEquals(9, preview.scene.getChildCount());
		assertBuiltFromTheFiles(preview.scene);
	}
}
