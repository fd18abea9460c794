/*
 * Typed argument holder for the date picker. It wraps one non-null Calendar, read from a Bundle
 * under the key "calendar", and compares and hashes by that Calendar.
 */
package com.raltelor.safedayz.ui.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Calendar;

public final class DatePickerFragmentArgs implements NavArgs {
    public static final Companion companion = new Companion(null);

    /**
     * Never null, because both the constructor and parseBundle reject null.
     */
    private final Calendar calendar;

    public DatePickerFragmentArgs(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "calendar");
        this.calendar = calendar;
    }

    public static final DatePickerFragmentArgs fromBundle(Bundle bundle) {
        return companion.parseBundle(bundle);
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    /**
     * Intrinsics.areEqual falls back to Calendar.equals. Two args are therefore equal when their
     * calendars match in time and calendar settings, not only when they are the same object.
     */
    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof DatePickerFragmentArgs) || !Intrinsics.areEqual(this.calendar, ((DatePickerFragmentArgs) o).calendar)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Delegates to the Calendar, so equal args hash alike, as equals requires.
        if (this.calendar != null) {
            return this.calendar.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "DatePickerFragmentArgs(calendar=" + this.calendar + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DatePickerFragmentArgs parseBundle(Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            // The class loader is set before any read so that Parcelable or Serializable values in
            // the Bundle can be restored with the app's classes.
            bundle.setClassLoader(DatePickerFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("calendar")) {
                Calendar calendar = null;
                // Calendar is Serializable, so the value is read with the untyped get and then
                // cast. A value of another type under this key fails the cast with
                // ClassCastException.
                if (Parcelable.class.isAssignableFrom(Calendar.class) || Serializable.class.isAssignableFrom(Calendar.class)) {
                    calendar = (Calendar) bundle.get("calendar");
                    if (calendar == null) {
                        throw new IllegalArgumentException("Argument \"calendar\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(Calendar.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                return new DatePickerFragmentArgs(calendar);
            }
            // Outcomes: a missing "calendar" key throws here. A key mapped to null throws the
            // non-null error above. A Calendar value yields new args.
            throw new IllegalArgumentException("Required argument \"calendar\" is missing and does not have an android:defaultValue");
        }
    }
}
