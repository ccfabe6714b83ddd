// Stand-in for AndEngine's ScaleModifier: keeps duration and from/to values; never applied.
package org.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;

	public ScaleModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(this.mDuration, this.mFromValue, this.mToValue);
	}
}
