/*
 * Callback receiving an arbitrary object when something starts.
 */
package com.garroto.media.util;

public interface OnStart {
	void onStart(Object o);
}
