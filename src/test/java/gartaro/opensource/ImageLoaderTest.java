/*
 * Checks one pass through ImageLoader: a download into the file cache, the bitmap on the view, and
 * clearCache emptying the folder.
 */
package gartaro.opensource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gartaro.gamerspot.FeedServerTest;

public class ImageLoaderTest extends FeedServerTest {

	@Test
	public void anImageIsDownloadedCachedShownAndCleared() throws Exception {
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		// The memory cache is static, so clearing first keeps an earlier test's bitmap from being
		// shown without a download.
		loader.clearCache();
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		loader.DisplayImage("http://localhost:8642/img/blue_circle.png", view);
		idleUntil(() -> view.getDrawable() != null);
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertTrue(loader.getCacheSize() > 0);
		loader.clearCache();
		assertEquals(0, loader.getCacheSize());
	}
}
