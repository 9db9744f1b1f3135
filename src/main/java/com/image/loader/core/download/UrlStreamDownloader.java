/*
 * Opens network image URLs through the JDK's URLConnection with the configured connect and read
 * timeouts. It wraps the body in a buffered stream and then in a WrappedInputStream. File URLs are
 * handled by the base class before this runs.
 */
package com.image.loader.core.download;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import com.image.loader.core.model.WrappedInputStream;

/** 图片流下载器，使用 {@link URLConnection} */
public class UrlStreamDownloader extends StreamDownloader {

	/**
	 * Both values are in milliseconds, as URLConnection takes them, and zero means no time limit.
	 */
	private int connectTimeout;
	private int readTimeout;

	public UrlStreamDownloader(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public InputStream getStreamFromNetwork(URL imageUrl) throws IOException {
		URLConnection conn = imageUrl.openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		return new WrappedInputStream(new BufferedInputStream(conn.getInputStream()));
	}
}
