/*
 * Posts under index.php/humor with an empty subPath and, on success, reads the reply's data object
 * into a CommentDto stored on the CommentResult.
 */
package com.lornelio.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import com.lornelio.api.model.CommentDto;

public class ReportApi extends BaseApi {
	@Override
	protected BaseResponse newResponse() {
		return new CommentResult();
	}

	@Override
	protected void parseResponse(boolean success,BaseResponse data,JSONObject jsonObj) throws JSONException{
		if (success) {
			CommentDto comment = new CommentDto();
			// A missing data object throws JSONException, which BaseApi.execute turns into a fresh
			// response.
			comment.loadFromJson(jsonObj.getJSONObject("data"));
			((CommentResult)data).setComment(comment);
		}
	}

	@Override
	public void initDefaults(){
		cacheable=true;
		subPath="";
		type="humor";
	}
}
