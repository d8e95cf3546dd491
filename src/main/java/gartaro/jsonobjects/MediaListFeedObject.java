/*
 * Holds all media strings of one article, in reply order.
 */
package gartaro.jsonobjects;

import java.io.Serializable;

public class MediaListFeedObject implements Serializable{

	public String[] media;
	
	public  MediaListFeedObject(int cnt){
		media = new String[cnt];
	}
}
