/*
 * Click handler for an OrgListAdapter school row. It puts personalNum, testGrade and schoolId
 * extras into the bundle returned by that row's getBundle, then opens page code 16 with the
 * adapter's context. The three values are taken when the row is bound, and the bundle is fetched
 * from the list when the click comes.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class OrgClickListener implements View.OnClickListener {

	final OrgListAdapter adapter;
	final int position, schoolId;
	final String personalNum, testGrade;
	
	OrgClickListener(OrgListAdapter adapter, int position, String personalNum, String testGrade, int schoolId) {
		this.adapter = adapter;
		this.position = position;
		this.personalNum = personalNum;
		this.testGrade = testGrade;
		this.schoolId = schoolId;
	}
	
	@Override
	public void onClick(View view) {
		// getBundle must return non-null here, because extras are put straight into its result.
		Bundle bundle = this.adapter.items.get(this.position).getBundle();
		bundle.putString("personalNum", this.personalNum);
		bundle.putString("testGrade", this.testGrade);
		bundle.putInt("schoolId", this.schoolId);
		
		PageSkipUtil.goToDifPage(this.adapter.context, 16, bundle);
	}

}
