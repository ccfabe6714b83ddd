// Stand-in for AndEngine's ITexture: size only; no GL texture.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
