/*
 * Callback that receives the string under StringWheelDialog's wheel on confirm.
 */
package com.galtara.workersdlc.dialog;

public interface OnStringPickedListener{
    void onClick(String text);
}
