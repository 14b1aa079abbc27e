package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

/**
 * Opens page 17 with the row's id under "productId". The id is fixed when the row is bound.
 */
class ClassifyClickListener2 implements OnClickListener{
	final ProductListAdapter adapter;
	final int classifyId;

	ClassifyClickListener2(ProductListAdapter adapter, int classifyId) {
		this.adapter = adapter;
		this.classifyId = classifyId;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("productId", this.classifyId);
		PageSkipUtil.goToDifPage(this.adapter.context, 17, bundle);
	}
}
