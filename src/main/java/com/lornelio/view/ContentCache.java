/*
 * Holds static caches of content items shared across the process and builds list requests to the
 * content API. Two string-keyed maps hold HumorDto items under "productId_contentId" keys: one for
 * the by-date view (type 3) and one for the rest. A third map holds RecordInfo by integer id.
 * Every put copies the favorited, shared and collected flags from the entry it replaces, so a
 * refetched item keeps the user's local marks.
 */
package com.lornelio.view;

import com.lornelio.RecordInfo;
import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.ContentByIdResponse;
import com.lornelio.api.content.ContentListResponse;
import com.lornelio.api.content.GetContentByIdRequest;
import com.lornelio.api.content.GetContentListByCategoryIdRequest;
import com.lornelio.api.content.ContentListRequest;
import com.lornelio.api.model.HumorDto;
import com.lornelio.api.model.ProductCatalog;
import com.lornelio.api.model.ProductDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContentCache 
{
	/**
	 * Main item cache; clearCache empties only this map.
	 */
	private static Map<String, HumorDto> map = new HashMap<String, HumorDto>();
	/**
	 * Filled by putContentById, which also reads it to carry flags over to the new record.
	 */
	private static Map<Integer, RecordInfo> recordMap = new HashMap<Integer, RecordInfo>();
	/**
	 * setContentList replaces this list wholesale and getContentList returns it without copying.
	 */
	private static ArrayList<RecordInfo> contentList = new ArrayList<RecordInfo>();
	/**
	 * Separate cache for by-date items, chosen by type 3 in loadContent and emptied by
	 * clearTypedCache.
	 */
	private static Map<String, HumorDto> mapByTime = new HashMap<String, HumorDto>();
	
	/**
	 * Returns the content only on CODE_SUCCESS and null for any other result code.
	 */
	private static HumorDto fetchContentById(int productId, int contentId)
	{
    	GetContentByIdRequest request = new GetContentByIdRequest();
        request.setProductId(productId);
        request.setContentId(contentId);
        ContentByIdResponse response = ApiServiceImpl.getInstance().send(request);
        if (response.getResult() == BaseResponse.CODE_SUCCESS) {
        	return response.getContent();
        }
        else
        {
        	return null;
        }
	}
	
	/**
	 * Fetches one item. A fresh copy replaces the cached entry only when an entry already exists
	 * under the key in the cache of its type.
	 */
	public static HumorDto loadContent(int productId, int contentId, int type)
	{
		// Example: productId 5, contentId 42 and type 3 look up key "5_42" in mapByTime; any other
		// type uses map.
		HumorDto content = fetchContentById(productId,contentId);
		HumorDto oldContent = (type == 3 ? mapByTime : map).get(productId+"_"+contentId);
		// A null fetch result leaves the cached entry untouched, and the method returns null.
		if(content != null && oldContent != null)
		{
			content.favorited = oldContent.favorited;
			content.shared = oldContent.shared;
			content.collected = oldContent.collected;
			if(type == 3)
			{
				mapByTime.put(productId+"_"+contentId, content);
			}
			else
			{
				map.put(productId+"_"+contentId, content);
			}
		}
		return content;
	}
	
	public static HumorDto getCachedContent(String key)
	{
		return map.get(key);
	}
	
	public static HumorDto peekCachedContent(String key)
	{
		return map.get(key);
	}
	
	/**
	 * Builds and sends one of two request kinds. The listed showType codes map to named API
	 * methods through a ContentListRequest; any other code falls through to a by-category request.
	 * key, date and typeId matter only for search (1001), by-date (1000) and user-posted (100).
	 * product comes from ProductCatalog.findById and is dereferenced on both paths.
	 */
	public static ContentListResponse requestContentList(String key, String date, int typeId, int productId, int showType, int categoryId,int topicId, int pageNo, int pageSize)
	{
		ContentListResponse response = null;
		ProductDto product = ProductCatalog.findById(productId);
		//这些列表类型按方法名请求，其余按分类请求
		if(showType == 1001 || showType == 100 || showType == 10 || showType == 11 || showType == 12 || showType == 13 || showType == 14 || showType == 1000)
		{
    		ContentListRequest request = new ContentListRequest();
        
    		// Each code in the outer list matches exactly one block below, so method never stays
    		// empty; for example, showType 10 gives "getContentListByTuijian".
    		String method = "";
    		//搜索
    		if(showType == 1001)
        	{
        		method = "searchContentList";
            	request.setKey(key);
        	}
    		
    		//按日期
    		if(showType == 1000)
    		{
    			method = "getContentListByTime";
    			request.setDate(date);
    		}
        	
    		//收藏
        	if(showType == 13)
        	{
        		method = "getContentListByUserFavourite";        	
        	}
        	
        	//优选
        	if(showType == 10)
        	{
        		method = "getContentListByTuijian";        	
        	}
        	
        	//待发
        	if(showType == 12)
        	{
        		method = "getPendingListByPage";        	
        	}
        	
        	//未通过
        	if(showType == 11)
        	{
        		method = "getNotPassListByPage";        	
        	}
        	//最近
        	if(showType == 14)
        	{
        		method = "getContentListByUserRead";        	
        	}
        	
        	//用户发布
        	if(showType == 100)
        	{
        		method = "getContentListByUserId";        	
        		// typeId is reused as the target user id for this list only.
        		request.setUserId(typeId);
        	}
        	
        	// Every product type except TYPE_OFFLINE_CATALOG asks for all content.
        	if(product.getType()!=ProductDto.TYPE_OFFLINE_CATALOG)
        	{
        		request.setAllContent("true");
        	}        		
        	
    		request.setProductId(productId);
    		request.setMethod(method);    		
    		request.setPageNo(pageNo);
    		request.setPageSize(pageSize);
        
    		response = ApiServiceImpl.getInstance().send(request);
    	}   
		else
		{
        	GetContentListByCategoryIdRequest request = new GetContentListByCategoryIdRequest();       	
        	if(product.getType()!=ProductDto.TYPE_OFFLINE_CATALOG)
        	{
        		request.setAllContent("true");
        	}
    		request.setProductId(productId);
    		request.setCategoryId(categoryId);
    		request.setTopicId(topicId);
    		// This path ignores the pageSize argument and always asks for 10 items per page,
    		// ordered by like_num.
    		request.setPageSize(10);
    		request.setPageNo(pageNo);
    		// showType is passed as the time value on this path.
    		request.setTime(showType);
    		request.setOrderBy("like_num");        	
            response = ApiServiceImpl.getInstance().send(request);        	
 		}
		return response;
	}
	
	public static ArrayList<RecordInfo> getContentList()
	{
		return contentList;
	}
	
	/**
	 * When not logged in the action is dropped, and the caller gets no signal.
	 */
	public static void sendContentAction(int productId , int contentId ,String method)
	{
		if(AppConfig.isLoggedIn())
		{
			new ContentFetchThread(productId,contentId,method).start();
		}	
	}
	
	/**
	 * Same flag-preserving replace as putCachedContent, but for RecordInfo; a null recordInfo
	 * still overwrites the old entry.
	 */
	public static void putContentById(Integer integer, RecordInfo recordInfo)
	{
		RecordInfo old_recordInfo = recordMap.get(integer);
		if(recordInfo!=null && old_recordInfo!=null)
		{
			recordInfo.favorited= old_recordInfo.favorited;  
			recordInfo.shared= old_recordInfo.shared;  
			recordInfo.collected= old_recordInfo.collected;  
			
		}
		recordMap.put(integer, recordInfo);
	}
	
	/**
	 * Putting null stores null under the key; a non-null item inherits the flags of the entry it
	 * replaces.
	 */
	public static void putCachedContent(String key,HumorDto content)
	{
		HumorDto old_content = map.get(key);
		if(content!=null && old_content!=null)
		{
			content.favorited= old_content.favorited;  
			content.shared= old_content.shared;  
			content.collected= old_content.collected;  
		}	
		map.put(key, content);
	}
	
	/**
	 * Stores the caller's list itself, so later changes to that list show through getContentList.
	 */
	public static void setContentList(ArrayList<RecordInfo> list)
	{
		contentList = list;
	}
	
	public static HumorDto getTypedCachedContent(String key)
	{
		return mapByTime.get(key);
	}
	
	/**
	 * Leaves mapByTime and recordMap untouched.
	 */
	public static void clearCache()
	{
		map.clear();
	}
	
	public static void putTypedCachedContent(String key,HumorDto content)
	{
		HumorDto old_content = mapByTime.get(key);
		if(content!=null && old_content!=null)
		{
			content.favorited= old_content.favorited;  
			content.shared= old_content.shared;  
			content.collected= old_content.collected;  
		}	
		mapByTime.put(key, content);
	}
	
	public static void clearTypedCache()
	{
		mapByTime.clear();
	}
}
