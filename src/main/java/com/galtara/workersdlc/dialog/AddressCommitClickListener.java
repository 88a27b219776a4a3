package com.galtara.workersdlc.dialog;

import android.view.View;

/**
 * Builds "province city district" joined by single spaces from the three current indices.
 */
class AddressCommitClickListener implements View.OnClickListener {
	final AddressPickerDialog dialog;

	AddressCommitClickListener(AddressPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog.listener != null) {
			dialog.yearIndex = dialog.yearWheel.getCurrentItem();
			dialog.monthIndex = dialog.monthWheel.getCurrentItem();
			dialog.dayIndex = dialog.dayWheel.getCurrentItem();
			// If the city index is past the current list, both city and district fall back to the
			// first entry.
			if(dialog.monthIndex>=dialog.cities.size()){
				dialog.monthIndex=0;
				dialog.dayIndex=0;
			}
			// If the district index is past the current list, the district falls back to the first
			// entry.
			if(dialog.dayIndex>=dialog.districts.size()){
				dialog.dayIndex=0;
			}
			String addr = dialog.provinces.get(dialog.yearIndex).addr+" "+dialog.cities.get(dialog.monthIndex).addr+" "+dialog.districts.get(dialog.dayIndex).addr;
			dialog.listener
					.onClick(addr);
		}
		// Dismisses whether or not a listener is set.
		this.dialog.dismiss();
	}
}
