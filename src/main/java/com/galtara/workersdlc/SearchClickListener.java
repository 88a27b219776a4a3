/*
 * Click handler that runs the search activity's search each time the bound view is tapped.
 */
package com.galtara.workersdlc;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClickListener implements OnClickListener {

	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.search();
	}
}
