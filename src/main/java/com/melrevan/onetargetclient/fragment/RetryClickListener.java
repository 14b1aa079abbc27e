/*
 * Click listener that asks the owning student list fragment to show its confirmation dialog again.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final TeacherStudentListFragment owner;

	RetryClickListener (TeacherStudentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.showConfirmDialog();
	}
}
