// Stand-in for AndEngine's VertexBufferObjectManager: an empty placeholder; manages no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
