package com.zenvarel.myapps;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarel.myapps.Activity.MainActivity;
import com.zenvarel.myapps.Activity.SplashScreen;
import com.zenvarel.myapps.Fragments.LatestNewUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: hosts the app under Robolectric with the content host up. It opens the splash screen, lets
 * its delay pass and prints the screen that follows; then, behind the package check as the tests are,
 * opens MainActivity and prints what its two lists show. Not part of the test run (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.up();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Three seconds covers the splash delay that LaunchTest pins.
        ShadowLooper.idleMainLooper(3, SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("After the splash: " + next.getComponent().getShortClassName());
        // Opens whichever screen the splash started, with its intent; the print below assumes a
        // single TextView, as Ends has.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("  it says: " + ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content))
                .getChildAt(0)).getText());

        // Opened directly, without passing the package check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyNewUpdate);
        RecyclerView apps = main.findViewById(R.id.recyclerCategory);
        AppHost.until(() -> grid.getAdapter() != null && apps.getAdapter() != null);
        System.out.println("Main screen, " + grid.getAdapter().getItemCount() + " categories:");
        // Names come from the static array the grid fills.
        for (String category : LatestNewUpdate.allArrayCategory) {
            System.out.println("  " + category);
        }
        // Rows only get view holders once laid out; wait for the last before reading each.
        AppHost.until(() -> apps.findViewHolderForAdapterPosition(apps.getAdapter().getItemCount() - 1) != null);
        System.out.println("Related apps:");
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            System.out.println("  " + ((TextView) apps.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.txtJudulApp)).getText());
        }
    }
}
