/*
 * Holds a bitmap fixed at construction and scales the whole of it into the view's current width
 * and height on every draw, so the shape follows the view rather than the bitmap.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws its bitmap stretched over the whole of its bounds. A null bitmap draws nothing.
 */
public class BitmapDisplayView extends View {
	private final Bitmap bitmap;

	public BitmapDisplayView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null)
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}
}
