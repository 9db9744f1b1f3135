/*
 * onCreate shows the visible products at once and then starts ProductStatThread, which posts a
 * ProductStatTask through handler to fill in the counts later. The adapter and that task share the
 * products list, so a row's position indexes the same product in both.
 */
package com.lornelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornelio.api.model.ProductCatalog;
import com.lornelio.api.model.ProductDto;
import com.lornelio.view.TitleBar;

import java.util.ArrayList;

/**
 * Home tab: the product list with each product's total and today's counts. A row opens the
 * product's joke list.
 */
public class NewChooseActivity extends Activity implements AdapterView.OnItemClickListener {
	ArrayList<ProductDto> products;
	ProductListAdapter productAdapter;
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, otherwise requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_choose);
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle(Config.getAppName(this));
		products = ProductCatalog.getVisibleProducts();
		productAdapter = new ProductListAdapter(this, products);
		ListView listView = (ListView) findViewById(R.id.product_list);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(this);
		// The thread is started last because its task refreshes productAdapter, which must already
		// be set.
		new ProductStatThread(this).start();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductDto product = products.get(position);
		Bundle bundle = new Bundle();
		// These extras are fixed for a product's full list, and only productId and title vary with
		// the row.
		bundle.putInt("type", 0);
		bundle.putInt("productId", product.getId());
		bundle.putString("title", product.getName());
		bundle.putInt("category", 0);
		bundle.putInt("topicId", -1);
		Intent intent = new Intent(this, JokeListActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
