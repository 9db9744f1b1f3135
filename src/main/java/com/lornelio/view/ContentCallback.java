/*
 * Has one method with no arguments, and implementers reload whatever the screen shows.
 */
package com.lornelio.view;

/**
 * A screen whose content can be loaded again, e.g. from LoadingIndicator's retry button.
 */
public interface ContentCallback {
	public void refresh();
}
