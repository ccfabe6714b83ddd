// Stand-in for AndEngine's IParticleEmitter: a marker only; nothing is emitted.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
