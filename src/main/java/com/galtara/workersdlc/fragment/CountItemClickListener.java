/*
 * Handles a pick in ProjectFragment's count popup: the string from the adapter's selectItem
 * becomes the title text, and the popup closes. Because of ""+obj, a null result shows as "null".
 */
package com.galtara.workersdlc.fragment;

import android.view.View;
import android.widget.AdapterView;

class CountItemClickListener implements AdapterView.OnItemClickListener {

		final ProjectFragment owner;

		CountItemClickListener(ProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String obj = owner.countAdapter.selectItem(position);
			this.owner.titleText.setText(""+obj);
			this.owner.countPopup.dismiss();
		}
	}
