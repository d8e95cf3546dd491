/*
 * Holds one full article, with link, description and all media entries, filled by
 * parseArticleStream.
 */
package gartaro.jsonobjects;

public class ArticleFeedObject {
	public int id;
	public int feedid;
	public String title,link,description,source,media,pubDate,pubTimestamp,gmt,gmtTimestamp;
	public String[] medialist;
	
	public  ArticleFeedObject(){
		
		}
}
