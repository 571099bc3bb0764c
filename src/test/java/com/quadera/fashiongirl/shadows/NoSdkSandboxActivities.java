package com.quadera.fashiongirl.shadows;

import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On SDK 35, ActivityThread.performLaunchActivity (reached from LocalActivityManager, i.e. from
 * TabHost content intents) asks SdkSandboxActivityAuthority whether the intent is an SDK-sandbox
 * activity, using ActivityThread.mSystemContext, which Robolectric leaves null. No intent of this
 * app is one.
 */
@Implements(
        className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
        isInAndroidSdk = false,
        minSdk = 34)
public class NoSdkSandboxActivities {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
