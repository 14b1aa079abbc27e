/*
 * Feeds a ListView from a list of BaseBean rows: type 0 rows show a header title, and type 1 rows
 * show a title plus the stateDesc string from the row's bundle. getView picks a layout per type,
 * reuses the recycled view and its tagged holder, and sets each item row's inner background from
 * its neighbours. Each item row gets a ListItemClickListener that reads the activity and items
 * fields of this adapter directly, so those fields are shared with the listeners.
 */
package com.melrevan.onetargetclient.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.BaseBean;

import java.util.List;

public class ListItemAdapter extends BaseAdapter {

	FragmentActivity activity;
	List<BaseBean> items;

	public ListItemAdapter(FragmentActivity activity, List<BaseBean> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int i) {
		return this.items.get(i).getType();
	}

	@Override
	public int getViewTypeCount() {
		// Two view types match the 0 and 1 values of getType; every row's type must be one of
		// these to fit this count.
		return 2;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup vg) {
		LayoutInflater inflater;
		ListItemHolder itemHolder;
		HeaderHolder headerHolder;
		View itemView = convertView;
		// ListView returns a recycled convertView only to rows of the same type, so its tag can be
		// cast to that type's holder.
		switch (getItemViewType(i)) {
		case 0:
			if (convertView == null) {
				inflater = LayoutInflater.from(vg.getContext());
				itemView = inflater.inflate(R.layout.progress_list_header,
						null);
				headerHolder = new HeaderHolder(this);
				itemView.setTag(headerHolder);
			} else {
				headerHolder = (HeaderHolder) convertView.getTag();
			}
			headerHolder.title = (TextView) itemView
					.findViewById(R.id.progressListHeaderTitle);
			headerHolder.title.setText(this.items.get(i).getText());
			break;
		case 1:
			if (convertView == null) {
				inflater = LayoutInflater.from(vg.getContext());
				itemView = inflater.inflate(R.layout.progress_list_item, null);
				itemHolder = new ListItemHolder(this);
				itemView.setTag(itemHolder);
			} else {
				itemView = convertView;
				itemHolder = (ListItemHolder) itemView.getTag();
			}

			// Rows at the top or just after a header get the update shape; otherwise rows at the
			// end or just before a header get the item shape; the rest get none. For types
			// [0,1,1,1,0,1], rows 1 and 5 get the update shape, row 3 the item shape and row 2
			// none. At i == 0 the first test decides before get(i - 1) is reached. Resource 0
			// clears any shape left on a reused view.
			if ((1 == (this.items.get(0)).getType() && i == 0)
					|| this.items.get(i - 1).getType() == 0 && i != 0) {
				((RelativeLayout) ((RelativeLayout) itemView).getChildAt(0))
						.getChildAt(0).setBackgroundResource(
								R.drawable.ic_test_result_list_update_bg_shape);
			} else if ((i == this.items.size() - 1)
					|| this.items.get(i + 1).getType() == 0) {
				((RelativeLayout) ((RelativeLayout) itemView).getChildAt(0))
						.getChildAt(0).setBackgroundResource(
								R.drawable.ic_test_result_list_item_bg_shape);
			} else {
				((RelativeLayout) ((RelativeLayout) itemView).getChildAt(0))
						.getChildAt(0).setBackgroundResource(0);
			}

			itemHolder.title = (TextView) itemView
					.findViewById(R.id.progressListTitle);
			itemHolder.title.setText(this.items.get(i).getText());
			itemHolder.subtitle = (TextView) itemView
					.findViewById(R.id.progressListSubTitle);
			// The subtitle reads stateDesc from the row's bundle, so each item row needs a
			// non-null getBundle result.
			itemHolder.subtitle.setText(this.items.get(i).getBundle()
					.getString("stateDesc"));

			itemView.setBackgroundResource(R.drawable.test_result_list_selector);
			// A new listener is attached on every bind, so a reused view opens the row it now
			// shows and not its earlier one.
			itemView.setOnClickListener(new ListItemClickListener(this, i));

			break;

		default:
			break;
		}

		return itemView;
	}
}
