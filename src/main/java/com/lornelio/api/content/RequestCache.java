package com.lornelio.api.content;

import java.util.HashMap;
import java.util.Map;

import com.lornelio.api.model.CommentDto;

public class RequestCache {
	private static Map<Integer,CommentDto>  cache=new HashMap<Integer,CommentDto>();
	
	public static CommentDto getCached(int status){
		return cache.get(status);
	}
	
	public static UserCommentListResponse fetchItem(int userId,int continueTime,int status){
		GetCommentByUserIdRequest timelineReq = new GetCommentByUserIdRequest();
		
		timelineReq.setUserId(userId);
		timelineReq.setPageNo(status);
		timelineReq.setPageSize(continueTime);
		return ApiServiceImpl.getInstance().send(timelineReq);				
	}
	
	
	public static CommentListResponse fetchRecord(int productId,int contentId,int continueTime,int status){
		GetCommentByContentIdRequest timelineReq = new GetCommentByContentIdRequest();
		timelineReq.setProductId(productId);
		timelineReq.setContentId(contentId);
		timelineReq.setPageNo(status);
		timelineReq.setPageSize(continueTime);
		return ApiServiceImpl.getInstance().send(timelineReq);				
	}

	

	public static CommentResult fetchByName(int fanId,int direction,String name) {
		ReportRequest req = new ReportRequest();
		req.setFanId(fanId);
		req.setName(name);
		req.setDirection(direction);
		
		return ApiServiceImpl.getInstance().send(req);
	}
	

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
