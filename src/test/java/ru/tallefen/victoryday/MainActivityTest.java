/*
 * Checks MainActivity's navigation. Its two buttons start SovBuroNewsList and the May video
 * screen, the develop menu item starts DesignPage, and exit finishes the activity. Started intents
 * are read from Robolectric's queue, so each click is checked before the next.
 */
package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.tallefen.victoryday.activities.DesignPage;
import ru.tallefen.victoryday.activities.MainActivity;
import ru.tallefen.victoryday.activities.ShowMayVideoYoutubeArticle;
import ru.tallefen.victoryday.activities.SovBuroNewsList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private String nextStarted() {
		// Takes the oldest started intent off the queue, so calls must follow the clicks one for
		// one.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void buttonsOpenReportsAndVideo() {
		activity.findViewById(R.id.howItWasButton).performClick();
		assertEquals(SovBuroNewsList.class.getName(), nextStarted());
		activity.findViewById(R.id.videoButton).performClick();
		assertEquals(ShowMayVideoYoutubeArticle.class.getName(), nextStarted());
	}

	@Test
	public void menuDevelopOpensDesignPageAndExitFinishes() {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.develop));
		assertEquals(DesignPage.class.getName(), nextStarted());
		shadowOf(activity).clickMenuItem(R.id.exit);
		assertTrue(activity.isFinishing());
	}
}
