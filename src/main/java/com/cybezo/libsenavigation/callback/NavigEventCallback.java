/*
 * Declares one callback method that receives the position of a clicked navigation item.
 */
package com.cybezo.libsenavigation.callback;

/**
 * 导航事件回调
 */
public interface NavigEventCallback {

    void onNavigItemClick(int position);
}
