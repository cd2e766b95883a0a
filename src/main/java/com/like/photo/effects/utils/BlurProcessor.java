/*
 * blur reads the pixels into an int array and runs boxBlur along the rows into a second array. It
 * then runs boxBlur down the columns back into the first array and copies that into a new
 * ARGB_8888 bitmap.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java with a box blur run horizontally, then vertically, each pixel
 * taking the mean of the 2*radius+1 pixels around it (edges repeat the border pixel).
 */
public class BlurProcessor {

	public BlurProcessor(Context context) {
	}

	/** Returns a blurred copy; the source is left as it is. */
	public Bitmap blur(Bitmap source, int radius) {
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] pass = new int[pixels.length];
		// Row pass: lines of width pixels, height lines, neighbours 1 apart, and each line
		// starting width further on.
		boxBlur(pixels, pass, width, height, radius, 1, width);
		// Column pass: the same routine with the dimensions and strides swapped.
		boxBlur(pass, pixels, height, width, radius, width, 1);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/** Blurs `lines` lines of `length` pixels; step moves along a line, lineStep to the next. */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		int window = 2 * radius + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			// The first window, for pixel 0, covers indices -radius..radius after clamping; with
			// radius 1 that is in[0], in[0] and in[1].
			for (int i = -radius; i <= radius; i++) {
				int c = in[start + clamp(i, length) * step];
				// Alpha uses >>> so an opaque pixel adds 255 instead of -1.
				a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
			}
			for (int i = 0; i < length; i++) {
				// Integer division truncates each channel's mean.
				out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
				// Adding the pixel entering at i+radius+1 and dropping the one leaving at i-radius
				// moves the window to i+1 in constant time.
				int add = in[start + clamp(i + radius + 1, length) * step];
				int drop = in[start + clamp(i - radius, length) * step];
				a += (add >>> 24) - (drop >>> 24);
				r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
				b += (add & 0xff) - (drop & 0xff);
			}
		}
	}

	private static int clamp(int i, int length) {
		return i < 0 ? 0 : i >= length ? length - 1 : i;
	}
}
