/*
 * Callback from AdListDialog with its selectedIndex and the tapped option's text.
 */
package com.galtara.workersdlc.dialog;

public interface OnAdItemClickListener {
	void onClick(int which,String text);
}
