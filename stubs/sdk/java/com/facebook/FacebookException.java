/*
 * Stand-in for the Facebook SDK (its service is not reachable here): a failed Facebook call.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
