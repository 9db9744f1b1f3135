/*
 * Holds a key with its label, description, url, extra text and an int level, all set and read
 * through plain accessors.
 */
package com.lornelio.api.model;

import java.io.Serializable;

public class PayloadDto implements Serializable {
	/**
	 * A fixed serialVersionUID lets Java serialization treat saved instances as the same class
	 * version across recompiles that keep the fields compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String desc;
	private String extra;

	private int level;
	private String key;// 键
	private String label;
	private String url;

	public PayloadDto() {
	}

	public String getKey() {
		return key;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean matches(String cmd, String needle) {

		return false;

	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getLevel() {
		return level;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

}
