/*
 * Stand-in for PayU Checkout Pro (not served here): the payment request; it keeps the fields that
 * go into the payment hash, and ignores the rest.
 */
package com.payu.base.models;

import java.util.HashMap;
import java.util.Map;

public class PayUPaymentParams {
    private String key = "";
    private String transactionId = "";
    private String amount = "";
    private String productInfo = "";
    private String firstName = "";
    private String email = "";
    private Map<String, String> additionalParams = new HashMap<>();

    public String getKey() {
        return key;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, String> getAdditionalParams() {
        return additionalParams;
    }

    public static class Builder {
        private final PayUPaymentParams params = new PayUPaymentParams();

        public Builder setAmount(String amount) {
            params.amount = amount;
            return this;
        }

        /**
         * Ignored here; in Checkout Pro this flag picks the production or test servers.
         */
        public Builder setIsProduction(boolean isProduction) {
            return this;
        }

        public Builder setKey(String key) {
            params.key = key;
            return this;
        }

        public Builder setProductInfo(String productInfo) {
            params.productInfo = productInfo;
            return this;
        }

        /**
         * The stub drops the phone, success and failure URLs, user credential and user token,
         * while Checkout Pro sends them with the payment.
         */
        public Builder setPhone(String phone) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            params.transactionId = transactionId;
            return this;
        }

        public Builder setFirstName(String firstName) {
            params.firstName = firstName;
            return this;
        }

        public Builder setEmail(String email) {
            params.email = email;
            return this;
        }

        public Builder setSurl(String surl) {
            return this;
        }

        public Builder setFurl(String furl) {
            return this;
        }

        public Builder setUserCredential(String userCredential) {
            return this;
        }

        public Builder setUserToken(String userToken) {
            return this;
        }

        public Builder setAdditionalParams(Map<String, String> additionalParams) {
            params.additionalParams = additionalParams;
            return this;
        }

        public PayUPaymentParams build() {
            return params;
        }
    }
}
