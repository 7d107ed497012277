// Replacement for the Baidu map SDK's coordinate types (not served by any registry).
package com.baidu.mapapi;

public enum CoordType {
    /** Baidu's BD-09 latitude/longitude, the system of the place list in SuggestionSearch. */
    BD09LL
}
