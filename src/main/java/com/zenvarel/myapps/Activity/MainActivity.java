/*
 * Sets up the main screen as a two-page ViewPager whose fragments come from an inline
 * FragmentPagerAdapter. It then asks UpdateHelper to check for an update and registers this
 * activity as the listener that receives the prompt's URL and texts. When UpdateHelper calls back,
 * the activity builds an AlertDialog from those texts.
 */
package com.zenvarel.myapps.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.zenvarel.myapps.Firebase.UpdateHelper;
import com.zenvarel.myapps.Fragments.Category;
import com.zenvarel.myapps.Fragments.LatestNewUpdate;
import com.zenvarel.myapps.R;

/**
 * Main screen: the category grid and the related apps as two titled pages, one shown at a time,
 * and the update check on start.
 */
public class MainActivity extends AppCompatActivity implements UpdateHelper.OnUpdateCheckListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.mainPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives LatestNewUpdate and any other position gives Category, so this
                // must stay in step with getCount and getPageTitle.
                return position == 0 ? new LatestNewUpdate() : new Category();
            }

            @Override
            public int getCount() {
                // Both getItem and getPageTitle treat every position other than 0 as the second
                // page, so a third page would need a change in both.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_categories : R.string.tab_related);
            }
        });

        // The activity serves both as the context and as the listener that onUpdateCheckListener
        // is called on.
        UpdateHelper.with(this).onUpdateCheck(this).check();
    }

    @Override
    public void onUpdateCheckListener(final String updateURL, String title, String message, String buttonYes, String buttonNo) {
        // The yes button hands updateURL to whatever activity handles ACTION_VIEW for it, and the
        // no button only dismisses.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonYes, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateURL))))
                .setNegativeButton(buttonNo, (dialog, which) -> dialog.dismiss())
                .create().show();
    }
}
