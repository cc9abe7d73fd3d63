package com.zenvarel.myapps.Activity;

import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.zenvarel.myapps.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows the image at the URL_IMAGE extra and, on the button, sets it as the device wallpaper.
 */
public class ActivitySetAsWallpaper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_as_wallpaper);

        // A missing extra leaves imageUrl null; new URL then throws MalformedURLException, an
        // IOException, so the task reports failure.
        final String imageUrl = getIntent().getStringExtra("URL_IMAGE");
        Picasso.get().load(imageUrl).error(R.drawable.error).into((ImageView) findViewById(R.id.imgWallpaper));
        // Each tap starts another task; AsyncTask.execute runs them one after another on the
        // serial executor.
        findViewById(R.id.btnSetWallpaper).setOnClickListener(v -> new SetWallpaperTask().execute(imageUrl));
    }

    /**
     * Reads the image off the main thread (an https or file address) and hands it to WallpaperManager.
     */
    private class SetWallpaperTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            // The stream is closed on both paths, after setStream has consumed it.
            try (InputStream in = new URL(urls[0]).openStream()) {
                WallpaperManager.getInstance(ActivitySetAsWallpaper.this).setStream(in);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // Runs on the main thread after doInBackground, which only returns true or false, so
            // done is never null here.
            Toast.makeText(getApplicationContext(), done ? R.string.wallpaper_set : R.string.wallpaper_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
