/*
 * Shows fragment type 35 with the intent's extras in onCreate, after super.onCreate has set the
 * base layout, so it runs on each creation.
 */
package com.melrevan.onetargetclient.activity;

import android.os.Bundle;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class OrgListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentSkipUtil.goToDifFragment(this, 35, this.getIntent().getExtras());
	}
}
