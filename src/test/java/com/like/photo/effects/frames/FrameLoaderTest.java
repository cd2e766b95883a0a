/*
 * Exercises FrameLoader's failure path against the main looper: a category download that reaches
 * no server must end in exactly one false report and an empty list.
 */
package com.like.photo.effects.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameLoaderTest {

	/** With the frames server down, the listener hears false for the category and nothing is listed. */
	@Test
	public void failedDownloadReportsFalseAndListsNothing() throws Exception {
		FrameLoader loader = new FrameLoader(RuntimeEnvironment.getApplication());
		List<String> results = new ArrayList<String>();
		loader.downloadFrames(2, (result, id) -> results.add(result + " " + id));
		// Waits up to about 10 s in 100 ms steps, idling the main looper each time so that results
		// posted there reach the listener. It stops at the first result.
		for (int i = 0; i < 100 && results.isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[false 2]", results.toString());
		assertTrue(loader.getFrames(2).isEmpty());
	}
}
