package com.zenvarel.myapps.Firebase;

import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvarel.myapps.Common.Common;
import com.zenvarel.myapps.Common.NotificationHelper;
import com.zenvarel.myapps.R;

import java.util.Map;

/**
 * Turns a pushed message into a notification on NotificationHelper's channel that opens its link.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // NotificationHelper makes a notification channel, which needs API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Map<String, String> data = remoteMessage.getData();
            NotificationHelper helper = new NotificationHelper(this);
            // The id is the time cut to an int, so each message gets its own notification unless
            // two arrive in the same millisecond. A missing key gives null text or link.
            helper.getManager().notify((int) System.currentTimeMillis(), helper.getEDMTChannelNotification(
                    getString(R.string.app_name), data.get(Common.STR_MESSAGE), data.get(Common.STR_KEY)).build());
        }
    }
}
