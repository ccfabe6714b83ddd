/*
 * Builds an AndEngine preview scene from images the user saved to external storage and from
 * shared-preference flags. AndEngine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, and each step needs the one before it. The first stores the camera
 * size in the static CAMERA_WIDTH and CAMERA_HEIGHT, which later steps and Ball read. The second
 * loads every texture region, and the third places sprites and particle systems using those
 * regions. The flags IMG1 to IMG4, RAIN and SMOKE decide what is attached to the scene, and
 * onPause and onResume stop and restart the engine.
 */
package com.dortavo.familynamelivewallpaper;

import android.content.Context;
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
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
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
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class PreviewScreen extends BaseGameActivity {
    
    /**
     * Each of the four smoke systems in addSmoke emits between RATE_MIN and RATE_MAX particles per
     * second and holds at most PARTICLES_MAX. At 8 to 12 per second with a 6.5 s lifetime, about
     * 52 to 78 particles are alive at once, well under the cap of 200.
     */
    private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	private static final int PARTICLES_MAX = 200;
    /**
     * Ball moves at this many pixels per second on each axis, so every ball travels diagonally.
     */
    private static final float DEMO_VELOCITY = 100.0f;
    /**
     * These are static so that the static nested Ball class can read them when it bounces. They
     * hold 0 until onCreateEngineOptions runs.
     */
    private static int CAMERA_WIDTH;
    private static int CAMERA_HEIGHT;
    Scene scene;
    Camera camera;
    /**
     * Holds the single region for img4.jpg, which is drawn as the centred face sprite.
     */
    private TextureRegion mFaceTextureRegion;
    private TextureRegion mTextureRegionBG;
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private BitmapTextureAtlas mBitmapTextureAtlasBG;
    /**
     * Each tile atlas holds one image at (0,0), so img1 to img3 must fit within 1024x1024.
     */
    private BitmapTextureAtlas mTileBitmapTextureAtlas;
    private BitmapTextureAtlas mTileBitmapTextureAtlas2;
    private BitmapTextureAtlas mTileBitmapTextureAtlas3;
    private TiledTextureRegion mTileTextureRegion;
    private TiledTextureRegion mTileTextureRegion2;
    private TiledTextureRegion mTileTextureRegion3;
    private ITextureRegion mParticleTextureRegion;
    /**
     * Filled by loadTextureRegionForRain and used as the particle sprite in rainEnable.
     */
    public ITextureRegion raindropRegionForPreview;
    public BitmapTextureAtlas bitmapTextureAtlasRain;

	private BitmapTextureAtlas mParticleBitmapTextureAtlas;

    @Override
    public EngineOptions onCreateEngineOptions() {
    	final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	// The stored WIDTH and HEIGHT set the camera size. Without them the camera falls back to
    	// 480x800.
    	CAMERA_WIDTH = preferences.getInt("WIDTH", 480);
        CAMERA_HEIGHT =preferences.getInt("HEIGHT", 800);
        
        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // Sprites spun around the vertical axis in onCreateScene get vertex depths of up to half
        // their width. Only depths between -100 and 100 fall inside these planes.
        camera.setZClippingPlanes(-100, 100);
        // RatioResolutionPolicy keeps the CAMERA_WIDTH:CAMERA_HEIGHT aspect ratio on any screen.
        // The first argument requests full screen.
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
    }

    @Override
    public void onCreateResources(
            final OnCreateResourcesCallback pOnCreateResourcesCallback)
            throws Exception {
  
    	this.mTileBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
    	// The file path is the external storage root, then a folder named after the app_name
    	// string, then img1.jpg.
    	FileBitmapTextureAtlasSource source1 = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/"+getString(R.string.app_name)+"/img1.jpg"));
		// A tiled region of 1 column and 1 row has a single frame, which is what the
		// AnimatedSprite-based Ball needs.
		this.mTileTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(this.mTileBitmapTextureAtlas, source1, 0, 0, 1, 1);
		this.mTileBitmapTextureAtlas.load();
		
		this.mTileBitmapTextureAtlas2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		FileBitmapTextureAtlasSource source2 = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/"+getString(R.string.app_name)+"/img2.jpg"));
		this.mTileTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(this.mTileBitmapTextureAtlas2, source2, 0, 0, 1, 1);
		this.mTileBitmapTextureAtlas2.load();
		
		this.mTileBitmapTextureAtlas3 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		FileBitmapTextureAtlasSource source3 = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/"+getString(R.string.app_name)+"/img3.jpg"));
		this.mTileTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(this.mTileBitmapTextureAtlas3, source3, 0, 0, 1, 1);
		this.mTileBitmapTextureAtlas3.load();
		
		
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		FileBitmapTextureAtlasSource source4 = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/"+getString(R.string.app_name)+"/img4.jpg"));
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(this.mBitmapTextureAtlas, source4, 0, 0);
		
		// This atlas takes the size of appbg1.jpg, whatever it is. The three tile atlases above
		// take images of up to 1024x1024.
		FileBitmapTextureAtlasSource sourceBG = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString() + "/"+getString(R.string.app_name)+"/appbg1.jpg"));
		// The source is created before its atlas because the atlas size is read from it.
		this.mBitmapTextureAtlasBG = new BitmapTextureAtlas(this.getTextureManager(), sourceBG.getTextureWidth(), sourceBG.getTextureHeight(), TextureOptions.DEFAULT);
		this.mTextureRegionBG = BitmapTextureAtlasTextureRegionFactory.createFromSource(this.mBitmapTextureAtlasBG, sourceBG, 0, 0);
		this.mBitmapTextureAtlasBG.load();
		
		// smoke particle texture
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Premultiplied-alpha filtering fits the additive blend that addSmoke sets on these
		// particles.
		this.mParticleBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 400, 400, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mParticleBitmapTextureAtlas, this, "particle_fire.png", 0, 0);
		this.mParticleBitmapTextureAtlas.load();
		// The raindrop atlas is 50x135, so raindrop.png must fit in that size at (0,0).
		this.raindropRegionForPreview = loadTextureRegionForRain("raindrop.png", 50, 135, this, this.getTextureManager(),TextureOptions.BILINEAR);
		  
		   // mBitmapTextureAtlas, which holds img4, is loaded only here.
		   mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
		   
		// The engine does not move on to onCreateScene until this callback runs.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
    }
    
    /**
     * Sets the asset base path, creates a w by h atlas, and puts the named asset at (0,0). It
     * loads the atlas and returns the region. Each call replaces bitmapTextureAtlasRain with the
     * new atlas.
     */
    private ITextureRegion loadTextureRegionForRain(String fileName,
			int w, int h, Context context,
			TextureManager textureManager,
			TextureOptions textureOptions) {
		BitmapTextureAtlasTextureRegionFactory
		.setAssetBasePath("gfx/");
		bitmapTextureAtlasRain = new BitmapTextureAtlas(
				textureManager, w, h, textureOptions);
		ITextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlasRain,
						context, fileName, 0, 0);
		bitmapTextureAtlasRain.load();
		return textureRegion;

	}

    @Override
    public void onCreateScene(
            final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
    	// FPSLogger logs the frame rate while the scene runs.
    	mEngine.registerUpdateHandler(new FPSLogger());
    	   final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	    
    	    scene = new Scene();
    		

    		// The background is stretched to the full camera size, whatever the size of
    		// appbg1.jpg.
    		final Sprite spriteBG = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mTextureRegionBG,
                    this.getVertexBufferObjectManager());
    		scene.setBackground(new SpriteBackground(spriteBG));	
    		
    		// These values centre the face. For example, on a 480-wide camera with a 200-wide
    		// image, x = (480 - 200) / 2 = 140. The int cast drops any fraction.
    		final int x = (int) ((CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2);
            final int y = (int) ((CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2);
            
            // The rotation lasts 10 s, and the scale sequence lasts 6 s up from 0.5 to 1.5 plus 3
            // s back, 9 s in all. This modifier is registered on ball3, and a copy of it on
            // face.
            final LoopEntityModifier entityModifier = new LoopEntityModifier(
    				new ParallelEntityModifier(new RotationModifier(10, 0, 360),

						new SequenceEntityModifier(new ScaleModifier(6, 0.5f, 1.5f), new ScaleModifier(3, 1.5f, 0.5f))));

            // Ball1 starts at the bottom-left corner, past the bottom edge. On its first update mY
            // + height > CAMERA_HEIGHT, so its Y velocity turns to -100 and it moves up. Each ball
            // is always created, but only attached, and so only updated and drawn, when its flag
            // is set.
            final Ball ball1 = new Ball(0, CAMERA_HEIGHT, this.mTileTextureRegion, this.getVertexBufferObjectManager());
            if(preferences.getBoolean("IMG1", false)){
            	scene.attachChild(ball1);
            }
            
            
            // The ball starts at the top-right corner. Its applyRotation override rotates about
            // the axis (0,1,0) instead of the screen normal, so the rotation value turns the
            // sprite edge-on and back like a card. The translations before and after move the
            // pivot to the scale centre.
            final Ball ball2 = new Ball(CAMERA_WIDTH, 0, this.mTileTextureRegion2, this.getVertexBufferObjectManager()){
    			@Override
    			protected void applyRotation(final GLState pGLState) {
    				final float rotation = this.mRotation;

    				if(rotation != 0) {
    					final float rotationCenterX = this.mScaleCenterX;
    					final float rotationCenterY = this.mScaleCenterY;

    					// spin around the vertical axis through the scale center
    					pGLState.translateModelViewGLMatrixf(rotationCenterX, rotationCenterY, 0);
    					pGLState.rotateModelViewGLMatrixf(rotation, 0, 1, 0);
    					pGLState.translateModelViewGLMatrixf(-rotationCenterX, -rotationCenterY, 0);
    				}
    			}
    		};
    			// One full turn about the vertical axis takes 6 s, and the loop repeats it without
    			// end.
    			ball2.registerEntityModifier(new LoopEntityModifier(new RotationModifier(6, 0, 360)));
    			  if(preferences.getBoolean("IMG2", false)){
    				  scene.attachChild(ball2);
    			  }
            // Ball3 starts at the bottom-right corner and takes the shared entityModifier. This
            // gives it a normal in-plane spin plus a pulsing scale.
            final Ball ball3 = new Ball(CAMERA_WIDTH, CAMERA_HEIGHT, this.mTileTextureRegion3, this.getVertexBufferObjectManager());
            ball3.registerEntityModifier(entityModifier);
            if(preferences.getBoolean("IMG3", false)){
            	scene.attachChild(ball3);
            }
          
            // Particle systems attached here come after the balls and before the face. Children
            // draw in the order they are attached, so rain and smoke appear over the balls but
            // under the face.
            if(preferences.getBoolean("RAIN", false)){
            	Log.d("tag", "Rain True Found");
            rainEnable(scene);
            }else{
            	Log.d("tag", "Rain False Found");
            }
            if(preferences.getBoolean("SMOKE", false)){
            	Log.d("tag", "SMOKE True Found");
            	addSmoke(scene);
            }else{
            	Log.d("tag", "Smoke False Found");
            }
            // The face uses the same vertical-axis rotation override as ball2, so its rotation
            // modifiers flip it instead of turning it in the plane.
            final Sprite face = new Sprite(x, y, this.mFaceTextureRegion, this.getVertexBufferObjectManager()){
    			@Override
    			protected void applyRotation(final GLState pGLState) {
    				final float rotation = this.mRotation;

    				if(rotation != 0) {
    					final float rotationCenterX = this.mScaleCenterX;
    					final float rotationCenterY = this.mScaleCenterY;

    					pGLState.translateModelViewGLMatrixf(rotationCenterX, rotationCenterY, 0);
    					pGLState.rotateModelViewGLMatrixf(rotation, 0, 1, 0);
    					pGLState.translateModelViewGLMatrixf(-rotationCenterX, -rotationCenterY, 0);
    				}
    			}
    		};
    			face.registerEntityModifier(new LoopEntityModifier(new RotationModifier(6, 0, 360)));
    			// A modifier keeps its own elapsed time, so the face gets a deep copy instead of
    			// the instance already registered on ball3.
    			face.registerEntityModifier(entityModifier.deepCopy());
    			  if(preferences.getBoolean("IMG4", false)){
    				  scene.attachChild(face);
    			  }

    	// Hands the finished scene to the engine, which then calls onPopulateScene.
    	pOnCreateSceneCallback.onCreateSceneFinished(scene);
    }

    @Override
    public void onPopulateScene(
            final Scene pScene,
            final OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws Exception {
    }

    /**
     * An animated sprite that moves at DEMO_VELOCITY on both axes and stays within the camera
     * rectangle.
     */
    private static class Ball extends AnimatedSprite {
        private final PhysicsHandler mPhysicsHandler;

        public Ball(final float pX, final float pY,
                final TiledTextureRegion pTextureRegion,
                final VertexBufferObjectManager pVertexBufferObjectManager) {
            super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

            // The PhysicsHandler is registered as an update handler. On each frame it moves the
            // sprite by velocity times elapsed seconds.
            this.mPhysicsHandler = new PhysicsHandler(this);

            this.registerUpdateHandler(this.mPhysicsHandler);

            this.mPhysicsHandler.setVelocity(DEMO_VELOCITY, DEMO_VELOCITY);
        }

        /**
         * The edge checks run before super.onManagedUpdate so that the physics handler uses the
         * new velocity on this same frame. Each check sets a fixed inward sign instead of flipping
         * the current one, so a ball still past an edge keeps moving inward and does not jitter.
         * For example, with CAMERA_WIDTH 480, a 100-wide ball at x = 390 gives 490 > 480, so its X
         * velocity becomes -100.
         */
        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {
            // bounce off the camera edges
            if(this.mX < 0) {
                this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
            } else if(this.mX + this.getWidth() > CAMERA_WIDTH) {
                this.mPhysicsHandler.setVelocityX(-DEMO_VELOCITY);
            }

            if(this.mY < 0) {
                this.mPhysicsHandler.setVelocityY(DEMO_VELOCITY);
            } else if(this.mY + this.getHeight() > CAMERA_HEIGHT) {
                this.mPhysicsHandler.setVelocityY(-DEMO_VELOCITY);
            }

            super.onManagedUpdate(pSecondsElapsed);
        }
    }
    
    /**
     * Raindrops spawn on the outline of a circle of radius 400 centred at (350, -50), above the
     * top of the screen. They spawn at 50 to 70 per second with at most 300 alive.
     */
    private void rainEnable(Scene scene) {
		SpriteParticleSystem particleSystemRain = new SpriteParticleSystem(new CircleOutlineParticleEmitter(350, -50, 400), 50, 70, 300, this.raindropRegionForPreview, this.getVertexBufferObjectManager());
		
		particleSystemRain.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.2f));
		particleSystemRain.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		// X speed is 100 to 120 and Y speed is 1000 to 1200 pixels per second, so drops fall
		// steeply and slightly to the right. In the 1 s before they expire, they cover about 1000
		// to 1200 pixels.
		particleSystemRain.addParticleInitializer(new VelocityParticleInitializer<Sprite>(100.0f, 120.0f, 1000.0f, 1200.0f));
		particleSystemRain.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 0.0f));
		particleSystemRain.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1f));
		
		// fade in, then fade out
		particleSystemRain.addParticleModifier(new AlphaParticleModifier<Sprite>(0,1,0,1));
		particleSystemRain.addParticleModifier(new AlphaParticleModifier<Sprite>(1,0,5,6));
		scene.attachChild(particleSystemRain);
	}
    
    
    /**
     * Adds four smoke systems, each at a screen corner, that share the particle texture and the
     * rate limits. Each one pushes its particles toward the inside of the screen, grows them from
     * 0.5 to 2 times size over 5 s, and moves their colour toward white between 2.5 s and 5.5 s.
     * Each one fades them from 1 to 0 between 2.5 s and 6.5 s, so they are fully transparent when
     * they expire at 6.5 s.
     */
    public void addSmoke(Scene scene){
	
	  // one smoke emitter per screen corner
	  
	  final SpriteParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-Utility.dpToPx(getApplicationContext(),32), CAMERA_HEIGHT-Utility.dpToPx(getApplicationContext(),32)), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
	  
	  // The blend GL_SRC_ALPHA with GL_ONE adds each particle's colour to what is already drawn,
	  // so smoke that overlaps gets brighter.
	  particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	  // X speed is 35 to 45 to the right and Y speed is 0 to -10 upward. Acceleration (5, -11)
	  // then bends the path up and to the right.
	  particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35,45,0,-10));
	  particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5,-11));
	  particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	  // Particles start yellow (1,1,0). The colour modifier raises blue from 0 to 1 between 2.5 s
	  // and 5.5 s, which ends at white.
	  particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
	  particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	  
	  
	  particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5 , 0.5f, 2));
	  particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
	  particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	  
	  scene.attachChild(particleSystem);
	  
	  // The bottom-right emitter mirrors the bottom-left one with negative X speed and
	  // acceleration, so its smoke drifts up and to the left.
	  final SpriteParticleSystem particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT-Utility.dpToPx(getApplicationContext(),32)), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
	  
	  
	  particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	  particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,-45,0,-10));
	  particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5,-11));
	  particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	  // Particles start green (0,1,0) and turn white as red and blue rise from 0 to 1.
	  particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
	  particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	  
	  
	  particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5 , 0.5f, 2));
	  particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
	  particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	  
	  scene.attachChild(particleSystem2);
	  
	  // The top-left emitter gives a positive Y speed of 0 to 10 and a Y acceleration of 11, so
	  // its smoke drifts down and to the right.
	  final SpriteParticleSystem particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(-Utility.dpToPx(getApplicationContext(),32), 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
	  
	  particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	  particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35,45,0,10));
	  particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5,11));
	  particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	  // Particles start blue (0,0,1) and turn white as red and green rise from 0 to 1.
	  particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
	  particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	  
	  
	  particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5 , 0.5f, 2));
	  particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
	  particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	  
	  scene.attachChild(particleSystem3);
	  
	  // The top-right emitter moves left and down, with both the X and Y signs flipped from
	  // bottom-left.
	  final SpriteParticleSystem particleSystem4 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
	  
	  particleSystem4.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	  particleSystem4.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,-45,0,10));
	  particleSystem4.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5,11));
	  particleSystem4.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	  // Particles start red (1,0,0) and turn white as green and blue rise from 0 to 1.
	  particleSystem4.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
	  particleSystem4.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	  
	  
	  particleSystem4.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5 , 0.5f, 2));
	  particleSystem4.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
	  particleSystem4.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	  
	  scene.attachChild(particleSystem4);
	
}
    
    @Override
	protected void onPause() {
		super.onPause();
		Log.d("tag", "On Pause");
		// Stopping the engine halts scene updates and rendering while the activity is paused. The
		// null check covers a pause that comes before the engine exists.
		if (this.mEngine != null && this.mEngine.isRunning()) {
			this.mEngine.stop();
		}
	}
    
    
    @Override
	protected void onResume() {
		super.onResume();
		Log.d("tag", "On Resume");
		// Restarts only an engine that is stopped, such as one that onPause halted, so a second
		// start is never issued.
		if (this.mEngine != null && !this.mEngine.isRunning()) {
			this.mEngine.start();
		}
	}
    
    
}
