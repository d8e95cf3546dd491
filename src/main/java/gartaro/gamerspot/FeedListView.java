/*
 * Shows one feed of articles as a scrolling list inside a fragment. onCreateView takes an
 * ArticlesListFeedObject from the fragment's arguments under the key "feeds" and hands it to
 * HomeContentAdapter. The adapter builds each row from the feed's parallel arrays at that row's
 * position: title, date, source and, when the media string is non-empty, an image fetched by a
 * shared ImageLoader. Tapping a row opens GSpotDetail with that article's id.
 */
package gartaro.gamerspot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gartaro.jsonobjects.ArticlesListFeedObject;
import gartaro.opensource.ImageLoader;

public class FeedListView extends Fragment {

	// this is the creation of each fragment (call each list view
	
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) 
    {   
	    // Fetch extracts from bundle to setup the layout
	    Bundle extras = getArguments();
        // Expects an arguments bundle holding the serialized feed under "feeds"; the adapter reads
        // straight from this object.
        ArticlesListFeedObject articlesfeed = (ArticlesListFeedObject)extras.getSerializable("feeds");        		
		View v = inflater.inflate(R.layout.tab_outer_layout, container, false);
		ListView homelist = (ListView) v.findViewById(R.id.list);
		HomeContentAdapter adapter = new HomeContentAdapter(getActivity(),articlesfeed);
		homelist.setAdapter(adapter);

        return v; 
    }

	/**
	 * Row count comes from feedid, while title, pubDate, source, media and id are read at the same
	 * index, so each of those arrays must be at least as long as feedid.
	 */
	public class HomeContentAdapter extends BaseAdapter{
		
		private LayoutInflater mInflater;
		private Context myContext;
		private  ImageLoader mLoader;

		ArticlesListFeedObject articlesfeed = null;
		public HomeContentAdapter(Context context,ArticlesListFeedObject articlesfeed){
			this.mInflater = LayoutInflater.from(context);
			this.articlesfeed = articlesfeed;
			myContext = context;
			// One ImageLoader per adapter serves every row's image request.
			mLoader=new ImageLoader(context);
		}
		
		public int getCount() {
			return articlesfeed.feedid.length;
		}

		/**
		 * getItem and getItemId both return the position, so an item is identified only by its
		 * index into the arrays.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(final int position, View convertView, ViewGroup parent) {
	        // A fresh holder is filled on every call, whether or not the row view was recycled,
	        // and is then stored as the view's tag.
	        ViewHolder holder = new ViewHolder();

	        if (convertView == null) {
	        	convertView = mInflater.inflate(R.layout.tab_element_layout, null);
	        }
	        holder.title = (TextView) convertView.findViewById(R.id.title);
	        holder.time = (TextView) convertView.findViewById(R.id.time);
	        holder.source = (TextView) convertView.findViewById(R.id.source);
	        holder.articleimage = (ImageView)convertView.findViewById(R.id.img);
	        holder.title.setText(articlesfeed.title[position]);
	        holder.time.setText(articlesfeed.pubDate[position]);
	        holder.source.setText(articlesfeed.source[position]);
	        
	        // setting the image box layout
	        
	        DisplayMetrics displayMetrics = myContext.getResources().getDisplayMetrics();
	        Boolean firstrow = position == 0;
	        Boolean notnullmedia = !(articlesfeed.media[position] == null);
	        // The && stops equalsIgnoreCase from running on null. notemptymedia already implies
	        // notnullmedia.
	        Boolean notemptymedia = notnullmedia && !(articlesfeed.media[position].equalsIgnoreCase(""));
	        
	        // Visibility is reset to VISIBLE first because a recycled row may have been hidden by
	        // an earlier entry that had no media.
	        holder.articleimage.setVisibility(View.VISIBLE);
	        // Both branches end the same way: a non-empty media string sets the height and starts
	        // the load, while a null or empty one hides the image; a first row with empty media
	        // falls to the else branch and is hidden.
	        if(firstrow & notemptymedia & notnullmedia){
	        	// Height is 220 scaled by xdpi over the default density of 160, so with xdpi 320
	        	// it is 2.0 × 220 = 440 pixels.
	        	int height = Math.round((displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)*220);
	        	holder.articleimage.getLayoutParams().height = height;
	        	mLoader.DisplayImage(articlesfeed.media[position], holder.articleimage);
	        } else{
	        	int height = Math.round((displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)*220);
	        	if(articlesfeed.media[position] == null || articlesfeed.media[position].equalsIgnoreCase("")){
	        		holder.articleimage.setVisibility(View.GONE);
	        	} else{
	        		holder.articleimage.getLayoutParams().height = height;
	        		mLoader.DisplayImage(articlesfeed.media[position], holder.articleimage);
	        	}
	        }
	        
	        // The listener captures this call's position; GSpotDetail reads the "postid" extra
	        // back with getInt.
	        convertView.setOnClickListener( new View.OnClickListener() {

	            @Override
	    		public void onClick(View v) {
					Intent myIntent = new Intent(myContext,GSpotDetail.class);
					myIntent.putExtra("postid", articlesfeed.id[position]);
	        		myContext.startActivity(myIntent );
	    		}
	           });
	       // assign the holder to the convertview
	        convertView.setTag(holder);
	        // assign the position to the convertview
	        convertView.setId(position);
	        return convertView;
	    }

	class ViewHolder {
		TextView title, time, source;
		ImageView articleimage;
		 }
	}

}
