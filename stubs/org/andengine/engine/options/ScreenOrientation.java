// Stand-in for AndEngine's ScreenOrientation: only the orientation the app uses.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
