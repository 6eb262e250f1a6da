/*
 * Stand-in for PayU Checkout Pro (not served here): an SDK error; the stand-in reports none.
 */
package com.payu.base.models;

public class ErrorResponse {
    private String errorMessage = "";

    public String getErrorMessage() {
        return errorMessage;
    }
}
