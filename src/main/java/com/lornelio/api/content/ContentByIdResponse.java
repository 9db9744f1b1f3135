/*
 * Carries the single HumorDto that ContentByIdHandler loads, along with the base reply fields that
 * toString prints.
 */
package com.lornelio.api.content;

import com.lornelio.api.model.HumorDto;

public class ContentByIdResponse extends BaseResponse {

	private HumorDto content;

	public void setContent(HumorDto content) {
		this.content = content;
	}

	public HumorDto getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "GetContentByIdResponse [content=" + content + ", debugInfo=" + debugInfo + ", msg=" + message + ", result=" + result + ", time=" + createdTime + "]";
	}

}
