/*
 * Offers four in-app donation amounts through an IabHelper. onCreate finds the buttons, builds the
 * helper and starts its asynchronous setup; if setup fails, all four buttons are hidden. Each
 * button launches a purchase flow with its own SKU and request code, and one shared listener shows
 * a thanks or error toast. onActivityResult hands results to the helper so it can complete the
 * flow, and onDestroy disposes of the helper.
 */
package ru.tallefen.victoryday.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

import ru.tallefen.victoryday.R;

public class DesignPage extends Activity {

	IabHelper mHelper;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.design);
		final Button donate30Button = (Button) findViewById(R.id.donate30Button);
		final Button donate100Button = (Button) findViewById(R.id.donate100Button);
		final Button donate500Button = (Button) findViewById(R.id.donate500Button);
		final Button donate1000Button = (Button) findViewById(R.id.donate1000Button);

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// Only failure is acted on; on success the buttons keep the visibility given by
				// the layout.
				if (!result.isSuccess()) {
					donate30Button.setVisibility(View.GONE);
					donate100Button.setVisibility(View.GONE);
					donate500Button.setVisibility(View.GONE);
					donate1000Button.setVisibility(View.GONE);
				}

			}
		});

		// Callback for when a purchase is finished
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			// One listener serves all four amounts, so the toast does not say which was bought;
			// the Purchase argument is not read.
			public void onIabPurchaseFinished(IabResult result,
					Purchase purchase) {
				if (result.isFailure()) {
					Toast.makeText(DesignPage.this.getBaseContext(),
							getString(R.string.donateError), Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(DesignPage.this.getBaseContext(),
							getString(R.string.donateThanks), Toast.LENGTH_LONG)
							.show();
				}
			}
		};

		// Each button pairs an SKU with a request code: 30 uses donate_30 and 506, 100 uses
		// donate_100 and 507, 500 uses donate_500 and 508, 1000 uses donate_1000 and 509.
		donate30Button
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						mHelper.launchPurchaseFlow(DesignPage.this,
								SKU_DONATE_30, REQUEST_CODE_30,
								mPurchaseFinishedListener);
					}
				});

		donate100Button
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						mHelper.launchPurchaseFlow(DesignPage.this,
								SKU_DONATE_100, REQUEST_CODE_100,
								mPurchaseFinishedListener);
					}
				});

		donate500Button
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						mHelper.launchPurchaseFlow(DesignPage.this,
								SKU_DONATE_500, REQUEST_CODE_500,
								mPurchaseFinishedListener);
					}
				});

		donate1000Button
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						mHelper.launchPurchaseFlow(DesignPage.this,
								SKU_DONATE_1000, REQUEST_CODE_1000,
								mPurchaseFinishedListener);
					}
				});

	}

	/**
	 * Product identifiers passed to launchPurchaseFlow, one per donation button.
	 */
	static final String SKU_DONATE_30 = "donate_30";
	static final String SKU_DONATE_100 = "donate_100";
	static final String SKU_DONATE_500 = "donate_500";
	static final String SKU_DONATE_1000 = "donate_1000";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a helper that was never built; the field is cleared after
		// disposal.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	// Request codes for the purchase flows
	final static int REQUEST_CODE_30 = 506;
	final static int REQUEST_CODE_100 = 507;
	final static int REQUEST_CODE_500 = 508;
	final static int REQUEST_CODE_1000 = 509;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
