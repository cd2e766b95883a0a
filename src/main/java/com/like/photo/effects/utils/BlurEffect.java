/*
 * Wraps a BlurProcessor around one source bitmap. Each call returns a new bitmap blurred from the
 * unchanged source, never a blur of an earlier blur.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps a source bitmap and its last blur radius, so that the same blur can be made again.
 */
public class BlurEffect {
	private final BlurProcessor processor;
	private final Bitmap source;
	private float radius;

	public BlurEffect(Context context, Bitmap source) {
		processor = new BlurProcessor(context);
		this.source = source;
	}

	public Bitmap applyBlur(float radius) {
		this.radius = radius;
		// The float radius is rounded, so 2.5 becomes 3 and 2.4 becomes 2. Before any applyBlur,
		// reapply uses radius 0 and returns an unblurred copy.
		return processor.blur(source, Math.round(radius));
	}

	/** Blurs the source again with the last radius. */
	public Bitmap reapply() {
		return applyBlur(radius);
	}
}
