// Stand-in for AndEngine's IResolutionPolicy: a marker only; no measuring.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
