/*
 * Runs GSpotMain's loading screen in four settings, an oversized image cache, a normal online
 * load, no network and a stopped feed server, checking toasts, dialogs, the dots and which
 * activity starts.
 */
package gartaro.gamerspot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import gartaro.jsonobjects.ArticleFeedsTypesObject;
import gartaro.jsonobjects.ListOfArticleFeedsTypesObject;
import gartaro.opensource.ImageLoader;

public class GSpotMainTest extends FeedServerTest {

	@Test
	public void loadingScreenClearsACacheOver50MBAndCyclesTheDots() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File images = new File(context.getCacheDir(), "images");
		images.mkdirs();
		RandomAccessFile big = new RandomAccessFile(new File(images, "big"), "rw");
		// 51 MiB is 53,477,376 bytes, above 50 MiB (52,428,800 bytes); setLength alone makes the
		// file that long, and getCacheSize sums file lengths.
		big.setLength(51L * 1024 * 1024);
		big.close();

		GSpotMain main = Robolectric.buildActivity(GSpotMain.class).setup().get();
		assertEquals("Clearing Cache...", ShadowToast.getTextOfLatestToast());
		// A new ImageLoader reads the same images folder under the app cache, so a size of 0 shows
		// the clear reached the disk.
		assertEquals(0, new ImageLoader(context).getCacheSize());
		final TextView dot1 = (TextView) main.findViewById(R.id.dot1);
		final int white = context.getResources().getColor(R.color.white);
		idleUntil(() -> dot1.getCurrentTextColor() == white);
		// Asserted again because idleUntil returns after ten seconds even when the color never
		// changed.
		assertEquals(white, dot1.getCurrentTextColor());
		// Waiting for finish lets the background feed load end before @After stops the server.
		idleUntil(main::isFinishing);
	}

	@Test
	public void onlineTheFeedsGoToGSpotHome() throws Exception {
		Intent home = loadFeeds();
		assertEquals(GSpotHome.class.getName(), home.getComponent().getClassName());
		ArticleFeedsTypesObject types = (ArticleFeedsTypesObject) home.getSerializableExtra("feedtypes");
		assertArrayEquals(new String[] {"News", "Reviews"}, types.feedtypename);
		ListOfArticleFeedsTypesObject feeds = (ListOfArticleFeedsTypesObject) home.getSerializableExtra("feeds");
		// Index 0 of the lists lines up with the first feed type, News.
		assertArrayEquals(new int[] {101, 102, 103}, feeds.listoflist[0].id);
		assertArrayEquals(new int[] {201, 202}, feeds.listoflist[1].id);
	}

	@Test
	public void offlineTheNoConnectionDialogClosesTheScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network info, MiscMethods.isOnline returns false.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GSpotMain main = Robolectric.buildActivity(GSpotMain.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No data connection :(", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the button click posted to the main looper before checking that the screen
		// finishes.
		shadowOf(main.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void serverDownShowsTheNothingToShowDialog() throws Exception {
		// Stopping first makes every fetch fail; the dialog comes after the background load, so
		// the test waits for it.
		server.stop();
		GSpotMain main = Robolectric.buildActivity(GSpotMain.class).setup().get();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(":(", shadowOf(dialog).getTitle().toString());
		assertEquals("I got nothing to show you. Try again later?", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
