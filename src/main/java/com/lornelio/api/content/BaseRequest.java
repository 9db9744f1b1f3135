/*
 * Seeds every request's params with the shared fr key, the current session id and the API version,
 * all at construction time.
 */
package com.lornelio.api.content;

public abstract class BaseRequest {
	protected RequestParams params;
	
	public abstract int getApiVersion();

    public RequestParams getParams() {
       return params;
    }
    
    /**
     * getApiVersion runs inside this constructor before subclass fields are set, so overrides must
     * return constants. The sid is captured here, so a request built before login keeps the old
     * value.
     */
    public BaseRequest() {
    	params=new RequestParams();
 	    params.putValue("fr", AppConfig.getConfig().buildKey());
	    params.putValue("sid", AppConfig.getSessionId());
	    params.putNumber("apiVer", getApiVersion());	
    }
    
    public boolean isAuthRequired() {
        return true;
    }
}
