// Stand-in for AndEngine's ITexture: a marker for what the texture manager loads; no GL texture.
package org.andengine.opengl.texture;

public interface ITexture {
}
