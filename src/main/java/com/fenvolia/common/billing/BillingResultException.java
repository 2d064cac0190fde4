/*
 * Wraps a BillingResult in a checked exception so callers can read its response code and message
 * through getResult. The exception's message is the result's message, and a cause may be attached.
 */
package com.fenvolia.common.billing;

public class BillingResultException extends Exception {
	BillingResult result;
    public BillingResultException(BillingResult result)
    {
        this(result, null);
    }
    public BillingResultException(int responseCode, String message)
    {
        this(new BillingResult(responseCode,message));
    }

    public BillingResultException(BillingResult result, Exception e)
    {
        super(result.getMessage(),e);
        this.result=result;
    }
    public BillingResultException(int responseCode, String message, Exception e)
    {
        this(new BillingResult(responseCode,message),e);
    }

    public BillingResult getResult()
    {
        return result;
    }

}
