/*
 * Draws one row per ProductDto, showing its image, name, total count and today's new count. Row
 * views are reused through a ProductViewHolder kept as each view's tag.
 */
package com.lornelio;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lornelio.api.model.ProductDto;

import java.util.ArrayList;

public class ProductListAdapter extends ArrayAdapter<ProductDto> {
	private LayoutInflater inflater;
	private ArrayList<ProductDto> products;
	public ProductListAdapter(Activity context, ArrayList<ProductDto> products) {
		super(context, R.layout.product_row, products);
		inflater = LayoutInflater.from(context);
		this.products=products;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;
		// The item comes from the same list that was given to the ArrayAdapter, so position
		// indexes both in the same way.
		ProductDto product = products.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_row, null);
			holder = new ProductViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// An image id of 0 means there is no image; the view is hidden so a recycled row does not
		// keep an earlier product's picture.
		if(product.getImgResId() != 0){
			holder.getImage().setImageResource(product.getImgResId());
			holder.getImage().setVisibility(View.VISIBLE);
		}else{
			holder.getImage().setVisibility(View.GONE);
		}
		holder.getTotal().setText("总计:"+product.getCount());
		// A count of zero or less is plain text. A positive count is shown in red through
		// Html.fromHtml, so 5 renders as the label followed by a red 5.
		if(product.getNewCount()<=0){
			holder.getToday().setText("今天:"+product.getNewCount());
		}else{
			holder.getToday().setText(Html.fromHtml("今天:<font color=\"red\">"+product.getNewCount()+"</font>"));
		}
		holder.getTitle().setText(product.getName());
		return convertView;
	}
	

}
