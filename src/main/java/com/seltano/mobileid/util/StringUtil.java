/*
 * Treats a null string and an empty one alike as no text.
 */
package com.seltano.mobileid.util;

public class StringUtil {
    public static boolean isNull(String text) {
        return text == null || text.isEmpty();
    }
}
