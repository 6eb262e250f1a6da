/*
 * Stand-in for the Facebook Graph API (its service is not reachable here): a Graph reply, which
 * never comes.
 */
package com.facebook;

public class GraphResponse {

    private GraphResponse() {
    }
}
