/*
 * Drives GSpotHome with the real intent GSpotMain starts and checks the pager's pages, the rows of
 * the first list and the tap that opens an article.
 */
package gartaro.gamerspot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GSpotHomeTest extends FeedServerTest {

	@Test
	public void onePagePerFeedTypeWithARowPerArticle() throws Exception {
		GSpotHome home = Robolectric.buildActivity(GSpotHome.class, loadFeeds()).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("News", pager.getAdapter().getPageTitle(0));
		assertEquals("Reviews", pager.getAdapter().getPageTitle(1));

		// findViewById returns the first list in the view tree; its three rows match the News
		// feed, articles 101 to 103.
		ListView list = (ListView) home.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		// A null convertView asks the adapter for a freshly built row; position 1 is article 102.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Handheld console gets a price cut", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Jun 11, 2015 09:30", ((TextView) row.findViewById(R.id.time)).getText().toString());
		assertEquals("Daily Pixel", ((TextView) row.findViewById(R.id.source)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.img).getVisibility());
		// article 103 has no media: its image is hidden
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.img).getVisibility());
	}

	@Test
	public void aTapOnARowOpensTheArticle() throws Exception {
		GSpotHome home = Robolectric.buildActivity(GSpotHome.class, loadFeeds()).setup().get();
		ListView list = (ListView) home.findViewById(R.id.list);
		// setup has laid the list out, so its first child exists; the tap must start GSpotDetail
		// with that row's postid, 101.
		list.getChildAt(0).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(GSpotDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getIntExtra("postid", 0));
	}
}
