/*
 * Stand-in for the in-app billing helper, with only the members DesignPage calls. It contacts
 * no store and needs no key: setup succeeds, and every purchase flow answers unpaid, unless a
 * test's own call to setPurchasesPaidForTest has made purchases pay.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

	private static boolean purchasesPaid = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only. */
	public static void setPurchasesPaidForTest(boolean paid) {
		purchasesPaid = paid;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		if (purchasesPaid) {
			listener.onIabPurchaseFinished(new IabResult(true), new Purchase());
		} else {
			listener.onIabPurchaseFinished(new IabResult(false), null);
		}
	}

	/** No flow here waits for an activity result, so none is handled. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
