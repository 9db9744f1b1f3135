/*
 * Immutable width and height pair. toString renders it as WIDTHxHEIGHT, so 320 by 240 prints as
 * 320x240.
 */
package com.image.loader.core.model;

/** 图片尺寸 */
public class ImageSize {

	private static final String SIZE_FORMAT = "%sx%s";

	private final int width;
	private final int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	@Override
	public String toString() {
		return String.format(SIZE_FORMAT, width, height);
	}
}
