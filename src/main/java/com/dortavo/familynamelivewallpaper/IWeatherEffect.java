package com.dortavo.familynamelivewallpaper;

import org.andengine.entity.scene.Scene;

/**
 * A weather layer: init attaches its entities to the scene, update is called once per frame.
 */
public interface IWeatherEffect {
	
	void init(Scene scene);
	
	void update(float pSecondsElapsed);

}
