/*
 * Opens the games sign-in screen, expecting a result, and tells the user sign-in is starting.
 * TrialStartTask hands this task to its "Not Signed In" confirmation.
 */
package com.fenvolia.common.billing;

import android.content.Intent;

import com.fenvolia.achievements.activity.BaseGamesActivity;
import com.fenvolia.common.AppLoader;

class SignInTask implements Runnable {
        final TrialStartTask parent;

        SignInTask(TrialStartTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            // 13181 is the request code of the sign in screen
            parent.owner.activity.startActivityForResult(new Intent(parent.owner.activity.context, BaseGamesActivity.class), 13181);
            AppLoader.showToast(parent.owner.activity.context, "Signing in now...");
        }
    }
