// Stand-in for AndEngine's IParticleModifier: a marker only; never applied to a particle.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
