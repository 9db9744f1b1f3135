/*
 * Callbacks for each stage of an image load: start, completion, failure with a reason, and
 * cancellation.
 */
package com.image.loader.core.model;

public interface LoadListener {

	/** 加载故障调用 */
	void onLoadingFailed(FailReason failReason);

	/** 加载完成调用 */
	void onLoadingComplete();

	/** 开始加载调用 */
	void onLoadingStarted();

	/** 加载取消时调用 */
	void onLoadingCancelled();
}
