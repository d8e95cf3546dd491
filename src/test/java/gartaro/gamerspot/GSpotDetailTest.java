/*
 * Robolectric tests that open the article detail activity for a given post id and check what it
 * shows and does. They check the title, time, source, the HTML given to the web view and the image
 * grid. They also check that both share views start a send chooser with a shortened title and
 * link, and that both back views finish the activity.
 */
package gartaro.gamerspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GSpotDetailTest extends FeedServerTest {

	/**
	 * Longer than 124 characters, so the shared text must cut it.
	 */
	static final String LONG_TITLE = "Studio confirms the long-rumoured sequel will ship next spring with a rebuilt engine, cross-platform saves and a brand new cooperative campaign mode";

	/**
	 * Starts the activity with the post id as the "postid" extra, runs setup, then idles until the
	 * title view has text, so callers see a filled screen.
	 */
	static GSpotDetail openArticle(int postid) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GSpotDetail.class).putExtra("postid", postid);
		final GSpotDetail detail = Robolectric.buildActivity(GSpotDetail.class, intent).setup().get();
		idleUntil(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
		return detail;
	}

	@Test
	public void theArticleIsShownWithAllItsImages() throws Exception {
		GSpotDetail detail = openArticle(101);
		assertEquals(LONG_TITLE, ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("Jun 12, 2015 14:05", ((TextView) detail.findViewById(R.id.time)).getText().toString());
		assertEquals("Daily Pixel", ((TextView) detail.findViewById(R.id.source)).getText().toString());
		// loadData would end the page at the style's first '#', taken as a URL fragment
		String html = shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("color:#000000;") && html.contains("<p>The studio <b>confirmed</b> the sequel today.</p>"));
		GridView grid = (GridView) detail.findViewById(R.id.gridview);
		// The adapter holds three image URLs, and the third is checked by value; a child count of
		// three shows every image is laid out.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("http://localhost:8642/img/green_diamond.png", grid.getAdapter().getItem(2));
		assertEquals(3, grid.getChildCount());
	}

	@Test
	public void sharingSendsTheCutTitleAndTheLink() throws Exception {
		GSpotDetail detail = openArticle(101);
		// Each click adds one started activity, so each pass reads exactly its own chooser.
		for (int id : new int[] {R.id.shareme, R.id.sharemebox}) {
			detail.findViewById(id).performClick();
			Intent chooser = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			String hashtag = send.getStringExtra(Intent.EXTRA_SUBJECT);
			assertTrue(hashtag.startsWith("#"));
			// Expected text is the title's first 124 characters, then "...", the post link and the
			// hashtag taken from the subject.
			assertEquals(LONG_TITLE.substring(0, 124) + "... http://localhost:8642/post/101 " + hashtag, send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void theBackArrowAndItsBoxCloseTheScreen() throws Exception {
		// A new activity is opened each pass because the previous one is already finishing.
		for (int id : new int[] {R.id.backbutton, R.id.back}) {
			GSpotDetail detail = openArticle(102);
			detail.findViewById(id).performClick();
			assertTrue(detail.isFinishing());
		}
	}
}
