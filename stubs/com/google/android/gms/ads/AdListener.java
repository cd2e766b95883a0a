/* Stand-in for Google Mobile Ads' listener; c() is the ad-closed callback, never called here. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void c() {
	}
}
