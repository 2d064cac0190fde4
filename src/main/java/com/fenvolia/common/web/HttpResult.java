package com.fenvolia.common.web;

/**
 * The body of one HTTP answer, or null when there was none, and the number of retries it
 * took.
 */
public class HttpResult {
    private final String result;
    private int retries;

    public HttpResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return result != null;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }
}
