/*
 * Callback that receives the picked date as unpadded year-month-day text.
 */
package com.galtara.workersdlc.dialog;

public interface OnDateSelectedListener {
    void onClick(String text);
}
