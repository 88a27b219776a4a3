/*
 * On every popup close, both filter labels lose their selected state, whichever one opened the
 * popup.
 */
package com.galtara.workersdlc.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{

	final MapFragment fragment;
	
	PopupDismissListener(MapFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss() {
		fragment.allProjectText.setSelected(false);
		fragment.allWorkText.setSelected(false);
	}

}
