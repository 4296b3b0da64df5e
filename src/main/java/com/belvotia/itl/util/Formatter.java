/*
 * Expands a letter pattern such as "HH:mm" by asking a Mapper for each run of identical letters
 * together with that run's length. A Number result is padded to the run length with ROOT-locale
 * digits and no grouping; any other result is appended as text. Text between single quotes is
 * copied unchanged, and the pair "''" yields one apostrophe.
 */
package com.belvotia.itl.util;

import java.text.NumberFormat;
import java.util.Locale;

public class Formatter {
    public static String format(String pattern, Mapper mapper) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ROOT);
        nf.setGroupingUsed(false);

        StringBuilder result = new StringBuilder();
        boolean delimiterOpen = false;
        int i;
        int length = pattern.length() - 1;
        int count = 0;
        for (i = 0; i <= length; ++i) {
            char ch = pattern.charAt(i);
            // count is the length of the current run of equal characters, including quotes.
            if (i > 0 && ch == pattern.charAt(i - 1)) {
                ++count;
            } else {
                count = 1;
            }
            if (ch == '\'') {
                if (delimiterOpen) {
                    if (count == 2) {
                        result.append(ch);
                    }
                    // Reset so that a quote right after the closing one starts a new run of 1
                    // instead of 2.
                    count = 0;
                    delimiterOpen = false;
                } else {
                    delimiterOpen = true;
                }
                continue;
            }
            if (delimiterOpen) {
                result.append(ch);
                continue;
            }
            // Acts only on a run's last character. For "HH:mm" with a mapper returning 5 and then
            // 7, applyFormat('H', 2) gives "05", ':' is copied, and the result is "05:07".
            if (i == length || ch != pattern.charAt(i + 1)) {

                if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                    Object value = mapper.applyFormat(ch, count);
                    // A letter the mapper does not know (null) rejects the whole pattern.
                    if (value == null) {
                        // variable
                        throw new IllegalArgumentException("Illegal pattern character '" + ch + "'");
                    }
                    if (value instanceof Number) {
                        nf.setMinimumIntegerDigits(count);
                        result.append(nf.format(value));
                    } else {
                        result.append(value);
                    }
                } else {
                    // not variable
                    for (int j = 0; j < count; ++j) {
                        result.append(ch);
                    }
                }
            }
        }
        return result.toString();
    }

    public static interface Mapper {
        Object applyFormat(char ch, int count);
    }

}
