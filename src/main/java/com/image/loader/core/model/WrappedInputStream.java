/*
 * Adds no behaviour of its own, so reads and close both reach the wrapped stream through
 * FilterInputStream.
 */
package com.image.loader.core.model;

import java.io.FilterInputStream;
import java.io.InputStream;

/** 包装网络图片流,读取直接交给被包装的流 */
public class WrappedInputStream extends FilterInputStream {

	public WrappedInputStream(InputStream in) {
		super(in);
	}
}
