/*
 * Groups several article lists in one array whose slots stay null until assigned.
 */
package gartaro.jsonobjects;

import java.io.Serializable;

public class ListOfArticleFeedsTypesObject implements Serializable{
	
	public ArticlesListFeedObject[] listoflist;
	
	public  ListOfArticleFeedsTypesObject(int cnt){
		listoflist = new ArticlesListFeedObject[cnt];
	}
	
}
