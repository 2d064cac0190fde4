/*
 * Receives the result of setting up in-app billing, success or failure.
 */
package com.fenvolia.common.billing;

public interface SetupFinishedListener {
    void onSetupFinished(InAppResult result);
}
