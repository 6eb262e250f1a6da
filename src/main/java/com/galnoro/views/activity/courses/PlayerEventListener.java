/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.galnoro.views.activity.courses;

public interface PlayerEventListener {
}
