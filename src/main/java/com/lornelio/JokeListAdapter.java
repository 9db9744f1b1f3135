/*
 * Backs a paged list of humor items whose rows are string keys of the form productId_id; the items
 * themselves live in ContentCache. loadMore appends a loading marker and starts a LoadThread,
 * which fetches a page off the main thread and posts the response through uiHandler to
 * handleResult. handleResult drops the marker, appends new keys, reports a state to the
 * LoadListener and posts a redraw. getView draws either an item or, for a marker key, the loading,
 * update or retry row. onClick dispatches on the action code held in each view's ClickTag.
 */
package com.lornelio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.ContentActionHelper;
import com.lornelio.api.content.ContentListResponse;
import com.lornelio.api.content.Navigator;
import com.lornelio.api.content.ShareDialog;
import com.lornelio.api.model.HumorDto;
import com.lornelio.api.model.ProductCatalog;
import com.lornelio.api.model.ProductDto;
import com.lornelio.view.ContentCache;
import com.lornelio.view.HomeIndexActivity;
import com.lornelio.view.LoadListener;
import com.lornelio.view.UserCenterActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * adapter for content list Display
 */
public class JokeListAdapter extends ArrayAdapter<String> implements View.OnClickListener{
	/**
	 * Tag set on clickable row views. position indexes storyKeys, and action picks the branch in
	 * onClick: 0 load more, 1 like, 2 dislike, 3 hide, 4 share, 5 open, 6 user page, 8 reload.
	 */
	class ClickTag{
		int position;
		int action;
	}
	 private Context context;
    /**
     * Marker keys mixed into storyKeys; they contain no underscore, so they never equal a
     * productId_id item key.
     */
    public  final static String LOADING_MARK = "-1";
    public  final static String UPDATE_MARK = "-2";
    public static final String RETRY_MARK = "-3";
    /**
     * States passed to the LoadListener: 1 for a successful page with items and 2 for a successful
     * response with none; handleResult also passes -1 for a server error while the list is empty.
     */
    private static final int STATE_OK = 1;
	private static final int STATE_EMPTY = 2;
    Drawable retryBackground;
    
    /**
     * Together with loading, decides through canLoadMore whether the last item row offers the
     * reload button.
     */
    private boolean hasMore = true;
    int productId,   listType,   categoryId,   topicId;
    String date = "";
    /* today's date, used to highlight items added today */
    private String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();

    /**
     * Created on the thread that builds the adapter, so posted runnables run there; LoadThread
     * relies on this to hand results back to the UI thread.
     */
    Handler uiHandler = new Handler();
    private boolean loading = false;
    /**
     * Sent as the page number of each request; handleResult sets it back to 1 after every page
     * that contains items.
     */
    int pageIndex = 1;
    String keyword = "";
	/**
	 * Keys already added; handleResult uses it to skip items the server returns again.
	 */
	private Map<String, Boolean> loadedKeys = new HashMap<String, Boolean>();
	/**
	 * 内容keys, 其中有一些loading tag,指示是否加载等
	 */
    private ArrayList<String> storyKeys;
    int typeId = 0;
    private LayoutInflater inflater;
	private Map <String, HumorDto> storyCache = new HashMap<String, HumorDto>();  
    
    private Handler refreshHandler = new RefreshHandler(this);
	private ProductDto product;
	private DisplayImageOptions imageOptions ;
	protected ImageLoader imageLoader;
	private LoadListener stateListener;
	private LoadThread loader;
    /**
     * storyKeys is both the key list and the ArrayAdapter's backing list, so adding or removing
     * keys changes the rows the adapter reports. The product found here later decides in getView
     * whether the hide button shows.
     */
    public JokeListAdapter(Context context, int productId, int listType, int categoryId,int topicId, ArrayList<String> storyKeys, LoadListener stateListener) {
        super(context, R.layout.joke_list_row, storyKeys);
        this.context=context;
        this.productId = productId;
        this.listType = listType;
        this.categoryId = categoryId;
        this.topicId = topicId;
        this.storyKeys = storyKeys;
        inflater = LayoutInflater.from(context);
        this.stateListener= stateListener;
        this.product = ProductCatalog.findById(productId);
        retryBackground = this.context.getResources().getDrawable(
				R.drawable.button_blue);
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_user_icon)
        		.cacheInMemory().cacheOnDisc().build();
        imageLoader=ImageLoader.getInstance();
    }
    
    /**
     * Runs on uiHandler's thread via LoadResultRunnable. Its first step removes the trailing
     * marker that loadMore added, so a loading row never outlives a finished load.
     */
    void handleResult(ContentListResponse response) {
        removeRetryMarker();
        if (response.getResult()==BaseResponse.CODE_SUCCESS) {
        	int state = STATE_OK;
            ArrayList<HumorDto> list = response.getList();
            if (list != null && list.size() > 0) {

                for(int i=0; i<list.size(); i++) {
                    HumorDto story = list.get(i);
                    // Keys join productId and item id; for example, product 3 and item 57 give
                    // 3_57. A key seen before is skipped, so an item repeated across pages appears
                    // only once.
                    String key = productId+"_"+story.getId();
                    if(loadedKeys.containsKey(key)) {
                        continue;
                    }
                    loadedKeys.put(key, true);
                    storyKeys.add(key);
                    // The item goes into ContentCache under its key; getView and onClick look it
                    // up there by key.
                    ContentCache.putTypedCachedContent(key, story);
                }
                stateListener.onLoaded(state);
                // hasMore follows the response's next-page flag.
                if (!response.hasNextPage()) {
                    hasMore = false;  
                } else {
                    hasMore = true;
                }
                pageIndex = 1; // reset for next request after more is pulled
                           
            }else{
            	//此分类没有获取到数据，设置状态
            	stateListener.onLoaded(STATE_EMPTY);
            }
        }
       
    	// A server error stops further loading: with no rows the listener gets -1, otherwise a
    	// retry row is appended so the user can try again.
    	if(response.getResult()==BaseResponse.CODE_SERVER_ERROR){
    		hasMore = false;
    		if(storyKeys.size()<1){
    			stateListener.onLoaded(-1);//通知服务器出错
    			this.hasMore = false;
    		}else{
    			//提供重试
    			this.hasMore = false;
    			this.storyKeys.add(RETRY_MARK);
    		}
    	}
        // Clearing loading lets canLoadMore become true again when hasMore allows it; the redraw
        // is posted rather than run inline.
        loading = false;
        refreshView();
    }
    
    /**
     * True for real item keys and false for the three marker strings.
     */
    private boolean isStoryKey(String key) {
        return !(key.equals(LOADING_MARK) || key.equals(UPDATE_MARK) ||key.equals(RETRY_MARK));
    }
    /**
     * Posts notifyDataSetChanged to uiHandler instead of calling it directly, so the change is
     * applied on that handler's thread whichever thread calls this.
     */
    final void refreshView() {
        uiHandler.post(new NotifyRunnable(this));                
    }

    private boolean canLoadMore() {
        return hasMore && !loading; 
    }
    
    /**
     * Checks only the last entry, so at most one marker of any of the three kinds is removed; this
     * class only ever appends markers at the end.
     */
    private void removeRetryMarker() {
        if(storyKeys.size()>0 && !isStoryKey(storyKeys.get(storyKeys.size()-1))) {
            storyKeys.remove(storyKeys.size()-1);
        }
    }
    
    /**
     * Returns 0 when the position is out of range, when the cache has no item for the key, or when
     * anything else throws.
     */
    public int getStoryId(int position) {
        try {
        	HumorDto humor = ContentCache.getTypedCachedContent(storyKeys.get(position));
        	if(humor!=null){
        		return humor.getId();
        	}
        } catch (Exception e) {            
        }
        return 0;
    }
    public HumorDto getStory(String key){
    	return ContentCache.getTypedCachedContent(key);
    }
    /**
     * Starts a load unconditionally. The loading flag set here is read only by canLoadMore in
     * getView. The old marker is removed, a loading marker is appended and drawn, and only then
     * does the thread start.
     */
    public void loadMore() {
			loading = true;
			removeRetryMarker();
			storyKeys.add(LOADING_MARK);
			refreshView();
			loader = new LoadThread(this);
			loader.start();
    }

    /**
     * Clears the list and loads it again.
     */
    public void refresh() {
        // clear empties both rows and loadedKeys before loadMore, so the fresh page is not
        // filtered out as duplicates.
        clear();
        loadMore();
    }

    /**
     * Also forgets the loaded keys, so the items come back on the next load.
     */
    @Override
    public void clear() {
        // loadedKeys must be cleared along with the rows, or handleResult would skip every item of
        // a reloaded page as a duplicate.
        loadedKeys.clear();
        super.clear();
    }

    /**
     * The running (or last) load.
     */
    public LoadThread getLoader() {
        return loader;
    }

    /**
     * Sent as the list's typeId; the user list (type 100) sends it as the user id.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
    /**
     * An out-of-range position logs the error and returns an empty string instead of throwing.
     */
    public String getStoryKey(int position) {
        try {
            return storyKeys.get(position);
        } catch(Exception e) {
            System.out.println("getStoryKey err--"+e);
        }
        return "";
    }

    /**
     * Unlike clear, this also empties ContentCache's typed cache. It edits storyKeys directly, so
     * the ArrayAdapter is not notified; callers redraw themselves, as onClick action 8 does.
     */
    public void clearStories() {
        loadedKeys.clear();
        storyKeys.clear();
        ContentCache.clearTypedCache();
    }

    public ImageLoader getImageLoader() {
		return imageLoader;
	}
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JokeViewHolder holder = null;
        // Rows are recycled, so a reused view still carries the text and visibility of whatever
        // row it last showed; each branch below therefore sets visibility explicitly.
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.joke_list_row, null);
            holder = new JokeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (JokeViewHolder)convertView.getTag();
        }      
        String key = getStoryKey(position);
    
        // Guards against a position past the end of storyKeys, for which getStoryKey returned an
        // empty string.
        if(storyKeys.size()>=(position+1)){
	        if(isStoryKey(key)){
	        	        
	            HumorDto item = ContentCache.getTypedCachedContent(key);
	           
	            if(item!=null){
	            	if(item.getTitle()!=null ){
	                    holder.getTitle().setText(item.getTitle().trim());
	                    // A title that trims to empty hides the whole title layout.
	                    if(item.getTitle().trim().length() == 0){
	                    	holder.getTitleLayout().setVisibility(View.GONE);
	                    }else{
	                    	holder.getTitleLayout().setVisibility(View.VISIBLE);
	                    }
	            	}
	            	
	            	// addTime is read as a yyyy-MM-dd date followed by more text. Its first ten
	            	// characters are compared with today, and characters 5 to 9, the MM-dd part,
	            	// are what the row shows.
	            	String itemTime = item.getAddTime().substring(0, 10);
	            	
	            	if(item.getContent()!=null){
	            		holder.getContent().setText(Html.fromHtml(item.getContent()));
	            		holder.getContent().setTextSize(AppSettings.textSize);
	            		
	            	}
	            	// only items with a user id show their author
	            	holder.getUserLayout().setVisibility(item.getUserId()>0 ? View.VISIBLE : View.GONE);
	            	if(item.getUserId()>0){
	            		holder.getUser().setVisibility(View.VISIBLE);
	            		holder.getUser().setText(Html.fromHtml("<a href=\"joke:joke\">"+item.getUserName()+"</a>"));
	            		holder.getUser().setTextColor(Color.GRAY);
	            		ClickTag goUserTag = new ClickTag();
	            		goUserTag.position=position;
	            		goUserTag.action=6;
	            		holder.getUser().setTag(goUserTag);
	            		holder.getUserLayout().setTag(goUserTag);
	            		holder.getUserLayout().setOnClickListener(this);
	            		// An avatar that is null, the text null, or empty falls back to the
	            		// default icon. Otherwise ImageLoader fetches it relative to the site
	            		// path, with the stub image and memory and disc caching set in the
	            		// constructor.
	            		if(item.getAvatar()!=null&&!"null".equals(item.getAvatar())&&!"".equals(item.getAvatar())){
	            			imageLoader.displayImage("http://www.humorsite.example/humorsite/www/"+item.getAvatar(),holder.getAvatar(),imageOptions);
	            		}else{
	            			 holder.getAvatar().setImageResource(R.drawable.default_user_icon);
	            		}
	            	}
	            	
	            	holder.getCategoryTag().setText("点击查看内容评论("+item.getCommentNum()+")");            	
	            	holder.getTime().setText(item.getAddTime().subSequence(5, 10));
	            
	        		// Items added today get a red date and others blue; today was fixed when the
	        		// adapter was created.
	        		if(!today.equals(itemTime)){
	        			holder.getTime().setTextColor(Color.rgb(0x43,0x80,0xc5));
	        		}else{
	        			holder.getTime().setTextColor(Color.RED);
	        		}
	            	
	            	// Each clickable view gets a fresh ClickTag so the shared onClick knows which
	            	// row and which action the click came from.
	            	ClickTag tag = new ClickTag(); //赞+踩tag
	            	tag.position = position;
	            	tag.action=1;
	            	holder.getLikeButton().setText("鲜花("+item.getLikeNum()+")");
	                holder.getLikeButton().setTag(tag);
	                holder.getLikeButton().setOnClickListener(this);
	                
	                tag = new ClickTag();
	                tag.position = position;
	                tag.action=2;
	                
	                holder.getNotLikeButton().setText("鸡蛋("+item.getNotLikeNum()+")");
	                holder.getNotLikeButton().setTag(tag);
	                holder.getNotLikeButton().setOnClickListener(this);
	                
	                tag = new ClickTag();
	                tag.position = position;
	                tag.action=3; // hide button
	                holder.getHideButton().setTag(tag);
	                holder.getHideButton().setOnClickListener(this);
	                
	                tag = new ClickTag();
	                tag.position = position;
	                tag.action = 4; // more button share
	                holder.getMoreButton().setTag(tag);
	                holder.getMoreButton().setOnClickListener(this);
	                
	                tag = new ClickTag();
	                tag.position = position;
	                tag.action = 5; // content or title to view content
	                holder.getContentLayout().setTag(tag);
	                // List types 11 and 12 leave the content area unclickable; further below they
	                // also hide the action buttons, the comment tag and the time.
	                if(listType != 12 && listType != 11) {
	                    holder.getContentLayout().setClickable(true);
	                    holder.getContentLayout().setOnClickListener(this);
	                }
	            		
	                // The hide button is hidden for non-admin products and for list types 10, 13,
	                // 14 and 100.
	                if(product.getType()==ProductDto.TYPE_NOT_ADMIN){
	                	holder.getHideButton().setVisibility(View.GONE);
	                }
	                if(listType == 14 || listType == 13 || listType == 10 || listType == 100){
	                	holder.getHideButton().setVisibility(View.GONE);
	                }
	                if(listType == 12 || listType == 11){
	                	holder.getLikeButton().setVisibility(View.GONE);
	                	holder.getNotLikeButton().setVisibility(View.GONE);
	                	holder.getHideButton().setVisibility(View.GONE);
	                	holder.getMoreButton().setVisibility(View.GONE);
	                	holder.getCategoryTag().setVisibility(View.GONE);
	                	holder.getTime().setVisibility(View.GONE);
	                }
	                
	                // An item row shows its content and hides the progress and tips rows that a
	                // recycled marker row may have left visible.
	                holder.getContentLayout().setVisibility(View.VISIBLE);
	                holder.getProgressLayout().setVisibility(View.GONE);
	                holder.getTipsLayout().setVisibility(View.GONE);              
	            }
	            
	        }else{
	        	if(storyKeys.size()-1 == position) {// bottom buttons removed by set gone
	        		holder.getContentLayout().setVisibility(View.GONE);
	            }
	        }
	    }

        // The loading marker shows the spinner, the update marker hides both rows, and the retry
        // marker shows the tips button labelled for retry. All three bind that button to action 0,
        // which calls loadMore.
        if (key.equals(LOADING_MARK) || key.equals(UPDATE_MARK) || key.equals(RETRY_MARK)) {//由加载更多updateMark切换而来，需要展开或关闭规定对象
           if(key.equals(LOADING_MARK)) {
               holder.getTipsLayout().setVisibility(View.GONE);
               holder.getProgressLayout().setVisibility(View.VISIBLE);
           }

           if(key.equals(UPDATE_MARK)){
        	   holder.getTipsButton().setText("更新");
               holder.getProgressLayout().setVisibility(View.GONE);
               holder.getTipsLayout().setVisibility(View.GONE);
           }if(key.equals(RETRY_MARK)){
        	   holder.getTipsButton().setText("重试");    
               holder.getProgressLayout().setVisibility(View.GONE);
               holder.getTipsLayout().setVisibility(View.VISIBLE);
           }
           holder.getTipsButton().setClickable(true);
           holder.getTipsButton().setOnClickListener(this);
           ClickTag tag = new ClickTag();
           tag.position = position;
           tag.action = 0; // update and refresh loading button
           holder.getTipsButton().setTag(tag);
        	
        } else if(storyKeys.size()-1 == position && canLoadMore()) {//是一组数据的最后一个，将加载更多切换到重新加载状态
	      
                   // When more can load, the last real item turns its tips row into the reload
                   // button. That button carries action 8, which clears everything and loads
                   // afresh.
                   holder.getTipsButton().setText("点击随机重新加载");
                   holder.getTipsButton().setBackgroundDrawable(retryBackground);
                   holder.getTipsButton().setTextColor(Color.parseColor("#ff034e8d"));
                   holder.getProgressLayout().setVisibility(View.GONE);
                   holder.getTipsLayout().setVisibility(View.VISIBLE);
                   holder.getTipsButton().setClickable(true);
                   holder.getTipsButton().setOnClickListener(this);
                   ClickTag tag = new ClickTag();
                   tag.position = position;
                   tag.action = 8; // retry loading button
                   holder.getTipsButton().setTag(tag);            
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        boolean needReload = false;
        ClickTag tag = (ClickTag)v.getTag();
        // Action 0 loads the next page; the switch below has no case for it.
        if(tag!=null && tag.action==0)
            loadMore();
        HumorDto humor = ContentCache.getTypedCachedContent(getStoryKey(tag.position));
        switch(tag.action) {            
            case 1: // like
                ContentActionHelper.likeContent(getContext(), humor);
                notifyDataSetChanged();
            break;

            case 2://not like
                ContentActionHelper.dislikeContent(getContext(), humor);
                notifyDataSetChanged();
            break;

            case 3://hide
                // markRead reports whether the row should leave the list. The key stays in
                // loadedKeys, so a later page will not bring the item back. The redraw is
                // requested explicitly because storyKeys is edited directly.
                needReload = ContentActionHelper.markRead(getContext(), humor, true);
                if(needReload) {
                    storyKeys.remove(tag.position);
                }
                refreshView();
            break;

            case 4://more
                ShareDialog.create(getContext(), humor).show();
            break;
            
            case 5://open
            	Navigator.openJokeContent(tag.position, this.storyKeys, getContext(), humor,listType);
            break;
            // Opens the user center when the item belongs to the logged-in user. Otherwise it
            // opens the author's home page, passing name, id, and the tag as nickName.
            case 6:
            	// jump to user center
            	if(AppConfig.isLoggedIn() &&
            			AppConfig.getCurrentUser().getId()==humor.getUserId()){
            		Intent intent=new Intent(getContext(),UserCenterActivity.class);
            		intent.putExtra("fromIndex", false);
            		getContext().startActivity(intent);
            	}else{
            		Intent intent=new Intent(getContext(),HomeIndexActivity.class);
            		intent.putExtra("userName", humor.getUserName());
            		intent.putExtra("nickName", humor.getTag());
            		intent.putExtra("userId", humor.getUserId());
            		getContext().startActivity(intent);
            	}
            break;
            // clearStories empties keys and cache without notifying the adapter. refreshView then
            // redraws the empty list, and loadMore appends the loading marker and fetches.
            case 8://refresh
                clearStories();
                refreshView();
                loadMore();
            break;
            
            
        }
    }
    
}
