/*
 * Click handler for ProductAdapter category rows. It builds a new Bundle that holds only the row's
 * classifyId and passes it, with the adapter's context and page code 28, to
 * PageSkipUtil.goToDifPage.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.PageSkipUtil;

class ClassifyClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	/**
	 * Id of the row this listener was made for, fixed when ProductAdapter bound that row.
	 */
	final int classifyId;

	ClassifyClickListener(ProductAdapter adapter, int classifyId) {
		this.adapter = adapter;
		this.classifyId = classifyId;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("classifyId", classifyId);
		PageSkipUtil.goToDifPage(adapter.context, 28,
				bundle);
		// Logs the id under tag m3 after the page switch has been requested.
		Logger.e("m3", "----title----" + classifyId);
	}
}
