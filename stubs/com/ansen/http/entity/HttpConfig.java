// Replacement for the settings of the ansen HTTP helper (not served by any registry): what
// HTTPCaller adds to every request and whether it logs.
package com.ansen.http.entity;

import com.ansen.http.net.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class HttpConfig {

    private boolean agent;
    private boolean debug;
    private String tagName = "HTTPCaller";
    private final List<NameValuePair> commonFields = new ArrayList<>();

    /** true: requests carry a User-Agent header naming the Android version and device. */
    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    /** true: every request and reply is logged under the tag name. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /** A field sent with every request (in the query of a GET, in the form of a POST). */
    public void addCommonField(String name, String value) {
        commonFields.add(new NameValuePair(name, value));
    }

    public boolean isAgent() {
        return agent;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getTagName() {
        return tagName;
    }

    public List<NameValuePair> getCommonFields() {
        return commonFields;
    }
}
