/*
 * Stand-in for PayU Checkout Pro (not served here): one payment option in the checkout order; the
 * stand-in shows no checkout screen, so it keeps nothing.
 */
package com.payu.base.models;

public class PaymentMode {

    public PaymentMode(PaymentType type, String option) {
    }
}
