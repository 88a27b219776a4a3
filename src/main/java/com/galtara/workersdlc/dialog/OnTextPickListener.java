/*
 * Callback taking one picked string, shaped like OnStringPickedListener.
 */
package com.galtara.workersdlc.dialog;

public interface OnTextPickListener {
    void onClick(String s);
}
