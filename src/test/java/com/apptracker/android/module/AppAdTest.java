/*
 * Checks AppAd.fromJson on a full ad with a video part, on null input, on incomplete input and on
 * video parts without a URL. It then pins down toString's output for an ad with defaults and
 * checks xorDecode's round trip. Every JSON text starts from REQUIRED, and org.json accepts its
 * single-quoted keys and strings.
 */
package com.apptracker.android.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppAdTest {
	/**
	 * These fields appear in every test's JSON; removing positionX alone is enough to make
	 * fromJson return null.
	 */
	private static final String REQUIRED = "'positionX':10,'positionY':20,'fullScreen':1,"
			+ "'closeTrackingUrls':['http://c/1','http://c/2'],'clickTrackingUrls':[]";

	@Test
	public void fromJsonReadsFullAdWithVideoAndHashesMissingMediaId() throws Exception {
		AppAd ad = AppAd.fromJson(new JSONObject("{" + REQUIRED + ",'html':'<b>ad</b>','expiry':600,"
				+ "'maskAlpha':'0.7','displayOnComplete':1,'impressionUrls':['http://i/1'],"
				+ "'video':{'mediaUrl':'http://v/m.mp4','cache':1,'autoPlay':0,'mediaExpiry':99,"
				+ "'mediaStartUrls':['http://s/1'],'mediaProgress50Urls':['http://p/50'],'mediaNotifierPercent':80}}"));
		assertEquals(10, ad.getPositionX());
		assertEquals(20, ad.getPositionY());
		assertTrue(ad.isFullScreen());
		assertEquals("<b>ad</b>", ad.getHtml());
		assertEquals(600, ad.getExpiry());
		// maskAlpha is given as the string '0.7' and still reads back as a float.
		assertEquals(0.7f, ad.getMaskAlpha(), 0);
		assertTrue(ad.isDisplayOnComplete());
		assertEquals(Arrays.asList("http://c/1", "http://c/2"), ad.getCloseTrackingUrls());
		assertEquals(Collections.emptyList(), ad.getClickTrackingUrls());
		assertEquals(Arrays.asList("http://i/1"), ad.getImpressionUrls());
		assertTrue(ad.hasMedia());
		assertEquals("http://v/m.mp4", ad.getMediaUrl());
		assertEquals(1, ad.getCache());
		assertFalse(ad.isAutoPlay());
		assertEquals(99, ad.getMediaExpiry());
		assertEquals(Arrays.asList("http://s/1"), ad.getMediaStartUrls());
		assertEquals(Arrays.asList("http://p/50"), ad.getMediaProgress50Urls());
		assertEquals(80, ad.getMediaNotifierPercent());
		// SHA-1 of "http://v/m.mp4" in lower-case hex
		assertEquals("afa19aec417028dfbf19f1f4ecbf7b55b5740239", ad.getMediaId());
	}

	@Test
	public void fromJsonGivesNullForNullAndForMissingPosition() throws Exception {
		assertNull(AppAd.fromJson(null));
		assertNull(AppAd.fromJson(new JSONObject("{" + REQUIRED.replace("'positionX':10,", "") + "}")));
	}

	@Test
	public void videoWithoutMediaUrlOrIdHasNoMedia() throws Exception {
		// A video object holding only cache counts as no media: hasMedia is false and no id is
		// derived.
		AppAd ad = AppAd.fromJson(new JSONObject("{" + REQUIRED + ",'video':{'cache':1}}"));
		assertFalse(ad.hasMedia());
		assertNull(ad.getMediaId());
	}

	/** An ad without a video part keeps the defaults, and its url lists are empty rather than null. */
	@Test
	public void toStringOfParsedAdWithoutVideo() throws Exception {
		AppAd ad = AppAd.fromJson(new JSONObject("{" + REQUIRED + "}"));
		assertFalse(ad.hasMedia());
		assertNull(ad.getMediaId());
		// toString joins the field values with no separators, so a change to the field order, to a
		// default or to the number of url lists changes this string.
		assertEquals("0" + "0" + "10" + "20" + "true" + "0.5" + "259200" + "[http://c/1, http://c/2]" + "[]"
				+ "259200" + "0" + "" + "[][][][][][][][][][]", ad.toString());
	}

	@Test
	public void xorDecodeTwiceGivesBackItsInput() {
		// Running xorDecode twice restores the input for both even and odd lengths, so the same
		// call both encodes and decodes.
		assertEquals(";P", AppAd.xorDecode("ab"));
		assertEquals("ab", AppAd.xorDecode(AppAd.xorDecode("ab")));
		assertEquals("abc", AppAd.xorDecode(AppAd.xorDecode("abc")));
	}
}
