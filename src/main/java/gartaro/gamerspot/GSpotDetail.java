/*
 * Shows one article in full. onCreate sets up the ad banner and status bar, reads the integer
 * "postid" from the launching intent and starts RetrieveArticleDetailInBackground. That task
 * fetches and parses the article off the UI thread, then fills the title, date, source, HTML body,
 * lead image, and the share and back controls. When the article has more than one related image,
 * ImageAdapter feeds them to a grid that loads each through ImageLoader. postid is the state
 * shared between the activity and the task, and it must be set before execute.
 */
package gartaro.gamerspot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;

import gartaro.extended.ExpandableHeightGridView;
import gartaro.jsonobjects.ArticleFeedObject;
import gartaro.opensource.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import gartaro.otherclasses.Parsers;
import gartaro.otherclasses.WebCalls;

public class GSpotDetail extends Activity{

	int postid;
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gspotdetail_layout);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	setTranslucentStatus(true);
        	}

        	// The tint manager is set up at every API level; only the translucent flag is limited
        	// to KitKat and later.
        	SystemBarTintManager tintManager = new SystemBarTintManager(this);
        	tintManager.setStatusBarTintEnabled(true);
        	tintManager.setStatusBarTintResource(R.color.notification_area_bk_color);
        // Set before the task starts, because doInBackground reads this field.
        postid = getIntent().getExtras().getInt("postid");
        RetrieveArticleDetailInBackground getarticledetail = new RetrieveArticleDetailInBackground();
        getarticledetail.execute(this);
	}

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS on the attributes object; the change takes effect
        // only once the attributes are written back with setAttributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	protected class RetrieveArticleDetailInBackground extends AsyncTask<Context,Integer,String>{
	/**
	 * mContext is the Context passed to execute, which is this activity, and it is later handed to
	 * ImageAdapter.
	 */
	Context mContext;
    	ArticleFeedObject article;
		@Override
		protected void onPreExecute() {

		}

        @Override
        protected String doInBackground(Context... params) {        	
        	mContext = params[0];
            // The network fetch and the parse both run on the background thread. The result goes
            // into the article field rather than the return value, which is always null.
            InputStream jsonstream = WebCalls.get_post_stream(GSpotDetail.this,postid);
            article = Parsers.parseArticleStream(jsonstream);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
	        // Runs on the UI thread; when parsing produced no article, the layout stays as
	        // inflated and none of the views below are filled or wired up.
	        if(article!=null){
	        	// The description goes into the body as raw HTML and is loaded as UTF-8 text/html
	        	// with loadDataWithBaseURL, which, unlike loadData, keeps the style's '#' colours.
	        	String webcontent = 
	        			"<string name=\"hello\"><html><head></head>" +
	        			"<body style=\"text-align:left;color:#000000;background-color:#FFFFFF;\">" +
	        			article.description+"</body></html></string>";

	        		TextView title = (TextView) findViewById(R.id.title);
	        		TextView time = (TextView) findViewById(R.id.time);
	        		TextView source = (TextView) findViewById(R.id.source);
	        		WebView content = (WebView) findViewById(R.id.content);
	        		ImageView share = (ImageView) findViewById(R.id.shareme);
	        		ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
	        		RelativeLayout back = (RelativeLayout) findViewById(R.id.back);
	        		RelativeLayout sharemebox = (RelativeLayout) findViewById(R.id.sharemebox);

	        		// The share icon and its surrounding box send the same plain-text intent. A
	        		// title of 128 or more characters is cut to its first 124 plus "...", so a
	        		// 200-character title becomes 127 characters before the link and tag are
	        		// appended.
	        		share.setOnClickListener( new View.OnClickListener(){
	        			public void onClick(View view){
	        				Intent shareIntent = new Intent(Intent.ACTION_SEND);
	        				shareIntent.setType("text/plain");
	        				String sharetext = article.title;
	        				if(sharetext.length() >= 128){
	        					sharetext = sharetext.substring(0, 124)+"...";
	        				} 
	        				shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext+" "+article.link+" #GamerSpot");
	        				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "#GamerSpot");
	        				startActivity(Intent.createChooser(shareIntent, "Share..."));
	        			}
	        		});

	        		sharemebox.setOnClickListener( new View.OnClickListener(){
	        			public void onClick(View view){
	        				Intent shareIntent = new Intent(Intent.ACTION_SEND);
	        				shareIntent.setType("text/plain");
	        				String sharetext = article.title;
	        				if(sharetext.length() >= 128){
	        					sharetext = sharetext.substring(0, 124)+"...";
	        				} 
	        				shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext+" "+article.link+" #GamerSpot");
	        				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "#GamerSpot");
	        				startActivity(Intent.createChooser(shareIntent, "Share..."));
	        			}
	        		});

	        		
	        		// The back icon and its box both close this activity.
	        		backbutton.setOnClickListener( new View.OnClickListener(){
	        			@Override
						public void onClick(View view) {
	        				finish();
	        			}
	        		});

	        		back.setOnClickListener( new View.OnClickListener(){
	        			@Override
						public void onClick(View view) {
	        				finish();
	        			}
	        		});
	        		
					title.setText(article.title);
	        		time.setText(article.pubDate);
	        		source.setText(article.source);
	        		content.loadDataWithBaseURL(null, webcontent, "text/html", "utf-8", null);
	        		WebSettings webSettings = content.getSettings();
	        		Resources res = getResources();
	        		// getDimension returns the size in pixels as a float, which is truncated to an
	        		// int for the WebView's default font size.
	        		webSettings.setDefaultFontSize((int) res.getDimension(R.dimen.txtSize));
	        		ImageLoader mLoader=new ImageLoader(GSpotDetail.this);
	        		ImageView articleimage = (ImageView)findViewById(R.id.img);
	        		// The lead image shows only for a non-null, non-empty media string; otherwise
	        		// its view is taken out of the layout with GONE.
	        		Boolean notnullmedia = !(article.media == null);
	        		Boolean notemptymedia = notnullmedia && !(article.media.equalsIgnoreCase(""));
	        		
        			if(notemptymedia & notnullmedia){
        				String image_path = article.media;
        				mLoader.DisplayImage(image_path, articleimage);
        			} else{
        				articleimage.setVisibility(View.GONE);
        			}

	        		//showing related images
        			if(article.medialist.length > 1){
	        		// Reached only when medialist has more than one entry, so with a single
	        		// related image the grid is never given an adapter.
	        		ExpandableHeightGridView gridView = (ExpandableHeightGridView) findViewById(R.id.gridview);	   
	        		gridView.setAdapter(new ImageAdapter(mContext, article.medialist));
	        		gridView.setExpanded(true);
        			}
	        }
        }
	}
	
	/**
	 * Grid adapter over an array of image path strings: getItem returns the string at the
	 * position, and getItemId is 0 for every item.
	 */
	public class ImageAdapter extends BaseAdapter {
	    private Context mContext;
	    private String[] images;

	    public int getCount() {
	        return images.length;
	    }

	    public Object getItem(int position) {
	        return images[position];
	    }

	    public long getItemId(int position) {
	        return 0;
	    }

	    public ImageAdapter(Context c, String[] images) {
	    this.images = images;
	        mContext = c;
	    }

	    // create a new ImageView for each item referenced by the Adapter
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView;
	        // Size and padding are applied only when a new ImageView is made; a recycled one keeps
	        // what it already had. Each side is 130 and the padding is 5, both scaled by xdpi/160,
	        // so at xdpi 240 a cell is 195 × 195 pixels with 8 pixels of padding (7.5 rounded).
	        if (convertView == null) {
	            imageView = new ImageView(mContext);
	            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	            int px = Math.round((displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)*130);
	            int py = Math.round((displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)*130);
	            int padding = Math.round(5*(displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	            imageView.setLayoutParams(new AbsListView.LayoutParams(px, py));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            imageView.setPadding(padding, padding, padding, padding);
	        } else {
	            imageView = (ImageView) convertView;
	        }

	        // A new ImageLoader is built for each cell, and a recycled view is pointed at the
	        // image for its new position.
	        ImageLoader mLoader = new ImageLoader(GSpotDetail.this);
	        String image_path = images[position];
	        mLoader.DisplayImage(image_path, imageView);

	        
	        return imageView;
	    }
	}

}
