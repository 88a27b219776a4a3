/*
 * On click, queries the address store with the arguments 1 and 0. It writes the toString of the
 * returned list into the content text and shows the address dialog.
 */
package com.galtara.workersdlc;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

class ShowListClickListener implements OnClickListener {

	final SimpleActivity activity;

	ShowListClickListener(SimpleActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList addresses = activity.addressDao.queryAddresses(1,
				0);
		activity.contentTxt.setText(""
				+ addresses.toString());
		activity.addressDialog.show();
	}
}
