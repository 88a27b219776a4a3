/*
 * Handles a tap in NewProjectFragment's filter popup. It reads which filter the shared
 * countAdapter is showing and stores the choice in the fragment's proType, workType or sortType
 * along with that filter's header text. It then reloads page 1 and closes countPopup.
 */
package com.galtara.workersdlc.fragment;

import android.view.View;
import android.widget.AdapterView;


class NewProjectPopupItemClickListener implements AdapterView.OnItemClickListener {

		final NewProjectFragment owner;

		NewProjectPopupItemClickListener(NewProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The mode was set by showFilterPopup and tells which filter this tap belongs to.
			int mode = this.owner.countAdapter.getMode();
			// selectItem runs for any mode. A mode other than 0, 1 or 2 changes no filter but
			// still reloads page 1 and closes the popup.
			String obj = this.owner.countAdapter.selectItem(position);
			switch (mode) {
			case 0:
				// The project filter and the sort store the list position; the work filter stores
				// the code from parseCategory.
				this.owner.proType = position;
				this.owner.allProText.setText(obj + "");
				break;
			case 1:
				this.owner.allWorkText.setText(obj + "");
				this.owner.workType = owner.parseCategory(obj);
				break;
			case 2:
				this.owner.sortType = position;
				this.owner.allHouseText.setText(obj + "");
				break;
			}
			// Reset so the response replaces the list rather than appending to it.
			this.owner.pageIndex = 1;
			// Sort value 2 with a known location switches to the coordinate query inside
			// requestByType. Without a location, the filter-only query is used.
			this.owner.requestByType(this.owner.pageIndex);
			this.owner.countPopup.dismiss();
		}
	}
