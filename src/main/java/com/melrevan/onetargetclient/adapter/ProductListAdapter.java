/*
 * Flattens a list of ProductBean groups into one list. Each group takes getItemCount positions,
 * and the first position of each group is a header row. getItem and getItemViewType both walk the
 * groups, adding up their counts to find where a flat position falls. getView builds a header or
 * an item row and sets its height; only item rows open the product page when tapped.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.ProductBean;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.List;

public class ProductListAdapter extends BaseAdapter{
	/**
	 * Built once from the constructor's context and reused for every row.
	 */
	private LayoutInflater inflater;
	private List<ProductBean> products;
	/**
	 * Package-private because ProductListClickListener reads it to open the product page.
	 */
	Context context;

	public ProductListAdapter(Context context, List<ProductBean> products){
		this.context = context;
		this.products = products;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The total is the sum of the groups' item counts. For groups of 3 and 2 this is 5, and it
		// is 0 when the list is null.
		int count = 0;
		if(products != null){
			for(ProductBean product : products){
				count = count + product.getItemCount();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// A position equal to getCount passes this check, but the loop then finds no group, and it
		// returns null at the end.
		if(products == null || position < 0 || position > getCount()){
			return null;
		}
		int nowCount = 0;
		for(ProductBean product : products){
			int itemCount = product.getItemCount();
			// Skips whole groups until the remainder fits. For counts 3 and 2, position 4 skips
			// the first group (4 >= 3) and then returns the second group's getItem(1).
			if((position - nowCount) >= itemCount){
				nowCount = nowCount + itemCount;
				continue;
			}
			return product.getItem(position - nowCount);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Out-of-range positions are treated as item rows.
		if(products == null || position < 0 || position > getCount()){
			return 1;
		}
		int nowCount = 0;
		for(ProductBean product : products){
			int itemCount = product.getItemCount();
			// Only a position equal to a group's start offset is a header. For counts 3 and 2 the
			// offsets are 0 and 3, so positions 0 and 3 return 0.
			if((position - nowCount) != 0){
				nowCount = nowCount + itemCount;
				continue;
			}else{
				return 0;
			}
		}

		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
		int type = getItemViewType(position);
		// getItem runs twice here. A row whose item is not a ProductBean, including a null one,
		// comes back as a null view.
		ProductBean bean = getItem(position) instanceof ProductBean ? (ProductBean)getItem(position) : null;
		if(bean == null){
			view = null;
		}else{
			int id = bean.getId();
			String name = bean.getName();
			switch(type){
			case 0:{
				ProductHeaderHolder holder = null;
				if(view == null){
					view = inflater.inflate(R.layout.label_item, null);
					holder = new ProductHeaderHolder(this);
					holder.nameView = (TextView) view.findViewById(R.id.txtlabelItem);
					view.setTag(holder);
				}else{
					holder = (ProductHeaderHolder) view.getTag();
				}
				holder.nameView.setText(name);
				// Header rows are shorter than item rows: 40 here against 50 below, both passed to
				// Utils.dp2px. The width stays WRAP_CONTENT.
				param.height = Utils.dp2px(context, 40);
			}
			break;
			case 1:{
				ProductItemHolder holder = null;
				if(view == null){
					view = inflater.inflate(R.layout.classify_item, null);
					holder = new ProductItemHolder(this);
					holder.nameView = (TextView) view.findViewById(R.id.txtClassify);
					view.setTag(holder);
				}else{
					holder = (ProductItemHolder) view.getTag();
				}
				holder.nameView.setText(name);
				// Only item rows are clickable. Each one opens the product page for its bean's
				// id.
				view.setOnClickListener(new ProductListClickListener(this, id));
				param.height = Utils.dp2px(context, 50);
			}
			break;
			// No other type arrives, since getItemViewType returns only 0 or 1.
			default :
			}
			// New params are set on each bind, so a recycled view takes the height of its current
			// row type.
			view.setLayoutParams(param);
		}
		return view;
	}

}
