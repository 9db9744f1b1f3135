/*
 * Holds the result code, message and debug text that every reply shares. A new instance reports
 * CODE_SERVER_ERROR with a busy message until parseJson reads the server's values. As a result, a
 * reply that is never parsed still reads as a failure.
 */
package com.lornelio.api.content;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CONTINUE = 100;
    public static final int CODE_TEMPORARY_REDIRECT = 307;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_FORBIDDEN = 403;
	public static final int CODE_NOT_FOUND = 404;		
	public static final int CODE_SERVER_ERROR = 500;
	public static final int CODE_NOT_IMPLEMENTED = 501;
	public static final int CODE_INSUFFICIENT_STORAGE = 507;
	public static final int ERROR_CODE_508 = 508;
	public static final int ERROR_CODE_506 = 506;
	public static final int ERROR_CODE_701 = 701;
	public static final int ERROR_CODE_601 = 601;
	public static final int ERROR_CODE_602 = 602;
	public static final int ERROR_CODE_600 = 600;

	protected String debugInfo;
	protected int result;
	protected String message;
	protected final long createdTime; 
	
    /**
     * createdTime is fixed when the object is constructed, not when the server data is parsed.
     */
    public BaseResponse()
    {
      debugInfo = "";   
      message = "系统繁忙";
      result = CODE_SERVER_ERROR;
      createdTime = System.currentTimeMillis();
    }
	
	public String getDebugInfo() {
		return debugInfo;
	}


	/**
	 * Needs the result, msg and debugInfo keys, because getInt and getString throw JSONException
	 * when a key is missing. Fields read before the throw keep their new values: if msg is absent,
	 * result is already updated but message stays the default.
	 */
	public  void parseJson(JSONObject jsonObj) throws JSONException {
		result=jsonObj.getInt("result");
		
		message = jsonObj.getString("msg");
		debugInfo=jsonObj.getString("debugInfo");
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	public void setResult(int result) {
		this.result = result;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getResult() {
		return result;
	}

	public long getCreatedTime() {
		return createdTime;
	}

}
