/*
 * Decides how to open an image URL. File URLs use the URL's own stream, and every other protocol
 * goes to the subclass's getStreamFromNetwork. Callers use getStream, and subclasses supply only
 * the network method.
 */
package com.image.loader.core.download;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** 图片流下载器接口 */
public abstract class StreamDownloader {

	protected static final String FILE_PROTOCOL = "file";

	protected abstract InputStream getStreamFromNetwork(URL imageUrl) throws IOException;

	public InputStream getStream(URL imageUrl) throws IOException {
		if (FILE_PROTOCOL.equals(imageUrl.getProtocol())) {
			return getFileStream(imageUrl);
		}
		return getStreamFromNetwork(imageUrl);
	}

	protected InputStream getFileStream(URL imageUrl) throws IOException {
		return new BufferedInputStream(imageUrl.openStream());
	}
}
