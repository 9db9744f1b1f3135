/*
 * Shows records in a list that loads pages as the user nears its end. JokeLoader fetches pages and
 * reports through loadCallback and handler, while ItemListAdapter draws the rows from items.
 * onScroll starts the next page when the last visible row is within two of the end and no load is
 * running, and it removes the loading footer once every record is shown. Tapping any row opens
 * SeeDetailNews.
 */
package com.lornelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ListViewForLoading extends Activity implements View.OnClickListener,AbsListView.OnScrollListener {

	ListView listView ;
	Activity activity;
	static final int MSG_PAGE_LOADED = 1025;
	static final int MSG_PAGE_FAILED = 1026;
	JokeLoader loader;
	ItemListAdapter itemAdapter;
	View footerView;
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
	LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * Rows come from this list, and the adapter reads it for both the count and the text.
	 */
	ArrayList<RecordInfo> items = new ArrayList<RecordInfo>();
	JokeLoadCallback loadCallback =  new ListLoadCallback(this);

	Handler handler = new ListViewHandler(this);
	private Thread loadThread;
	private ProgressBar progressBar;


    /**
     * The footer is added before setAdapter, which older ListView versions require, and the first
     * page is requested at the end.
     */
    private void initViews(){
    	LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		progressBar.setPadding(0, 0, 15, 0);
		layout.addView(progressBar, wrapParams);
		TextView loadingText = new TextView(this);
		loadingText.setText("加载中...");
		loadingText.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(loadingText, fillParams);
		layout.setGravity(Gravity.CENTER);
    	LayoutInflater inflater = (LayoutInflater)activity.getSystemService(
    		      LAYOUT_INFLATER_SERVICE);
    	footerView = getLayoutInflater().inflate(R.layout.loading, null);
    	listView = (ListView)findViewById(R.id.tv);
    	listView.addFooterView(footerView);
    	listView.setOnScrollListener(this);
    	itemAdapter = new ItemListAdapter();
    	listView.setAdapter(itemAdapter);
    	loadNextPage();
    }

    private void loadNextPage(){
    	loader.startLoading();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_list);
        activity = this;
        // The loader must exist before initViews, which starts the first page through it.
        loader = new JokeLoader(loadCallback);
        initViews();
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ListViewForLoading.this,SeeDetailNews.class);
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 10, 8 visible and 20 in total gives 18 >= 18, so a load starts
		// while two rows are still below.
		if(firstVisibleItem+visibleItemCount>=totalItemCount-2){
			if(!loader.isLoading()){
				loadNextPage();
			}
			System.out.println("totalItemCount:"+totalItemCount);
			// totalItemCount includes the footer row, so every record is shown once it equals the
			// loader's total + 1 and the loader, having been asked for more, is idle. The footer is
			// then removed.
			if(!loader.isLoading() && totalItemCount ==loader.getTotalCount()+1){
				listView.removeFooterView(footerView);
                 Toast.makeText(this, "数据全部加载完!", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	class ItemListAdapter extends BaseAdapter{
		int pageSize = 20;
	    public int getCount() {
			return items.size();
		}

		/**
		 * Returns the position itself, not the record.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Every row shares the activity as its click listener, so any row opens the same detail
		 * screen; the text is the record's content followed by its position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View item = inflater.inflate(R.layout.loading_list_row, null);
			item.setOnClickListener(ListViewForLoading.this);
			TextView tv = (TextView) item.findViewById(R.id.textview);
		    tv.setText(items.get(position).jokeContent +" " +position);
			tv.setTextSize(16);
			return item;
		}
	}
}
