package com.fenvolia.common.billing;

/**
 * The outcome of one in-app billing call: a response code, 0 for success, and its message.
 */
public class InAppResult {
    private final int response;
    private final String message;

    public InAppResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }
}
