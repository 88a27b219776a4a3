/*
 * Callback that receives the AreaInfo under the area wheel when its confirm text is tapped.
 */
package com.galtara.workersdlc.dialog;

import com.galtara.workersdlc.entry.AreaInfo;

public interface OnAreaSelectedListener {
    void onClick(AreaInfo areaInfo);
}
