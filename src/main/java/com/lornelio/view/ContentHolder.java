/*
 * Wraps one Loader so it can be stored and called when a ForumResponse arrives.
 */
package com.lornelio.view;

import com.lornelio.api.content.ForumResponse;

/**
 * Holds the callback that receives a loaded forum page (see ContentRunnable).
 */
class ContentHolder {
	interface Loader {
		void onContentLoaded(ForumResponse response);
	}

	final Loader loader;

	ContentHolder(Loader loader) {
		this.loader = loader;
	}
}
