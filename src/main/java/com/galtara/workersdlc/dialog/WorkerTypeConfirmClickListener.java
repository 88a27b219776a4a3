/*
 * On confirm, reads the five worker-type boxes in a fixed order into parallel lists of names and
 * codes 1 to 5. It then builds a short display summary and a comma-joined code string and gives
 * all three to the dialog's listener if one is set. The dialog is dismissed in every case.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

import java.util.ArrayList;

class WorkerTypeConfirmClickListener implements View.OnClickListener {

        final WorkerTypeDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog.listener != null) {
                ArrayList<String> typeStrings = new ArrayList<>();
                ArrayList<String> typeCodes = new ArrayList<>();
                StringBuilder done = new StringBuilder();
                // The order of these checks fixes the order of both lists, so typeStrings.get(n)
                // and typeCodes.get(n) always describe the same box.
                if (dialog.waterElectricCheck.isChecked()) {
                    typeStrings.add("水电工");
                    typeCodes.add("1");
                }
                if (dialog.carpenterCheck.isChecked()) {
                    typeStrings.add("木工");
                    typeCodes.add("2");
                }
                if (dialog.masonCheck.isChecked()) {
                    typeStrings.add("泥工");
                    typeCodes.add("3");
                }
                if (dialog.painterCheck.isChecked()) {
                    typeStrings.add("漆工");
                    typeCodes.add("4");
                }
                if (dialog.demolitionCheck.isChecked()){
                    typeStrings.add("打拆工");
                    typeCodes.add("5");
                }

                // Show at most three names, then an ellipsis
                for (int i = 0; i < (typeStrings.size() > 3 ? 3 : typeStrings.size()); i++) {
                    // The loop covers at most three names. For example, with five checked only
                    // indexes 0 to 2 are appended.
                    done.append(typeStrings.get(i));
                    // The separator follows every shown name but the last. With three or fewer
                    // names, the last is size-1. With more, it is index 2, and the block below
                    // adds its own separator and "...". For example, four checked give
                    // "水电工、木工、泥工、...".
                    if (i<((typeStrings.size() > 3 ? 2 : typeStrings.size()-1))){
                        done.append("、");
                    }
                }

                if (typeStrings.size() > 3) {
                    done.append("、...");
                }
                // For example, boxes 1, 3 and 5 give "1,3,5". With nothing checked, the listener
                // gets an empty list and two empty strings.
                StringBuilder codestr = new StringBuilder();
                for (int i = 0; i < typeCodes.size(); i++) {
                    codestr.append(typeCodes.get(i));
                    if (i < typeCodes.size() - 1) {
                        codestr.append(",");
                    }
                }

                dialog.listener.onWorkerTypesSelected(typeStrings, done.toString(), codestr.toString());
            }
            dialog.dismiss();
        }

        WorkerTypeConfirmClickListener(WorkerTypeDialog dialog) {
            this.dialog = dialog;
        }
    }
