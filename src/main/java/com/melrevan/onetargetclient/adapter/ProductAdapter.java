/*
 * Flattens a list of ProductBean groups into one ListView. Each group adds getItemCount rows, and
 * getItem maps a flat position back to that group's own getItem. The first flat row of each group
 * is type 0, a category row with an arrow whose clicks go to ClassifyClickListener. The other rows
 * are type 1 title rows whose clicks go to ProductClickListener. Every bound row is set to 50 dp
 * high.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.ProductBean;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

	Context context;
	private List<ProductBean> products;
	private LayoutInflater inflater;

	public ProductAdapter(Context context, List<ProductBean> products) {
		this.context = context;
		this.products = products;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	// 各产品条目数之和
	public int getCount() {
		int total = 0;
		if (products != null) {
			// The loop runs over every group on each call, and getItem and getItemViewType call it
			// again for their bounds check.
			for (ProductBean product : products) {
				total += product.getItemCount();
			}
		}
		return total;
	}

	@Override
	public Object getItem(int i) {
		// i == getCount passes this check but runs through the loop below and returns null.
		if (products == null || i < 0 || i > getCount()) {
			return null;
		}
		// 按各产品的条目数定位到第 i 条所在的产品
		int num = 0;
		for (ProductBean product : products) {
			int count = product.getItemCount();
			// With counts 3 and 2 and i = 4, the first group fails 4 < 3 and num becomes 3. The
			// second group gives 4 - 3 = 1 < 2, so it returns that group's item 1.
			if (i - num < count) {
				return product.getItem(i - num);
			} else {
				num += count;
			}
		}
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int i) {
		int type = 1;
		
		if (products == null || i < 0 || i > getCount()) {
			return type;
		}
		
		// 各产品的第一条为 0，其余为 1
		int num = 0;
		for (ProductBean product : products) {
			int count = product.getItemCount();
			// With counts 3 and 2, i = 0 and i = 3 land on a group start and give type 0, while i
			// = 4 walks past both groups and keeps type 1.
			if (i - num != 0) {
				num += count;
			} else {
				type = 0;
				break;
			}
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup vg) {
		AbsListView.LayoutParams paramsForItems = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		int type = getItemViewType(position);
		ProductBean bean = null;
		// Only ProductBean items are bound; any other result, null included, leaves bean null and
		// the method returns null.
		if (getItem(position) instanceof ProductBean) {
			bean = (ProductBean) getItem(position);
		}
		if (bean != null) {
			int id = bean.getId();
			String title = bean.getName();
			switch (type) {
			case 0:
				CategoryHolder holder;
				if (view == null) {
					view = this.inflater.inflate(R.layout.product_listitem, null);
					holder = new CategoryHolder(this);
					holder.icon = (ImageView) view.findViewById(R.id.arrow);
					holder.title = (TextView) view.findViewById(R.id.list_title);
					view.setTag(holder);
				} else {
					holder = (CategoryHolder) view.getTag();
				}
				
				// The arrow is made invisible rather than gone when the group has children, so it
				// keeps its space in the layout.
				if (bean.children != null && bean.children.size() > 0) {
					holder.icon.setVisibility(View.INVISIBLE);
				} else {
					holder.icon.setVisibility(View.VISIBLE);
				}
				
				holder.title.setText(title);
				// Listeners are replaced on each bind, so a reused view carries the id of the row
				// it now shows.
				view.setOnClickListener(new ClassifyClickListener(this, id));
				break;
			case 1:
				TitleHolder titleHolder;
				if (view == null) {
					view = this.inflater.inflate(R.layout.product_category, null);
					titleHolder = new TitleHolder(this);
					titleHolder.title = (TextView) view.findViewById(R.id.list_title);
					view.setTag(titleHolder);
				} else {
					titleHolder = (TitleHolder) view.getTag();
				}
				
				titleHolder.title.setText(title);
				view.setOnClickListener(new ProductClickListener(this, id));
				break;
			}
			// A new AbsListView.LayoutParams is made on each call and replaces the inflated view's
			// params, fixing the height at 50 dp.
			paramsForItems.height = Utils.dp2px(this.context, 50.0F);
			view.setLayoutParams(paramsForItems);
		} else {
			view = null;
		}
		return view;
	}

}
