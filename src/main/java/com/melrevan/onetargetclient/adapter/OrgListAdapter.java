/*
 * Feeds a ListView of OrgListBean rows. Type 0 rows are headers that show only their text, and
 * type 1 rows show a head character, name, test grade and test count. Header views are reused as
 * plain views without a holder. School rows keep their views in an OrgViewHolder tag and are
 * filled by bindView, which also attaches an OrgClickListener that later reads items and context
 * from this adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.OrgListBean;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.List;

public class OrgListAdapter extends BaseAdapter {

	List<OrgListBean>items;
	Context context;
	private LayoutInflater inflater;
	
	public OrgListAdapter(Context context, List<OrgListBean> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With a null list, the position itself is returned boxed instead of a bean.
		return this.items != null ? this.items.get(position) : position;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 rows are area headers, type 1 rows schools.
		return this.items.get(position).getType();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Header rows return before any holder is made; the recycled view for this type is always
		// a header view, so the header_name lookup still finds its text view.
		if (getItemViewType(position) == 0) {
			if (view == null) {
				view = this.inflater.inflate(R.layout.item_header, null);
			}
			((TextView) view.findViewById(R.id.header_name)).setText(this.items.get(position).getText());
			return view;
		}
		OrgViewHolder holder = null;
		if (view == null) {
			holder = new OrgViewHolder();
			view = this.inflater.inflate(R.layout.org_list_item, null);
			holder.headChar = (TextView)view.findViewById(R.id.org_list_headchar);
			holder.name = (TextView)view.findViewById(R.id.org_list_name);
			holder.grade = (TextView)view.findViewById(R.id.org_list_grade);
			holder.count = (TextView)view.findViewById(R.id.org_list_count);
			holder.icon = (ImageView)view.findViewById(R.id.org_list_icon);
			
			view.setTag(holder);
		} else {
			holder = (OrgViewHolder)view.getTag();
		}
		
		// bean is null only when items is null or empty, and bindView then leaves the row as it
		// was.
		OrgListBean bean = this.items != null && this.items.size() > 0 ? this.items.get(position) : null;
		
		bindView(view, holder, bean, position);
		
		return view;
	}
	
	/**
	 * 绑定数据
	 * @param view
	 * @param holder
	 * @param bean
	 * @param position
	 */
	private void bindView(View view, OrgViewHolder holder, OrgListBean bean, int position) {
		if (bean != null) {
			String name = bean.getText();
			String grade = bean.getTestGrade();
			String count = bean.getPersonalNum();
			int id = bean.getId();
			
			// Utils.getHeadChar derives the text of the leading-character view from the name.
			String headchar = Utils.getHeadChar(name);
			holder.headChar.setText(headchar);
			holder.name.setText(name);
			holder.grade.setText("测评年级: " + grade);
			holder.count.setText("测评人数: " + count + "人");
			
			// The listener receives count as personalNum, grade as testGrade and id as schoolId.
			// It is replaced on every bind, so a reused view follows its new row.
			view.setOnClickListener(new OrgClickListener(this, position, count, grade, id));
		}
	}

}
