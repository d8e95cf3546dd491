/*
 * Acts as the launch screen: it records an analytics event, trims the image cache, checks for a
 * connection, and then downloads every feed type and its articles before handing them to
 * GSpotHome. While RetrieveLatestArticlesInBackground runs, a separate thread posts a message
 * every 200 ms to a main-thread Handler, which steps three dots through a lighting cycle. The flag
 * RetrieveListingNotDone ties the two together. onPostExecute clears it, which ends the dot loop,
 * and then either starts GSpotHome and finishes, or shows an error dialog whose dismissal finishes
 * the activity.
 */
package gartaro.gamerspot;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.InputStream;

import gartaro.jsonobjects.ArticleFeedsTypesObject;
import gartaro.jsonobjects.ListOfArticleFeedsTypesObject;
import gartaro.opensource.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import gartaro.otherclasses.MiscMethods;
import gartaro.otherclasses.Parsers;
import gartaro.otherclasses.WebCalls;

public class GSpotMain extends Activity{
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	
	private Thread progressDotThread;
	/**
	 * Read by the dot thread's loop and cleared in onPostExecute once loading ends, whatever the
	 * result.
	 */
	private Boolean RetrieveListingNotDone = true;
	/**
	 * DOT1 to DOT3 record which dots are lit; the handler reads and changes them to pick the next
	 * step.
	 */
	private boolean DOT1 = false;
	private boolean DOT2 = false;
	private boolean DOT3 = false;
	private Runnable myThread = new Runnable() {

        @SuppressLint("HandlerLeak")
        public	Handler myHandle = new Handler(){

                public void handleMessage(Message msg) {
                    // cycle the three progress dots
                	TextView dot1 = (TextView) findViewById(R.id.dot1);
                	TextView dot2 = (TextView) findViewById(R.id.dot2);
                	TextView dot3 = (TextView) findViewById(R.id.dot3);
                	
                	// The cycle has six steps, one per message: light dot1, dot2 and dot3, then
                	// dim dot1, dot2 and dot3. Starting with all dots off, the states go FFF, TFF,
                	// TTF, TTT, FTT, FFT and back to FFF, so at 200 ms per message a full cycle
                	// takes 1.2 s. The final else handles FFT.
                	if(!DOT1 & !DOT2 & !DOT3){
                		DOT1 = true;
                		dot1.setTextColor(getResources().getColor(R.color.white)); 
                	} else if(DOT1 & !DOT2 & !DOT3){
                		DOT2 = true;
                		dot2.setTextColor(getResources().getColor(R.color.white)); 
                	} else if(DOT1 & DOT2 & !DOT3){
                		DOT3 = true;
                		dot3.setTextColor(getResources().getColor(R.color.white)); 
                	} else if(DOT1 & DOT2 & DOT3){
                		DOT1 = false;
                		dot1.setTextColor(getResources().getColor(R.color.gray));
                	} else if(!DOT1 & DOT2 & DOT3){
                		DOT2 = false;
                		dot2.setTextColor(getResources().getColor(R.color.gray)); 
                	} else{
                		DOT3 = false;
                		dot3.setTextColor(getResources().getColor(R.color.gray)); 
                	}

                	
                }
        };

        public void run() {
        	
            // Posts one message and then sleeps 200 ms, repeating until the flag is cleared; any
            // Throwable from sending or sleeping is ignored and the loop carries on.
            while (RetrieveListingNotDone) {
                try{
                    myHandle.sendMessage(myHandle.obtainMessage());
                    Thread.sleep(200);
                }
                catch (Throwable t){

                }
            }
        }
    };

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gspotmain_layout);
        
        // Initialize analytics
        analytics = GoogleAnalytics.getInstance(this);
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        tracker.setScreenName("main screen");
        tracker.send(new HitBuilders.EventBuilder()
            .setCategory("UX")
            .setAction("opened")
            .setLabel("submit")
            .build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	setTranslucentStatus(true);
        	}

        	SystemBarTintManager tintManager = new SystemBarTintManager(this);
        	tintManager.setStatusBarTintEnabled(true);
        	tintManager.setStatusBarTintResource(R.color.notification_area_bk_color);

        ImageLoader mLoader = new ImageLoader(this);
        // The two integer divisions truncate: 53,477,375 gives 50 and leaves the cache alone,
        // while 53,477,376 (51 × 1024 × 1024) gives 51 and clears it.
        long size = mLoader.getCacheSize()/1024/1024;
        if(size > 50){
        	mLoader.clearCache();
        	Toast.makeText(this, "Clearing Cache...", Toast.LENGTH_LONG).show();
        }
        
        // Without a connection the loading task never starts; both the Ok button and cancelling
        // the dialog finish the activity.
        if(!MiscMethods.isOnline(this)){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("This Application requires an active data connection.")
        .setTitle("No data connection :(")
 	       .setCancelable(true)
 	       .setPositiveButton("Ok",
 	           new DialogInterface.OnClickListener() {
 	               public void onClick(DialogInterface dialog, int id) {
 	        		   finish();
 	               }
 	           })
 	       .setOnCancelListener( new DialogInterface.OnCancelListener() {
		   @Override
		   public void onCancel(DialogInterface dialog) {
		   finish();
			   }
		   });

        AlertDialog alert11 = builder1.create();
		alert11.show();
        } else{
        	RetrieveLatestArticlesInBackground retrievelatestarticlesinbk = new RetrieveLatestArticlesInBackground();
            retrievelatestarticlesinbk.execute(this);
        }
    }
    
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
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

	
	protected class RetrieveLatestArticlesInBackground extends AsyncTask<Context,Integer,String>{
    	ArticleFeedsTypesObject articlefeedstype = null;
    	ListOfArticleFeedsTypesObject articleslistoflist = null;
		@Override
		protected void onPreExecute() {

		}

        @Override
        protected String doInBackground(Context... params) {        	
        	// The dot thread is started from the AsyncTask's worker thread, so the animation
        	// begins only once the task is running.
        	progressDotThread = new Thread(myThread);
        	progressDotThread.start();

            InputStream jsonstream = WebCalls.get_feed_type_list_stream(GSpotMain.this);
            articlefeedstype = Parsers.parseArticleTypeListStream(jsonstream);
            if(articlefeedstype != null){
            	// There is one slot per feed type name, so listoflist[i] holds the articles for
            	// feedtypename[i]; each type is requested separately with the argument 20. If the
            	// type list fails to parse, articleslistoflist stays null.
            	articleslistoflist = new ListOfArticleFeedsTypesObject(articlefeedstype.feedtypename.length);
            	for(int i = 0;i<articlefeedstype.feedtypename.length;i++){
            		jsonstream = WebCalls.get_feed_of_type_stream(GSpotMain.this, articlefeedstype.feedtypename[i], 20);
            		articleslistoflist.listoflist[i] = Parsers.parseArticleListStream(jsonstream);
            	}
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The flag is cleared before either branch, so the dot thread stops whether or not
            // loading succeeded.
            RetrieveListingNotDone = false;
            if(articleslistoflist != null & articlefeedstype != null){
    		// Both objects go to GSpotHome as intent extras, and this activity then finishes,
    		// leaving the back stack.
    		Intent myIntent = new Intent(GSpotMain.this,GSpotHome.class);
    		myIntent.putExtra("feeds", articleslistoflist);
    		myIntent.putExtra("feedtypes", articlefeedstype);
    		GSpotMain.this.startActivity(myIntent);
    		GSpotMain.this.finish();
            } else{
            	// With nothing to show, both the dialog's Ok button and cancelling it finish the
            	// activity.
            	AlertDialog.Builder builder1 = new AlertDialog.Builder(GSpotMain.this);
            	builder1.setMessage("I got nothing to show you. Try again later?")
        	       .setTitle(":(")
        	       .setCancelable(true)
        	       .setPositiveButton("Ok",
        	           new DialogInterface.OnClickListener() {
        	               public void onClick(DialogInterface dialog, int id) {
        	        		   finish();
        	               }
        	           })
        	       .setOnCancelListener( new DialogInterface.OnCancelListener() {
           		   @Override
           		   public void onCancel(DialogInterface dialog) {
           		   finish();
           			   }
           		});
           		AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        }
	}
}
