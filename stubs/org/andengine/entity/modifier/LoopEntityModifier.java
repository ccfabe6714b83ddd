// Stand-in for AndEngine's LoopEntityModifier: keeps the looped modifier; never applied.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(this.mEntityModifier.deepCopy());
	}
}
