/*
 * Opens page 4 with the student bean's id under "studentId". StudentListAdapter sets it on a newly
 * inflated row, and the bean is read from the adapter's list only when the row is clicked.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class StudentListClickListener implements View.OnClickListener {
    final int position;
    final StudentListAdapter adapter;

    StudentListClickListener(StudentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //构造bundle
        Bundle bundle = new Bundle();
        //将数据存入bundle
        bundle.putInt("studentId", adapter.beans.get(position).getId());
        //发起页面跳转
        PageSkipUtil.goToDifPage(adapter.activity, 4, bundle);
    }
}
