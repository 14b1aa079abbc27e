/*
 * Inflates the empty-state layout, lets BaseFragment set up its bars, and opens a fresh
 * LoadingDialog each time the view is built. The dialog is kept in one field so onDestroyView
 * closes the same instance it opened.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.view.LoadingDialog;

/**
 * Shows a LoadingDialog whenever its view is created, and dismisses it when the view is
 * destroyed.
 */
public class EmptyStateFragment extends BaseFragment {

    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        // Setting even a null listener marks the root clickable, so taps on it stop here instead
        // of reaching views underneath.
        view.setOnClickListener(null);
        setupBars(view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        showWelcomeDialog(view);
        setupListeners();
    }



    private void showWelcomeDialog(View view) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    private void setupListeners() {

    }

}
