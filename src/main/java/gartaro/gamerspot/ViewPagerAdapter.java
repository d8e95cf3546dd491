/*
 * Supplies one page per feed type to a ViewPager. Page count and titles come from
 * typesObject.feedtypename. getItem wraps the article list at the same index of
 * articlesObject.listoflist in a new FeedListView, so both arrays must be aligned and of equal
 * length.
 */
package gartaro.gamerspot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import gartaro.jsonobjects.ArticleFeedsTypesObject;
import gartaro.jsonobjects.ListOfArticleFeedsTypesObject;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
	 ArticleFeedsTypesObject typesObject;
	 ListOfArticleFeedsTypesObject articlesObject;

    public ViewPagerAdapter(
            FragmentManager fm,
            ListOfArticleFeedsTypesObject passedarticlesObject,
            ArticleFeedsTypesObject passedtypesObject) {
        super(fm);
        this.articlesObject = passedarticlesObject;
        this.typesObject = passedtypesObject;
    }

    @Override
    public Fragment getItem(int position) {
   	 // Each call makes a fresh fragment with its own argument bundle, because a state pager
   	 // adapter can destroy a page and later ask for it again.
   	 Bundle datapayload = new Bundle();
   	 datapayload.putSerializable("feeds", articlesObject.listoflist[position]);
     Fragment feedlistview = new FeedListView();
     feedlistview.setArguments(datapayload);
     return feedlistview;
    }

    @Override
	 public CharSequence getPageTitle(int position) {
   	 return typesObject.feedtypename[position];
	 }
    @Override
    public int getCount() {
        return typesObject.feedtypename.length;
    }
}
