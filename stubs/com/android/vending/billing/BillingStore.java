/*
 * Stand-in for the app store's in-app billing. There is no store here: the connection is set up
 * locally and every item answers unpaid. Only a test's own call to setPurchased marks one paid.
 */
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public class BillingStore {
	private static final Set<String> purchased = new HashSet<String>();

	public boolean isConnected() {
		return true;
	}

	public boolean isPurchased(String sku) {
		return purchased.contains(sku);
	}

	public static void setPurchased(String sku, boolean paid) {
		if (paid) purchased.add(sku);
		else purchased.remove(sku);
	}
}
