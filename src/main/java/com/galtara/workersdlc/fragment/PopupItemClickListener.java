/*
 * Applies a filter picked in the map's popup, then reloads the houses.
 */
package com.galtara.workersdlc.fragment;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener{

	final MapFragment fragment;
	
	PopupItemClickListener(MapFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long which) {
		// In mode 0 the row position becomes the filter, so the third row sends "2". In mode 1 the
		// filter is the typeIndex code of the label. Any other mode only reloads and closes.
		int mode = fragment.countAdapter.getMode();
		String item = fragment.countAdapter.selectItem(position);
		switch(mode){
		case 0:
			fragment.projectType = position;
			fragment.allProjectText.setText(""+item);
			break;
		case 1:
			fragment.allWorkText.setText(""+item);
			fragment.workType = fragment.typeIndex(item);
			break;
		}
		fragment.loadHouseList();
		fragment.popupWindow.dismiss();
	}
}
