// Stand-in for AndEngine's BaseGameActivity: builds the engine and runs the creation steps in
// onCreate; no GL surface view, no render thread, no engine start/stop of its own.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;

	/**
	 * Creates the engine from onCreateEngineOptions, then runs onCreateResources, onCreateScene and
	 * onPopulateScene, each started by the previous step's callback. The scene passed to
	 * onCreateSceneFinished becomes the engine's scene. Checked exceptions are wrapped in
	 * RuntimeException.
	 */
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		try {
			this.onCreateResources(this::onResourcesCreated);
		} catch (final Exception e) {
			throw asRuntimeException(e);
		}
	}

	private void onResourcesCreated() {
		try {
			this.onCreateScene(this::onSceneCreated);
		} catch (final Exception e) {
			throw asRuntimeException(e);
		}
	}

	private void onSceneCreated(final Scene pScene) {
		this.mEngine.setScene(pScene);
		try {
			this.onPopulateScene(pScene, () -> { });
		} catch (final Exception e) {
			throw asRuntimeException(e);
		}
	}

	private static RuntimeException asRuntimeException(final Exception e) {
		return (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}
}
