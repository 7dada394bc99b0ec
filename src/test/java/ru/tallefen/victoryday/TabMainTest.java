/*
 * Checks that TabMain's tab host has specs tagged tab1, tab2 and tab3. Tab3 must be labelled
 * "Наука 2.0" and host NewslistNauka20 through an intent.
 */
package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import ru.tallefen.victoryday.activities.NewslistNauka20;
import ru.tallefen.victoryday.activities.TabMain;

@RunWith(RobolectricTestRunner.class)
public class TabMainTest {

	@Test
	public void threeTabsTheThirdOpeningNauka20() {
		TabHost tabs = Robolectric.setupActivity(TabMain.class).getTabHost();
		// Specs are read through Robolectric's shadow, which records the tag, label and content
		// intent each spec was given.
		ShadowTabHost host = Shadow.extract(tabs);
		assertNotNull(host.getSpecByTag("tab1"));
		assertNotNull(host.getSpecByTag("tab2"));
		ShadowTabHost.ShadowTabSpec nauka2 = Shadow.extract(host.getSpecByTag("tab3"));
		assertEquals("Наука 2.0", nauka2.getIndicatorLabel());
		assertEquals(NewslistNauka20.class.getName(), nauka2.getContentAsIntent().getComponent().getClassName());
	}
}
