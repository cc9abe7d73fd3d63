/*
 * Decides from Remote Config whether to offer an update and hands the prompt text to a listener.
 * Callers either chain with(context).onUpdateCheck(listener).check() or construct the helper and
 * call check directly. check reads the already activated config values synchronously, so the
 * config must be fetched and activated beforehand to get fresh values. A global flag takes
 * precedence over an app-specific flag. Either path calls the listener only when the remote
 * version string differs from the installed versionName after letters and hyphens are removed.
 */
package com.zenvarel.myapps.Firebase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class UpdateHelper {

    /**
     * These three keys drive the app-specific path, which is used only when is_update_all is
     * false.
     */
    public static String KEY_UPDATE_VERSION = "version_illuminatiwall";
    public static String KEY_UPDATE_URL = "update_url_illuminatiwall";
    public static String KEY_UPDATE_ENABLE = "is_update_illuminatiwall";

    /**
     * These keys drive the global path; the title, message and button keys are shared by both
     * paths.
     */
    public static String KEY_UPDATE_ALLVERSION = "version";
    public static String KEY_UPDATE_ALLURL = "update_url";
    public static String KEY_UPDATE_ALL = "is_update_all";
    public static String KEY_PROMO_ENABLE = "is_promo";
    public static String KEY_MESSAGE = "message";
    public static String KEY_TITLE = "title";
    public static String KEY_NO = "button_no";
    public static String KEY_YES = "button_yes";

    private Context mContext;
    private OnUpdateCheckListener mOnUpdateCheckListener;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public UpdateHelper(Context context, OnUpdateCheckListener onUpdateCheckListener) {
        mOnUpdateCheckListener = onUpdateCheckListener;
        mContext = context;
    }

    public interface OnUpdateCheckListener {
        void onUpdateCheckListener(String updateURL, String title, String message, String buttonYes, String buttonNo);
    }

    public void check() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        if (remoteConfig.getBoolean(KEY_UPDATE_ALL)) {
            String currentVersion = remoteConfig.getString(KEY_UPDATE_ALLVERSION);
            String appVersion = getAppVersion(mContext);
            String updateURL = remoteConfig.getString(KEY_UPDATE_ALLURL);
            String title = remoteConfig.getString(KEY_TITLE);
            String message = remoteConfig.getString(KEY_MESSAGE);
            String buttonYes = remoteConfig.getString(KEY_YES);
            String buttonNo = remoteConfig.getString(KEY_NO);

            // The test is plain string inequality, not ordering: remote "1.2" against installed
            // "1.3" still fires, and so does "1.2" against "1.2.0". A null listener means nothing
            // is called.
            if (!TextUtils.equals(currentVersion, appVersion) && mOnUpdateCheckListener != null) {
                mOnUpdateCheckListener.onUpdateCheckListener(updateURL, title, message, buttonYes, buttonNo);
            }
        } else if (!remoteConfig.getBoolean(KEY_UPDATE_ALL) && remoteConfig.getBoolean(KEY_UPDATE_ENABLE)) {

            String currentVersion = remoteConfig.getString(KEY_UPDATE_VERSION);
            String appVersion = getAppVersion(mContext);
            String updateURL = remoteConfig.getString(KEY_UPDATE_URL);
            String title = remoteConfig.getString(KEY_TITLE);
            String message = remoteConfig.getString(KEY_MESSAGE);
            String buttonYes = remoteConfig.getString(KEY_YES);
            String buttonNo = remoteConfig.getString(KEY_NO);

            if (!TextUtils.equals(currentVersion, appVersion) && mOnUpdateCheckListener != null) {
                mOnUpdateCheckListener.onUpdateCheckListener(updateURL, title, message, buttonYes, buttonNo);
            }
        }
    }

    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
            // Letters and hyphens are stripped so that versionName "1.4-beta" compares as "1.4";
            // digits and dots stay.
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Collects a context and an optional listener; its check method is build followed by the
     * helper's check, and it returns the helper.
     */
    public static class Builder {
        private Context mContext;
        private OnUpdateCheckListener mOnUpdateCheckListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder onUpdateCheck(OnUpdateCheckListener onUpdateCheckListener) {
            this.mOnUpdateCheckListener = onUpdateCheckListener;
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(mContext, mOnUpdateCheckListener);
        }

        public UpdateHelper check() {
            UpdateHelper mUpdateHelper = build();
            mUpdateHelper.check();

            return mUpdateHelper;
        }
    }
}
