/*
 * Lists TeacherBean entries as rows showing a head character, the name and the position, and opens
 * page 21 with the tapped teacher. getView reuses rows through a TeacherHolder in the view tag and
 * then calls bindTeacher. bindTeacher also sets a new TeacherClickListener that holds the bean
 * itself rather than its index.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;    //布局映射器
    private List<TeacherBean> teachers; //教师数据列表

    public TeacherAdapter(Context context, ArrayList<TeacherBean> teachers) {
        this.context = context;
        this.teachers = teachers;
        this.inflater = LayoutInflater.from(this.context);
    }

    //绑定教师显示项
    private void bindTeacher(View convertView, TeacherHolder teacherHolder, TeacherBean teacher){
        // A null teacher leaves the row's views and listener as they were.
        if(teacher != null){
            String name = teacher.getName();  //教师名称
            teacherHolder.headCharView.setText(Utils.getHeadChar(name));
            teacherHolder.nameView.setText(name);
            teacherHolder.positionView.setText(teacher.getPosition());
            // Because the listener carries the bean, a later change in list order does not change
            // which teacher it opens.
            convertView.setOnClickListener(new TeacherClickListener(this, teacher));
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return teachers != null && teachers.size() > 0?teachers.size():0;
    }

    @Override
    public Object getItem(int position) {
        // With a null list, the boxed position is returned in place of a bean.
        return teachers!=null?teachers.get(position):position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherHolder teacherHolder;
        // The background and the view lookups happen once per inflated row; later binds only
        // change the text and the listener.
        if(convertView == null){
            teacherHolder = new TeacherHolder(this);
            convertView = inflater.inflate(R.layout.teacher_item, null);  //加载教师项布局
            teacherHolder.headCharView = (TextView)convertView.findViewById(R.id.head_char_view);
            teacherHolder.nameView = (TextView)convertView.findViewById(R.id.teacher_name_view);
            teacherHolder.positionView = (TextView)convertView.findViewById(R.id.teacher_position_view);
            convertView.setBackgroundResource(R.drawable.background_item_view); //绑定背景
            convertView.setTag(teacherHolder);
        }else{
            teacherHolder = (TeacherHolder)convertView.getTag();
        }
        TeacherBean teacher =  teachers != null && teachers.size() > 0?teachers.get(position):null;
        bindTeacher(convertView, teacherHolder, teacher);
        return convertView;
    }
}
