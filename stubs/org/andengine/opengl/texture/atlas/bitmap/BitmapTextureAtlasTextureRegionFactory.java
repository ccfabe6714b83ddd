// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes regions the size of the
// real picture (bounds only, pixels never decoded or copied into the atlas). A missing asset
// gives a 0 x 0 region. As in the engine, a picture that does not fit in its atlas at the given
// place is refused.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Reads the picture's bounds from the asset at the base path plus pAssetPath. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, 0, 0);
		}
		fit(pBitmapTextureAtlas, pTextureX, pTextureY, options.outWidth, options.outHeight);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY,
				Math.max(0, options.outWidth), Math.max(0, options.outHeight));
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTextureX, final int pTextureY) {
		fit(pBitmapTextureAtlas, pTextureX, pTextureY,
				pBitmapTextureAtlasSource.getTextureWidth(), pBitmapTextureAtlasSource.getTextureHeight());
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY,
				pBitmapTextureAtlasSource.getTextureWidth(), pBitmapTextureAtlasSource.getTextureHeight());
	}

	/** Each tile is the picture's size divided by the column and row counts. */
	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		fit(pBitmapTextureAtlas, pTextureX, pTextureY,
				pBitmapTextureAtlasSource.getTextureWidth(), pBitmapTextureAtlasSource.getTextureHeight());
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY,
				pBitmapTextureAtlasSource.getTextureWidth(), pBitmapTextureAtlasSource.getTextureHeight(),
				pTileColumns, pTileRows);
	}

	private static void fit(final BitmapTextureAtlas pBitmapTextureAtlas, final int pTextureX,
			final int pTextureY, final int pWidth, final int pHeight) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pWidth > pBitmapTextureAtlas.getWidth()
				|| pTextureY + pHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("The picture does not fit in its texture atlas");
		}
	}
}
