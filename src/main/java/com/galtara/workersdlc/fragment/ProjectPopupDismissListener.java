/*
 * Dismiss listener that clears the selected state of the owning ProjectFragment's titleText. It
 * holds only the fragment reference.
 */
package com.galtara.workersdlc.fragment;

import android.widget.PopupWindow;

/**
 * Runs on every dismissal, including back key and outside touch, so the title highlight never
 * outlives the popup.
 */
class ProjectPopupDismissListener implements PopupWindow.OnDismissListener {
 	final ProjectFragment owner;
 	ProjectPopupDismissListener(ProjectFragment owner) {
 		this.owner = owner;
 	}
 	@Override
 	public void onDismiss() {
 		this.owner.titleText.setSelected(false);
 	}
 }
