// Stand-in for AndEngine's IParticleInitializer: a marker only; never applied to a particle.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
