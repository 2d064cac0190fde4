package com.fenvolia.common.callback;

/**
 * Starts an intent for a result, such as Activity.startActivityForResult with its request code.
 */
public interface IntentLauncher<TIntent, TCode> {
    public void launch(TIntent intent, TCode requestCode);
}
