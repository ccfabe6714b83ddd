// Stand-in for AndEngine's IEntityModifier: a marker only; modifiers are never applied.
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
