/*
 * Opens page 30 for a GradeListAdapter row. It first copies the row's class bean isConfirm value
 * into the row's bundle under "isConfirm", so the target page gets that value along with the
 * bundle's other extras.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class GradeItemClickListener implements View.OnClickListener {
    final int position;
    final GradeListAdapter adapter;

    GradeItemClickListener(GradeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //添加是否已确认字段信息
        adapter.items.get(position).getBundle().putString("isConfirm",adapter.items.get(position).getClassBean().getIsConfirm());
        //发起页面跳转
        PageSkipUtil.goToDifPage(adapter.activity, 30,
                adapter.items.get(position).getBundle());
    }
}
