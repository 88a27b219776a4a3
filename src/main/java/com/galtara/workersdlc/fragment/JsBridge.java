/*
 * Carries the web fragment and a context; WebPageFragment registers an instance as successPageJs.
 */
package com.galtara.workersdlc.fragment;

import android.content.Context;

public class JsBridge {
    final WebPageFragment owner;
    Context context;

    JsBridge(WebPageFragment owner,Context context){
        this.owner = owner;
        this.context = context;
    }

}
