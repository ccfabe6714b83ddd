/*
 * Holds static texture and vertex-buffer state for a raindrop sprite. load must be called before
 * raindropRegion or vboManager is read. It stores the VBO manager, then builds a 50 by 135
 * bilinear atlas from raindrop.png under gfx/ and loads the atlas through the texture manager.
 */
package com.dortavo.familynamelivewallpaper;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class AssetData
{
        public static ITextureRegion raindropRegion;
        public static BitmapTextureAtlas bitmapTextureAtlasRain;
        public static VertexBufferObjectManager vboManager;
       
        public static void load (Context context, TextureManager textureManager, AssetManager assetManager, VertexBufferObjectManager vertexBufferObjectManager)
        {
        	vboManager = vertexBufferObjectManager;
            // 50 and 135 become the atlas width and height; the image is placed at 0,0, so it must
            // fit within them.
            AssetData.raindropRegion = loadTextureRegionForRain("raindrop.png", 50, 135, context, textureManager, TextureOptions.BILINEAR);
        }
       
        private static ITextureRegion loadTextureRegionForRain(String fileName, int width, int height, Context context, TextureManager textureManager,
                        TextureOptions textureOptions)
        {
        	
            // The base path is set on the factory class itself, so it also applies to any later
            // createFromAsset call.
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            bitmapTextureAtlasRain = new BitmapTextureAtlas(textureManager, width, height, textureOptions);
            ITextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlasRain, context,
                            fileName, 0, 0);
            // Loads the atlas into the texture manager so the returned region can be drawn.
            bitmapTextureAtlasRain.load();
            return textureRegion;
        }
        
}
