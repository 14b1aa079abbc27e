/*
 * Shows the same str_data_error toast as ToastEmptyRunnable. TrialExamFragment posts it when Gson
 * parsing of a non-empty body yields null.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.ToastUtil;

class ToastNullBeanRunnable implements Runnable{
    final TrialExamFragment fragment;

    ToastNullBeanRunnable(TrialExamFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        ToastUtil.showToast(fragment.context, fragment.context.getResources().getString(R.string.str_data_error));
    }
}
