/*
 * Checks the splash screen's timing and the screen it opens next, with Robolectric's main looper
 * advanced by hand. Also checks that Ends shows only the not_original text.
 */
package com.zenvarel.myapps;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarel.myapps.Activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void afterItsDelayTheSplashOpensEndsForThisPackage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 2900 ms of looper time is not yet enough for the splash to start anything. The next 100
        // ms, 3000 ms in all, is enough.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(Ends.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endsSaysThisCopyIsNotTheOriginal() {
        Activity ends = Robolectric.buildActivity(Ends.class).setup().get();
        // Ends sets a bare TextView as its content, so that view is the content frame's first
        // child.
        ViewGroup content = ends.findViewById(android.R.id.content);
        assertEquals(ends.getString(R.string.not_original), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
