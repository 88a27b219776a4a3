/*
 * One-method callback interface; implementers receive the new shown state as a boolean.
 */
package com.galtara.workersdlc.view;

/**
 * 左侧菜单打开/关闭监听
 */
public interface ScrollStateListener {
    void onLeftShowChanged(boolean isShow);
}
