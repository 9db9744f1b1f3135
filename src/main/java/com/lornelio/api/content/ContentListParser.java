/*
 * Turns a paged list reply into a ContentListResponse. newResponse supplies a ContentListResponse,
 * and parseResponse casts the response it receives to that type before calling parseContentList.
 * parseContentList copies the three paging numbers and builds one HumorDto per entry of the data
 * array. Subclasses can change the response type by overriding newContentListResponse.
 */
package com.lornelio.api.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lornelio.api.model.HumorDto;

public class ContentListParser extends BaseApi{

	@Override
	protected BaseResponse newResponse() {
		return newContentListResponse();
	}
	
	protected void parseContentList(boolean isSuccess, ContentListResponse resp, JSONObject json) throws JSONException{
		// On failure the response keeps its defaults: a null list and zero paging fields.
		if(!isSuccess){
			return;
		}
		// getInt throws JSONException if any paging field is missing, and the exception propagates
		// before the list is built.
		resp.setPageNo(json.getInt("pageNo"));
		resp.setTotalItem(json.getInt("totalItem"));
		resp.setPageSize(json.getInt("pageSize"));
		
		ArrayList<HumorDto> lst = new ArrayList<HumorDto>();
		JSONArray jsonArray = json.getJSONArray("data");
		for (int i = 0; i<jsonArray.length(); i++){
			// The cast sits outside the try, so only errors raised while creating or loading a
			// HumorDto are skipped; those items are dropped and the rest of the list still loads.
			JSONObject jsonObject = (JSONObject)jsonArray.opt(i);
			try{
				HumorDto humor = new HumorDto();
				humor.loadFromJson(jsonObject);
				if(humor != null) lst.add(humor);
			}catch(Exception e){
				System.out.println("json error-----"+e);
			}
		}
		resp.setList(lst);
	}

	@Override
	protected void parseResponse(boolean isSuccess, BaseResponse response,
			JSONObject json) throws JSONException {
		parseContentList(isSuccess, (ContentListResponse)response, json);
	}

	/**
	 * Marks results cacheable with type humor and an empty subPath; the other parsers in this
	 * package set the same three values.
	 */
	@Override
	public void initDefaults() {
		this.cacheable = true;
		this.subPath = ""; 
		this.type = "humor";
	}
	
	protected ContentListResponse newContentListResponse(){
		return new ContentListResponse();
	}
}
