/*
 * Opens HTTP GET streams to three endpoints whose base URLs come from string resources, adding
 * path segments per call. Each method applies the shared read timeout and wraps the body in a
 * GZIPInputStream when the server reports gzip encoding. The caller owns the returned stream and
 * must close it; any failure yields null instead of an exception.
 */
package gartaro.otherclasses;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import gartaro.gamerspot.R;

public class WebCalls {

	/**
	 * Read timeout in milliseconds (15000 ms = 15 s), applied to each connection in this class.
	 */
	private static int timeout = 15000;
	
	public static InputStream get_feed_type_list_stream(Context c)
	{
		InputStream output = null;
		try {
			
			
			// Only the resource URL is used here, with no path segments added.
			String surl = (Uri.parse(c.getResources().getString(R.string.feedtypeurl)).buildUpon().build().toString());
			URL url = new URL(surl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(true);
			
			// getInputStream sends the request; a connection failure or error status throws, which
			// lands in the catch and returns null.
			output = conn.getInputStream();
			
			
			// The match is exact and case-sensitive; a null or any other encoding leaves the raw
			// stream as it is.
			if ("gzip".equals(conn.getContentEncoding())) {
				try {
					output = new GZIPInputStream(output);
				} catch (IOException e) {
					// A bad gzip header leaves the raw stream open: release the connection.
					conn.disconnect();
					throw e;
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			output = null;
		}
		
		return output;
	}
	
	public static InputStream get_feed_of_type_stream(Context c, String type, int numberof)
	{
		InputStream output = null;
		try {
			
			
			// Example: type "news" and numberof 10 give <feedoftypeurl>/news/10; type is appended
			// by plain string concatenation.
			String surl = (Uri.parse(c.getResources().getString(R.string.feedoftypeurl) +"/"+type+"/"+String.valueOf(numberof)).buildUpon().build().toString());
			URL url = new URL(surl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(true);
			
			output = conn.getInputStream();
			
			
			if ("gzip".equals(conn.getContentEncoding())) {
				try {
					output = new GZIPInputStream(output);
				} catch (IOException e) {
					conn.disconnect();
					throw e;
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			output = null;
		}
		
		return output;
	}

	
	public static InputStream get_post_stream(Context c, int postid)
	{
		InputStream output = null;
		try {
			
			
			// Example: post id 42 gives <posturl>/42.
			String surl = (Uri.parse(c.getResources().getString(R.string.posturl) +"/"+String.valueOf(postid)).buildUpon().build().toString());
			URL url = new URL(surl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(true);
			
			output = conn.getInputStream();
			
			
			if ("gzip".equals(conn.getContentEncoding())) {
				try {
					output = new GZIPInputStream(output);
				} catch (IOException e) {
					conn.disconnect();
					throw e;
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			output = null;
		}
		
		return output;
	}
}
