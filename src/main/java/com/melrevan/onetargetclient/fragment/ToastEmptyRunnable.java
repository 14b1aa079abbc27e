/*
 * Shows the str_data_error toast. TrialExamFragment posts it when the network response body is
 * empty, so the toast is raised on the handler's thread.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.ToastUtil;

class ToastEmptyRunnable implements Runnable{
    final TrialExamFragment fragment;

    ToastEmptyRunnable(TrialExamFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        ToastUtil.showToast(fragment.context, fragment.context.getResources().getString(R.string.str_data_error));
    }
}
