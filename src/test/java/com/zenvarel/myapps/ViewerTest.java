/*
 * Exercises ShowTutorial on the first of three sample categories. It covers moving between the
 * three wallpapers, taps made before they load, the hidden banner, and handing the shown image to
 * ActivitySetAsWallpaper. It also covers the uCrop round trip, which ends at ResultActivity or at
 * an error toast. Each test starts from a viewer whose counter already reads 1/3. The crop tests
 * run the real UCropActivity on the intent the viewer sends and return its result through
 * receiveResult.
 */
package com.zenvarel.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zenvarel.myapps.Activity.ActivitySetAsWallpaper;
import com.zenvarel.myapps.Activity.MainActivity;
import com.zenvarel.myapps.Activity.ResultActivity;
import com.zenvarel.myapps.Activity.ShowTutorial;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import contenthost.ContentHost;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * The first wallpaper of the first category in the host's sample files, which the share button
     * must pass on.
     */
    private static final String FIRST_WALLPAPER = "https://content-host.example/img/red.png";

    private ShowTutorial viewer;
    private TextView counter;

    /** The intent of the grid's tap on the first category. */
    private static Intent firstCategory() {
        // The same extras that the main grid's tap sends, here with position 0.
        return new Intent(RuntimeEnvironment.getApplication(), ShowTutorial.class)
                .putExtra("CATEGORY_ARRAY", new String[]{"Abstract", "Nature", "Space"})
                .putExtra("POSITION_ID", 0);
    }

    /** Opens the viewer on the first category and waits for its wallpapers. */
    @Before
    public void openTheFirstCategory() throws Exception {
        AppHost.up();
        viewer = Robolectric.buildActivity(ShowTutorial.class, firstCategory()).setup().get();
        counter = viewer.findViewById(R.id.txtNumber);
        // The counter reads 1/3 only after the wallpaper list has loaded, so the tests can tap
        // straight away.
        AppHost.until(() -> "1/3".equals(counter.getText().toString()));
    }

    private void tap(int id) {
        viewer.findViewById(id).performClick();
    }

    @Test
    public void nextAndPrevMoveTheCounterAndStopAtBothEnds() {
        tap(R.id.btnNext);
        tap(R.id.btnNext);
        // Two nexts from 1/3 reach 3/3. A third next leaves the counter there and shows a toast,
        // and prev stops at 1/3 the same way.
        assertEquals("3/3", counter.getText().toString());
        tap(R.id.btnNext);
        assertEquals("3/3", counter.getText().toString());
        assertEquals("The Last Wallpaper !", ShadowToast.getTextOfLatestToast());

        tap(R.id.btnPrev);
        tap(R.id.btnPrev);
        assertEquals("1/3", counter.getText().toString());
        tap(R.id.btnPrev);
        assertEquals("1/3", counter.getText().toString());
        assertEquals("The First Wallpaper !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsBeforeTheWallpapersLoadOpenNothingAndKeepTheFirstPage() {
        // Holds the AsyncTasks so the taps below reach the new viewer before its wallpaper list
        // exists.
        CountDownLatch hold = AppHost.holdTasks();
        try {
            viewer = Robolectric.buildActivity(ShowTutorial.class, firstCategory()).setup().get();
            tap(R.id.btnNext);
            tap(R.id.btnCrop);
            tap(R.id.btnShare);
        } finally {
            hold.countDown();
        }
        // None of the early taps may start an activity, and once the tasks are released the
        // counter still starts at the first page.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        TextView early = viewer.findViewById(R.id.txtNumber);
        AppHost.until(() -> early.getText().length() > 0);
        assertEquals("1/3", early.getText().toString());
    }

    @Test
    public void theBannerIsHiddenWhenNoAdLoads() {
        // No ad loads under the test, and the banner view ends up GONE.
        assertEquals(View.GONE, viewer.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void setAsWallpaperSetsTheShownImage() {
        tap(R.id.btnShare);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(FIRST_WALLPAPER, share.getStringExtra("URL_IMAGE"));

        ActivitySetAsWallpaper screen = Robolectric.buildActivity(ActivitySetAsWallpaper.class, share).setup().get();
        screen.findViewById(R.id.btnSetWallpaper).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        // The shadow WallpaperManager keeps the image it was given as the system bitmap, so a
        // non-null value shows setStream ran.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** Runs the crop screen from the intent that the viewer sends and hands its result back. */
    private void cropAndHandBack() {
        tap(R.id.btnCrop);
        ShadowActivity.IntentForResult crop = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // uCrop finishes on its own, whether the crop worked or failed, so its result is ready
        // once it is finishing.
        AppHost.until(cropScreen::isFinishing);
        ShadowActivity result = shadowOf(cropScreen);
        shadowOf(viewer).receiveResult(crop.intent, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void aCropResultReachesTheResultScreen() {
        cropAndHandBack();
        Intent open = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        File cropped = new File(Uri.parse(open.getStringExtra("URL_IMAGE")).getPath());
        // The cropped image is written to Wallpaper.jpg in the viewer's cache dir, and that file's
        // URI goes to ResultActivity.
        assertEquals(new File(viewer.getCacheDir(), "Wallpaper.jpg"), cropped);
        assertTrue(cropped.length() > 0);
    }

    @Test
    public void aCropErrorShowsItsMessage() {
        // With the host stopped, uCrop cannot fetch the source image, and the viewer shows uCrop's
        // error message as the toast.
        ContentHost.stop();
        cropAndHandBack();
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuButtonOpensTheMainScreen() {
        tap(R.id.btnFav);
        assertEquals(MainActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
