/*
 * List adapter that shows one row per product with its name and a line combining its count and new
 * count. It inflates usercenter_row and recycles rows through a ViewHolder kept in the view's tag.
 */
package com.lornelio.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornelio.R;
import com.lornelio.api.model.ProductDto;

import java.util.ArrayList;

public class UserContentAdapter extends ArrayAdapter<ProductDto> {

	private ArrayList<ProductDto> items;
	private LayoutInflater inflater;

	public UserContentAdapter(Activity activity,
			ArrayList<ProductDto> products) {
		super(activity, R.layout.usercenter_row, products);
		this.inflater = LayoutInflater.from(activity);
		this.items = products;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.usercenter_row, null);
			viewHolder = new ViewHolder(convertView);
			// The holder rides on the view's tag, so a recycled row does not create a new one.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Reads from the list given at construction, which the base ArrayAdapter also holds.
		ProductDto item = items.get(position);
		
		if (item != null) {
			// Example: count 3 and new count 1 place 3 and 1 after the two labels of the number
			// line.
			viewHolder.getNumberView().setText("发帖:"+item.getCount()+"  收藏:"+item.getNewCount());
			viewHolder.getTitleView().setText(item.getName());
		}

		return convertView;
	}

	/**
	 * Looks each child view up on first use and keeps it, so findViewById runs at most once per
	 * child per row view.
	 */
	class ViewHolder {
		private View rowView;
		private TextView numberView;
		private TextView titleView;

		ViewHolder(View convertView) {
			this.rowView = convertView;
		}

		public TextView getNumberView() {
			if (this.numberView == null) {
				this.numberView = ((TextView) this.rowView
						.findViewById(R.id.usercenter_num));
			}
			return this.numberView;
		}

		public TextView getTitleView() {
			if (this.titleView == null) {
				this.titleView = ((TextView) this.rowView
						.findViewById(R.id.usercenter_title));
			}
			return this.titleView;
		}
	}
}
