/*
 * Opens each list screen against the local site server and waits for its background load to set
 * the list adapter. It then checks row count and row text through the adapter. It follows a row
 * click to the article screen the list starts and reads what that screen loaded into its web view.
 * One test instead moves the proxy to port 1 to reach the no-connection dialog.
 */
package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.tallefen.victoryday.activities.MayVideoList;
import ru.tallefen.victoryday.activities.NewslistNauka20;
import ru.tallefen.victoryday.activities.NewslistPostnauka;
import ru.tallefen.victoryday.activities.NewslistPozntv;
import ru.tallefen.victoryday.activities.ShowArticle;
import ru.tallefen.victoryday.activities.ShowArticleVestiNauka;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@Before
	public void sites() throws Exception {
		// Runs before every test because one test moves the proxy port, and system properties are
		// shared by the whole JVM.
		Sites.start();
	}

	private ListView open(Class<? extends Activity> screen) throws Exception {
		Activity list = Robolectric.buildActivity(screen,
				new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.itemlistmain);
		// The adapter appears only after the screen's worker finishes, so the main looper is run
		// until then.
		Sites.waitFor(() -> rows.getAdapter() != null);
		return rows;
	}

	private String row(ListView rows, int position, int field) {
		// A fresh row is built for the position with no view to reuse, apart from what the
		// ListView has laid out.
		View row = rows.getAdapter().getView(position, null, rows);
		return ((TextView) row.findViewById(field)).getText().toString();
	}

	/** Clicks the row and opens the article screen with the intent the list sent. */
	private String article(ListView rows, int position, Class<? extends Activity> screen) throws Exception {
		rows.performItemClick(null, position, position);
		// The click only queues an intent; the article screen is built from that same intent, so
		// it sees the extras the list sent.
		Intent sent = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
		assertEquals(screen.getName(), sent.getComponent().getClassName());
		return Sites.loadedData(Robolectric.buildActivity(screen, sent).setup().get());
	}

	@Test
	public void postnaukaListsVideosAndOpensOne() throws Exception {
		ListView rows = open(NewslistPostnauka.class);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Память и мозг", row(rows, 1, R.id.title));
		assertEquals("10.04.2013", row(rows, 1, R.id.duration));
		assertEquals("Анна Светлова", row(rows, 1, R.id.author));
		assertTrue(article(rows, 1, ShowArticle.class).contains("Нейробиолог объясняет, как работает память."));
	}

	@Test
	public void mayVideoListsEditionsAndOpensOne() throws Exception {
		ListView rows = open(MayVideoList.class);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("9 мая. Парад Победы", row(rows, 0, R.id.title));
		assertEquals("09.05.2013", row(rows, 0, R.id.duration));
		String shown = article(rows, 0, ShowArticle.class);
		assertTrue(shown.contains("Парадные расчёты прошли по Красной площади."));
		assertTrue(!shown.contains("Реклама"));

		Activity list = (Activity) rows.getContext();
		shadowOf(list).clickMenuItem(R.id.exit);
		assertTrue(list.isFinishing());
	}

	@Test
	public void pozntvListsVideosAndOpensOneAsYoutubeFrame() throws Exception {
		ListView rows = open(NewslistPozntv.class);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Тайны океана", row(rows, 1, R.id.title));
		assertEquals("09.04.2013", row(rows, 1, R.id.duration));
		assertEquals("Открытия", row(rows, 1, R.id.author));
		String shown = article(rows, 1, ShowArticle.class);
		assertTrue(shown.contains("<iframe src=\"http://www.youtube.com/embed/Zy9Xw8Vu7T\""));
		assertTrue(!shown.contains("Ключевые слова"));
	}

	@Test
	public void nauka20VideosOpenTheirOwnPages() throws Exception {
		ListView rows = open(NewslistNauka20.class);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Роботы среди нас", row(rows, 1, R.id.title));
		// Each row must open its own video page, so both positions are checked.
		assertTrue(article(rows, 0, ShowArticleVestiNauka.class).contains("video/id/468590/"));
		assertTrue(article(rows, 1, ShowArticleVestiNauka.class).contains("video/id/468591/"));
	}

	@Test
	public void pozntvWithoutConnectionShowsNoConnection() throws Exception {
		// Points the proxy at port 1, where no server is expected, so the screen's load fails.
		System.setProperty("http.proxyPort", "1");
		Activity list = Robolectric.buildActivity(NewslistPozntv.class).setup().get();
		// The progress dialog is the latest alert while loading; once another dialog replaces it,
		// the load has ended.
		Sites.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals(list.getString(R.string.noConnection),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
