/*
 * Runnable posted from ChangePasswordFragment.onSuccess that shows a success toast and then calls
 * logout, which ends the saved session.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.ToastUtil;

class PasswordUpdateSuccessTask implements Runnable {
    final ChangePasswordFragment fragment;

    PasswordUpdateSuccessTask(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtil.showToast(fragment.getContext(), "密码修改成功！");
        fragment.logout();
    }
}
