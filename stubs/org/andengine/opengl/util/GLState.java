// Stand-in for AndEngine's GLState: the two matrix calls the app makes, as no-ops; no GL state.
package org.andengine.opengl.util;

public class GLState {
	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}

	public void rotateModelViewGLMatrixf(final float pAngle, final float pX, final float pY, final float pZ) {
	}
}
