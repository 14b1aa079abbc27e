package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.adapter.HomeBeanAdapter;
import com.melrevan.onetargetclient.adapter.StudentListAdapter;
import com.melrevan.onetargetclient.application.YTApplication;

import java.util.List;

/**
 * Fills TeacherStudentListFragment's list according to app.userType. "2" builds teacher items and
 * "1" builds student items. Any other value leaves the list unchanged.
 */
class ApplyAdapterRunnable implements Runnable{
    final TeacherStudentListFragment fragment;
    final List items;

    ApplyAdapterRunnable(TeacherStudentListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        YTApplication app = (YTApplication) fragment.getActivity().getApplication();

        // userType must not be null, because a switch on a null String throws NullPointerException.
        switch (app.userType){
            case "2": {
                fragment.entries = fragment.buildTeacherItems(items);
                HomeBeanAdapter homeBeanAdapter = new HomeBeanAdapter(
                        fragment.getActivity(), fragment.entries);
                fragment.listView.setAdapter(homeBeanAdapter);
                break;
            }
            case "1": {
                // The title counts all items. For example, className "3" with 30 items gives
                // "班级:3(共30名)".
                fragment.titleView.setText("班级:"+ fragment.arguments.getString("className")+"(共"+ items.size()+"名)");
                fragment.entries = fragment.buildStudentItems(items);
                StudentListAdapter itemAdapter = new StudentListAdapter(
                        fragment.getActivity(), fragment.entries);
                fragment.listView.setAdapter(itemAdapter);
                break;
            }
            default:
                break;
        }
    }
}
