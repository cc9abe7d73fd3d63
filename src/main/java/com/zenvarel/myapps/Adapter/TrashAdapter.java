/*
 * Holds two public string constants in a Serializable class without behavior.
 */
package com.zenvarel.myapps.Adapter;

import java.io.Serializable;

public class TrashAdapter implements Serializable {

    public static final String hdsgdsfds = "://";
    public static final String GDGDSGDG = ".firebaseapp.com";

}
