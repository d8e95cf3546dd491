/*
 * Turns JSON reply streams into the holder objects. Each method reads the whole stream into a
 * string through MiscMethods, parses it with org.json and reads the top-level "data" key. That key
 * is an array for type names or article lists, and an object for a single article. Fields are read
 * by key with the get methods, so a missing key throws. Each method catches any exception, prints
 * it and returns null, so callers get either a filled object or null.
 */
package gartaro.otherclasses;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import gartaro.jsonobjects.ArticleFeedObject;
import gartaro.jsonobjects.ArticleFeedsTypesObject;
import gartaro.jsonobjects.ArticlesListFeedObject;
import gartaro.jsonobjects.MediaListFeedObject;

public class Parsers {

/**
 * Example: {"data":["a","b"]} yields feedtypename {"a","b"}; an empty array yields a zero-length
 * array rather than null.
 */
public static ArticleFeedsTypesObject parseArticleTypeListStream(InputStream json){
		
		
		try{
			String jsonstring = MiscMethods.InputStreamToString(json);
			
			JSONObject jsonObject = new JSONObject(jsonstring);
			
			JSONArray jsonReply; 
			jsonReply = jsonObject.getJSONArray("data");
			
			ArticleFeedsTypesObject object = new ArticleFeedsTypesObject(jsonReply.length());
			
			
			for (int i = 0; i < jsonReply.length(); i++) { 
				object.feedtypename[i] = jsonReply.getString(i);
			}
			
			return object;
		}catch(Exception ex){
			ex.printStackTrace();
			
			return null;
		}
		
}

	public static ArticlesListFeedObject parseArticleListStream(InputStream json){
		
		try{
			String jsonstring = MiscMethods.InputStreamToString(json);
			JSONObject wholejsonObject = new JSONObject(jsonstring);
			
			JSONArray jsonReply; 
			jsonReply = wholejsonObject.getJSONArray("data");
			
			// The holder is sized from the array so that each parallel slot at index i is filled
			// by the loop below.
			ArticlesListFeedObject object = new ArticlesListFeedObject(jsonReply.length());
			
			for (int i = 0; i < jsonReply.length(); i++) { 
				JSONObject jsonObject = jsonReply.getJSONObject(i);
				
				object.id[i] = jsonObject.getInt("id");
				object.feedid[i] = jsonObject.getInt("feedid");
				
				object.title[i] = jsonObject.getString("title");
				
				object.source[i] = jsonObject.getString("source");
				

				JSONArray mediaarray = jsonObject.getJSONArray("media"); 
				
				MediaListFeedObject medias = new MediaListFeedObject(mediaarray.length());
				
				for(int j=0; j<mediaarray.length(); j++){
					medias.media[j] = mediaarray.getString(j);
				}
				
				object.medialist[i] = medias;

				// media[i] keeps only the first entry, beside the full list in medialist[i]; an
				// empty media array makes getString(0) throw, so the whole list comes back null,
				// not just this article.
				object.media[i] = mediaarray.getString(0);
				
				// All four date fields pass through the same convertfrmtOne conversion before they
				// are stored.
				object.pubDate[i] = MiscMethods.convertfrmtOne(jsonObject.getString("pubDate"))  ;
				object.pubTimestamp[i] =  MiscMethods.convertfrmtOne(jsonObject.getString("pubTimestamp"));
				object.gmt[i] =    MiscMethods.convertfrmtOne(jsonObject.getString("gmt"));
				object.gmtTimestamp[i] =    MiscMethods.convertfrmtOne(jsonObject.getString("gmtTimestamp"));
			}
			
			return object;
			
		}catch(Exception ex){
			ex.printStackTrace();
			
			return null;
		}
		
		
	}

	
	/**
	 * Unlike the list parser, "data" here is a single object, and description and link are read
	 * only in this form.
	 */
	public static ArticleFeedObject parseArticleStream(InputStream json){
		
		try{
			ArticleFeedObject object = new ArticleFeedObject();
			
			String jsonstring = MiscMethods.InputStreamToString(json);
			JSONObject wholejsonObject = new JSONObject(jsonstring);
			JSONObject jsonObject = wholejsonObject.getJSONObject("data");
			
			object.id = jsonObject.getInt("id");
			object.feedid = jsonObject.getInt("feedid");
			object.title = jsonObject.getString("title");
			object.description = jsonObject.getString("description");
			object.source = jsonObject.getString("source");
			object.link = jsonObject.getString("link");
			
			JSONArray mediaarray = jsonObject.getJSONArray("media"); 
			
			String[] medialist = new String[mediaarray.length()];
			
			for(int j=0; j<mediaarray.length(); j++){
				medialist[j] = mediaarray.getString(j);
			}
			
			object.medialist = medialist;
			
			// As in the list parser, an empty media array throws here and the method returns null.
			object.media = mediaarray.getString(0);
			object.pubDate = MiscMethods.convertfrmtOne(jsonObject.getString("pubDate"))  ;
			object.pubTimestamp =  MiscMethods.convertfrmtOne(jsonObject.getString("pubTimestamp"));
			object.gmt =    MiscMethods.convertfrmtOne(jsonObject.getString("gmt"));
			object.gmtTimestamp =    MiscMethods.convertfrmtOne(jsonObject.getString("gmtTimestamp"));
			
			
			
			return object;
			
		}catch(Exception ex){
			ex.printStackTrace();
			
			return null;
		}


	}
	
}
