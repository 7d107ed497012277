/*
 * Receives the zero-based index of a clicked tab; SeNavigation calls it after switching to that
 * tab's page.
 */
package com.cybezo.libsenavigation.listener;

/**
 * 导航事件 Listener
 */
public interface NavigEventListener {

    void onNavigItemClick(int position);
}
