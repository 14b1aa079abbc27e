/*
 * Feeds a ListView from ProgressItemBean rows: type 0 rows show a header title, and type 1 rows
 * show a title and a SmallProgressBarView filled from the row's progress. getView picks a layout
 * per type, reuses the recycled view and its tagged holder, and sets each item row's inner
 * background from where it sits among its neighbours. Item rows get a ProgressItemClickListener
 * that holds this adapter.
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
import com.melrevan.onetargetclient.bean.ProgressItemBean;
import com.melrevan.onetargetclient.view.SmallProgressBarView;

import java.util.List;

/**
 * 进度适配器
 */
public class ProgressAdapter extends BaseAdapter {

	private FragmentActivity activity;
	private List<ProgressItemBean> items;

	public ProgressAdapter(FragmentActivity activity,
			List<ProgressItemBean> items) {
		this.activity = activity;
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
		ProgressAdapterItemHolder itemHolder;
		ProgressAdapterHeaderHolder headerHolder;
		View itemView = convertView;
		// ListView returns a recycled view only to rows of the same type, so the tag cast matches
		// the layout.
		switch (getItemViewType(i)) {
		case 0:
			if (convertView == null) {
				inflater = LayoutInflater.from(vg.getContext());
				itemView = inflater.inflate(R.layout.progress_list_header, null);
				headerHolder = new ProgressAdapterHeaderHolder(this);
				itemView.setTag(headerHolder);
			} else {
				headerHolder = (ProgressAdapterHeaderHolder) convertView.getTag();
			}
			headerHolder.title = (TextView) itemView.findViewById(R.id.progressListHeaderTitle);
			headerHolder.title.setText(this.items.get(i).getText());
			break;
		case 1:
			if (convertView == null) {
				inflater = LayoutInflater.from(vg.getContext());
				itemView = inflater.inflate(R.layout.test_result_progress_list_item, null);
				itemHolder = new ProgressAdapterItemHolder(this);
				itemView.setTag(itemHolder);
			} else {
				itemView = convertView;
				itemHolder = (ProgressAdapterItemHolder) itemView.getTag();
			}
			
			// Rows at the top or just after a header get the update shape; otherwise the last row
			// or one just before a header gets the item shape; middle rows get 0, which clears a
			// shape left on a reused view. For types [0,1,1,0,1], rows 1 and 4 get the update
			// shape and row 2 the item shape.
			if ((1 == (this.items.get(0)).getType() && i == 0)
					|| this.items.get(i-1).getType() == 0
					&& i != 0) {
				((RelativeLayout)((RelativeLayout)itemView).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.ic_test_result_list_update_bg_shape);
				
			} else if ((i == this.items.size() - 1)
					|| this.items.get(i+1).getType() == 0) {
				((RelativeLayout)((RelativeLayout)itemView).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.ic_test_result_list_item_bg_shape);
			} else {
				((RelativeLayout)((RelativeLayout)itemView).getChildAt(0)).getChildAt(0).setBackgroundResource(0);
			}
			
			itemHolder.title = (TextView) itemView.findViewById(R.id.progressListTitle);
			itemHolder.title.setText(this.items.get(i).getText());
			
			itemHolder.progressBar = (SmallProgressBarView) itemView.findViewById(R.id.progressListProgressBar);
			// The row's progress is converted with Float.valueOf before it is passed to
			// setProgressSync.
			itemHolder.progressBar.setProgressSync(Float.valueOf(this.items.get(i).getProgress()));
			
			// A new listener is attached on each bind; setting it also marks the row clickable.
			itemView.setOnClickListener(new ProgressItemClickListener(this));
			break;

		default:
			break;
		}

		return itemView;
	}
}
