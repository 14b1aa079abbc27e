/*
 * Feeds a ListView from BaseBean rows in which type 0 rows show a header title and type 1 rows
 * show only a title. getView picks a layout per type, reuses the recycled view and its tagged
 * holder, and sets each item row's inner background from its neighbours, in the same way as
 * ListItemAdapter. Each item row gets a SimpleItemClickListener that holds this adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.BaseBean;

import java.util.List;

public class SimpleBeanAdapter extends BaseAdapter {

	private List<BaseBean> items;

	public SimpleBeanAdapter(List<BaseBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must be non-null; an empty list gives zero rows.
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
		// getType must return only 0 or 1 to fit these two view types.
		return 2;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup vg) {
		LayoutInflater inflater;
		SimpleItemHolder itemHolder;
		SimpleHeaderHolder headerHolder;
		View itemView = convertView;
		// A recycled convertView always comes from a row of the same type, so its tag can be cast
		// to that type's holder.
		switch (getItemViewType(i)) {
		case 0:
			if (convertView == null) {
				inflater = LayoutInflater.from(vg.getContext());
				itemView = inflater.inflate(R.layout.progress_list_header,
						null);
				headerHolder = new SimpleHeaderHolder(this);
				itemView.setTag(headerHolder);
			} else {
				headerHolder = (SimpleHeaderHolder) convertView.getTag();
			}
			headerHolder.title = (TextView) itemView
					.findViewById(R.id.progressListHeaderTitle);
			headerHolder.title.setText(this.items.get(i).getText());
			break;
		case 1:
			if (convertView == null) {
				inflater = LayoutInflater.from(vg.getContext());
				itemView = inflater.inflate(R.layout.progress_list_item, null);
				itemHolder = new SimpleItemHolder(this);
				itemView.setTag(itemHolder);
			} else {
				itemView = convertView;
				itemHolder = (SimpleItemHolder) itemView.getTag();
			}

			// Rows at the top or just after a header get the update shape. Failing that, the last
			// row or one just before a header gets the item shape, and other rows get 0 so a
			// reused view loses its old shape. At i == 0 the first test decides before get(i - 1)
			// is reached.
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

			// Attached on each bind; the listener's onClick is empty, so the row is only made
			// clickable.
			itemView.setOnClickListener(new SimpleItemClickListener(this));

			break;

		default:
			break;
		}

		return itemView;
	}
}
