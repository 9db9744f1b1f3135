/*
 * Caches the four child views of a product row. Each is looked up by id on first access and the
 * stored view is returned afterwards, so repeated getView calls on a recycled row skip
 * findViewById.
 */
package com.lornelio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductViewHolder{
	private ImageView image;
	private TextView title;
	private TextView today;
	private TextView total;

	private View root;

	/**
	 * Only the root view is stored here; the getters find the children lazily.
	 */
	public ProductViewHolder(View view) {
		this.root = view;

	}

	public ImageView getImage() {
		if (this.image == null) {
			this.image = (ImageView) root.findViewById(R.id.product_img);
		}
		return image;
	}

	public TextView getTitle() {
		if (this.title == null) {
			this.title = (TextView) root.findViewById(R.id.product_title);
		}
		return title;
	}

	public TextView getToday() {
		if(this.today == null){
			this.today = (TextView) root.findViewById(R.id.today_num);
		}
		return today;
	}

	public TextView getTotal() {
		if(this.total == null){
			this.total = (TextView) root.findViewById(R.id.total_num);
		}
		return total;
	}

}
