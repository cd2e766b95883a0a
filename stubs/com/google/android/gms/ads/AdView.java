/*
 * Stand-in for Google Mobile Ads' banner view. There is no ad service here: it stays an empty
 * layout, 0 px high as a banner is before an ad loads, and nothing ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores it; Google's AdView starts fetching a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
