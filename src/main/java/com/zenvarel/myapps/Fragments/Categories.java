/*
 * Holds constant URL pieces that fragments join, scheme then host then path, to build the
 * addresses of the JSON feeds they download.
 */
package com.zenvarel.myapps.Fragments;

import java.io.Serializable;

public class Categories implements Serializable {

    public static final String protocol = "https://";
    public static final String firebaseHost = "content-host.example";
    public static final String wallpaperFolder = "illuminatiwall";
    public static final String catFolder = "illuminaticat";
    public static final String relatedPath = "rel";

}
