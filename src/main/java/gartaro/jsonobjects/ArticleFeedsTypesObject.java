/*
 * Holds feed type names read from a reply's data array, sized up front.
 */
package gartaro.jsonobjects;

import java.io.Serializable;

public class ArticleFeedsTypesObject implements Serializable{
	
	public String[] feedtypename;
	
	public  ArticleFeedsTypesObject(int cnt){
		feedtypename = new String[cnt];
	}
}
