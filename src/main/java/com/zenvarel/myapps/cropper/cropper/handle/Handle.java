/*
 * Holds app-wide constants: a grid column count, JSON feed URLs built by joining the LDHFSF scheme
 * prefix and the dsfdsf host, and flags that switch two ad networks on or off.
 */
package com.zenvarel.myapps.cropper.cropper.handle;

import java.io.Serializable;

public class Handle implements Serializable{

    public static final int SHOW_GRID_COLUMS = 2;
    public static final String LDHFSF = "https://";

    public static final String dsfdsf = "content-feed.example";
    //wallpaper list data
    public static  final String URL_DATA_PREV = LDHFSF+ dsfdsf+"/jsonv1.3/illuminatiwall.json";
    //wallpaper category holder data
    public static  final String URL_DATA_CAT = LDHFSF+ dsfdsf+"/jsonv1.3/illuminaticat.json";
    /**
     * Unlike the two URLs above, this one sits at the host root, outside the jsonv1.3 folder.
     */
    public static  final String URL_DATA_RELATEAPP = LDHFSF+ dsfdsf+"/abstractrelated.json";

    //variables to enable or disable ads.
    public static final boolean ENABLE_ADMOB_ADS = true;
    public static final boolean ENABLE_STARTAPP_ADS= true;
}
