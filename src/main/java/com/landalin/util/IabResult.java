package com.landalin.util;

/**
 * Outcome of a billing operation: a response code, 0 meaning success, and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }

    /**
     * Only code 0 succeeds; every other value, negative ones too, counts as failure.
     */
    public boolean isSuccess() { return mResponse == 0; }

    public boolean isFailure() { return !isSuccess(); }

    public String toString() { return "IabResult: " + mResponse + ", " + mMessage; }
}
