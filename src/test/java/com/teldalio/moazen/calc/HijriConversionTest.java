/*
 * Tests the Hijri converter in both directions. Fixed Gregorian and Hijri pairs must map each way
 * under a given day offset. Then each day from 2000 through 2039 must round-trip under offsets -2
 * to 2. Across that range the Hijri day of month must either rise by one or restart at 1 after a
 * 29- or 30-day month.
 */
package com.teldalio.moazen.calc;

import com.belvotia.itl.hijri.ConvertedDate;
import com.belvotia.itl.hijri.Hijri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gregorian to Hijri and back (the tabular calendar), with a "hijriOffset" in days. */
@RunWith(RobolectricTestRunner.class)
public class HijriConversionTest {
    /**
     * One English-locale converter serves both tests, which is why the day name below reads
     * "Monday".
     */
    private final Hijri hijri = new Hijri(new Locale("en"));

    @Test
    public void knownDatesConvertBothWays() {
        // Each pair is checked twice: hDate must give the Hijri text and gDate must give back the
        // Gregorian text, both as unpadded day/month/year.
        assertBoth("19/7/622", "1/1/1", 0); // the epoch: 16 July 622 Julian
        assertBoth("11/3/2024", "1/9/1445", 0); // Ramadan 1445 began on Monday 11 March 2024
        assertEquals("Monday", hijri.hDate(11, 3, 2024, 0).getSourceDayOfWeekName());
        // The table starts 1446 on 8 July 2024, a day after the sighted month: offset +1 gives
        // 1 Muharram on 7 July (1445 is a leap year, its Dhu al-Hijjah has 30 days).
        assertBoth("8/7/2024", "1/1/1446", 0);
        assertBoth("7/7/2024", "30/12/1445", 0);
        assertBoth("7/7/2024", "1/1/1446", 1);
        // A larger offset moves 1 Muharram one day earlier again: with +2 it falls on 6 July.
        assertBoth("6/7/2024", "1/1/1446", 2);
        // A negative offset goes the other way: 7 July, which is 30/12/1445 with no offset, reads
        // 29/12/1445 at -1.
        assertBoth("7/7/2024", "29/12/1445", -1);
    }

    @Test
    public void everyDayConvertsBackToItselfInMonthsOf29Or30Days() {
        Calendar day = new GregorianCalendar(2000, Calendar.JANUARY, 1);
        // Seeded with the Hijri day of 31 December 1999, so the first day of the loop already has
        // a predecessor to compare with.
        int last = hijri.hDate(31, 12, 1999, 0).getDayOfMonth();
        // Runs until the year reaches 2040: 40 years with 10 leap years, so 14,610 days, each
        // under five offsets.
        for (; day.get(Calendar.YEAR) < 2040; day.add(Calendar.DATE, 1)) {
            // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months hDate takes.
            int d = day.get(Calendar.DATE), m = day.get(Calendar.MONTH) + 1, y = day.get(Calendar.YEAR);
            for (int offset = -2; offset <= 2; offset++) {
                ConvertedDate h = hijri.hDate(d, m, y, offset);
                assertEquals(d + "/" + m + "/" + y, text(hijri.gDate(h.getDayOfMonth(), h.getMonth(), h.getYear(), offset)));
            }
            int today = hijri.hDate(d, m, y, 0).getDayOfMonth();
            // For example, yesterday 29 or 30 and today 1 passes, yesterday 14 and today 15
            // passes, and yesterday 28 with today 1 fails.
            assertTrue(d + "/" + m + "/" + y, today == 1 ? last == 29 || last == 30 : today == last + 1);
            last = today;
        }
    }

    private void assertBoth(String gregorian, String hijriDate, int offset) {
        // Both strings are day/month/year, so index 0 is the day and index 2 the year.
        String[] g = gregorian.split("/"), h = hijriDate.split("/");
        assertEquals(hijriDate, text(hijri.hDate(Integer.parseInt(g[0]), Integer.parseInt(g[1]), Integer.parseInt(g[2]), offset)));
        assertEquals(gregorian, text(hijri.gDate(Integer.parseInt(h[0]), Integer.parseInt(h[1]), Integer.parseInt(h[2]), offset)));
    }

    /**
     * No zero padding, so 11 March 2024 reads "11/3/2024", matching the test's literals.
     */
    private static String text(ConvertedDate date) {
        return date.getDayOfMonth() + "/" + date.getMonth() + "/" + date.getYear();
    }
}
