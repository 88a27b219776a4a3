/*
 * Callback from PriceDialog's OK button, given the dialog's content text.
 */
package com.galtara.workersdlc.dialog;

public interface OnPriceConfirmListener {
	void onConfirm(String s);
}
