/*
 * A single static slot shared by both screens; it keeps whatever bitmap Done last stored.
 */
package com.like.photo.effects.shared;

import android.graphics.Bitmap;

/** Hands the colour splash picture from SplashActivity back to the screen that opened it. */
public class SplashResult {
	public static Bitmap image;
}
