/*
 * Fills the about page with a version line taken from the installed app's version name and three
 * setting rows. Each row gets the same styling calls and then its own fixed title and subtitle.
 * onCreateView inflates the layout, runs setupBars, then initViews, which only hands off to
 * bindAboutInfo.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.SettingItemView;

/**
 * 
 * @ClassName:AboutFragment
 * @Description: 关于
 *
 */
public class AboutFragment extends BaseFragment {

	private void initViews(View from) {
		bindAboutInfo(from);
	}

	private void bindAboutInfo(View from) {
		// context may still be null when the view is built, so the activity stands in for it; the
		// color lookups below need a context.
		if(context == null){
			context = getActivity();
		}
		TextView versionLine = (TextView) from.findViewById(R.id.about_version);
		String versionName = Utils.getVersionName(context);
		// A null or empty version name is shown as 1.0.0.
		versionName = TextUtils.isEmpty(versionName) ? "1.0.0" : versionName;
		versionLine.setText("版本:  " + versionName);

		SettingItemView siteLine = (SettingItemView) from.findViewById(R.id.about_web_site);
		siteLine.setTitle("官网");
		siteLine.setTitleLeftMargin();
		siteLine.setMiddleTextColor(context.getResources().getColor(R.color.black));
		siteLine.setRightViewState(false);
		siteLine.setSubtitleRightMargin();
		siteLine.setSubtitle("www.company.example");

		SettingItemView phoneLine = (SettingItemView) from.findViewById(R.id.about_phone);
		phoneLine.setTitle("客服电话");
		phoneLine.setTitleLeftMargin();
		phoneLine.setMiddleTextColor(context.getResources().getColor(R.color.black));
		phoneLine.setRightViewState(false);
		phoneLine.setSubtitleRightMargin();
		phoneLine.setSubtitle("400-000-0000");

		SettingItemView wxLine = (SettingItemView) from.findViewById(R.id.about_wechat);
		wxLine.setTitle("微信号");
		wxLine.setTitleLeftMargin();
		wxLine.setMiddleTextColor(context.getResources().getColor(R.color.black));
		wxLine.setRightViewState(false);
		wxLine.setSubtitleRightMargin();
		wxLine.setSubtitle("example_account");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.about, container, false);
		// Android's setOnClickListener marks the view clickable even with a null listener, so taps
		// on the page's root are consumed here instead of reaching views behind it.
		view.setOnClickListener(null);
		setupBars(view);
		initViews(view);
		return view;
	}
}
