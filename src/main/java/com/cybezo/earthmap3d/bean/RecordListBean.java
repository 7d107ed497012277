/*
 * Immutable holder for one history entry: set once in the constructor and read through three
 * getters, with longitude passed before latitude.
 */
package com.cybezo.earthmap3d.bean;

/**
 * One search history entry: the saved label and its place.
 */
public class RecordListBean {
    private String label;
    private double longitude;
    private double latitude;

    public RecordListBean(String label, double longitude, double latitude) {
        this.label = label;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getLabel() {
        return label;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
