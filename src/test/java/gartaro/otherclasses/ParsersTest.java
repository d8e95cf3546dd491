/*
 * Feeds the local server's replies and hand-made input through Parsers and checks the parsed
 * objects, the null results for bad or failed input, and convertfrmtOne.
 */
package gartaro.otherclasses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import gartaro.gamerspot.FeedServerTest;
import gartaro.jsonobjects.ArticleFeedObject;
import gartaro.jsonobjects.ArticlesListFeedObject;

public class ParsersTest extends FeedServerTest {

	@Test
	public void theServersRepliesAreParsed() {
		Context context = RuntimeEnvironment.getApplication();
		assertArrayEquals(new String[] {"News", "Reviews"}, Parsers.parseArticleTypeListStream(WebCalls.get_feed_type_list_stream(context)).feedtypename);

		// The limit of 2 keeps only the first two News articles, 101 and 102, of its three.
		ArticlesListFeedObject list = Parsers.parseArticleListStream(WebCalls.get_feed_of_type_stream(context, "News", 2));
		assertArrayEquals(new int[] {101, 102}, list.id);
		// pubDate comes back already in the MMM d, yyyy HH:mm form.
		assertArrayEquals(new String[] {"Jun 12, 2015 14:05", "Jun 11, 2015 09:30"}, list.pubDate);
		assertEquals(3, list.medialist[0].media.length);
		assertEquals("http://localhost:8642/img/red_square.png", list.media[0]);

		ArticleFeedObject article = Parsers.parseArticleStream(WebCalls.get_post_stream(context, 102));
		assertEquals("http://localhost:8642/post/102", article.link);
		assertEquals("<p>The price drops by a fifth from Monday.</p>", article.description);
		assertEquals("Jun 11, 2015 07:30", article.gmt);
	}

	@Test
	public void aMissingFieldOrAFailedFetchGivesNull() {
		// The article has only id, feedid and title, so parsing fails and gives null rather than a
		// partly filled object.
		assertNull(Parsers.parseArticleListStream(new ByteArrayInputStream("{\"data\":[{\"id\":1,\"feedid\":1,\"title\":\"t\"}]}".getBytes())));
		// No post 999 exists, so the fetch fails and the parse gives null.
		assertNull(Parsers.parseArticleStream(WebCalls.get_post_stream(RuntimeEnvironment.getApplication(), 999)));
		assertNull(Parsers.parseArticleListStream(WebCalls.get_feed_of_type_stream(RuntimeEnvironment.getApplication(), "Unknown", 20)));
	}

	@Test
	public void convertfrmtOneFormatsServerDatesAndKeepsOtherText() {
		assertEquals("Jun 12, 2015 14:05", MiscMethods.convertfrmtOne("2015-06-12 14:05:00"));
		// Digits alone fail the strict parse, so the ParseException path returns them unchanged.
		assertEquals("1434117900", MiscMethods.convertfrmtOne("1434117900"));
	}
}
