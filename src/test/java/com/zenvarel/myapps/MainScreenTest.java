/*
 * Drives MainActivity against the content host's sample feeds. It covers the category grid and its
 * tap into ShowTutorial, the related apps and their Play Store link, the menu refresh, and the
 * update prompt from Remote Config defaults. It also covers the error paths: no network, a stopped
 * host, feeds that break part way, and replies that arrive after the activity is destroyed. Lists
 * are read only after AppHost.until has let the main looper deliver the background results. After
 * each test the update values are cleared and the host is reset to its own files.
 */
package com.zenvarel.myapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenvarel.myapps.Activity.MainActivity;
import com.zenvarel.myapps.Activity.ShowTutorial;
import com.zenvarel.myapps.Fragments.LatestNewUpdate;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import contenthost.ContentHost;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Holds the broken feeds that one test writes, and JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void hostUp() throws Exception {
        AppHost.up();
    }

    @After
    public void noUpdateValuesAndTheSampleFiles() {
        // Empty defaults undo the update values that one test sets, so no prompt appears in later
        // tests.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.emptyMap());
        // null sends the host back to its sample files after a test has pointed it at a temporary
        // folder.
        ContentHost.serveFrom(null);
    }

    /**
     * Waits until the list has an adapter with exactly count items and the last item has a view
     * holder, so any row can be clicked. With count 3 it returns only once position 2 is laid out.
     */
    private static RecyclerView filled(MainActivity main, int listId, int count) {
        RecyclerView list = main.findViewById(listId);
        AppHost.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    @Test
    public void theGridShowsTheCategoriesAndATapOpensTheViewerAtThatCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = filled(main, R.id.recyNewUpdate, 3);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowTutorial.class.getName(), open.getComponent().getClassName());
        // The whole category list goes with the tapped index, 1 for Nature, so the viewer can
        // start at that category.
        assertArrayEquals(new String[]{"Abstract", "Nature", "Space"}, open.getStringArrayExtra("CATEGORY_ARRAY"));
        assertEquals(1, open.getIntExtra("POSITION_ID", -1));
    }

    @Test
    public void theRefreshItemReloadsTheGridWithoutDoublingIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = filled(main, R.id.recyNewUpdate, 3);
        RecyclerView.Adapter first = grid.getAdapter();

        shadowOf(main).clickMenuItem(R.id.action_refresh);
        // The refresh installs a new adapter, so waiting for a different instance shows the reload
        // ran. The three-item wait and the array check then show the old items were not kept
        // alongside the new ones.
        AppHost.until(() -> grid.getAdapter() != first);
        filled(main, R.id.recyNewUpdate, 3);
        assertArrayEquals(new String[]{"Abstract", "Nature", "Space"}, LatestNewUpdate.allArrayCategory);
    }

    @Test
    public void theRelatedAppsShowAndATapOpensThePlayStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView apps = filled(main, R.id.recyclerCategory, 2);

        RecyclerView.ViewHolder second = apps.findViewHolderForAdapterPosition(1);
        assertEquals("Sample App Two", ((TextView) second.itemView.findViewById(R.id.txtJudulApp)).getText().toString());
        second.itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The item's url holds an application id, and the opened address is the Play Store details
        // page built from it.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.sampletwo", open.getDataString());
    }

    @Test
    public void anUpdateInRemoteConfigShowsThePromptWhoseYesOpensTheUrl() {
        Map<String, Object> update = new HashMap<>();
        update.put("is_update_all", true);
        update.put("version", "9.9");
        update.put("update_url", "https://content-host.example/update");
        update.put("title", "New version");
        update.put("message", "Please update");
        update.put("button_yes", "Update");
        update.put("button_no", "Later");
        // The update check reads these defaults as its values, and the prompt is already showing
        // once setup returns.
        FirebaseRemoteConfig.getInstance().setDefaults(update);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Please update", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Update", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through the main looper, so idling lets the positive
        // listener start the activity.
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://content-host.example/update", open.getDataString());
    }

    @Test
    public void withoutANetworkTheScreenSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes JsonUtils.isNetworkAvailable false, and the toast appears
        // during setup without any waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Please enable your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyReplyShowsBothErrorsAndTheDialogsRefreshReloads() throws Exception {
        // With the host stopped the requests fail, and the screen reports it with a toast and a
        // SERVER DISCONNECTED dialog.
        ContentHost.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.until(() -> "Error Connection..".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("SERVER DISCONNECTED", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Refresh", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The host is restarted before the click, so the Refresh button's reload can fill the
        // grid.
        ContentHost.start();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        filled(main, R.id.recyNewUpdate, 3);
    }

    @Test
    public void afterFeedsThatBreakPartWayBothRefreshesFillTheLists() throws Exception {
        Path broken = temp.getRoot().toPath();
        Files.createDirectories(broken.resolve("jsonv1.3"));
        // The second category has no img_url, and the second app has neither judul nor url, so
        // each feed breaks part way through.
        Files.write(broken.resolve("jsonv1.3/illuminaticat.json"),
                "{\"ItemsCategory\":[{\"cat_name\":\"Abstract\",\"img_url\":\"x\"},{\"cat_name\":\"Nature\"}]}"
                        .getBytes(StandardCharsets.UTF_8));
        Files.write(broken.resolve("abstractrelated.json"),
                "{\"wppApp\":[{\"image\":\"x\",\"judul\":\"One\",\"url\":\"one\"},{\"image\":\"x\"}]}"
                        .getBytes(StandardCharsets.UTF_8));
        ContentHost.serveFrom(broken);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both progress bars hide only once each load has ended, bad data or not.
        AppHost.until(() -> main.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && main.findViewById(R.id.progressBarCategory).getVisibility() == View.GONE);
        // The good feeds are restored so that the refreshes below load three categories and two
        // apps.
        ContentHost.serveFrom(null);

        shadowOf(main).clickMenuItem(R.id.action_refresh);
        filled(main, R.id.recyNewUpdate, 3);
        ((ViewPager) main.findViewById(R.id.mainPager)).setCurrentItem(1, false);
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        filled(main, R.id.recyclerCategory, 2);
    }

    @Test
    public void emptyRepliesThatArriveAfterTheScreenIsGoneShowNothing() throws Exception {
        ContentHost.stop();
        // Blocks the serial AsyncTask executor, so the feed tasks started during setup cannot
        // finish before destroy.
        CountDownLatch hold = AppHost.holdTasks();
        CountDownLatch done = new CountDownLatch(1);
        try {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            // This is queued behind the feed tasks on the serial executor, so it runs only after
            // all of them have finished.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        } finally {
            // Released in finally, so a failure above cannot leave the executor blocked for later
            // tests.
            hold.countDown();
        }
        assertTrue(done.await(20, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        // Results that arrive after destroy must show neither a toast nor a dialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
