package com.fenvolia.common.billing;

/**
 * The outcome of setting up billing: a response code, 0 for success, and its message.
 */
public class BillingResult {
    private final int responseCode;
    private final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public String getMessage() {
        return message;
    }
}
