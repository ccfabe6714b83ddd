// Stand-in for AndEngine's AlphaParticleInitializer: keeps the alpha; never applied to a particle.
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mAlpha;

	public AlphaParticleInitializer(final float pAlpha) {
		this.mAlpha = pAlpha;
	}
}
