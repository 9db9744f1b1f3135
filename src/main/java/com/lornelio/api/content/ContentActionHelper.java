/*
 * Applies a user's favorite, vote or read action to a HumorDto and reports it through
 * ContentCache.sendContentAction. Each method first calls ToastUtil.requireLogin, which opens the
 * login screen when nobody is signed in. Only after that check does it update the local counts and
 * flags, and it does so before sending the action.
 */
package com.lornelio.api.content;

import android.content.Context;

import com.lornelio.api.model.HumorDto;
import com.lornelio.view.ContentCache;

public class ContentActionHelper {
	public static void addFavorite(Context ct,HumorDto humor){
		if (ToastUtil.requireLogin(ct))
		{
			humor.setFavorites(humor.getFavorites()+1);
			humor.currentFavorite=true;					
			ToastUtil.showToast(ct,"收藏成功:)");
			
			ContentCache.sendContentAction(humor.getProductId(),humor.getId(), "favorite");		
		}
	}
	
	public static void cancelFavorite(Context ct,HumorDto humor){
		if (ToastUtil.requireLogin(ct))
		{
			humor.setFavorites(humor.getFavorites()-1);
			humor.currentFavorite=false; 					
			ToastUtil.showToast(ct,"取消收藏成功:)");
			
			ContentCache.sendContentAction(humor.getProductId(),humor.getId(), "deleteFavorite");
		}			    		  					    		  			
	}
	
	public static void likeContent(Context ct,HumorDto humor){
		if (ToastUtil.requireLogin(ct))
		{
			// Like and dislike share currentVoted and voted, so one vote of either kind blocks the
			// other. For example, after a like, dislikeContent only shows the already-voted toast.
			if (!humor.currentVoted&&!humor.voted)
			{
				humor.setLikeNum(humor.getLikeNum()+1);
				humor.currentVoted=true;
				humor.voted=true;
				ToastUtil.showToast(ct,"投票成功:)");
				ContentCache.sendContentAction(humor.getProductId(),humor.getId(), "like");
			}else
				ToastUtil.showToast(ct,"您已经投过票了:)");			    				  	
		}		
	}
	
	public static void dislikeContent(Context ct,HumorDto humor){
		if (ToastUtil.requireLogin(ct))
		{
			if (!humor.currentVoted&&!humor.voted)
			{
				humor.setNotLikeNum(humor.getNotLikeNum()+1);
				humor.currentVoted=true;
				humor.voted=true;
				ToastUtil.showToast(ct,"投票成功:)");
				ContentCache.sendContentAction(humor.getProductId(),humor.getId(), "notLike");
			}else{
				ToastUtil.showToast(ct,"您已经投过票了:)");
			}
		}
	}

	
	/**
	 * Returns true only when the user is logged in and the read action was sent.
	 */
	public static boolean markRead(Context ct,HumorDto humor,boolean cancel){
		boolean ret=false;
		if (ToastUtil.requireLogin(ct))
		{
				ContentCache.sendContentAction(humor.getProductId(),humor.getId(), "read");
				ret=true;			    				  	
		}
		return ret;		
	}
}
