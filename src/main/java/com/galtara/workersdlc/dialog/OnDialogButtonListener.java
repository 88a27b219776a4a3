/*
 * Callbacks for EditTextDialog's confirm and cancel taps. The dialog does not dismiss itself for
 * either.
 */
package com.galtara.workersdlc.dialog;

public interface OnDialogButtonListener {

    void onConfirm();

    void onCancel();
}
