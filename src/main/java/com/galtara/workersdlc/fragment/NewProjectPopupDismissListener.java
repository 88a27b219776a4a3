/*
 * However the filter popup closes, all three filter labels lose their selected state, so none
 * stays highlighted after it.
 */
package com.galtara.workersdlc.fragment;

import android.widget.PopupWindow;

class NewProjectPopupDismissListener implements PopupWindow.OnDismissListener {
 	final NewProjectFragment owner;
 	NewProjectPopupDismissListener(NewProjectFragment owner) {
 		this.owner = owner;
 	}
 	@Override
 	public void onDismiss() {
 		this.owner.allProText.setSelected(false);
 		this.owner.allWorkText.setSelected(false);
 		this.owner.allHouseText.setSelected(false);
 	}
 }
