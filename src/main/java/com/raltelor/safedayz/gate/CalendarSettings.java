/*
 * Holds cycle settings: a start date, an interval and a days-before count, both defaulting to 28,
 * and derives three dates from them by fixed day offsets. setStartDate is the only way to change
 * the start, and it marks the start as custom.
 */
package com.raltelor.safedayz.gate;

import com.raltelor.safedayz.date.CalendarUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class CalendarSettings {
    private int daysBefore = 28;
    private int interval = 28;
    private boolean customStart;
    private Calendar startDate = CalendarUtilsKt.now();
    /**
     * Must follow startDate, which it copies; until setStartDate runs it holds the creation time.
     */
    private Calendar shiftedStart = CalendarUtilsKt.copy(this.startDate);

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getDaysBefore() {
        return this.daysBefore;
    }

    public final Calendar getIntervalEnd() {
        // Start plus interval minus 11 days; with defaults and a start on day 1 this is day 18.
        return CalendarUtilsKt.minusDays(CalendarUtilsKt.plusDays(this.startDate, this.interval), 11);
    }

    public final int getInterval() {
        return this.interval;
    }

    public final Calendar getIntervalStart() {
        return CalendarUtilsKt.plusDays(this.startDate, this.interval);
    }

    public final Calendar getNotifyDate() {
        // Start plus daysBefore minus 18 days; with defaults and a start on day 1 this is day 11.
        return CalendarUtilsKt.minusDays(CalendarUtilsKt.plusDays(this.startDate, this.daysBefore), 18);
    }

    public final Calendar getShiftedStart() {
        return this.shiftedStart;
    }

    public final Calendar getStartDate() {
        return this.startDate;
    }

    public final boolean isCustomStart() {
        return this.customStart;
    }

    public final void setDaysBefore(int daysBefore) {
        // No range check; any int, even a negative one, shifts the derived dates.
        this.daysBefore = daysBefore;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setStartDate(Calendar value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.startDate = value;
        this.shiftedStart = CalendarUtilsKt.copy(value);
        this.customStart = true;
    }
}
