/*
 * Tapping tab_project_count_view inside ProjectFragment's popup dismisses it, which fires
 * ProjectPopupDismissListener.
 */
package com.galtara.workersdlc.fragment;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {

		final ProjectFragment owner;

		PopupCloseClickListener(ProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View view) {
			this.owner.countPopup.dismiss();
		}
	}
