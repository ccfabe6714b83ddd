// Stand-in for AndEngine's TextureOptions: only the names the app uses; no filter settings.
package org.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT,
	BILINEAR,
	BILINEAR_PREMULTIPLYALPHA
}
