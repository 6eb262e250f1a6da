/*
 * Callback of NetworkApiCall: receives the raw body of a successful reply.
 */
package com.galnoro.services.service;

public interface ServiceResponse {

    void requestResponse(String response);
}
