/*
 * Starts the two Firebase services under Robolectric with the intents Firebase would deliver, then
 * checks what each one does. A pushed message becomes a notification on the ZENVAREL channel,
 * titled with the app name and opening its link. A token refresh is logged.
 */
package com.zenvarel.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenvarel.myapps.Common.Common;
import com.zenvarel.myapps.Firebase.MyFirebaseInstanceIdService;
import com.zenvarel.myapps.Firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushedMessageBecomesANotificationThatOpensItsLink() {
        // The MESSAGING_EVENT extras become the RemoteMessage data, so STR_MESSAGE supplies the
        // text and STR_KEY the link.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra(Common.STR_MESSAGE, "New wallpapers are in")
                .putExtra(Common.STR_KEY, "https://content-host.example/news");
        // startCommand hands the intent to the service, which passes the message on to
        // onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted only past the service's API 26 check, because the channel it
        // uses needs that level.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("zenvarel.androidnotificationchannel.ZENVAREL", posted.getChannelId());
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
        assertEquals("New wallpapers are in", shadowOf(posted).getContentText().toString());
        // The content intent is a PendingIntent, and its saved intent shows that a tap opens the
        // pushed link with ACTION_VIEW.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://content-host.example/news", tap.getDataString());
    }

    @Test
    public void aTokenRefreshLogsTheToken() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);

        // The expected text uses the same token the service reads, and it counts only at error
        // level under the MyFirebaseIIDService tag.
        String expected = "Refreshed token: " + FirebaseInstanceId.getInstance().getToken();
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream()
                .anyMatch(log -> log.type == Log.ERROR && expected.equals(log.msg)));
    }
}
