/*
 * Stand-in for PayU Checkout Pro (not served here): takes the hashes the app computed, keyed by
 * hash name.
 */
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {

    void onHashGenerated(HashMap<String, String> map);
}
