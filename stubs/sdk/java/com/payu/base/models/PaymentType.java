/*
 * Stand-in for PayU Checkout Pro (not served here): the kinds of payment option the app orders.
 */
package com.payu.base.models;

public enum PaymentType {
    UPI, WALLET
}
