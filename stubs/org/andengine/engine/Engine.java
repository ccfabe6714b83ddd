// Stand-in for AndEngine's Engine: keeps the scene, update handlers and managers and a running
// flag; its options are not used, no update thread and no rendering. Frames are advanced only by
// calling onUpdate.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public class Engine {
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private Scene mScene;
	private boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void start() {
		this.mRunning = true;
	}

	public void stop() {
		this.mRunning = false;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** One frame: the engine's update handlers, then the scene and its children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs the game's onCreateResources, onCreateScene and onPopulateScene, each started by the
	 * previous step's callback; the created scene becomes this engine's scene. Checked exceptions
	 * are wrapped in RuntimeException.
	 */
	public void create(final IGameInterface pGame) {
		run(() -> pGame.onCreateResources(() -> run(() -> pGame.onCreateScene(pScene -> {
			this.setScene(pScene);
			run(() -> pGame.onPopulateScene(pScene, () -> { }));
		}))));
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void run(final Step pStep) {
		try {
			pStep.run();
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
