// Stand-in for AndEngine's IBitmapTextureAtlasSource: the picture's size only; no pixels.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
