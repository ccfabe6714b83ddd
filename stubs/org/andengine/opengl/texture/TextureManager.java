// Stand-in for AndEngine's TextureManager: remembers which textures were loaded; uploads nothing.
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = new LinkedHashSet<>();

	public void loadTexture(final ITexture pTexture) {
		this.mTexturesLoaded.add(pTexture);
	}
}
