/*
 * Checks DesignPage's donation buttons under three store behaviours, with IabHelper swapped
 * through Robolectric shadows. The default helper on the test classpath answers every purchase as
 * unpaid, which gives the error toast. PaidShadow gives the thanks toast. FailedSetupShadow, whose
 * setup reports failure, leaves all four donate buttons hidden. Each test builds its own activity
 * in the field initialiser.
 */
package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import ru.tallefen.victoryday.activities.DesignPage;

@RunWith(RobolectricTestRunner.class)
public class DesignPageTest {

	/** A store that takes the payment. */
	@Implements(IabHelper.class)
	public static class PaidShadow {
		@Implementation
		public void launchPurchaseFlow(Activity act, String sku, int requestCode,
				IabHelper.OnIabPurchaseFinishedListener listener) {
			// Answers at once, inside the click, so the toast exists before the assertion reads
			// it.
			listener.onIabPurchaseFinished(new IabResult(true), new Purchase());
		}
	}

	/** A store that cannot be set up. */
	@Implements(IabHelper.class)
	public static class FailedSetupShadow {
		@Implementation
		public void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
			// Answered at once during activity setup, so the buttons are already hidden when the
			// test looks.
			listener.onIabSetupFinished(new IabResult(false));
		}
	}

	private final DesignPage activity = Robolectric.setupActivity(DesignPage.class);

	@Test
	public void unpaidDonationGivesErrorToast() {
		activity.findViewById(R.id.donate30Button).performClick();
		assertEquals(activity.getString(R.string.donateError), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = PaidShadow.class)
	public void paidDonationGivesThanks() {
		activity.findViewById(R.id.donate1000Button).performClick();
		assertEquals(activity.getString(R.string.donateThanks), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = FailedSetupShadow.class)
	public void failedSetupHidesTheButtons() {
		for (int id : new int[] { R.id.donate30Button, R.id.donate100Button,
				R.id.donate500Button, R.id.donate1000Button }) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
	}
}
