/*
 * Shows student rows built from BaseBean entries, each with the first character of the name, the
 * name, and the "studentNumber" value from the bundle. A tap opens page 4 with the bean's id. Only
 * type 1 beans produce a row view, which getView fills through a StudentListHolder kept in the
 * view tag. The activity and beans fields are package-private because the two click listeners read
 * them at click time.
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

public class StudentListAdapter extends BaseAdapter {
    FragmentActivity activity;
    List<BaseBean> beans;

    public StudentListAdapter(FragmentActivity activity, List<BaseBean> beans) {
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
        // Two types are declared, so getItemViewType must return 0 or 1, yet only type 1 gets a
        // layout here.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).getType();
    }

    /**
     * Returns the first char of name as a String, for example "abc" gives "a". An empty name
     * throws ArrayIndexOutOfBoundsException and a null name throws NullPointerException.
     */
    private String firstChar(String name) {
        return Character.toString(name.toCharArray()[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;
        if (convertView == null) {
            switch (type) {
                case 1: {
                    // Reuses the teacher_item layout, and its position field shows the student
                    // number.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_item, null);
                    StudentListHolder holder = new StudentListHolder(this);
                    holder.headCharView = (TextView) view.findViewById(R.id.head_char_view);
                    holder.headCharView.setText(firstChar(beans.get(position).getText()));
                    holder.nameView = (TextView) view.findViewById(R.id.teacher_name_view);
                    holder.nameView.setText(beans.get(position).getText());
                    holder.numberView = (TextView) view.findViewById(R.id.teacher_position_view);
                    holder.numberView.setText(beans.get(position).getBundle().getString("studentNumber"));
                    view.setBackgroundResource(R.drawable.background_item_view);
                    //给item绑定事件
                    view.setOnClickListener(new StudentListClickListener(this, position));
                    view.setTag(holder);
                    break;
                }
                // A type other than 1 returns convertView, which is null on this branch.
                default:
                    view = convertView;
            }
        } else {
            view = convertView;
            switch (type) {
                case 1: {
                    StudentListHolder holder = (StudentListHolder) view.getTag();
                    holder.headCharView = (TextView) view.findViewById(R.id.head_char_view);
                    holder.headCharView.setText(firstChar(beans.get(position).getText()));
                    holder.nameView = (TextView) view.findViewById(R.id.teacher_name_view);
                    holder.nameView.setText(beans.get(position).getText());
                    holder.numberView = (TextView) view.findViewById(R.id.teacher_position_view);
                    holder.numberView.setText(beans.get(position).getBundle().getString("studentNumber"));
                    view.setBackgroundResource(R.drawable.background_item_view);
                    // Binding a new listener makes a recycled row open the bean that is now at
                    // this position.
                    view.setOnClickListener(new StudentListReboundClickListener(this, position));
                    break;
                }
            }
        }
        return view;
    }
}
