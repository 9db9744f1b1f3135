/*
 * Run through the activity's handler, copies each product's post count (stat key "id_1") and new
 * count (key "id_2") from the stats map into the activity's product list, then refreshes the
 * adapter.
 */
package com.lornelio.view;

import android.util.Log;

import com.lornelio.api.content.UserContentStatResponse;
import com.lornelio.api.model.ProductDto;

import java.util.HashMap;

class CountUpdateRunnable implements Runnable {
    final UserCountLoadThread thread;
    private final UserContentStatResponse response;

    CountUpdateRunnable(UserCountLoadThread thread,
                        UserContentStatResponse response) {
        this.thread = thread;
        this.response = response;
    }

    @Override
    public void run() {
        HashMap<String, Integer> stats = response.getStats();
        for(int i=0;i<thread.activity.products.size();i++)
        {
        	ProductDto product = thread.activity.products.get(i);
        	// Example: product id 7 reads "7_1" and "7_2". A missing key unboxes null and throws;
        	// that is logged, and the loop moves on to the next product. If only the second key is
        	// missing, count is already set.
        	try{
	        	int count = stats.get(product.getId()+"_"+1);
	        	product.setCount(count);
	        	int newCount = stats.get(product.getId()+"_"+2);
	        	product.setNewCount(newCount);
        	}
        	catch(Exception e)
        	{
        		Log.v("log", "errr-"+e);
        	}
        }
        thread.activity.productAdapter.notifyDataSetChanged();
    }
}
