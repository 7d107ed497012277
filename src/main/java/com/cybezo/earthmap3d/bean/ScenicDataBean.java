/*
 * Holds one scenic entry. Every field is set in the constructor, but only title, hint, picture,
 * url and the VIP flag can be read back. setVip is the only way to change a value afterwards.
 */
package com.cybezo.earthmap3d.bean;

/**
 * One scenic entry, built from the baidu (or vr) table's title, hint, pic, url and time columns.
 */
public class ScenicDataBean {
    private String title;
    private String hint;
    private String pic;
    private String url;
    private String time;
    private double longitude;
    private double latitude;
    private boolean vip;

    /**
     * Longitude comes before latitude here, the reverse of the order EarthFragment formats them
     * into its map address.
     */
    public ScenicDataBean(String title, String hint, String pic, String url, String time,
                          double longitude, double latitude, boolean vip) {
        this.title = title;
        this.hint = hint;
        this.pic = pic;
        this.url = url;
        this.time = time;
        this.longitude = longitude;
        this.latitude = latitude;
        this.vip = vip;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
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
