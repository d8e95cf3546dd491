package gartaro.opensource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from a memory cache, else from a file cache in the app's cache folder, else
 * downloads them in the background. Loaders share both caches, so a new loader per view is fine.
 */
public class ImageLoader {

	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)){
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private static final ExecutorService executorService = Executors.newFixedThreadPool(5);
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private File cacheDir;

	public ImageLoader(Context context){
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void DisplayImage(final String url, final ImageView imageView){
		// The tag marks the url this view asks for now; a recycled row asks for another.
		imageView.setTag(url);
		Bitmap bitmap = memoryCache.get(url);
		if(bitmap != null){
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageDrawable(null);
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url);
				handler.post(new Runnable() {
					public void run() {
						if(loaded != null && url.equals(imageView.getTag())){
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url){
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if(!f.exists()){
			try{
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setReadTimeout(15000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = conn.getInputStream();
				OutputStream os = new FileOutputStream(f);
				try{
					byte[] buffer = new byte[4096];
					int read;
					while((read = is.read(buffer)) != -1){
						os.write(buffer, 0, read);
					}
				} finally{
					os.close();
					is.close();
				}
			} catch(Exception ex){
				ex.printStackTrace();
				f.delete();
				return null;
			}
		}
		Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
		if(bitmap != null){
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	/** The bytes in the file cache. */
	public long getCacheSize(){
		long size = 0;
		for(File f : cacheDir.listFiles()){
			size += f.length();
		}
		return size;
	}

	public void clearCache(){
		memoryCache.evictAll();
		for(File f : cacheDir.listFiles()){
			f.delete();
		}
	}
}
