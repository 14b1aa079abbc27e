/*
 * Marks the owning student list fragment as confirmed, through setConfirmed, when run.
 */
package com.melrevan.onetargetclient.fragment;

class ReloadRunnable implements Runnable {
	final TeacherStudentListFragment owner;

	ReloadRunnable (TeacherStudentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.setConfirmed(true);
	}
}
