/*
 * Callback for FrameLoader.downloadFrames: result is false when any fetch, or the final rename,
 * failed.
 */
package com.like.photo.effects.listeners;

/** Told on the main thread when FrameLoader has finished downloading category id. */
public interface FrameLoadListener {
	void onFrameLoadResult(boolean result, int id);
}
