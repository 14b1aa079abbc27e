/*
 * Handles the two buttons of the call dialog from ItemListFragment.showCallDialog. The first
 * option closes the dialog; the second closes it and passes the stored number to Utils.dialPhone
 * with the fragment's context.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.ChoiceListener;

class DialogButtonListener implements ChoiceListener {
    final ItemListFragment fragment;
    final ChoiceDialog dialog;
    final String phone;

    DialogButtonListener(ItemListFragment fragment, ChoiceDialog dialog, String phone) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onSecondOptionSelected() {
        dialog.dismiss();
        Utils.dialPhone(fragment.context, phone);
    }

    @Override
    public void onFirstOptionSelected() {
        dialog.dismiss();
    }
}
