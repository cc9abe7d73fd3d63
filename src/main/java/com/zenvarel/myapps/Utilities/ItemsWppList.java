package com.zenvarel.myapps.Utilities;

/**
 * One wallpaper category from the "ItemsCategory" feed: its name and cover image.
 */
public class ItemsWppList {

    private String cat_name;
    private String img_url;

    /**
     * Both fields are set once; there are no setters.
     */
    public ItemsWppList(String cat_name, String img_url) {
        this.cat_name = cat_name;
        this.img_url = img_url;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getImg_url() {
        return img_url;
    }
}
