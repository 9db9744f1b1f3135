package com.image.loader.core.model;

/** 加载故障的枚举 */
public enum FailReason {

	/** IO 错误 */
	IO_ERROR,

	/** 内存错误 */
	OUT_OF_MEMORY,

	/** 未知错误 */
	UNKNOWN;
}
