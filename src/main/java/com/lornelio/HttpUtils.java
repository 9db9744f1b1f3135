/*
 * Wraps FileUtil.downloadBytes for callers that want text, and decodes the bytes as UTF-8 whatever
 * the server declares.
 */
package com.lornelio;

import com.lornelio.api.content.FileUtil;

public class HttpUtils {

	/**
	 * GETs the url and returns the body as UTF-8 text. Any failure, a non-200 reply included,
	 * throws.
	 */
	public static String getContent(String url) throws Exception {
		return new String(FileUtil.downloadBytes(url), "UTF-8");
	}
}
