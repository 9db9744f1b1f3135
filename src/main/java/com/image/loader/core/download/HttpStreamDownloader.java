/*
 * Opens network image URLs with an Apache HttpClient GET and returns the body as a stream. File
 * URLs never get here, because StreamDownloader.getStream sends them to getFileStream first.
 */
package com.image.loader.core.download;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;

public class HttpStreamDownloader extends StreamDownloader {

	private HttpClient httpClient;

	public HttpStreamDownloader(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	protected InputStream getStreamFromNetwork(URL url) throws IOException {
		HttpGet httpRequest = new HttpGet(url.toString());
		HttpResponse response = httpClient.execute(httpRequest);
		HttpEntity entity = response.getEntity();
		// BufferedHttpEntity reads the whole response body into memory, so the returned stream no
		// longer needs the connection, and each image costs its full size in heap.
		BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
		return bufferedHttpEntity.getContent();
	}
}
