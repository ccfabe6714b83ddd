// Stand-in for AndEngine's ParallelEntityModifier: keeps the modifiers to run together; never applied.
package org.andengine.entity.modifier;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}
}
