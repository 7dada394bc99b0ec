package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;

import com.example.android.trivialdrivesample.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.tallefen.victoryday.activities.DesignPage;

@RunWith(RobolectricTestRunner.class)
public class DesignPageTest {

	private final DesignPage activity = Robolectric.setupActivity(DesignPage.class);

	@After
	public void unpaid() {
		IabHelper.setPurchasesPaidForTest(false);
	}

	@Test
	public void unpaidDonationGivesErrorToast() {
		activity.findViewById(R.id.donate30Button).performClick();
		assertEquals(activity.getString(R.string.donateError), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidDonationGivesThanks() {
		IabHelper.setPurchasesPaidForTest(true);
		activity.findViewById(R.id.donate1000Button).performClick();
		assertEquals(activity.getString(R.string.donateThanks), ShadowToast.getTextOfLatestToast());
	}
}
