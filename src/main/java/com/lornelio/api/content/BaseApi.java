/*
 * execute builds the URL from type and subPath and form-encodes the request params into a POST
 * body. It parses the reply with the response's own parseJson, then lets the subclass read extra
 * fields through parseResponse. Subclasses supply the response type and set type and subPath in
 * initDefaults.
 */
package com.lornelio.api.content;

import android.util.Log;

import com.lornelio.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a request's params to index.php/<type><subPath> and parses the JSON reply into the
 * response that the subclass creates. Any failure returns a fresh response (500, 系统繁忙).
 */
public abstract class BaseApi {
	protected boolean cacheable;
	protected String subPath = "";
	protected String type = "";

	public BaseApi() {
		// This runs before any subclass field initialisers, so initDefaults should set only fields
		// declared here.
		initDefaults();
	}

	public abstract void initDefaults();

	protected abstract BaseResponse newResponse();

	protected BaseResponse createResponse() {
		return newResponse();
	}

	protected abstract void parseResponse(boolean success, BaseResponse response,
			JSONObject json) throws JSONException;

	public BaseResponse execute(BaseRequest request) {
		BaseResponse response = createResponse();
		try {
			JSONObject json = new JSONObject(post(Config.SERVER_BASE_URL + "index.php/"
					+ type + subPath, request.getParams()));
			response.parseJson(json);
			// The success flag lets subclasses skip reading data when the server reported an
			// error.
			parseResponse(response.getResult() == BaseResponse.CODE_SUCCESS, response, json);
		} catch (Exception e) {
			Log.v("log", "api error---" + e);
			// A fresh response replaces the partly filled one, so callers never see half-parsed
			// data.
			response = createResponse();
		}
		return response;
	}

	private String post(String url, RequestParams params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (String key : params.keys()) {
			String value = params.getValue(key);
			if (form.length() > 0) {
				form.append('&');
			}
			// A null value is sent as an empty string. For example, method addComment and content
			// hi become "method=addComment&content=hi".
			form.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(AppConfig.getTimeout());
		conn.setReadTimeout(AppConfig.getTimeout());
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		return new String(FileUtil.readAllBytes(conn.getInputStream()), "UTF-8");
	}
}
