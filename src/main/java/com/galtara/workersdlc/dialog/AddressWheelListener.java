/*
 * Reruns the picker's updateCascade on any change of a wheel it is attached to, ignoring which
 * wheel moved and its old and new positions.
 */
package com.galtara.workersdlc.dialog;

import com.galtara.workersdlc.view.OnWheelChangeListener;
import com.galtara.workersdlc.view.WheelView;

class AddressWheelListener implements OnWheelChangeListener {
	final AddressPickerDialog dialog;

	AddressWheelListener(AddressPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		this.dialog.updateCascade(this.dialog.provinceWheel,this.dialog.cityWheel, this.dialog.districtWheel);
	}
}
