/*
 * Stores the work types picked during registration on ReqisterActivity. The display names go into
 * workerTxt and the type string goes into workType.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnWorkerTypeSelectedListener;

import java.util.ArrayList;

class RegisterWorkTypeListener implements OnWorkerTypeSelectedListener {
    final ReqisterActivity activity;

    RegisterWorkTypeListener(ReqisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWorkerTypesSelected(ArrayList<String> idList,
                                      String nameList, String typeList) {
        // An empty name list keeps the earlier text and workType. idList is not used.
        if (!nameList.equals("")) {
            activity.workerTxt.setText("" + nameList);
            // workType is written only together with the text, so the field and the label always
            // change together.
            activity.workType = typeList;
        }
    }
}
