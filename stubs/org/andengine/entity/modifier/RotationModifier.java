// Stand-in for AndEngine's RotationModifier: keeps duration and from/to values; never applied.
package org.andengine.entity.modifier;

/**
 * deepCopy rebuilds it from the same three values.
 */
public class RotationModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;

	public RotationModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(this.mDuration, this.mFromValue, this.mToValue);
	}
}
