/*
 * Gives the screens two static helpers: a connectivity check against the active network, and a
 * blocking GET that returns the reply body as a UTF-8 string or null. getJSONString waits on the
 * network for as long as its timeouts allow, so callers run it off the main thread.
 */
package com.zenvarel.myapps.Json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network check and the plain HTTP GET that the screens run off the main thread.
 */
public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline rather than throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns the body of the reply, or null when the request fails or the reply is not 200 OK.
     */
    public static String getJSONString(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting waits at most 15000 ms, and each read waits the same, so a silent host
            // gives up instead of hanging.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status but 200, other 2xx codes included, returns null, the same as an I/O
            // failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on every path, the early null return included, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
