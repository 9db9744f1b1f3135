/*
 * Shows a three-column grid of twelve placeholder items, each an icon with a numbered label.
 * Tapping an item puts its label and position in the title, and the item at position 8 opens
 * ListViewForLoading and closes this screen.
 */
package com.lornelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnjoyJoke extends Activity {
    /** Called when the activity is first created. */
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         ArrayList<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
       // Twelve items in three columns give four rows, with labels numbered 0 to 11.
       for(int i=0;i<12;i++){
           Map<String, Object> listItem = new HashMap<String, Object>();
           listItem.put("ItemImage", R.drawable.icon);
           listItem.put("ItemText", "功能NO." + String.valueOf(i));
           itemList.add(listItem);
       }

        //定义一个SimpleAdapter
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, itemList, R.layout.night_item, new String[] {"ItemImage", "ItemText"} , new int[]   {R.id.ItemImage, R.id.ItemText});
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new ItemClickHandler());
        setContentView(gridView);

    }
    
    
     class ItemClickHandler implements AdapterView.OnItemClickListener {
 		public void onItemClick(AdapterView<?> parent, View v, int position,
 				long id) {
 			// The item is the map built in onCreate for that position, so ItemText holds its
 			// label.
 			HashMap<String, String> item = (HashMap<String, String>)parent.getItemAtPosition(position);
 			setTitle(item.get("ItemText") + " | " + position);
 			// Position 8 is the ninth item: row 8 / 3 = 2 and column 8 % 3 = 2, the last cell of
 			// the third row.
 			if(position == 8){
 				Intent intent = new Intent(EnjoyJoke.this,ListViewForLoading.class);
 				startActivity(intent);
 				//关闭当前界面
 				finish();
 			}
 		}
 	}
}
