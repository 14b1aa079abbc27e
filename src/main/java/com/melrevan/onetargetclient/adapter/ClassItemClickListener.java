/*
 * Opens page 22 for the class at a fixed adapter position, passing the class's id, name,
 * principalName, principalPhone and studentAmount in a Bundle. The position is looked up in
 * adapter.items at click time. ClassListAdapter creates a new listener on every bind, so the index
 * follows the row's current position.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class ClassItemClickListener implements View.OnClickListener{

    final int position;
    final ClassListAdapter adapter;
    ClassItemClickListener(ClassListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",adapter.items.get(this.position).getClassBean().getId());
        bundle.putString("name",adapter.items.get(this.position).getClassBean().getName());
        bundle.putString("principalName", adapter.items.get(this.position).getClassBean().getPrincipalName());
        bundle.putString("principalPhone",adapter.items.get(this.position).getClassBean().getPrincipalPhone());
        bundle.putString("studentAmount",adapter.items.get(this.position).getClassBean().getStudentAmount());
        PageSkipUtil.goToDifPage(adapter.activity,
                22, bundle);

    }
}
