/*
 * Stand-in for the in-app billing helper, with only the members DesignPage calls. It contacts
 * no store and needs no key: setup succeeds, and every purchase flow answers unpaid.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		listener.onIabPurchaseFinished(new IabResult(false), null);
	}

	/** No flow here waits for an activity result, so none is handled. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
