/*
 * Copies an input stream to an output stream in 1 KB chunks until end of stream, leaving both open
 * for the caller.
 */
package com.lornelio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	public static void copyStream(
			InputStream in,
			OutputStream out) throws IOException {

		try {
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = in.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, len);
			}
		}
		catch (Exception ex) {
			throw ex;
		}
	}
}
