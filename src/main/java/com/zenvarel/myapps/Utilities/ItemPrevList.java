package com.zenvarel.myapps.Utilities;

/**
 * One wallpaper of a category: the address of its image.
 */
public class ItemPrevList {

    private String urlprev_img;

    /**
     * Set once; there is no setter to change the address.
     */
    public ItemPrevList(String urlprev_img) {
        this.urlprev_img = urlprev_img;
    }

    public String getUrlprev_img() {
        return urlprev_img;
    }
}
