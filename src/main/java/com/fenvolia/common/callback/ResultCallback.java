package com.fenvolia.common.callback;

/**
 * Receives an activity result: request code, result code and data.
 */
public interface ResultCallback<TRequest, TResult, TData> {
    public void onActivityResult(TRequest requestCode, TResult resultCode, TData data);
}
