// Stand-in for AndEngine's IEntityModifier: modifiers are never applied, only copied, so that
// each entity can have its own.
package org.andengine.entity.modifier;

public interface IEntityModifier {
	/** A new modifier with the same arguments, sharing nothing with this one. */
	IEntityModifier deepCopy();
}
