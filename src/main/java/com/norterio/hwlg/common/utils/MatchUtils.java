/*
 * Input checks with precompiled patterns. matches() requires the whole input to fit, and null
 * returns false before any matching.
 */
package com.norterio.hwlg.common.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class MatchUtils {

    /**
     * Example: "13812345678" is a 1, then 3, then nine digits, 11 in all; a number starting with
     * 12 fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Parts: a six-digit area code not starting with 0, year 1800–2099, month 01–12, day 01–31 for
     * any month, three digits, then a digit or X/x.
     */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /**
     * A mainland mobile number: 11 digits starting with 13-19. null is not a phone.
     */
    public static boolean isPhone(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * An 18-character resident ID number with a valid birth date part; the last character may be X.
     */
    public static boolean isIDCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
