/*
 * Describes one product entry: an id, a display name, an image resource id, a type drawn from the
 * TYPE_ constants, and two counters. Setters store values as given, with no check that the type is
 * one of the nine constants.
 */
package com.lornelio.api.model;

public class ProductDto {
	/**
	 * 本地支持的产品类型列表
	 */
	public static final int TYPE_ONLINE_CATALOG = 1;
	public static final int TYPE_OFFLINE_CATALOG = 2;
	public static final int TYPE_NOT_ADMIN = 3;
	public static final int TYPE_SETTINGS = 4;
	public static final int TYPE_CHAT_BOT = 5;
	public static final int TYPE_WECHAT = 6;
	public static final int TYPE_SITE_NAV = 7;
	public static final int TYPE_WEB_PAGE = 8;
	public static final int TYPE_WEIBO = 9;
 
 
	/**
	 * count and newCount are both reset to 0 when ProductCatalog.getVisibleProducts copies an
	 * entry.
	 */
	private int count;
	private int id;
	private int imgResId;
	private String name;
	private int newCount;
	private int type;

	/**
	 * Static accessors returning the constant values 1 and 2.
	 */
	public static int getOnlineCatalogType() {
		return TYPE_ONLINE_CATALOG;
	}

	public static int getOfflineCatalogType() {
		return TYPE_OFFLINE_CATALOG;
	}


	public void setCount(int count) {
		this.count = count;
	}
 

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCount() {
		return count;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}

	public int getId() {
		return id;
	}

	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}

	public int getImgResId() {
		return imgResId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getNewCount() {
		return newCount;
	}

	public int getType() {
		return type;
	}

	public String toString() {
		return "ProductDTO [" + "Id=" + id + ", count=" + count + ", imgResId="
				+ imgResId + ", name=" + name + ", newCount=" + newCount
				+ ", type=" + type + "]";
	}

}
