package com.galtara.workersdlc.fragment;

import android.widget.PopupWindow;

/**
 * Runs on every dismissal, including back key and outside touch, so the title highlight never
 * outlives the popup.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
 	final ProjectFragment owner;
 	PopupDismissListener2(ProjectFragment owner) {
 		this.owner = owner;
 	}
 	@Override
 	public void onDismiss() {
 		this.owner.titleText.setSelected(false);
 	}
 }
