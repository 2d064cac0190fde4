/*
 * Shows an error, passed in as the callback item, through AppLoader using the owner's context. The
 * item must be a Throwable, or the cast in run throws.
 */
package com.fenvolia.common.billing;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;

class ErrorCallback implements Callback {
        final BillingPreferenceActivity owner;

        ErrorCallback(BillingPreferenceActivity owner) {
            this.owner = owner;
        }

        @Override
        public void run(Object item) {
            showError((Throwable) item);
        }

        public void showError(Throwable error) {
            AppLoader.showException(owner.context, error);
        }
    }
