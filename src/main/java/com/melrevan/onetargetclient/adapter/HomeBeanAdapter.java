/*
 * Lists BaseBean items and builds rows only for type 1. Each of those rows shows the first
 * character of the bean's text, the full text and the "position" string from the bean's bundle. A
 * new row gets a HomeItemClickListener and a recycled row a RecycledItemClickListener. Both open
 * page 21 with the bean's bundle. For any other type, convertView is returned as is.
 */
package com.melrevan.onetargetclient.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.BaseBean;

import java.util.List;

public class HomeBeanAdapter extends BaseAdapter {
	/**
	 * Package-private so the click listeners can read the activity and the list when tapped.
	 */
	FragmentActivity activity;
	List<BaseBean> beans;
	public HomeBeanAdapter(FragmentActivity activity,
			List<BaseBean> beans) {
		this.activity = activity;
		this.beans = beans;
	}
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
    @Override
	public int getViewTypeCount() {
		// The bean type is used directly as the view type, so it must be 0 or 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return beans.get(position).getType();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View result = convertView;
		int type=getItemViewType(position);
		// A new view is inflated only for type 1 beans; other types fall through the switch.
		if(result == null) {
			switch(type) {
			case 1: {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_item, null);
				HomeItemHolder holder = new HomeItemHolder();
				holder.initialView=(TextView) view.findViewById(R.id.line_item_txtInitial);
				holder.initialView.setText(firstCharacter(beans.get(position).getText()));
				holder.titleView = (TextView) view.findViewById(R.id.line_item_txtTitle);
				holder.titleView.setText(beans.get(position).getText());
				holder.positionView=(TextView)view.findViewById(R.id.txtPosition);
				// Type 1 beans must carry a non-null bundle.
				holder.positionView.setText(beans.get(position).getBundle().getString("position"));
				view.setBackgroundResource(R.drawable.bg_item);
				// The listener captures this position, and looks the bean up again only when the
				// row is tapped.
				view.setOnClickListener(new HomeItemClickListener(this, position));
				view.setTag(holder);
				result= view;
				break;
			}
			}
		} else {
			switch(type) {
			case 1: {
				HomeItemHolder holder = (HomeItemHolder) result.getTag();
				holder.initialView=(TextView) result.findViewById(R.id.line_item_txtInitial);
				holder.initialView.setText(firstCharacter(beans.get(position).getText()));
				holder.titleView = (TextView) result.findViewById(R.id.line_item_txtTitle);
				holder.titleView.setText(beans.get(position).getText());
				holder.positionView=(TextView)result.findViewById(R.id.txtPosition);
				holder.positionView.setText(beans.get(position).getBundle().getString("position"));
				result.setBackgroundResource(R.drawable.bg_item);
				// A recycled view gets a new listener for its new position; otherwise a tap would
				// still open the bean it showed before.
				result.setOnClickListener(new RecycledItemClickListener(this, position));
				break;
			}
			}
		}
		return result;
	}
	/**
	 * Returns the first UTF-16 char of the text, so "Math" gives "M". Empty text throws, so type 1
	 * beans need non-empty text.
	 */
	private String firstCharacter(String text){
		char[] chars = text.toCharArray();
		return Character.toString(chars[0]);
	}
}
