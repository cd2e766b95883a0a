/* Stand-in for Google Mobile Ads' listener; onAdClosed() is never called here, since no ad loads. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
