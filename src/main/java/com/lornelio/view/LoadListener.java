/*
 * Contract that a UserCommentAdapter's context has to meet, since the adapter casts it.
 */
package com.lornelio.view;

/**
 * Load state of a list: 0 loading, 1 loaded, 2 empty, -1 server error.
 */
public interface LoadListener {
	public void onLoaded(int state);
}
