/*
 * Opens page 21 with the teacher bean put in the bundle through putSerializable under
 * "teacherBean". It starts the page from the adapter's context, so the target receives the bean
 * itself rather than a list index.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.utils.PageSkipUtil;

class TeacherClickListener implements View.OnClickListener {
    final TeacherAdapter adapter;
    final TeacherBean teacher;

    TeacherClickListener(TeacherAdapter adapter, TeacherBean teacher) {
        this.adapter = adapter;
        this.teacher = teacher;
    }

    @Override
    public void onClick(View v) {
        //构造bundle
        Bundle bundle = new Bundle();
        //将数据存入bundle
        bundle.putSerializable("teacherBean", teacher);
        //发起页面跳转
        PageSkipUtil.goToDifPage(adapter.context, 21, bundle);
    }
}
