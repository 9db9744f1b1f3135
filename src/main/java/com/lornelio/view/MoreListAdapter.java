/*
 * List adapter for the More screen. Each string in the list becomes one more_list_row whose title
 * shows the string and whose icon is hidden. Rows are recycled through convertView, with a
 * ViewHolder kept in the view's tag to cache lookups. The list is stored as given, so callers
 * change it and then call notifyDataSetChanged, as FontSizeListener does.
 */
package com.lornelio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.R;

import java.util.List;

public class MoreListAdapter extends BaseAdapter {

	private List<String> items = null;

	private LayoutInflater inflater = null;

	public MoreListAdapter(Context context, List<String> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot, not the string, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the row's root layout parameters from XML are not
			// applied by the inflater.
			convertView = inflater.inflate(R.layout.more_list_row, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the ViewHolder set when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.getTitle().setText(this.items.get(position));
		// Set on every bind because recycled rows keep earlier view state.
		holder.getIcon().setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * 行内容
	 *
	 */
	class ViewHolder {
		private ImageView icon;
		private View row;
		private TextView title;

		ViewHolder(View row) {
			this.row = row;
		}

		/**
		 * 图标
		 */
		ImageView getIcon() {
			if (icon == null) {
				this.icon = ((ImageView) this.row.findViewById(R.id.more_img));
			}
			return this.icon;
		}

		/**
		 * 标题
		 */
		TextView getTitle() {
			if (title == null) {
				this.title = ((TextView) this.row.findViewById(R.id.more_title));
			}
			return this.title;
		}
	}
}
