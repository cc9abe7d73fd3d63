/*
 * Defines three shared string constants for a push event name and two keys.
 */
package com.zenvarel.myapps.Common;

public class Common {

    public static final String STR_PUSH = "pushNotification";
    public static final String STR_KEY = "webURL";
    public static final String STR_MESSAGE = "message";
}
