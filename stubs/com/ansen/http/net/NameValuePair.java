// Replacement for the ansen HTTP helper's name/value pair (not served by any registry): one
// form field or header.
package com.ansen.http.net;

public class NameValuePair {

    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
