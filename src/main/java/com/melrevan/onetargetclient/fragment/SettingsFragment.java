/*
 * Shows the settings page with the title bar hidden and a logout button handled by
 * LogoutClickListener.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.framework.BaseFragment;

public class SettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        view.setOnClickListener(null);
        setupBars(view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // LogoutClickListener reads context, so it is filled from the hosting activity when
        // BaseFragment has not set it.
        if (context == null) {
            context = getActivity();
        }
        hideTitleBar();
        view.findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this));

    }
}
