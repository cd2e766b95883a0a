/*
 * Checks BlurProcessor.blur on a two-colour bitmap by exact pixel values, so any change to its
 * weights shows up here.
 */
package com.like.photo.effects.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurProcessorTest {

	/** Black left half, white right half, radius 2: the edge columns mix, the flat parts keep their colour. */
	@Test
	public void softensASharpEdgeAndKeepsFlatColour() {
		Bitmap source = Bitmap.createBitmap(20, 6, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 20; x++)
			for (int y = 0; y < 6; y++) source.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
		Bitmap blurred = new BlurProcessor(RuntimeEnvironment.getApplication()).blur(source, 2);
		assertEquals(Color.BLACK, blurred.getPixel(7, 0));
		// These match an even average over five columns, x-2 to x+2. At x=9, two of the five are
		// white: 2/5 of 255 = 102. At x=10, three are white: 153. At x=7, all five are black.
		assertEquals(Color.rgb(102, 102, 102), blurred.getPixel(9, 3));
		assertEquals(Color.rgb(153, 153, 153), blurred.getPixel(10, 5));
		assertEquals(Color.WHITE, blurred.getPixel(19, 5));
		// The source must stay unchanged, because blur's result is a separate bitmap.
		assertEquals(Color.BLACK, source.getPixel(9, 3));
	}
}
