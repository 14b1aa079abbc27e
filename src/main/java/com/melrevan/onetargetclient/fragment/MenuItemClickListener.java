/*
 * Opens the page for a tapped home menu item: its PageType picks the destination in PageSkipUtil
 * and its Text goes into the bundle as title.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

import java.util.Map;

/**
 * 首页菜单栏监听事件 （测评列表、学生信息）等
 *
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment home;

	MenuItemClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int type;
		// position indexes menuItems directly, which holds because the grid adapter wraps that
		// same list; PageType is stored as an Integer and unboxed here.
		type = (int) ((Map) home.menuItems.get(position)).get("PageType");
		Bundle bundle = new Bundle();
		bundle.putString("title", ((Map) home.menuItems.get(position)).get("Text").toString());
		PageSkipUtil.goToDifPage(home.getActivity(), type, bundle);
	}
}
