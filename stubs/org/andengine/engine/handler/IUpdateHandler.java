// Stand-in for AndEngine's IUpdateHandler: the per-frame callback and reset only.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
