/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.galnoro.services.utility;

public class ZoomChanger {
}
