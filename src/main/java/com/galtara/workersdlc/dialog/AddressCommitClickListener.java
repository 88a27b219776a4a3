/*
 * On commit, reads the three wheel positions into the picker's indices, joins the chosen province,
 * city and district names with single spaces and hands that string to the listener; the dialog is
 * dismissed either way.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

class AddressCommitClickListener implements View.OnClickListener {
	final AddressPickerDialog dialog;

	AddressCommitClickListener(AddressPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog.listener != null) {
			dialog.provinceIndex = dialog.provinceWheel.getCurrentItem();
			dialog.cityIndex = dialog.cityWheel.getCurrentItem();
			dialog.districtIndex = dialog.districtWheel.getCurrentItem();
			// A position past the end of the current city list, say 5 with 3 cities, resets both
			// city and district to the first entry.
			if(dialog.cityIndex>=dialog.cities.size()){
				dialog.cityIndex=0;
				dialog.districtIndex=0;
			}
			if(dialog.districtIndex>=dialog.districts.size()){
				dialog.districtIndex=0;
			}
			String addr = dialog.provinces.get(dialog.provinceIndex).addr+" "+dialog.cities.get(dialog.cityIndex).addr+" "+dialog.districts.get(dialog.districtIndex).addr;
			dialog.listener
					.onClick(addr);
		}
		this.dialog.dismiss();
	}
}
