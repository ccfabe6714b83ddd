/*
 * Builds a rain particle system and attaches it to the scene passed to init, which must be called
 * before any rain shows. After that the scene moves the particles itself, so update has nothing to
 * do. Each drop is spawned, coloured, blended, launched and timed by the initializers, then faded
 * by the modifiers as it ages.
 */
package com.dortavo.familynamelivewallpaper;

import android.opengl.GLES20;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class RainEffect implements IWeatherEffect{
	
	private SpriteParticleSystem m_ParticleSystem;
	
	@Override
	public void init(Scene scene) {
		// Drops spawn on a circle outline centred at (350, -50) with radius 400, at 50 to 70 per
		// second, with at most 300 alive at once, using the shared raindrop region and buffer
		// manager from AssetData.
		m_ParticleSystem = new SpriteParticleSystem( new CircleOutlineParticleEmitter(350, -50, 400), 50, 70, 300, AssetData.raindropRegion, AssetData.vboManager);
		
		this.m_ParticleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.2f));
		this.m_ParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		// X speed is 100 to 120 and y speed 1000 to 1200 units per second, so with the 1 second
		// lifetime below a drop covers about 1000 to 1200 units along y before it expires.
		this.m_ParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(100, 120, 1000, 1200));
		this.m_ParticleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 0.0f));
		this.m_ParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1f));
		
		// Fades each drop from transparent to opaque over its first second of life.
		this.m_ParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 1f, 0f, 1f));
		this.m_ParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(1f, 0f, 5f, 6f));
		
		scene.attachChild(m_ParticleSystem);
	}

	@Override
	public void update(float pSecondsElapsed) {
		//Nothing to Update
	}

}
