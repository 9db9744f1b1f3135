/*
 * Stream helpers. copyStream moves bytes from input to output through an 8 KB buffer until end of
 * input, and it leaves both streams open for the caller to close.
 */
package com.image.loader.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** IO 工具类 */
public final class IoUtils {

	private static final int BUFFER_SIZE = 8 * 1024; // 8 Kb

	private IoUtils() {
	}

	/** 复制Stream流,
	 * 
	 * @param is 输入Stream流
	 * @param os 输出Stream流
	 * @throws IOException */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		int count = 0;
		byte[] bytes = new byte[BUFFER_SIZE];
		while ((count = is.read(bytes, 0, BUFFER_SIZE)) != -1) {
			os.write(bytes, 0, count);
		}
	}
}
