/*
 * types lists the checked names in box order, done is a summary of at most three, typeCode is the
 * comma-joined codes.
 */
package com.galtara.workersdlc.dialog;

import java.util.ArrayList;

public interface OnWorkerTypeSelectedListener {
    void onWorkerTypesSelected(ArrayList<String> types, String done, String typeCode);
}
