/*
 * Cache keys are compared only up to their last underscore, and imageUrl does that trimming for
 * both sides.
 */
package com.image.loader.core.model;

import java.util.Comparator;

/** 按图片地址比较缓存键(最后一个分隔符之前的部分),同一图片的不同尺寸视为相等 */
class KeyComparator implements Comparator<String> {

	@Override
	public int compare(String key1, String key2) {
		return imageUrl(key1).compareTo(imageUrl(key2));
	}

	private static String imageUrl(String key) {
		int end = key.lastIndexOf('_');
		// A key with no underscore is kept whole, while "a_b_64x64" trims to "a_b".
		return end < 0 ? key : key.substring(0, end);
	}
}
