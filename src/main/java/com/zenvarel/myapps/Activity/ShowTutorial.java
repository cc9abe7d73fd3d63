package com.zenvarel.myapps.Activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvarel.myapps.Json.JsonUtils;
import com.zenvarel.myapps.R;
import com.zenvarel.myapps.Utilities.ItemPrevList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Show And Resource
 * 1. Button Next (btnNext)
 * 2. Button Previous (btnPrev)
 * 3. Show List Images (imageView)
 * 4. View Pager
 * 5. IMAGE LOAD (Picasso.get)
 * <p>
 * Json data
 * AdMob and StartApp Ads
 * <p>
 * Component :
 * 1. btnCrop for Crop Image View
 * 2. Set As Wallpaper (btnShare)
 * 3. Back To Menu (btnFav)
 */
public class ShowTutorial extends AppCompatActivity {
    public String[] allArrayImage;
    public ArrayList<String> allListImage;
    WallpaperManager wallpaperManager;
    ImageButton btnNext, btnPrev, btnShare, btnFav, btnCrop;
    ImageButton btnHome;
    TextView txtNumber;
    ImageView mImageView, imgPreview;
    ProgressBar mProgressBar;
    String image_url;
    int jumlahIMG;
    int width, height;
    DisplayMetrics displayMetrics;
    Bitmap bitmap1, bitmap2;

    int getPosCategory; //get data from intent
    String[] str_category; //get data from intent

    private List<ItemPrevList> listPrevImg;
    private ItemPrevList objAllBean;
    private boolean favorite = false;
    ViewPager viewPager;
    private int position = 0;
    private Integer total = 6;
    private Integer hitung = total;
    private boolean loadiklan = false;

    String[] str_image;
    private int requestMode = 1;
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_tutorial);
        /** Pengaturan StartApp */
        StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), true);
        /** Hide Splash Ads Start App */
        StartAppAd.disableSplash();
        /** Interstitial Ads */
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.margin_fill_top));

        loadInterstitial();
        showInterstitialAd();

        //Direction for layout
        btnPrev = findViewById(R.id.btnPrev);
        btnFav = findViewById(R.id.btnFav);
        btnShare = findViewById(R.id.btnShare);
        btnCrop = findViewById(R.id.btnCrop);
        btnNext = findViewById(R.id.btnNext);
        txtNumber = findViewById(R.id.txtNumber);
        mProgressBar = findViewById(R.id.progresLoad);
        viewPager = findViewById(R.id.viewpager);

        //Get Data From intent
        Intent intent = getIntent();
        getPosCategory = intent.getIntExtra("POSITION_ID", 0);
        str_category = intent.getStringArrayExtra("CATEGORY_ARRAY");

        //Enable Array For Checking
        listPrevImg = new ArrayList<ItemPrevList>();
        allListImage = new ArrayList<String>();
        // Starts as a zero-length array, so the pager has no pages and setNumber shows the
        // connection toast until the JSON has loaded and filled it.
        allArrayImage = new String[allListImage.size()];


        /*Connecting and Load json data ,check connection of device*/
        if (JsonUtils.isNetworkAvailable(ShowTutorial.this)) {
            new MyTask().execute("https://wallpaper-json.example/jsonv1.3/illuminatiwall.json");
        } else {
            Toast.makeText(getApplicationContext(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
        }

        /** Start a fake drag so the pager is moved only by the buttons */
        viewPager.beginFakeDrag();

        //Action
        //Next Button
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //Call Ads
                loadInterstitialAd();
                // The last valid index is length - 1. With 12 images, Next stops at index 11 and
                // shows a toast instead of moving; with none loaded yet it stays at 0.
                if (position >= allArrayImage.length - 1) {
                    Toast.makeText(getApplicationContext(), "The Last Wallpaper !", Toast.LENGTH_SHORT).show();
                } else {
                    viewPager.setCurrentItem(position + 1, true);
                    // The position field is kept by hand in step with the pager. Every Next,
                    // Previous, crop and share action reads it, so it must change together with
                    // setCurrentItem.
                    position = position + 1;
                    setNumber();
                }
            }
        });

        // Previous Button
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadInterstitialAd();
                // Index 0 is the first page, so Previous stops there.
                if (position == 0) {
                    Toast.makeText(getApplicationContext(), "The First Wallpaper !", Toast.LENGTH_SHORT).show();
                } else {
                    viewPager.setCurrentItem(position - 1, true);
                    position = position - 1;
                    setNumber();
                }
            }
        });

        //Cropping Imege
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the JSON has loaded there is no image to crop.
                if (allArrayImage.length == 0) {
                    return;
                }
                // Crops the image at the current index.
                startCrop(Uri.parse(allArrayImage[position]));
            }
        });

        //Button Favorite
        btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Action for back to menu
                showInterstitialAd();
                Intent intent = new Intent(ShowTutorial.this, MainActivity.class);
                startActivity(intent);
            }
        });

        //Share Button
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the JSON has loaded there is no image to set.
                if (allArrayImage.length == 0) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ActivitySetAsWallpaper.class);
                // Hands the URL of the page currently shown to the wallpaper screen.
                intent.putExtra("URL_IMAGE", allArrayImage[position]);
                startActivity(intent);
            }
        });
        //Banner Ads
        LoadBannerAds();
    }

    // Shows a StartApp ad every "total" clicks
    private void loadInterstitialAd() {
        // Counts down on every Next or Previous click. With total = 6 and hitung starting at 6,
        // the sixth click brings it to 0, resets it to 6 and shows one StartApp ad. The twelfth
        // click does the same, and so on.
        hitung--;
        if (hitung == 0) {
            hitung = total;
            loadiklan = true;
        }

        if (loadiklan) {
            StartAppAd.showAd(ShowTutorial.this);
            loadiklan = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only a successful uCrop request is handled as a result.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(result);
        }
        // An error result is handled whatever the request code is.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(result);
        }
    }

    //Has Handle Error
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        // uCrop may return no Throwable, so a generic message is shown in that case.
        if (cropError != null) {
            Log.e("WallpaperApp", "handleCropError: ", cropError);
            Toast.makeText(ShowTutorial.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ShowTutorial.this, "Unexpected Error", Toast.LENGTH_SHORT).show();
        }
    }
    //Has Handle Result
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // A null output URI means there is no cropped file to pass on to ResultActivity.
        if (resultUri != null) {
            ResultActivity.startWithUri(ShowTutorial.this, resultUri);
        } else {
            Toast.makeText(ShowTutorial.this, "Cannot retrieve crop image", Toast.LENGTH_SHORT).show();
        }
    }
    //For Crop Image Set From Here
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = "Wallpaper.jpg";

        // Every crop writes to the same file name in the cache directory, so each new crop
        // replaces the previous one.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop.start(ShowTutorial.this);
    }

    /**
     * Json Function
     */

    /*For clear all data json*/
    public void clearData() {
        // The size is read once, and the element at index 0 is removed that many times, which
        // leaves the list empty.
        int size = listPrevImg.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                listPrevImg.remove(0);
            }
        }
    }


    //Get Count For frame Image Show
    public void setNumber() {
        // A zero-length array means no data has loaded, so a toast is shown instead of the
        // counter.
        if (allArrayImage.length == 0) {
            Toast.makeText(getApplicationContext(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
        } else
            txtNumber.setText(String.valueOf(position + 1) + "/" + String.valueOf(allArrayImage.length));
    }

    /**
     * Set Up Admob Banner
     */
    public void LoadBannerAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Show the banner only when an ad has loaded
        mAdView.setAdListener(new AdListener() {

            // When the ad is not loaded and the loading is finished
            public void onAdFailedToLoad(int errorCode) {
                // Hides the banner space when no ad could be loaded.
                mAdView.setVisibility(View.GONE);
            }

            public void onAdLeftApplication() {
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
            }

            // Only when an ad is successfully loaded can it be displayed
            // Therefore, this is where the ad can be displayed
            public void onAdLoaded() {
                // The banner is made visible only after an ad has actually loaded.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        Log.d("ShowTutorial", "AdMob Banner is Enabled");
    }

    /*
        * when main button is pressed exit from advanced activity
        * clearData();
        * Clear all data for load new data
        * */
    @Override
    public void onBackPressed() {
        // Empties the lists before leaving, so stale URLs are not kept.
        clearData();
        listPrevImg.clear();
        allListImage.clear();
        showInterstitialAd();
        super.onBackPressed();
    }

    // Preload the next interstitial ad.
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    // Shows the interstitial if it is loaded, otherwise loads one.
    public void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The listener is attached after show(). When that ad is closed, the next interstitial
            // is requested so one can be ready for the next call.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    loadInterstitial();
                }
            });

        } else {
            // When nothing is loaded yet, the request started here is what lets a later call show
            // an ad.
            loadInterstitial();
        }
    }

    /**
     * View Pager Adapter
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The page count follows allArrayImage. The adapter is set only after the array has
            // been filled.
            return allArrayImage.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page's root view is also its key object, as returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.view_pager_item, view,
                    false);
            ImageView imageView = imageLayout
                    .findViewById(R.id.viewpagerimage);

            // The position used here is the pager's page parameter, not the activity field. The
            // image_url field is overwritten with whichever page was built last.
            image_url = allArrayImage[position];
            // Picasso loads the image asynchronously and shows the error drawable if the URL fails
            // to load.
            Picasso.get().load(image_url).error(R.drawable.error).into(imageView);

            // The page must be added to the container here, because destroyItem later removes this
            // same view.
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }


    /*Loading Json Data and Execution*/
    public class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread. The returned string may be null or empty, which
            // onPostExecute checks for.
            return JsonUtils.getJSONString(params[0]);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgressBar.setVisibility(View.GONE);
            // A null or empty response means nothing was fetched, so only an error toast is shown
            // and no adapter is set.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The array key is the category name at the index passed in the intent. A
                    // missing key throws JSONException, which is caught, so no items are added
                    // from this response.
                    JSONArray jsonArray = jsonObject.getJSONArray(str_category[getPosCategory]);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo_inside = jsonArray.getJSONObject(i);

                        // Each element must have a "urlprev_img" string. A missing one throws and
                        // stops the loop, but the items already added are kept.
                        String urlprev_img = jo_inside.getString("urlprev_img");
                        ItemPrevList itemImage = new ItemPrevList(urlprev_img);
                        listPrevImg.add(itemImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int x = 0; x < listPrevImg.size(); x++) {
                    objAllBean = listPrevImg.get(x);
                    allListImage.add(objAllBean.getUrlprev_img());
                    // toArray reuses allArrayImage when it is large enough and otherwise returns a
                    // new array sized to the list. After the loop, it holds every URL in list
                    // order.
                    allArrayImage = allListImage.toArray(allArrayImage);
                }

                //Get adaptor Pager
                ImagePagerAdapter adapter = new ImagePagerAdapter();
                viewPager.setAdapter(adapter);
                // Re-applies the stored position to the new adapter, which is 0 on first load.
                viewPager.setCurrentItem(position);
                setNumber();
            } else {
                Toast.makeText(getApplicationContext(), "Error Connection..", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
