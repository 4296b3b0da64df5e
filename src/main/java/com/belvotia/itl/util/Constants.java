/*
 * Shared integer counts; TIME_TYPES_NUM equals the eight values of TimeType.
 */
package com.belvotia.itl.util;

public class Constants {
    public static final int TIME_TYPES_NUM = 8;
    public static final int STANDARD_METHODS_NUM = 12;
}
