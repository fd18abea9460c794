/*
 * Checks the date rules below the calculator UI: the dates CalendarSettings derives, the
 * CalendarUtils arithmetic, a CalendarView fed dates directly, and AdHelper's interstitial
 * counting. Dates are built at midnight with GregorianCalendar and compared as yyyy-MM-dd strings,
 * so the time of day does not enter. The colour helpers and constants come from CalculatorTest.
 */
package com.raltelor.safedayz;

import com.google.android.gms.ads.InterstitialAd;
import com.raltelor.safedayz.date.AdHelper;
import com.raltelor.safedayz.date.CalendarUtilsKt;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.gate.CalendarSettings;
import com.raltelor.safedayz.ui.widgets.CalendarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static com.raltelor.safedayz.CalculatorTest.*;
import static java.util.Calendar.*;
import static org.junit.Assert.assertEquals;

public class CalendarRulesTest extends AppTestBase {
    private static Calendar day(int year, int month, int day) {
        // Months use the 0-based Calendar constants imported statically.
        return new GregorianCalendar(year, month, day);
    }

    private static String ymd(Calendar calendar) {
        return CalendarUtilsKt.format(calendar, "yyyy-MM-dd");
    }

    @Test
    public void settingsDatesFollowEachCycleLengthAcrossTheYearEnd() {
        CalendarSettings settings = new CalendarSettings();
        settings.setStartDate(day(2023, DECEMBER, 20));
        settings.setDaysBefore(32);
        settings.setInterval(26);
        // From December 20, these dates are 14, 15 and 26 days later, all across the year end.
        assertEquals("2024-01-03", ymd(settings.getNotifyDate()));
        assertEquals("2024-01-04", ymd(settings.getIntervalEnd()));
        assertEquals("2024-01-15", ymd(settings.getIntervalStart()));
        // The start date is unchanged, so the derived dates must be computed on copies.
        assertEquals("2023-12-20", ymd(settings.getStartDate()));
    }

    @Test
    public void dayAndMonthArithmeticCrossesMonthAndYearEnds() {
        Calendar newYearsEve = day(2023, DECEMBER, 31);
        assertEquals("2024-01-01", ymd(CalendarUtilsKt.plusDays(newYearsEve, 1)));
        assertEquals("2024-02-29", ymd(CalendarUtilsKt.minusDays(day(2024, MARCH, 1), 1)));
        // plusDays left its receiver alone, while incrementDay below changes it.
        assertEquals("2023-12-31", ymd(newYearsEve));
        CalendarUtilsKt.incrementDay(newYearsEve);
        assertEquals("2024-01-01", ymd(newYearsEve));
        // Stepping back a month from January 1 gives December 1 of the year before.
        CalendarUtilsKt.decrementMonth(newYearsEve);
        assertEquals("2023-12-01", ymd(newYearsEve));
        CalendarUtilsKt.incrementMonth(newYearsEve);
        assertEquals("2024-01-01", ymd(newYearsEve));
        Calendar leap = day(2024, FEBRUARY, 17);
        assertEquals("2024-02-01", ymd(CalendarUtilsKt.getStartOfMonth(leap)));
        assertEquals(29, CalendarUtilsKt.getDaysInMonth(leap));
        assertEquals(28, CalendarUtilsKt.getDaysInMonth(day(2023, FEBRUARY, 17)));
        // September 1, 2024 is a Sunday and June 1, 2024 a Saturday, the two ends of the week
        // index.
        Calendar sunday = day(2024, SEPTEMBER, 1), saturday = day(2024, JUNE, 1);
        assertEquals(0, CalendarUtilsKt.toWeekIndex(sunday, CalendarUtilsKt.getDayOfWeek(sunday)));
        assertEquals(6, CalendarUtilsKt.toWeekIndex(saturday, CalendarUtilsKt.getDayOfWeek(saturday)));
    }

    @Test
    public void calendarColoursChangeAtTheWindowEdges() throws Exception {
        // The view uses the launched activity as its context and is never attached, so only its
        // own tree is searched.
        CalendarView view = new CalendarView(launch(), null);
        view.setCurrentDate(day(2024, FEBRUARY, 1));
        view.setLastPeriod(day(2024, FEBRUARY, 3));
        view.setBeforeUnsafe(day(2024, FEBRUARY, 10));
        view.setAfterUnsafe(day(2024, FEBRUARY, 12));
        view.setNextPeriod(day(2024, FEBRUARY, 20));
        view.setActive(true);
        view.updateCalendar();
        // February 1, 2024 is a Thursday, so it sits in cell 4 when Sunday is cell 0.
        assertEquals("1", ((android.widget.TextView) view.findViewWithTag("date4")).getText().toString());
        // Days 2 and 21 fall outside the window. From the last period on the 3rd the days are
        // green, from the 10th through the 12th red, then green again, and the next period on the
        // 20th is pink.
        assertColours(view, new int[]{2, 3, 9, 10, 12, 13, 19, 20, 21},
                NONE, GREEN, GREEN, RED, RED, GREEN, GREEN, PINK, NONE);
        view.setActive(false);
        view.updateCalendar();
        // An inactive view shows no colours even with the same dates set.
        assertColours(view, new int[]{3, 10, 20}, NONE, NONE, NONE);

        Calendar today = CalendarUtilsKt.now();
        view.setCurrentDate(CalendarUtilsKt.now());
        view.setActive(true);
        view.updateCalendar();
        // While all four dates are in February 2024, today's cell shows blue.
        assertColours(view, new int[]{CalendarUtilsKt.dayOfMonth(today)}, BLUE);
        view.setLastPeriod(CalendarUtilsKt.minusDays(today, 1));
        view.setBeforeUnsafe(today);
        view.setAfterUnsafe(today);
        view.setNextPeriod(CalendarUtilsKt.plusDays(today, 1));
        view.updateCalendar();
        // With today inside the red span, red replaces today's blue.
        assertColours(view, new int[]{CalendarUtilsKt.dayOfMonth(today)}, RED);
    }

    @Test
    public void interstitialShowsOnTheThirdLoadedCallAndNeverWhenEntitled() {
        InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication());
        AdHelper.initAd(ad, "unit");
        idle();
        AdHelper.showAd(ad, null);
        // An entitlement whose value is false counts like no entitlement, so this is the second
        // counted call.
        AdHelper.showAd(ad, new AdFreeEntitlement(false));
        assertEquals(0, shows());
        AdHelper.showAd(ad, null);
        // The third call shows the ad.
        assertEquals(1, shows());
        for (int i = 0; i < 3; i++) {
            AdHelper.showAd(ad, null);
        }
        idle();
        AdHelper.showAd(ad, null);
        // After the three calls before the looper idles show nothing, the first call after idling
        // shows the second ad.
        assertEquals(2, shows());
        idle();
        AdHelper.showAd(ad, null);
        AdHelper.showAd(ad, null);
        for (int i = 0; i < 3; i++) {
            AdHelper.showAd(ad, new AdFreeEntitlement(true));
        }
        AdHelper.showAd(ad, null);
        AdHelper.showAd(ad, null);
        // Seven more calls, three of them with a true entitlement, leave the count at two.
        assertEquals(2, shows());
    }
}
