/*
 * Server addresses. Baseurl comes from the system property galnoro.baseurl and must end with "/",
 * because callers append paths such as "webservicehome" to it. IMAGEURL prefixes the file name
 * of a user's profile picture.
 */
package com.galnoro.services.service;

public class WebUrls {

    public static final String Baseurl = System.getProperty("galnoro.baseurl", "https://www.app-backend.example/");
    public static final String IMAGEURL = Baseurl + "uploads/profile/";
}
