/*
 * Parses a paged list of HumorDto items into a ContentListResponse. The base class gets the
 * response from createResponse and calls the BaseResponse overload of parseResponse, which casts
 * it and forwards to the typed overload. The page numbers are read first, then each array entry is
 * loaded on its own, so an item that fails is logged and dropped.
 */
package com.lornelio.api.content;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lornelio.api.model.HumorDto;

public class ContentListHandler extends BaseApi {

	@Override
	protected BaseResponse createResponse() {
		return newResponse();
	}

	protected void parseResponse(boolean success, ContentListResponse response, JSONObject data) throws JSONException {
		// The success flag is not checked, so every reply must carry these page fields; a missing
		// one throws JSONException.
		response.setPageNo(data.getInt("pageNo"));
		response.setTotalItem(data.getInt("totalItem"));
		response.setPageSize(data.getInt("pageSize"));
		ArrayList<HumorDto> lst = new ArrayList<HumorDto>();
		JSONArray ja = data.getJSONArray("data");

		for (int i = 0; i < ja.length(); i++) {
			// This cast is outside the try, so an entry that is not an object aborts the whole
			// parse instead of being skipped.
			JSONObject jo = (JSONObject) ja.opt(i);
			try {
				HumorDto h = new HumorDto();
				h.loadFromJson(jo);
				if (h != null)
					lst.add(h);
			} catch (Exception e) {
				Log.v("log", "exception:" + e);
			}

		}
		response.setList(lst);
	}

	protected ContentListResponse newResponse() {
		return new ContentListResponse();
	}

	@Override
	public void initDefaults() {
		cacheable = true;
		subPath = "";
		type = "humor";
	}

	@Override
	protected void parseResponse(boolean success, BaseResponse response, JSONObject data) throws JSONException {
		parseResponse(success, (ContentListResponse) response, data);

	}
}
