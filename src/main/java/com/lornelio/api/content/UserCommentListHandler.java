/*
 * Parses a paged reply of a user's comments into a UserCommentListResponse, printing load failures
 * to standard output. The base class gets the response from createResponse and calls the
 * BaseResponse overload, which casts it and forwards to the typed overload. Only a successful
 * reply has its page fields and comment list filled; a failed one leaves them unset on the
 * response.
 */
package com.lornelio.api.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lornelio.api.model.CommentDto;

public class UserCommentListHandler extends BaseApi {

	@Override
	protected BaseResponse createResponse() {
		return newResponse();
	}

	@Override
	protected void parseResponse(boolean success, BaseResponse response, JSONObject data) throws JSONException {
		parseResponse(success, (UserCommentListResponse) response, data);
	}

	protected void parseResponse(boolean success, UserCommentListResponse response, JSONObject data) throws JSONException {
		if (success) {

			// getInt throws JSONException on a missing page field, before any comment is read.
			response.setPageNo(data.getInt("pageNo"));
			response.setTotalItem(data.getInt("totalItem"));
			response.setPageSize(data.getInt("pageSize"));
			ArrayList<CommentDto> comments = new ArrayList<CommentDto>();

			JSONArray ja = data.getJSONArray("data");
			for (int i = 0; i < ja.length(); i++) {
				// The cast is outside the try, so an entry that is not an object aborts the whole
				// parse instead of being skipped.
				JSONObject jo = (JSONObject) ja.opt(i);
				try {
					CommentDto c = new CommentDto();
					c.loadFromJson(jo);
					if (c != null)
						comments.add(c);
				} catch (Exception e) {
					// Any exception from loadFromJson drops only that comment, and the loop goes
					// on with the next entry.
					System.out.println("err---"+e);
				}

			}
			response.setComments(comments);
		}
	}

	protected UserCommentListResponse newResponse() {
		return new UserCommentListResponse();
	}

	@Override
	public void initDefaults() {
		cacheable = true;
		subPath = "";
		type = "humor";
	}
}
