/*
 * Runs the search when the keyboard's send action fires or an Enter key event arrives. event is
 * null for plain IME actions, so it is checked before its key code is read.
 */
package com.galtara.workersdlc;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorActionListener implements OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity searchActivity) {
		activity=searchActivity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if ((actionId == EditorInfo.IME_ACTION_SEND)
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				) {

			activity.search();
		}
		// Returning false reports the action as unhandled, so the framework's default handling
		// still runs after the search.
		return false;
	}
}
