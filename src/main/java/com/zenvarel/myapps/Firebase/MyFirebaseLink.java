/*
 * Holds two public string constants in a Serializable class without behavior.
 */
package com.zenvarel.myapps.Firebase;

import java.io.Serializable;

public class MyFirebaseLink implements Serializable {

    public static final String FDSGDG = "tps";
    public static final String GDGDSGDG = "-json";

}
