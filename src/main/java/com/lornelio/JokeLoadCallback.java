/*
 * This is JokeLoader's only way to report a load, and deliver calls exactly one of the two methods
 * per load.
 */
package com.lornelio;

import java.util.ArrayList;

/**
 * Receives JokeLoader's pages on the UI thread.
 */
interface JokeLoadCallback {
	void onPageLoaded(ArrayList<RecordInfo> records);

	void onLoadFailed(String message);
}
