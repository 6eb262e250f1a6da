/*
 * Stand-in for PayU Checkout Pro (not served here): checkout screen settings; the stand-in shows
 * no checkout screen, so it keeps none of them.
 */
package com.payu.checkoutpro.models;

import com.payu.base.models.PaymentMode;

import java.util.ArrayList;

public class PayUCheckoutProConfig {

    public void setPaymentModesOrder(ArrayList<PaymentMode> paymentModesOrder) {
    }

    public void setAutoSelectOtp(boolean autoSelectOtp) {
    }

    public void setAutoApprove(boolean autoApprove) {
    }

    public void setMerchantName(String merchantName) {
    }

    public void setMerchantLogo(int merchantLogo) {
    }

    public void setWaitingTime(int waitingTime) {
    }

    public void setMerchantResponseTimeout(int merchantResponseTimeout) {
    }
}
