/*
 * Immutable search result built once in the constructor. Readers use type to decide between the
 * coordinates and the url.
 */
package com.cybezo.earthmap3d.bean;

/**
 * One search result. Type 0 is a place shown on the map, type 1 a hometown entry opened by url.
 */
public class SearchListBean {
    private int type;
    private String name;
    private String location;
    /**
     * uid is stored but has no getter, so nothing outside the class can read it.
     */
    private String uid;
    private String url;
    private double longitude;
    private double latitude;

    /**
     * Longitude is passed before latitude.
     */
    public SearchListBean(int type, String name, String location, String uid, String url,
                          double longitude, double latitude) {
        this.type = type;
        this.name = name;
        this.location = location;
        this.uid = uid;
        this.url = url;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
