/*
 * Wraps an activity's title bar views: the constructor looks up the left button, right button,
 * title text and refreshing indicator by id, and the show methods reconfigure them. The right
 * button is one view reused by the refresh, search, write, save and comment modes, so each call
 * overwrites the previous icon. Only the write and comment modes attach a click listener; the
 * other modes leave any earlier listener in place.
 */
package com.lornelio.view;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.R;
import com.lornelio.api.model.HumorDto;

public class TitleBar {
    private ImageView rightButton;
    private ImageView leftButton;
    private LinearLayout refreshingIcon;
    private TextView titleView;
    
    
    /**
     * Package-visible so the click listeners in this package can reach the activity.
     */
    Activity activity;

    public TitleBar(Activity activity) {
    	this.activity = activity;
        // The activity's content view must already hold these ids, because findViewById returns
        // null otherwise.
        leftButton = (ImageView) activity.findViewById(R.id.title_bar_leftbtn);
        rightButton = (ImageView) activity.findViewById(R.id.title_bar_rightbtn);
        titleView = (TextView) activity.findViewById(R.id.title_bar_title);
        refreshingIcon = (LinearLayout) activity.findViewById(R.id.refreshingIc);
        
    }
    
    public TextView getTitleView() {
		return titleView;
	}

    /**
     * Makes the left button visible as a side effect before returning it.
     */
    public ImageView getLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
        return leftButton;
    }

    public void showBackButton(){
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.tb_btn_ico_back));
        // Clears the background so only the drawable shows.
        leftButton.setBackgroundDrawable(null);
        leftButton.setOnClickListener(new BackClickListener(this));    
    }

    
    public void showRefreshButton(){
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.tb_btn_ico_refresh));
        rightButton.setBackgroundDrawable(null);    	
    }
    
    public void showSearchButton(){
    	rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.tb_btn_ico_search));
        rightButton.setBackgroundDrawable(null);		
	}

	public void showWriteButton(int productId){
        rightButton.setVisibility(View.VISIBLE);
        // Also hides the refreshing indicator, which the other right-button modes leave as it is.
        refreshingIcon.setVisibility(View.GONE);
        rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.tb_btn_ico_write));
        rightButton.setBackgroundDrawable(null);
        // The display captured here is used later, at click time, to size the post dialog.
        Display display = activity.getWindowManager().getDefaultDisplay();
        rightButton.setOnClickListener(new WriteClickListener(this,productId,display));
    }
	
	 public void showSaveButton(){
	        rightButton.setVisibility(View.VISIBLE);
	        rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_menu_save));
	        rightButton.setBackgroundDrawable(null);		        
	  }

    
    /**
     * Hides the right button and shows the indicator; showWriteButton is the shown call that hides
     * the indicator again.
     */
    public void showRefreshingIcon(int productId){
        rightButton.setVisibility(View.GONE);      
        refreshingIcon.setVisibility(View.VISIBLE);
    }

    public void setTitle(String titlename) {
        titleView.setText(titlename);
    }

    public void showCommentButton(HumorDto content){
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.tb_btn_ico_comments_selected));
        rightButton.setBackgroundDrawable(null);
        rightButton.setOnClickListener(new CommentClickListener(this,content));     
    }

	/**
	 * Like getLeftButton, forces the button visible before returning it.
	 */
	public ImageView getRightButton() {
        rightButton.setVisibility(View.VISIBLE);
		return rightButton;
	}
}
