package com.fenvolia.common;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents into the app store.
 */
public class StoreIntents {

    /**
     * The store page of a package. NEW_TASK lets a non-Activity context start it.
     */
    public static Intent getAppPageIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
