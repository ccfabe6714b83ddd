/*
 * Runs an AndEngine live wallpaper whose scene is built from image files on external storage, with
 * each element switched on or off by a boolean preference. onCreateEngineOptions must run first:
 * it reads the camera size from preferences into static fields that texture sizing, scene layout
 * and the Ball edge checks all read. onCreateResources loads each image into its own atlas, and
 * onCreateScene builds the scene from those regions: a background, up to three bouncing Ball
 * sprites, a spinning centered sprite, a rain effect and four corner smoke emitters. onPause stops
 * the engine. onResume restarts it and, when the ISUPDATE flag is set, rebuilds the same scene
 * from the loaded regions, clears the flag and swaps the new scene in.
 */
package com.dortavo.familynamelivewallpaper;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public class BallShakeActivity extends BaseLiveWallpaperService {
	/**
	 * Every smoke system emits between RATE_MIN and RATE_MAX particles per second. With a 6.5 s
	 * lifetime that keeps about 52 to 78 alive at once, well under PARTICLES_MAX.
	 */
	private static final float RATE_MAX = 12.0f;
	private static final float RATE_MIN = 8.0f;
	private static final int PARTICLES_MAX = 200;
	/**
	 * This is static so the static nested Ball class can read it in its bounce checks. Like
	 * CAMERA_HEIGHT, it holds a real value only after onCreateEngineOptions has run.
	 */
	private static int CAMERA_WIDTH;
	private static int CAMERA_HEIGHT;
	/**
	 * Speed in pixels per second that Ball uses on each axis. Only its sign is flipped when a ball
	 * bounces.
	 */
	private static final float DEMO_VELOCITY = 100.0f;
	private BitmapTextureAtlas mBitmapTextureAtlas,mBitmapTextureAtlasBG;
	private BitmapTextureAtlas mTileBitmapTextureAtlas,mTileBitmapTextureAtlas2,mTileBitmapTextureAtlas3;
	private TiledTextureRegion mTileTextureRegion,mTileTextureRegion2,mTileTextureRegion3;
	private TextureRegion mFaceTextureRegion,mTextureRegionBG;
	/* Particle */
	private BitmapTextureAtlas mParticleBitmapTextureAtlas;
	private ITextureRegion mParticleTextureRegion;
	/**
	 * Each scene build replaces this with a new RainEffect, whether or not rain is turned on.
	 */
	RainEffect rainEffect;
	Camera camera;
	/**
	 * This stays null until onCreateScene runs, and onResume uses that to skip a rebuild before
	 * the first scene exists. A rebuild in onResume replaces it.
	 */
	Scene scene;
	
	/**
	 * The camera size comes from the WIDTH and HEIGHT preferences, falling back to 480 by 800 when
	 * they are absent. The values are stored in the static fields before the camera is built, so
	 * every later method sees the same size.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		CAMERA_WIDTH = pref.getInt("WIDTH", 480);
		CAMERA_HEIGHT = pref.getInt("HEIGHT", 800);
	
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The near and far planes span z from -100 to 100. The rotations in the applyRotation
		// overrides turn about the Y axis, which moves vertices off the z = 0 plane, so a depth
		// range is needed.
		camera.setZClippingPlanes(-100,100);
		  
		// The first argument asks for full screen. RatioResolutionPolicy scales the view to the
		// screen while keeping the WIDTH to HEIGHT aspect ratio.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				camera);
	}

	/**
	 * All sprite images are read from files under a folder named after the app_name string in the
	 * external storage root. The particle image is the exception and comes from assets. The
	 * callback at the end passes control on to onCreateScene.
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Hands the texture manager, assets and vertex buffer manager to AssetData before any of
		// this class's own textures are created.
		AssetData.load(this,getTextureManager(),getAssets(),getVertexBufferObjectManager());
		
		this.mTileBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		
		// The file path is the storage root, then "/", then the app name, then "/img1.jpg". img2
		// and img3 below follow the same pattern, each with its own 1024 by 1024 atlas.
		final FileBitmapTextureAtlasSource source = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/img1.jpg"));
        
		 // The image becomes a 1 by 1 tiled region at the atlas origin, because Ball extends
		 // AnimatedSprite and needs a TiledTextureRegion even for a single frame.
		 this.mTileTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(this.mTileBitmapTextureAtlas,source,0, 0, 1, 1);

		// Uploads the atlas to the GPU. Without this the region would be defined but draw without
		// its image.
		this.mTileBitmapTextureAtlas.load();
		
		this.mTileBitmapTextureAtlas2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		
		final FileBitmapTextureAtlasSource source2 = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/img2.jpg"));
        
		 this.mTileTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(this.mTileBitmapTextureAtlas2,source2,0, 0, 1, 1);

		this.mTileBitmapTextureAtlas2.load();
		
		this.mTileBitmapTextureAtlas3 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		
		final FileBitmapTextureAtlasSource source3 = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/img3.jpg"));
        
		 this.mTileTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(this.mTileBitmapTextureAtlas3,source3,0, 0, 1, 1);

		this.mTileBitmapTextureAtlas3.load();
		
		
		// This atlas holds img4 at its origin. It is loaded through the texture manager further
		// down.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		final FileBitmapTextureAtlasSource source1 = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/img4.jpg"));
        
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(this.mBitmapTextureAtlas,source1, 0, 0);
		
		// BG
		// The atlas takes the picture's own size; the sprite below stretches it to the camera.
		final FileBitmapTextureAtlasSource sourceBG = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/appbg1.jpg"));
		this.mBitmapTextureAtlasBG = new BitmapTextureAtlas(this.getTextureManager(), sourceBG.getTextureWidth(), sourceBG.getTextureHeight(), TextureOptions.DEFAULT);
        
		this.mTextureRegionBG = BitmapTextureAtlasTextureRegionFactory.createFromSource(this.mBitmapTextureAtlasBG,sourceBG, 0, 0);
		
		
		this.mBitmapTextureAtlasBG.load();
		
		
		// The asset base path is used only by createFromAsset, so "particle_fire.png" below
		// resolves to "gfx/particle_fire.png" in assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.mParticleBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 400, 400,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The particle region has its own atlas, at its origin.
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mParticleBitmapTextureAtlas,this, "particle_fire.png", 0, 0);
		
		this.mParticleBitmapTextureAtlas.load(); 
		
		
		// Loads the atlas holding the img4 region.
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// Must come last: the engine moves on to scene creation only after this call.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Builds the scene once, at startup. The engine shows it when onCreateSceneFinished is called.
	 * onResume repeats the same construction when a rebuild is requested.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// The FPSLogger update handler logs the frame rate from the engine's update loop.
		mEngine.registerUpdateHandler(new FPSLogger());
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		scene =  new Scene();
		// The background sprite is stretched to exactly the camera size, whatever the size of
		// appbg1.jpg.
		Sprite bgSprite = new Sprite(0,  0,
				CAMERA_WIDTH, CAMERA_HEIGHT, mTextureRegionBG,
				getVertexBufferObjectManager());
		scene.setBackground(new SpriteBackground(bgSprite));

	        // Centers the img4 sprite. For example, a 480 wide camera and a 200 wide region give x
	        // = (480 - 200) / 2 = 140. The cast truncates half pixels.
	        final int face_x= (int) ((CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2);
			final int face_y= (int) ((CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2);
			
			//Effect
			 final LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(
		        		new RotationModifier(10,0,360),
		        		new SequenceEntityModifier(
		                		new ScaleModifier(6, 0.5f, 1.5f),
		                		new ScaleModifier(3, 1.5f, 0.5f))
		        		));
	        
			// This ball starts at the bottom-left corner, with its top edge on the screen bottom.
			// On its first update y + height > CAMERA_HEIGHT, so its Y velocity flips to upward.
			// The effect loop above runs a 10 s full turn in parallel with a 9 s scale cycle (0.5
			// to 1.5 over 6 s, then back over 3 s). Each loop lasts 10 s, the longer branch, so
			// the scale rests at 0.5 for the final second. That modifier is registered on ball3,
			// and a copy of it on face.
			final Ball ball = new Ball(0, CAMERA_HEIGHT, this.mTileTextureRegion, this.getVertexBufferObjectManager());
		
			// The ball is always created, but it only becomes part of the scene when IMG1 is true.
			if(pref.getBoolean("IMG1", false)){
				scene.attachChild(ball);
			}
			
			
			// This ball starts at the top-right corner, so x + width > CAMERA_WIDTH flips its X
			// velocity on the first update.
			final Ball ball2 = new Ball(CAMERA_WIDTH, 0, this.mTileTextureRegion2, this.getVertexBufferObjectManager())
			{
				/*** DO this to apply rotation to center of the sprite **/
				@Override
			    protected void applyRotation(final GLState pGLState)
			    {
			        // Moves to the scale center, rotates about the Y axis (0,1,0) rather than the
			        // screen's Z axis, then moves back. The sprite therefore turns edge-on around
			        // a vertical line through its center. Nothing is applied at rotation 0,
			        // leaving the matrix untouched.
			        final float rotation = this.mRotation;
			                 
			        if(rotation != 0)
			        {
			                 
			            pGLState.translateModelViewGLMatrixf(this.mScaleCenterX, this.mScaleCenterY, 0);
			            pGLState.rotateModelViewGLMatrixf(rotation, 0, 1, 0);
			            pGLState.translateModelViewGLMatrixf(-this.mScaleCenterX, -this.mScaleCenterY, 0);
			        }
			    }
				
				 };   
			
			    
				// A 6 s full-turn loop drives the Y-axis spin of the override above.
				final LoopEntityModifier entityModifier2 = new LoopEntityModifier(new RotationModifier(6,0,360));
				
				ball2.registerEntityModifier(entityModifier2);
				if(pref.getBoolean("IMG2", false)){
					scene.attachChild(ball2);
				}
				
			
			
			// This ball starts at the bottom-right corner, so both velocity components flip on its
			// first update. The face sprite gets a copy of its rotate-and-scale loop.
			final Ball ball3 = new Ball(CAMERA_WIDTH , CAMERA_HEIGHT, this.mTileTextureRegion3, this.getVertexBufferObjectManager());
			
			ball3.registerEntityModifier(entityModifier);
			if(pref.getBoolean("IMG3", false)){
				scene.attachChild(ball3);
			}
		 
			
		 // RainEffect.init receives the scene only when RAIN is true. Otherwise the object is
		 // created but never attached.
		 rainEffect = new RainEffect();
		 if(pref.getBoolean("RAIN", false))
			{
				Log.d("tag", "Rain True Found");
				rainEffect.init(scene);
			}
			else
			{
				Log.d("tag", "Rain False Found");
			}
			
		 // When SMOKE is true, addSmoke attaches four particle systems, one per corner, to the same
		 // scene.
		 if(pref.getBoolean("SMOKE", false))
			{
				Log.d("tag", "SMOKE True Found");
				addSmoke(scene);
			}
			else
			{
				Log.d("tag", "Smoke False Found");
			}
			
			// The centered img4 sprite uses the same Y-axis rotation override as ball2.
			final Sprite face = new Sprite(
					face_x, face_y, mFaceTextureRegion
					,
					getVertexBufferObjectManager()){
						/*** DO this to apply rotation to center of the sprite **/
						@Override
					    protected void applyRotation(final GLState pGLState)
					    {
					        final float rotation = this.mRotation;
					                 
					        if(rotation != 0)
					        {
					                 
					            pGLState.translateModelViewGLMatrixf(this.mScaleCenterX, this.mScaleCenterY, 0);
					            pGLState.rotateModelViewGLMatrixf(rotation, 0, 1, 0);
					            pGLState.translateModelViewGLMatrixf(-this.mScaleCenterX, -this.mScaleCenterY, 0);
					        }
					    }
					};
			// The face gets two loops. This one is a 10 s full turn; the copied one adds another
			// rotation plus the scale cycle. Both write the sprite's rotation on every update.
			LoopEntityModifier entityModifier1 = new LoopEntityModifier(new RotationModifier(10,0,360));
			
			face.registerEntityModifier(entityModifier1);
			face.registerEntityModifier(entityModifier.deepCopy());
			if(pref.getBoolean("IMG4", false)){
				scene.attachChild(face);
			}
	  
		// Hands the finished scene to the engine, which then continues with onPopulateScene.
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	/**
	 * Nothing else is added here. The scene is complete after onCreateScene, so this only reports
	 * that it is done.
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	

	/**
	 * Four emitters sit near the corners: bottom-left, 32 dp left of the screen and 32 dp above
	 * the bottom edge; bottom-right, 32 dp above the bottom; top-left, 32 dp left of the screen;
	 * and top-right. Each drifts toward the screen's middle. All use additive blending
	 * (GL_SRC_ALPHA, GL_ONE), a 6.5 s lifetime, growth from 0.5 to 2 times size over the first 5
	 * s, a color shift between 2.5 s and 5.5 s, and a fade from 1 to 0 between 2.5 s and 6.5 s, so
	 * each particle becomes fully transparent just as it expires.
	 */
	public void addSmoke(Scene scene) {
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-Utility.dpToPx(getApplicationContext(), 32), CAMERA_HEIGHT - Utility.dpToPx(getApplicationContext(), 32)), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion,getVertexBufferObjectManager());

		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));

		// Rightward speed is picked between 35 and 45, and vertical speed between 0 and -10.
		// Negative y moves up the screen here, so bottom-left smoke rises, and the acceleration of
		// (5, -11) keeps it curving up and right.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));

		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));

		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));

		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 1.0f, 0.0f));

		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));

		// Color starts as (1,1,0) and the blue channel rises from 0 to 1 between 2.5 s and 5.5 s,
		// ending at white.
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f));

		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem);

		
		// This is the bottom-right mirror of the first system: X velocity and acceleration are
		// negated, so smoke drifts left while still rising.
		SpriteParticleSystem particleSystem4 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - Utility.dpToPx(getApplicationContext(), 32)), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion,getVertexBufferObjectManager());
		
		particleSystem4.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
		
		particleSystem4.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
		
		particleSystem4.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
		
		particleSystem4.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		
		particleSystem4.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.0f, 1.0f, 0.0f));
		
		particleSystem4.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		
		particleSystem4.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		
		// Starts at (0,1,0) and ramps red and blue from 0 to 1 over the same window, ending at
		// white.
		particleSystem4.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f));
		
		particleSystem4.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem4);

		// This is the top-left emitter. Positive Y velocity and acceleration make its smoke sink
		// down the screen while moving right.
		SpriteParticleSystem particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(-Utility.dpToPx(getApplicationContext(), 32), 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion,getVertexBufferObjectManager());

		particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));

		particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));

		particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));

		particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));

		particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.0f, 0.0f, 1.0f));

		particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));

		// Starts at (0,0,1) and ramps red and green up to 1, ending at white.
		particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f));

		particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem1);

		
		// This is the top-right emitter: leftward and downward, the mirror of the top-left one.
		SpriteParticleSystem particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion,getVertexBufferObjectManager());

		particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));

		particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));

		particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));

		particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));

		particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));

		particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));

		// Starts at (1,0,0) and ramps green and blue up to 1, ending at white.
		particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f));

		particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem2);
	}
	
	/**
	 * Stops the engine's update and render loop while the wallpaper is hidden. The null and
	 * isRunning checks make repeated pauses, or a pause before the engine exists, do nothing.
	 */
	@Override
    protected void onPause() {
		  super.onPause();
		  Log.d("tag", "On Pause");
		
		  if (this.mEngine != null && this.mEngine.isRunning()) {
		  this.mEngine.stop();
		  }
  }

	/**
	 * Restarts the engine if it was stopped. The rebuild below happens only when a first scene
	 * already exists and ISUPDATE is true. It reuses the texture regions loaded in
	 * onCreateResources; no image is read from disk again here.
	 */
	@Override
  protected void onResume() {
        super.onResume();
        Log.d("tag", "On Resume");
        if (this.mEngine != null && !this.mEngine.isRunning()) {
              this.mEngine.start();
        }
        if (this.scene != null)
        {
        	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	// ISUPDATE is read here and reset to false by updatePref, so each time the flag is set
        	// it triggers exactly one rebuild.
        	if(pref.getBoolean("ISUPDATE", false))
    		{
    			Log.d("tag", "Reload Resource");
    			// The layout below matches onCreateScene, with the current IMG1 to IMG4, RAIN and
    			// SMOKE preferences read again.
    			scene =  new Scene();
    			Sprite bgSprite = new Sprite(0,  0,
    					CAMERA_WIDTH, CAMERA_HEIGHT, mTextureRegionBG,
    					getVertexBufferObjectManager());
    			scene.setBackground(new SpriteBackground(bgSprite));

    		        final int face_x= (int) ((CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2);
    				final int face_y= (int) ((CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2);
    				
    				//Effect
    				 final LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(
    			        		new RotationModifier(10,0,360),
    			        		new SequenceEntityModifier(
    			                		new ScaleModifier(6, 0.5f, 1.5f),
    			                		new ScaleModifier(3, 1.5f, 0.5f))
    			        		));
    		        
    				final Ball ball = new Ball(0, CAMERA_HEIGHT, this.mTileTextureRegion, this.getVertexBufferObjectManager());
    			
    				if(pref.getBoolean("IMG1", false))
    				{
    					scene.attachChild(ball);
    				}
    				
    				
    				final Ball ball2 = new Ball(CAMERA_WIDTH, 0, this.mTileTextureRegion2, this.getVertexBufferObjectManager())
    				{
    					/*** DO this to apply rotation to center of the sprite **/
    					@Override
    				    protected void applyRotation(final GLState pGLState)
    				    {
    				        final float rotation = this.mRotation;
    				                 
    				        if(rotation != 0)
    				        {
    				                 
    				            pGLState.translateModelViewGLMatrixf(this.mScaleCenterX, this.mScaleCenterY, 0);
    				            pGLState.rotateModelViewGLMatrixf(rotation, 0, 1, 0);
    				            pGLState.translateModelViewGLMatrixf(-this.mScaleCenterX, -this.mScaleCenterY, 0);
    				        }
    				    }
    					
    					 };   
    				
    				    
    					final LoopEntityModifier entityModifier2 = new LoopEntityModifier(new RotationModifier(6,0,360));
    					
    					ball2.registerEntityModifier(entityModifier2);
    					if(pref.getBoolean("IMG2", false))
    					{
    						scene.attachChild(ball2);
    					}
    					
    				
    				
    				final Ball ball3 = new Ball(CAMERA_WIDTH , CAMERA_HEIGHT, this.mTileTextureRegion3, this.getVertexBufferObjectManager());
    				
    				ball3.registerEntityModifier(entityModifier);
    				if(pref.getBoolean("IMG3", false))
    				{
    					scene.attachChild(ball3);
    				}
    			 
    				
    			 rainEffect = new RainEffect();
    			 if(pref.getBoolean("RAIN", false))
    				{
    					Log.d("tag", "Rain True Found");
    					rainEffect.init(scene);
    				}
    				else
    				{
    					Log.d("tag", "Rain False Found");
    				}
    				
    			 if(pref.getBoolean("SMOKE", false))
    				{
    					Log.d("tag", "SMOKE True Found");
    					addSmoke(scene);
    				}
    				else
    				{
    					Log.d("tag", "Smoke False Found");
    				}
    				
    			// The flag is cleared before the face sprite is built and before the new scene is
    			// shown.
    			updatePref(pref);	
    			
    			final Sprite face = new Sprite(
    					face_x, face_y, mFaceTextureRegion
    					,
    					getVertexBufferObjectManager()){
    						/*** DO this to apply rotation to center of the sprite **/
    						@Override
    					    protected void applyRotation(final GLState pGLState)
    					    {
    					        final float rotation = this.mRotation;
    					                 
    					        if(rotation != 0)
    					        {
    					                 
    					            pGLState.translateModelViewGLMatrixf(this.mScaleCenterX, this.mScaleCenterY, 0);
    					            pGLState.rotateModelViewGLMatrixf(rotation, 0, 1, 0);
    					            pGLState.translateModelViewGLMatrixf(-this.mScaleCenterX, -this.mScaleCenterY, 0);
    					        }
    					    }
    					};
    			LoopEntityModifier entityModifier1 = new LoopEntityModifier(new RotationModifier(10,0,360));
    			
    			face.registerEntityModifier(entityModifier1);
    			face.registerEntityModifier(entityModifier.deepCopy());
    			if(pref.getBoolean("IMG4", false))
    			{
    				scene.attachChild(face);
    			}
    	  
    			// Replaces the displayed scene with the rebuilt one. The scene field already
    			// points to the new scene, so a later resume rebuilds from this one.
    			mEngine.setScene(scene);
    		}
        }
     
  }
	
	/**
	 * Sets ISUPDATE to false. commit writes synchronously and returns a success flag, which is
	 * ignored here.
	 */
	public void updatePref(SharedPreferences pref)
	{
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("ISUPDATE", false);
		
		edit.commit();
	}
	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private static class Ball extends AnimatedSprite {
		/**
		 * The handler is registered on the sprite in the constructor, so on each frame it moves
		 * the sprite by its velocity times the elapsed seconds.
		 */
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		public Ball(final float pX, final float pY,
				final TiledTextureRegion pTextureRegion,
				final VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			
			this.registerUpdateHandler(this.mPhysicsHandler);

			// Every ball starts moving right and down at 100 px/s on each axis. onManagedUpdate
			// then reverses each component at the camera edges.
			this.mPhysicsHandler.setVelocity(BallShakeActivity.DEMO_VELOCITY,
					BallShakeActivity.DEMO_VELOCITY);
		}

		/**
		 * The edges are checked before super runs the physics handler, so a changed velocity takes
		 * effect in this same frame. Only the velocity's sign is set, not the position: a ball at
		 * x = 385 with width 100 on a 480 wide camera gives 485 > 480, so vx becomes -100 and it
		 * moves back in.
		 */
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			if (this.mX < 0) {
				this.mPhysicsHandler
						.setVelocityX(BallShakeActivity.DEMO_VELOCITY);
			} else if (this.mX + getWidth() > BallShakeActivity.CAMERA_WIDTH) {
				this.mPhysicsHandler
						.setVelocityX(-BallShakeActivity.DEMO_VELOCITY);
			}

			if (this.mY < 0) {
				this.mPhysicsHandler
						.setVelocityY(BallShakeActivity.DEMO_VELOCITY);
			} else if (this.mY + getHeight() > BallShakeActivity.CAMERA_HEIGHT) {
				this.mPhysicsHandler
						.setVelocityY(-BallShakeActivity.DEMO_VELOCITY);
			}

			// Runs the registered update handlers and entity modifiers, including the movement by
			// the velocity chosen above.
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
}
