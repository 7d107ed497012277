// Replacement for the Baidu suggestion search's listener (not served by any registry).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
