/*
 * Tapping the popup's tab_project_count_view area closes it, which also runs the dismiss listener.
 */
package com.galtara.workersdlc.fragment;

import android.view.View;

class NewProjectPopupCloseListener implements View.OnClickListener {

		final NewProjectFragment owner;

		NewProjectPopupCloseListener(NewProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View view) {
			this.owner.countPopup.dismiss();
		}
	}
