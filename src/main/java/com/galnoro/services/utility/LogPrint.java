/*
 * Second name of the log helpers in LogConfig, used by Utility and the activity base.
 */
package com.galnoro.services.utility;

public class LogPrint extends LogConfig {
}
