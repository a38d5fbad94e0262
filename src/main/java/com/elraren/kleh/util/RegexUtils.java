/*
 * Checks the whole string against one precompiled pattern: 1, then a digit from 3 to 9, then nine
 * more digits. Null gives false.
 */
package com.elraren.kleh.util;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China 11-digit mobile number. */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
