/*
 * Starts the app's content screens by packing ids and options into a Bundle attached to an
 * explicit Intent. The target activities receive these extras by key name, so a key renamed here
 * must also be renamed wherever those extras are read.
 */
package com.lornelio.api.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.api.model.HumorDto;
import com.lornelio.api.model.ProductCatalog;
import com.lornelio.api.model.ProductDto;
import com.lornelio.view.JokeContentActivity;
import com.lornelio.view.SuggActivity;
import com.lornelio.view.NewContentActivity;

import java.util.ArrayList;

/**
 * 页面跳转类
 */
public class Navigator {

	/**
	 * A null humor starts nothing. The story and product ids come from the HumorDto, and pos and
	 * updates are passed through unchanged; updates is stored as a Serializable, which ArrayList
	 * is.
	 */
	public static void openJokeContent(int pos,ArrayList<String> updates, Context context, HumorDto humor, int type) {
		if (humor==null) {
			return;
		}
		
		Intent intent = new Intent(context, JokeContentActivity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("pos", pos);
		bundle.putSerializable("updates", updates);
		bundle.putInt("storyId", humor.getId());
		bundle.putInt("productId", humor.getProductId());
		bundle.putInt("type", type);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	public static void openContent(Context context, int productId, int storyId) {
		// TYPE_OFFLINE_CATALOG opens NewContentActivity and every other type opens JokeContentActivity. Both
		// receive only storyId and productId.
		if(ProductCatalog.findById(productId).getType() == ProductDto.TYPE_OFFLINE_CATALOG){
			Intent intent = new Intent(context, NewContentActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("storyId", storyId);
			bundle.putInt("productId", productId);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, JokeContentActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("storyId", storyId);
			bundle.putInt("productId", productId);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
		
	}
	
	/**
	 * topicId is always -1 and category always 0. Titles are compared exactly, so only the four
	 * listed titles set type 6 to 9, and any other title leaves type out of the extras.
	 */
	public static void openTopicList(Context context, int productId, String title) {
		
		Bundle bundle = new Bundle();
		bundle.putString("title",  title);
		bundle.putInt("productId",  productId);
		bundle.putInt("topicId",  -1);
		bundle.putInt("category",  0);
		if("本周热门排行".equals(title)) bundle.putInt("type",  6);
		if("本月热门排行".equals(title)) bundle.putInt("type",  7);
		if("总排行".equals(title)) bundle.putInt("type",  8);
		if("评论排行".equals(title)) bundle.putInt("type",  9);
		 
		Intent intent = new Intent(context, SuggActivity.class);
		
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
}
