/*
 * Holds one hometown entry's fields in the constructor's order. Only the description, picture, url
 * and VIP flag can be read back, and the VIP flag is the one field that can change after
 * construction.
 */
package com.cybezo.earthmap3d.bean;

/**
 * One hometown entry, built from the home table's columns 1 to 6 in order.
 */
public class CityListBean {
    private String title;
    private String city;
    private String description;
    private String pic;
    private String url;
    private String time;
    private double longitude;
    private double latitude;
    private boolean vip;

    public CityListBean(String title, String city, String description, String pic, String url, String time,
                        double longitude, double latitude, boolean vip) {
        this.title = title;
        this.city = city;
        this.description = description;
        this.pic = pic;
        this.url = url;
        this.time = time;
        this.longitude = longitude;
        this.latitude = latitude;
        this.vip = vip;
    }

    /**
     * Returns the description field; the class has no field named hint.
     */
    public String getHint() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
