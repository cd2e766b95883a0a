/*
 * Combines the store's purchase checks for three product ids with a connectivity check through
 * ConnectivityManager. The store object is created along with each instance, and each
 * isFrameNAvailable reports whatever the store gives for its id.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.vending.billing.BillingStore;

/**
 * Tells whether the network is up and whether the frame sets sold in the store ("2_frame",
 * "3_frame", "6_frame") are paid for.
 */
public class FrameAccess {
	private final Context context;
	private final BillingStore store = new BillingStore();

	public FrameAccess(Context context) {
		this.context = context;
	}

	/** Whether the store connection is set up. */
	public boolean isReady() {
		return store.isConnected();
	}

	public boolean isFrame2Available() {
		return store.isPurchased("2_frame");
	}

	public boolean isFrame3Available() {
		return store.isPurchased("3_frame");
	}

	public boolean isFrame6Available() {
		return store.isPurchased("6_frame");
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// No active network yields null, so both a missing network and a disconnected one give
		// false.
		return network != null && network.isConnected();
	}
}
