/*
 * Builds memory-cache keys in the form url_WIDTHxHEIGHT, so one URL cached at two sizes gets two
 * keys. A 100 by 80 target, for example, appends _100x80 to the URL.
 */
package com.image.loader.core.model;

import java.util.Comparator;

public final class CacheKeys {

	private static final String SEPARATOR = "_";
	private static final String KEY_FORMAT = "%s" + SEPARATOR + "%sx%s";

	public static String createKey(String imageUrl, ImageSize targetSize) {
		return String.format(KEY_FORMAT, imageUrl, targetSize.getWidth(), targetSize.getHeight());
	}

	public static Comparator<String> keyComparator() {
		return new KeyComparator();
	}
}
