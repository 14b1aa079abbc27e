/*
 * Lets a filter dialog hand back a close state code together with the selected subject and grade
 * strings.
 */
package com.melrevan.onetargetclient.view;

public interface FilterCallback {
	/**
	 * 传递筛选框消失的状态以及学科和年级的选择结果
	 */
	public void onFilterSelected(int state, String subjectSelected, String gradeSelected);
}
