/*
 * Shows teacher filter options as text views that switch between selected and unselected styles,
 * driven by each TeacherFilterBean's isChecked flag. getView stores the row position in the text
 * view's tag and attaches a TeacherFilterClickListener. A tap comes back to toggleFilter, which
 * reads that tag, flips the bean's flag and restyles the tapped view directly, without calling
 * notifyDataSetChanged. getView applies the same styling rules, so a later redraw matches what the
 * tap showed.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.TeacherFilterBean;

import java.util.ArrayList;

public class TeacherFilterAdapter extends BaseAdapter {
    private ArrayList<TeacherFilterBean> items;  //过滤器显示字段数据
    private LayoutInflater inflater;
    private Context context;

    public TeacherFilterAdapter(Context context, ArrayList<TeacherFilterBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * The tapped view must be the TextView whose tag getView set to an Integer position; any other
     * tag makes the cast fail.
     */
    protected void toggleFilter(View view){
        if(items != null){
            TextView textView = (TextView)view;
            int i = (int)textView.getTag();
            TeacherFilterBean item = items.get(i);
            if(item.isChecked){ //取消选中
                item.isChecked = false;
            }else{  //选中
                item.isChecked = true;
            }
            if(item.isChecked){ //选中状态
                textView.setTextColor(context.getResources().getColor(R.color.yt_text_item_selected));
                textView.setBackgroundResource(R.drawable.teacher_filter_item_selected);
            }else{  //未选中状态
                textView.setTextColor(context.getResources().getColor(R.color.yt_text_item));
                textView.setBackgroundResource(R.drawable.teacher_filter_item);
            }
        }
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0?items.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position when the list is null.
        return items != null?items.get(position):position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherFilterHolder teacherFilterHolder;
        TextView textView;
        if(convertView == null){
            teacherFilterHolder = new TeacherFilterHolder(this);
            convertView = inflater.inflate(R.layout.teacher_filter_item, null);
            textView = (TextView)convertView.findViewById(R.id.teacher_filter_item_text_view);
            teacherFilterHolder.textView = textView;
            convertView.setTag(teacherFilterHolder);
        }else{
            teacherFilterHolder = (TeacherFilterHolder)convertView.getTag();
            textView = teacherFilterHolder.textView;
        }
        // The tag is reset on every bind because a recycled view still holds the position it was
        // first drawn at.
        textView.setTag(position);  //标记序列
        textView.setOnClickListener(new TeacherFilterClickListener(this));  //点中事件监听器
        // There is no null check on items here: with a null list getCount returns 0, so ListView
        // never calls getView.
        TeacherFilterBean tfb = items.get(position);
        if(tfb != null){
            textView.setText(tfb.name);
            if(tfb.isChecked){  //选中状态
                textView.setTextColor(context.getResources().getColor(R.color.yt_text_item_selected));
                textView.setBackgroundResource(R.drawable.teacher_filter_item_selected);
            }else{  //未选中状态
                textView.setTextColor(context.getResources().getColor(R.color.yt_text_item));
                textView.setBackgroundResource(R.drawable.teacher_filter_item);
            }
        }
        return convertView;
    }
}
