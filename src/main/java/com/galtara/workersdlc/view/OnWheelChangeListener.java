/*
 * WheelView calls this with the old and new index on every change of the current item.
 */
package com.galtara.workersdlc.view;

/**
 * 滚轮当前项变化监听
 */
public interface OnWheelChangeListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
