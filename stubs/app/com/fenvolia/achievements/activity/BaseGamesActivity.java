/*
 * Stand-in for the Google Play Games sign-in screen, which is not rebuilt here: signing in is
 * always cancelled.
 */
package com.fenvolia.achievements.activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseGamesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
