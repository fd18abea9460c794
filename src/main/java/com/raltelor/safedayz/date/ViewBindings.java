/*
 * Pushes calendar values into custom widgets and sets click handlers that open the matching picker
 * dialogs through DialogNavigation. Each bind method captures the days, setting or date it was
 * given, so a click opens the picker with the last bound value rather than reading current state.
 * The banner helper logs the entitlement and passes it to AdHelper.
 */
package com.raltelor.safedayz.date;

import android.view.View;

import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.ui.widgets.CalendarView;
import com.raltelor.safedayz.ui.widgets.DoubleTextView;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import timber.log.Timber;

public final class ViewBindings {

    public static final void updateCalendar(CalendarView calendarView, Calendar currentDate,
                                      Calendar lastPeriod, Calendar beforeUnsafe,
                                      Calendar afterUnsafe, Calendar nextPeriod,
                                      boolean active) {
        // All five dates and the active flag are set before updateCalendar, so the widget redraws
        // once with the full set instead of after each setter.
        calendarView.setCurrentDate(currentDate);
        calendarView.setLastPeriod(lastPeriod);
        calendarView.setBeforeUnsafe(beforeUnsafe);
        calendarView.setAfterUnsafe(afterUnsafe);
        calendarView.setNextPeriod(nextPeriod);
        calendarView.setActive(active);
        calendarView.updateCalendar();
    }

    public static final void bindDaysValue(final DoubleTextView textView,
                                           final int days, final int setting) {
        // The count gets a fixed suffix, so 28 shows as "28 days" and 1 shows as "1 days".
        textView.setValue(days + " days");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DialogNavigation.openDaysPickerDialog(textView, days, setting);
            }
        });
    }

    public static final void bindDateValue(final DoubleTextView textView,
                                           final Calendar date, boolean show) {
        // When show is false the text is cleared, but the click listener below is still set, so a
        // tap opens the date picker with the given date.
        textView.setValue(
                show ? CalendarUtilsKt.format(date, "MMMM dd, yyyy") : ""
        );
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DialogNavigation.openDatePickerDialog(textView, date);
            }
        });
    }

    public static final void logAndInitBannerAd(AdView adView,
                                                AdFreeEntitlement entitlement) {
        // String.valueOf turns a null entitlement into the text "null", so Timber always gets a
        // non-null message.
        Timber.d(String.valueOf(entitlement));
        AdHelper.initAd(adView, entitlement);
    }
}
