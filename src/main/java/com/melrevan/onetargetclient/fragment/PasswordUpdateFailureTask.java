/*
 * Runnable posted from ChangePasswordFragment.onFailure that shows a "password change failed"
 * toast and changes nothing else.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.ToastUtil;

class PasswordUpdateFailureTask implements Runnable {
    final ChangePasswordFragment fragment;

    PasswordUpdateFailureTask(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtil.showToast(fragment.getContext(), "密码修改失败！");
    }
}
