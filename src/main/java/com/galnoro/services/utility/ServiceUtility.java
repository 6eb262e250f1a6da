/*
 * Small helpers of the payment screens: chkNull turns null into "", addToPostParams builds one
 * "key=value&" piece of a form body.
 */
package com.galnoro.services.utility;

public class ServiceUtility {

    public static Object chkNull(Object pData) {
        return pData == null ? "" : pData;
    }

    public static String addToPostParams(String paramKey, String paramValue) {
        return paramKey + "=" + paramValue + "&";
    }
}
