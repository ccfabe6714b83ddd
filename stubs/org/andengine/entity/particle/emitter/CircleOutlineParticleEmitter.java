// Stand-in for AndEngine's CircleOutlineParticleEmitter: keeps centre and radius; emits nothing.
package org.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter implements IParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;
	private final float mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadius = pRadius;
	}
}
