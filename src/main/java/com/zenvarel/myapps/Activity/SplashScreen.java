package com.zenvarel.myapps.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.zenvarel.myapps.Ends;
import com.zenvarel.myapps.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends AppCompatActivity {
    /**
     * Splash delay in milliseconds (3000 = 3 seconds).
     */
    private static int splashtime=3000;
    String appSuffix = "wallpaper";
    String appPrefix = "illuminati";
    String APPNAME = appPrefix + "." + appSuffix;
    String PACKAGE_NAME;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        /*If the package name is not the original one, it redirects to the Ends class*/

        /**
         * Load Ads interstitial
         */
        loadInterstitialAd();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //make splash screen with timer
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                copyright();
            }
        }, splashtime);

    }
    //Checks the package name; only the original package continues to the main screen
    public void copyright() {
        //get the current package name
        PACKAGE_NAME = getApplication().getPackageName().replace(APPNAME, "");
        if (PACKAGE_NAME.equals("com.zenvarel.")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Shows the interstitial only if it has loaded during the splash delay. Otherwise no
            // ad is shown.
            showInterstitialAd();
        } else {
            // Any other package name opens Ends.
            startActivity(new Intent(this, Ends.class));
        }

    }

    /**
     * Set Up Admob Interstitial Ads
     */
    private void loadInterstitialAd() {
        Log.d("TAG", "showAd");
        // The interstitial is built with the application context and requested at start, so it has
        // the splash time to load.
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.margin_fill_top));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
