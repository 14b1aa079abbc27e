/*
 * Opens page 4 for a TypedBeanAdapter row and passes the bean's id under "studentId".
 * TypedBeanAdapter attaches this listener when it inflates a new type 1 row.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class BaseBeanItemClickListener implements View.OnClickListener {
    /**
     * The row index is fixed when the listener is created, but the bean is looked up in
     * adapter.beans only at click time, so the list must still hold that index then.
     */
    final int position;
    final TypedBeanAdapter adapter;

    BaseBeanItemClickListener(TypedBeanAdapter adapter, int position) {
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
