// Stand-in for AndEngine's FileBitmapTextureAtlasSource: reads only the picture's bounds from its
// file (0 x 0 if it cannot be read); pixels are never decoded.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final File mFile;
	private final int mTextureWidth;
	private final int mTextureHeight;

	private FileBitmapTextureAtlasSource(final File pFile, final int pTextureWidth, final int pTextureHeight) {
		this.mFile = pFile;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	public static FileBitmapTextureAtlasSource create(final File pFile) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pFile.getAbsolutePath(), options);
		return new FileBitmapTextureAtlasSource(pFile, Math.max(0, options.outWidth), Math.max(0, options.outHeight));
	}

	@Override
	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mTextureHeight;
	}
}
