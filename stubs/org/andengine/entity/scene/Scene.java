// Stand-in for AndEngine's Scene: an entity at the origin that keeps its background; no touch
// handling, no child scenes.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;

public class Scene extends Entity {
	private IBackground mBackground;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public IBackground getBackground() {
		return this.mBackground;
	}
}
