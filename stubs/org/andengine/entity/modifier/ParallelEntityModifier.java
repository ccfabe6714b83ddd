// Stand-in for AndEngine's ParallelEntityModifier: keeps the modifiers to run together; never applied.
package org.andengine.entity.modifier;

/**
 * deepCopy deep-copies each child, so copies share no modifier objects.
 */
public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[this.mEntityModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = this.mEntityModifiers[i].deepCopy();
		}
		return new ParallelEntityModifier(copies);
	}
}
