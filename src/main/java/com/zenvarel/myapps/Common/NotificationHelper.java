/*
 * Wraps a Context to create one notification channel at construction and to build notifications
 * for that channel, each opening a given URL when tapped. The constructor and the builder method
 * both require API 26 (Android O), so callers must check the SDK version before using them.
 * getManager fetches the system NotificationManager once and caches it in the field.
 */
package com.zenvarel.myapps.Common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.zenvarel.myapps.R;

public class NotificationHelper extends ContextWrapper {

    private static final String EDMT_CHANNEL_ID = "zenvarel.androidnotificationchannel.ZENVAREL";
    private static final String EDMT_CHANNEL_NAME = "ZENVAREL Channel";
    private NotificationManager manager;

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationHelper(Context base) {
        super(base);

        // Creating the channel here ensures it exists before getEDMTChannelNotification builds a
        // notification against its id.
        createChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannels() {

        NotificationChannel edmtChannel = new NotificationChannel(EDMT_CHANNEL_ID,
                EDMT_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);

        edmtChannel.enableLights(true);
        edmtChannel.enableVibration(true);
        edmtChannel.setLightColor(Color.GREEN);
        // VISIBILITY_PRIVATE hides the notification content on a secure lock screen.
        edmtChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(edmtChannel);
    }

    public NotificationManager getManager() {
        // The cached manager is reused on later calls, so the system service is looked up once per
        // helper.
        if (manager == null)
            manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        return manager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getEDMTChannelNotification(String title, String body, String targetUrl) {

        // targetUrl becomes the intent data, so it must parse to a URI that some app can view, or
        // the tap resolves to nothing.
        final Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setData(Uri.parse(targetUrl));

        // The caller still has to post the returned builder through getManager; auto-cancel
        // removes the notification once it is tapped.
        return new Notification.Builder(getApplicationContext(), EDMT_CHANNEL_ID)
                .setContentText(body)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_wallpaper)
                .setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
    }
}
