/*
 * Builds the home screen's pager from two serialized extras of the launching intent, the feed
 * types and the per-type article lists, and passes both with the support fragment manager to
 * ViewPagerAdapter.
 */
package gartaro.gamerspot;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import gartaro.jsonobjects.ArticleFeedsTypesObject;
import gartaro.jsonobjects.ListOfArticleFeedsTypesObject;

/**
 * One swipeable page per feed type, from the extras that GSpotMain puts.
 */
public class GSpotHome extends FragmentActivity{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gspothome_layout);
		// getExtras gives null when the intent carries no extras, so a launch without them throws
		// on the next line.
		Bundle extras = getIntent().getExtras();
		ListOfArticleFeedsTypesObject feeds = (ListOfArticleFeedsTypesObject) extras.getSerializable("feeds");
		ArticleFeedsTypesObject feedtypes = (ArticleFeedsTypesObject) extras.getSerializable("feedtypes");
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), feeds, feedtypes));
	}
}
