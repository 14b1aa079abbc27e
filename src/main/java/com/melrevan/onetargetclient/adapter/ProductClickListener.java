/*
 * Click handler for ProductAdapter title rows. It builds a new Bundle that holds only productId
 * and opens page code 17 with the adapter's context.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.PageSkipUtil;

class ProductClickListener implements View.OnClickListener {

	final ProductAdapter adapter;
	/**
	 * Id of the row this listener was made for, fixed when ProductAdapter bound that row.
	 */
	final int productId;

	ProductClickListener(ProductAdapter adapter, int productId) {
		this.adapter = adapter;
		this.productId = productId;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("productId", productId);
		PageSkipUtil.goToDifPage(adapter.context, 17,
				bundle);
		// Logs the id under tag m3 after the page switch has been requested.
		Logger.e("m3", "----ViewHolderData----" + productId);
	}
}
