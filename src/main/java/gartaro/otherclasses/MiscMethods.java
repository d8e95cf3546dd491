package gartaro.otherclasses;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MiscMethods {

	/**
	 * Reads the whole stream as UTF-8 and closes it. A null stream (a failed fetch) throws, which
	 * the Parsers turn into null.
	 */
	public static String InputStreamToString(InputStream in) throws IOException{
		try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while((read = in.read(buffer)) != -1){
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally{
			in.close();
		}
	}

	/**
	 * Turns the server's "yyyy-MM-dd HH:mm:ss" into "MMM d, yyyy HH:mm". Text in any other form
	 * comes back as it was.
	 */
	public static String convertfrmtOne(String date){
		SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		server.setLenient(false);
		try{
			return new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.US).format(server.parse(date));
		} catch(ParseException ex){
			return date;
		}
	}

	public static boolean isOnline(Context c){
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
}
