/*
 * Closes the filter popup when its blank area is tapped, which also runs PopupDismissListener.
 */
package com.galtara.workersdlc.fragment;

import android.view.View;

class PopupCloseListener implements View.OnClickListener{

	final MapFragment fragment;
	
	PopupCloseListener(MapFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
	}
}
