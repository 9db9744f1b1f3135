/*
 * Holds one media entry linked to a content id and a draft id, with its mime type, kind, path,
 * name and description. The full constructor routes every value through its setter, so setAddTime
 * trims the time there too; the no-argument constructor leaves addTime at its placeholder.
 */
package com.lornelio.api.model;

import java.io.Serializable;

public class MediaDto implements Serializable {
	/**
	 * Placeholder kept until setAddTime runs; a null passed to setAddTime replaces it with null.
	 */
	private String addTime = "0000-00-00 00:00:00";
	private int contentId = 0;
	private String description;
	private int draftId;
	private int id;
	private String mime;
	private String name;
	private String path;
	private String type;

	public MediaDto() {
	}

	public MediaDto(int id, int contentId, int draftId, String mime,
			String type, String path, String name, String description,
			String addTime) {

		setId(id);
		setContentId(contentId);

		setDraftId(draftId);
		setMime(mime);
		setType(type);
		setPath(path);
		setName(name);
		setDescription(description);
		setAddTime(addTime);
	}

	public String getAddTime() {
		return addTime;
	}

	public void setDraftId(int draftId) {
		this.draftId = draftId;
	}

	/**
	 * A value 21 characters long, such as one with a ".0" fraction after the seconds, is cut to
	 * its first 19; strings of 18 characters or fewer are kept whole.
	 */
	public void setAddTime(String addTime) {
		// keep only "yyyy-MM-dd HH:mm:ss"
		if (addTime != null && addTime.length() >= 19) {
			addTime = addTime.substring(0, 19);
		}

		this.addTime = addTime;
	}

	public int getDraftId() {
		return draftId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getContentId() {
		return contentId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMime(String mime) {
		this.mime = mime;
	}

	public String getDescription() {
		return description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getMime() {
		return mime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getType() {
		return type;
	}

	public String toString() {

		StringBuilder buf = new StringBuilder();
		// getClass() contributes "class " plus the qualified class name, and draftId is printed
		// under the label contentDraftId.
		buf.append(this.getClass()).append("(");
		buf.append("[id=").append(id).append("]");
		buf.append("[contentId=").append(contentId).append("]");
		buf.append("[contentDraftId=").append(draftId).append("]");
		buf.append("[mime=").append(mime).append("]");
		buf.append("[type=").append(type).append("]");
		buf.append("[path=").append(path).append("]");
		buf.append("[name=").append(name).append("]");
		buf.append("[description=").append(description).append("]");
		buf.append("[addTime=").append(addTime).append("]");

		buf.append(")");

		return buf.toString();
	}
}
