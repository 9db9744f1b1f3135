/*
 * Two outcomes of an asynchronous request: a failure reason or JSON text.
 */
package com.lornelio.callback;

public interface Callback {
	
	void onFailure(String reason);
	
	void onSuccess(String json);
	
}
