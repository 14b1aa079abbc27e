/*
 * Displays BaseBean entries as header rows (type 0) or clickable text rows (type 1), each filled
 * from the bean's text. getView inflates a layout for each type and keeps its text view in a
 * holder tag, and recycled rows are refilled from that tag. Tapping a type 1 row opens page 4 with
 * the bean id under "studentId". Fresh rows use BaseBeanItemClickListener and recycled rows use
 * BaseBeanReboundClickListener. activity and beans are package-private so both listeners can read
 * them.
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

public class TypedBeanAdapter extends BaseAdapter {
    FragmentActivity activity;  //所在Fragment的Activity
    List<BaseBean> beans;       //显示的数据列表

    public TypedBeanAdapter(FragmentActivity activity, List<BaseBean> beans) {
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
        // ListView needs getItemViewType to return 0 or 1 here, so every bean must carry one of
        // those two types.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;
        if (convertView == null) {
            switch (type) {
                // Header rows get no click listener and no item background, so tapping them does
                // nothing.
                case 0: {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_bean_header, null);
                    BaseBeanHeaderHolder holder = new BaseBeanHeaderHolder(this);
                    holder.textView = (TextView) view.findViewById(R.id.header_text);
                    holder.textView.setText(beans.get(position).getText());
                    view.setTag(holder);
                    break;
                }
                case 1: {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_bean_text, null);
                    BaseBeanTextHolder holder = new BaseBeanTextHolder(this);
                    holder.textView = (TextView) view.findViewById(R.id.mode_title);
                    holder.textView.setText(beans.get(position).getText());
                    view.setBackgroundResource(R.drawable.background_item_view);
                    //给item绑定事件
                    view.setOnClickListener(new BaseBeanItemClickListener(this, position));
                    view.setTag(holder);
                    break;
                }
                // Types other than 0 and 1 return convertView, which is null on this branch.
                default:
                    view = convertView;
            }
        } else {
            view = convertView;
            switch (type) {
                case 0: {
                    BaseBeanHeaderHolder holder = (BaseBeanHeaderHolder) view.getTag();
                    holder.textView = (TextView) view.findViewById(R.id.header_text);
                    holder.textView.setText(beans.get(position).getText());
                    break;
                }
                case 1: {
                    BaseBeanTextHolder holder = (BaseBeanTextHolder) view.getTag();
                    holder.textView = (TextView) view.findViewById(R.id.mode_title);
                    holder.textView.setText(beans.get(position).getText());
                    view.setBackgroundResource(R.drawable.background_item_view);
                    // A new listener replaces the old one, which still holds the row's earlier
                    // position.
                    view.setOnClickListener(new BaseBeanReboundClickListener(this, position));
                    break;
                }
            }
        }
        return view;
    }
}
