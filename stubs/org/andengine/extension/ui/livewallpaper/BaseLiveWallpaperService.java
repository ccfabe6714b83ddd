// Stand-in for AndEngine's BaseLiveWallpaperService: builds the engine and runs the creation
// steps in onCreate; its wallpaper engine only forwards visibility to onResume/onPause and
// draws nothing (no GL surface, no render thread).
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	// Fully qualified: inside this class the simple name Engine is WallpaperService.Engine.
	protected org.andengine.engine.Engine mEngine;

	/** Creates the engine from onCreateEngineOptions and runs the creation steps through it. */
	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
		this.mEngine.create(this);
	}

	/** The returned wallpaper engine calls onResume when shown and onPause when hidden. */
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperService.Engine() {
			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				if (pVisible) {
					BaseLiveWallpaperService.this.onResume();
				} else {
					BaseLiveWallpaperService.this.onPause();
				}
			}
		};
	}

	protected void onResume() {
	}

	protected void onPause() {
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}
}
