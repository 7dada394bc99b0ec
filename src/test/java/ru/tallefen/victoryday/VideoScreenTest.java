/*
 * Checks that ShowMayVideoYoutubeArticle's HTML5WebView loads a fixed YouTube search URL. It also
 * checks that the back key first leaves a full-screen video rather than closing the screen. Full
 * screen is entered by calling the view's own chrome client directly, as a page would.
 */
package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.tallefen.victoryday.activities.ShowMayVideoYoutubeArticle;
import ru.tallefen.victoryday.video.HTML5WebView;

@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {

	private final ShowMayVideoYoutubeArticle activity = Robolectric.setupActivity(ShowMayVideoYoutubeArticle.class);
	private final HTML5WebView web = Sites.web(activity);

	@Test
	public void loadsTheYoutubeSearch() {
		assertEquals("http://www.youtube.com/results?search_query="
				+ "%D0%94%D0%B5%D0%BD%D1%8C+%D0%BF%D0%BE%D0%B1%D0%B5%D0%B4%D1%8B+9+%D0%BC%D0%B0%D1%8F",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backLeavesFullScreenVideoFirst() {
		// An array, so the anonymous callback can set a flag the test reads.
		final boolean[] hidden = {false};
		View video = new View(activity);
		shadowOf(web).getWebChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
			public void onCustomViewHidden() {
				hidden[0] = true;
			}
		});
		assertTrue(web.inCustomView());
		assertEquals(View.GONE, web.getVisibility());

		// With a video shown, back must hide it, restore the web view and call the callback,
		// leaving the activity open.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(web.inCustomView());
		assertTrue(hidden[0]);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertFalse(activity.isFinishing());
	}
}
