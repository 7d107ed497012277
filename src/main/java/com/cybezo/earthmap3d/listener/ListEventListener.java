package com.cybezo.earthmap3d.listener;

/**
 * Row clicks of the search result list and the history list.
 */
public interface ListEventListener {
    void onSearchItemClick(int position);

    void onRecordItemClick(int position);
}
