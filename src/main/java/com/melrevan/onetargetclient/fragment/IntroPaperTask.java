/*
 * Carries the parsed paper onto the handler's thread and passes it to showGuide, which fills in
 * the guide text there.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.bean.PaperBean;

class IntroPaperTask implements Runnable {

	final ScaleIntroduceFragment fragment;
	final PaperBean paper;

	IntroPaperTask(ScaleIntroduceFragment fragment, PaperBean paper) {

		this.fragment = fragment;
		this.paper = paper;
	}

	@Override
	public void run() {
		fragment.showGuide(paper);
	}

}
