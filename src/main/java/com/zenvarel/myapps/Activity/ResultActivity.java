package com.zenvarel.myapps.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows a cropped image and sets it as the wallpaper, the same way as ActivitySetAsWallpaper.
 */
public class ResultActivity extends ActivitySetAsWallpaper {

    /**
     * The Uri is passed as its string; a file: Uri works because the parent reads it with
     * URL.openStream.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("URL_IMAGE", uri.toString());
        context.startActivity(intent);
    }
}
