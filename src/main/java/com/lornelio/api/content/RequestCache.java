/*
 * Wraps comment calls: each fetch or add method builds a request, sends it through
 * ApiServiceImpl's shared instance and returns the reply directly. A static map from an int status
 * to a CommentDto persists across calls, and getCached returns null for an unknown status.
 */
package com.lornelio.api.content;

import java.util.HashMap;
import java.util.Map;

import com.lornelio.api.model.CommentDto;

public class RequestCache {
	private static Map<Integer,CommentDto>  cache=new HashMap<Integer,CommentDto>();
	
	public static CommentDto getCached(int status){
		return cache.get(status);
	}
	
	public static UserCommentListResponse fetchUserComments(int userId,int pageSize,int pageNo){
		GetCommentByUserIdRequest req = new GetCommentByUserIdRequest();
		
		req.setUserId(userId);
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);
		return ApiServiceImpl.getInstance().send(req);				
	}
	
	
	public static CommentListResponse fetchContentComments(int productId,int contentId,int pageSize,int pageNo){
		GetCommentByContentIdRequest req = new GetCommentByContentIdRequest();
		req.setProductId(productId);
		req.setContentId(contentId);
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);
		return ApiServiceImpl.getInstance().send(req);				
	}

	

	public static CommentResult addComment(int productId,int contentId,String content) {
		ReportRequest req = new ReportRequest();
		req.setProductId(productId);
		req.setContent(content);
		req.setContentId(contentId);
		
		return ApiServiceImpl.getInstance().send(req);
	}
	

	/**
	 * When an entry is replaced, a non-empty shortContent from the old entry is first copied onto
	 * the new value. For example, old "abc" and new "" leave the new object holding "abc".
	 */
	public static void cacheResult(int status,CommentDto value) {
		CommentDto target = cache.get(status);
		if (target!=null
				&&target.getShortContent()!=null
				&&target.getShortContent().length()>0){
			value.setShortContent(target.getShortContent());
		}	
		cache.put(status, value);
	}
}
