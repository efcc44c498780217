/*
 * Sends the message at FINE level to the JDK logger named by the tag.
 */
package com.jg.oldguns.utils;

import java.util.logging.Logger;

public class LogUtils {

    /** A debug log line. */
    public static void log(String tag, String message) {
        Logger.getLogger(tag).fine(message);
    }
}
