package com.zenvarel.myapps.Utilities;

/**
 * One related app from the "wppApp" feed: its image, title and Play Store application id.
 */
public class ItemCategory {

    private String image;
    private String judul;
    private String url;

    /**
     * Set once, with no setters. url holds only the application id; a tap turns it into a Play
     * Store link.
     */
    public ItemCategory(String image, String judul, String url) {
        this.image = image;
        this.judul = judul;
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public String getJudul() {
        return judul;
    }

    public String getUrl() {
        return url;
    }
}
