/*
 * Follows the report path from MainActivity. The how-it-was button's intent opens SovBuroNewsList,
 * and a row click there opens ShowArticleSovBuroNews, whose web view must show that report without
 * the print-version text. A second test checks the develop and exit menu items.
 */
package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.tallefen.victoryday.activities.DesignPage;
import ru.tallefen.victoryday.activities.MainActivity;
import ru.tallefen.victoryday.activities.ShowArticleSovBuroNews;
import ru.tallefen.victoryday.activities.SovBuroNewsList;

@RunWith(RobolectricTestRunner.class)
public class SovBuroNewsListTest {

	@Test
	public void listsShippedReportsAndOpensOne() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.howItWasButton).performClick();
		// Built from the intent MainActivity actually sent, so the list sees whatever extras the
		// button adds.
		SovBuroNewsList list = Robolectric.buildActivity(SovBuroNewsList.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.itemlistmain);
		// Rows exist only after the screen's worker sets the adapter.
		Sites.waitFor(() -> rows.getAdapter() != null);

		assertEquals(8, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Вечернее сообщение", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// Only the end of the date is checked.
		assertTrue(((TextView) row.findViewById(R.id.duration)).getText().toString().endsWith("июня 1941 г."));
		assertEquals("Сов. Информбюро", ((TextView) row.findViewById(R.id.author)).getText().toString());

		// Position 1 is the second report, not the row read above.
		rows.performItemClick(row, 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowArticleSovBuroNews.class.getName(), open.getComponent().getClassName());
		// The article text comes from the loadData call on its web view, URL-decoded by Sites.
		String shown = Sites.loadedData(Robolectric.buildActivity(ShowArticleSovBuroNews.class, open).setup().get());
		assertTrue(shown.contains("В течение ночи противник пытался развить наступление"));
		assertFalse(shown.contains("Версия для печати"));
	}

	@Test
	public void menuDevelopOpensDesignPageAndExitFinishes() {
		SovBuroNewsList list = Robolectric.setupActivity(SovBuroNewsList.class);
		shadowOf(list).clickMenuItem(R.id.develop);
		assertEquals(DesignPage.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).clickMenuItem(R.id.exit);
		assertTrue(list.isFinishing());
	}
}
