package com.galtara.workersdlc.fragment;

import android.content.Context;

/**
 * The object that WebPageFragment exposes to page scripts as successPageJs.
 */
public class JsBridge {
    final WebPageFragment owner;
    Context context;

    JsBridge(WebPageFragment fmt,Context con){
        owner = fmt;
        context = con;
    }

}
