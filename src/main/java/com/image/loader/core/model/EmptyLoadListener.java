/*
 * Implements every load callback as a no-op, for callers that need a listener but ignore its
 * events.
 */
package com.image.loader.core.model;

/** 空的加载监听器{@link LoadListener LoadListener} */
public class EmptyLoadListener implements LoadListener {

	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onLoadingFailed(FailReason failReason) {
	}

	@Override
	public void onLoadingComplete() {
	}
	
	@Override
	public void onLoadingCancelled() {
	}
}
