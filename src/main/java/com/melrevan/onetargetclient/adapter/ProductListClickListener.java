package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

/**
 * Opens page 17 with the row's id under "productId". The id is fixed when the row is bound.
 */
class ProductListClickListener implements OnClickListener{
	final ProductListAdapter adapter;
	final int productId;

	ProductListClickListener(ProductListAdapter adapter, int productId) {
		this.adapter = adapter;
		this.productId = productId;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("productId", this.productId);
		PageSkipUtil.goToDifPage(this.adapter.context, 17, bundle);
	}
}
