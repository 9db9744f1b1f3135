/*
 * Parses a reply that holds a single item. The base class creates a ContentByIdResponse through
 * createResponse. The BaseResponse overload of parseResponse then casts it and forwards to the
 * typed overload, which loads the data object into a HumorDto.
 */
package com.lornelio.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import com.lornelio.api.model.HumorDto;

public class ContentByIdHandler extends BaseApi {

	@Override
	protected BaseResponse createResponse() {
		return newResponse();
	}

	@Override
	protected void parseResponse(boolean success, BaseResponse response, JSONObject data) throws JSONException {
		parseResponse(success, (ContentByIdResponse) response, data);
	}

	protected void parseResponse(boolean success, ContentByIdResponse response, JSONObject data) throws JSONException {
		
		// Unlike the list handlers, this does not check success. getJSONObject throws
		// JSONException when there is no object under data, so such a reply ends in an exception
		// and never in empty content.
		JSONObject jo = data.getJSONObject("data");
		HumorDto c = new HumorDto();
		c.loadFromJson(jo);
		response.setContent(c);
	}

	protected ContentByIdResponse newResponse() {
		return new ContentByIdResponse();
	}

	@Override
	public void initDefaults() {
		cacheable = true;
		subPath = "";
		type = "humor";
	}
}
