/*
 * Converts Gregorian dates to Hijri text with the Hijri library, using the device's default locale
 * and a day offset from the caller. Today's date goes through the private Date overload, which
 * also prints several renderings to standard output. Both paths return the same "EEEE, d MMMM yyyy
 * G" pattern.
 */
package com.teldalio.moazen.controllers;

import com.belvotia.itl.hijri.ConvertedDate;
import com.belvotia.itl.hijri.Hijri;

import java.util.Date;
import java.util.Locale;

public class CalendarController {

    public String getTodayInHijri(int offset) {
        return convertToHijri(new Date(), offset);
    }

    public String convertToHijri(int year, int month, int day, int offset) {
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate convertedDate = hijri.hDate(year, month, day, offset);
        return convertedDate.format("EEEE, d MMMM yyyy G");
    }

    private String convertToHijri(Date gregorianDate, int offset) {
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate convertedDate = hijri.hDate(gregorianDate, offset);
        // The printed renderings are console output only and do not change the returned string.
        System.out.println(convertedDate.format("EEEE, d MMMM yyyy G"));
        System.out.printf("%s-%s-%s\n", convertedDate.getDayOfMonth(), convertedDate.getMonth(), convertedDate.getYear());
        System.out.println(convertedDate.formatSource("EEE, dd-MM-yy"));
        System.out.println(convertedDate.toDate());
        return convertedDate.format("EEEE, d MMMM yyyy G");
    }
}
