/*
 * Stores a list of articles as parallel arrays: index i in each array describes the same article,
 * and all arrays are sized to the entry count that parseArticleListStream passes to the
 * constructor.
 */
package gartaro.jsonobjects;

import java.io.Serializable;

public class ArticlesListFeedObject implements Serializable{
	
	public int[] id,feedid;
	public String[] title,source,media,pubDate,pubTimestamp,gmt,gmtTimestamp;
	public MediaListFeedObject[] medialist;
	
	public  ArticlesListFeedObject(int cnt){
		id = new int[cnt];
		medialist = new MediaListFeedObject[cnt];
		feedid 			= new int[cnt];
		title			= new String[cnt];
		source			= new String[cnt];
		media			= new String[cnt];
		pubDate			= new String[cnt];
		pubTimestamp	= new String[cnt];
		gmt				= new String[cnt];
		gmtTimestamp	= new String[cnt];
		
	}
}
