/*
 * Keeps one static list of product entries, filled once in the static block when the class is
 * first loaded. findById looks an entry up by id, getProducts hands out the shared list, and
 * getVisibleProducts returns fresh copies of the entries whose type is not offline. Id 101 is
 * served by findById from a newly built object rather than from the list.
 */
package com.lornelio.api.model;

import com.lornelio.R;

import java.util.ArrayList;

public class ProductCatalog {

	/**
	 * Shared by all callers; getProducts returns this same object, so changes made through it are
	 * seen by findById and getVisibleProducts.
	 */
	private static ArrayList<ProductDto> products = new ArrayList<ProductDto>();
	static {
		ProductDto humorClassics = new ProductDto();
		humorClassics.setName("幽默经典");
		humorClassics.setImgResId(R.drawable.desktop_xiao);
		humorClassics.setId(1);
		humorClassics.setType(ProductDto.TYPE_ONLINE_CATALOG);
		products.add(humorClassics);

		ProductDto qiushi = new ProductDto();
		qiushi.setName("糗事百科");
		qiushi.setImgResId(R.drawable.desktop_qiu);
		qiushi.setId(2);
		qiushi.setType(ProductDto.TYPE_ONLINE_CATALOG);
		products.add(qiushi);
		ProductDto emotions = new ProductDto();
		emotions.setName("情感交流");
		emotions.setImgResId(R.drawable.desktop_da);
		emotions.setId(3);
		emotions.setType(ProductDto.TYPE_ONLINE_CATALOG);
		products.add(emotions);
		ProductDto quotes = new ProductDto();
		quotes.setName("精彩语录");
		quotes.setImgResId(R.drawable.desktop_sign);
		quotes.setId(4);
		quotes.setType(ProductDto.TYPE_SETTINGS);
		products.add(quotes);
		ProductDto signatures = new ProductDto();
		signatures.setName("个性签名");
		signatures.setImgResId(R.drawable.desktop_chat);
		signatures.setId(5);
		signatures.setType(ProductDto.TYPE_SETTINGS);
		products.add(signatures);
 
		ProductDto microFiction = new ProductDto();
		microFiction.setName("微小说");
		microFiction.setImgResId(R.drawable.desktop_nv);
		microFiction.setId(6);
		microFiction.setType(ProductDto.TYPE_WEIBO);
		products.add(microFiction);
		// not added to the list; findById builds it on demand
		ProductDto friendsChat = new ProductDto();
		friendsChat.setName("交友灌水");
		friendsChat.setImgResId(R.drawable.desktop_da);
		friendsChat.setId(101);
		friendsChat.setType(ProductDto.TYPE_NOT_ADMIN);
		ProductDto feedback = new ProductDto();
		feedback.setName("用户反馈");
		feedback.setImgResId(R.drawable.desktop_feedback);
		feedback.setId(100);
		feedback.setType(ProductDto.TYPE_NOT_ADMIN);
		products.add(feedback);

	}

	/**
	 * Id 101 returns a new object on every call, so two lookups of it never give the same
	 * instance; other ids scan the list in order and stop at the first entry whose id matches.
	 */
	public static ProductDto findById(int id) {
		ProductDto pro = null;
		if (id == 101) {
			pro = new ProductDto();
			pro.setName("交友灌水");
			pro.setImgResId(R.drawable.desktop_da);
			pro.setId(101);
			pro.setType(ProductDto.TYPE_NOT_ADMIN);
			return pro;
		}
		for (int i = 0; i < products.size(); i++) {
			pro = products.get(i);

			if (pro.getId() == id)
				break;
			else
				continue;

		}
		return pro;
	}

	public static ArrayList<ProductDto> getProducts() {
		return products;
	}

	/**
	 * Each copy has count and newCount set to 0 and takes id, image, name and type from its
	 * source, so callers can change the counts without touching the catalog. Of the seven entries
	 * the static block adds, none has the offline type.
	 */
	public static ArrayList<ProductDto> getVisibleProducts() {
		ArrayList<ProductDto> pcl = new ArrayList<ProductDto>();
		for (int i = 0; i < products.size(); i++) {
			ProductDto temp = products.get(i);
			if (temp.getType() != ProductDto.TYPE_OFFLINE_CATALOG) {
				ProductDto p = new ProductDto();
				p.setId(temp.getId());
				p.setImgResId(temp.getImgResId());
				p.setCount(0);
				p.setName(temp.getName());
				p.setNewCount(0);
				p.setType(temp.getType());
				pcl.add(p);
			} else {
				continue;
			}
		}
		return pcl;
	}

}
