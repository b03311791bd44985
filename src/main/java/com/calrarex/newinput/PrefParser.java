/*
 * Static helpers that turn preference strings into numbers or booleans and fall back to a
 * caller-supplied default.
 */
package com.calrarex.newinput;

import android.text.TextUtils;

public final class PrefParser {
    public static float parseFloatOrDefault(String number, float defValue) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns defValue.
        if (!TextUtils.isEmpty(number)) {
            try {
                float parsed = Float.parseFloat(number);
                return parsed;
            } catch (NumberFormatException e) {}
        }
        return defValue;
    }

    public static int parseIntOrDefault(String number, int defValue) {
        // Text that is not a valid int, such as "1.5" or "abc", falls through to defValue.
        if (!TextUtils.isEmpty(number)) {
            try {
                int parsed = Integer.parseInt(number);
                return parsed;
            } catch (NumberFormatException e) {}
        }
        return defValue;
    }

    public static boolean parseBooleanOrDefault(String value, boolean defValue) {
        // Only a non-empty string reaches the parse, and any text other than "true" (in any letter
        // case) yields false, not defValue; for example, "abc" gives false.
        if (!TextUtils.isEmpty(value)) {
            try {
                boolean parsed = Boolean.parseBoolean(value);
                return parsed;
            } catch (NumberFormatException e) {}
        }
        return defValue;
    }
}
