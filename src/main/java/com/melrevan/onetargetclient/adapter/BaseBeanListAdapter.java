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

/**
 * Lists BaseBean items as two kinds of row, chosen by each bean's type. Type 0 is a label row and
 * type 1 is a survey row. The inner background of a survey row depends on its neighbours, which
 * marks the first and last rows of each group. Holders are kept as view tags so recycled rows
 * reuse them.
 */
public class BaseBeanListAdapter extends BaseAdapter {
	private List<BaseBean> beans;
	public BaseBeanListAdapter(List<BaseBean> beans){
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
		// getItemViewType returns the bean type directly, so every bean's type must be 0 or 1 to
		// fit this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return beans.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			// A recycled label row reuses the holder from its tag, and the TextView is looked up
			// again on each bind.
			LabelHolder holder;
			if(result == null){
				result = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, null);
				holder = new LabelHolder(this);
				result.setTag(holder);
			}else{
				holder = (LabelHolder) result.getTag();
			}
			holder.label = (TextView) result.findViewById(R.id.txtlabelItem);
			holder.label.setText(beans.get(position).getText());
			break;
		case 1:
			BaseBeanHolder baseBeanHolder;
			if(result == null){
				result = LayoutInflater.from(parent.getContext()).inflate(R.layout.lvitem_survey, null);
				baseBeanHolder = new BaseBeanHolder(this);
				result.setTag(baseBeanHolder);
			}else{
				baseBeanHolder = (BaseBeanHolder) result.getTag();
			}
			// Top wins over bottom. With types [0,1,1,1,0,1], position 1 follows a label and gets
			// top. Position 2 gets no background. Position 3 is followed by a label and gets
			// bottom. Position 5 follows a label and gets top, even though it is also last.
			if((position == 0 && (1 == beans.get(0).getType())) || (position!=0 && beans.get(position-1).getType() == 0)){
				((RelativeLayout) ((RelativeLayout) result).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.bg_selector_question_top);
			} else if(position == (beans.size()-1) || beans.get(position+1).getType() == 0){
				((RelativeLayout) ((RelativeLayout) result).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.bg_selector_question_bottom);
			} else {
				((RelativeLayout) ((RelativeLayout) result).getChildAt(0)).getChildAt(0).setBackgroundResource(0);
			}
			baseBeanHolder.textView = (TextView) result.findViewById(R.id.nickTv);
			baseBeanHolder.textView.setText(beans.get(position).getText());
			// Each survey row gets bg_item and a listener whose onClick does nothing, which makes
			// the row itself clickable.
			result.setBackgroundResource(R.drawable.bg_item);
			result.setOnClickListener(new EmptyClickListener(this));
			result.setTag(baseBeanHolder);
			break;
		// Any other type returns convertView unchanged.
		default:
			break;
		}
		return result;
	}

}
