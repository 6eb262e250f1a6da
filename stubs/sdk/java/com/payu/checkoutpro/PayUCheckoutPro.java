/*
 * Stand-in for PayU Checkout Pro (not served here), a billing host that answers "unpaid": open
 * asks the app for the payment hash, then reports the payment as failed.
 */
package com.payu.checkoutpro;

import android.app.Activity;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import org.json.JSONObject;

import java.util.HashMap;

public final class PayUCheckoutPro {
    /** Only tests set this (from this package); when true the payment is reported as made. */
    static boolean answerPaid = false;

    private PayUCheckoutPro() {
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        StringBuilder hashString = new StringBuilder(params.getKey() + "|" + params.getTransactionId() + "|"
                + params.getAmount() + "|" + params.getProductInfo() + "|" + params.getFirstName() + "|"
                + params.getEmail() + "|");
        for (int i = 1; i <= 5; i++) {
            hashString.append(params.getAdditionalParams().getOrDefault("udf" + i, "")).append("|");
        }
        HashMap<String, String> hashRequest = new HashMap<>();
        hashRequest.put("hashName", "payment_hash");
        hashRequest.put("hashString", hashString.append("|||||").toString());
        HashMap<String, String> payu = new HashMap<>();
        payu.put("txnid", params.getTransactionId());
        payu.put("amount", params.getAmount());
        payu.put("status", answerPaid ? "success" : "failure");
        listener.generateHash(hashRequest, hashes -> payu.put("hash", hashes.get("payment_hash")));
        HashMap<String, Object> response = new HashMap<>();
        response.put("payuResponse", new JSONObject(payu).toString());
        response.put("merchantResponse", "");
        if (answerPaid) {
            listener.onPaymentSuccess(response);
        } else {
            listener.onPaymentFailure(response);
        }
    }
}
