package gartaro.gamerspot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import gartaro.stubs.FeedServer;

/** Runs each test against the feed server stand-in on its default data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedServerTest {

	protected FeedServer server;

	@Before
	public void startServer() throws Exception {
		server = new FeedServer(new File("stubs/feeds.json"), 8642);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets background work and the main looper run until done holds, ten seconds at most. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Launches GSpotMain online and returns the intent it starts GSpotHome with. */
	public static Intent loadFeeds() throws InterruptedException {
		GSpotMain main = Robolectric.buildActivity(GSpotMain.class).setup().get();
		idleUntil(main::isFinishing);
		return shadowOf(main).getNextStartedActivity();
	}
}
