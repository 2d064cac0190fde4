/*
 * A checked exception for billing failures, with an optional message.
 */
package com.fenvolia.common.billing;

public class BillingException extends Exception {

    public BillingException() {
        super();
    }

    public BillingException(String message) {
        super(message);
    }
}
