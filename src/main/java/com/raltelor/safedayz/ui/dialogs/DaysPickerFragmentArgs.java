/*
 * Typed arguments for the days picker: two ints, days and type, both required in the Bundle.
 * Equality compares both values, and the hash is built from both.
 */
package com.raltelor.safedayz.ui.dialogs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DaysPickerFragmentArgs implements NavArgs {
    public static final Companion companion = new Companion(null);
    private final int days;
    private final int type;

    /**
     * No range check is made, so any int is accepted for either field.
     */
    public DaysPickerFragmentArgs(int days, int type) {
        this.days = days;
        this.type = type;
    }

    public static final DaysPickerFragmentArgs fromBundle(Bundle bundle) {
        return companion.parseBundle(bundle);
    }

    public final int getDays() {
        return this.days;
    }

    public final int getType() {
        return this.type;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof DaysPickerFragmentArgs)) {
                return false;
            }
            DaysPickerFragmentArgs other = (DaysPickerFragmentArgs) o;
            // Equal only when both fields match. For example, (28, 1) and (28, 2) differ.
            if (this.days == other.days && this.type == other.type) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: days 28 and type 1 give 28 * 31 + 1 = 869.
        return (Integer.hashCode(this.days) * 31) + Integer.hashCode(this.type);
    }

    @Override // java.lang.Object
    public String toString() {
        return "DaysPickerFragmentArgs(days=" + this.days + ", type=" + this.type + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DaysPickerFragmentArgs parseBundle(Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            bundle.setClassLoader(DaysPickerFragmentArgs.class.getClassLoader());
            // "days" is checked first, so a Bundle missing both keys reports "days".
            if (!bundle.containsKey("days")) {
                throw new IllegalArgumentException("Required argument \"days\" is missing and does not have an android:defaultValue");
            }
            // Bundle.getInt returns 0 if the key holds a value of another type. A wrongly typed
            // entry therefore yields 0 rather than an error.
            int days = bundle.getInt("days");
            if (bundle.containsKey("type")) {
                return new DaysPickerFragmentArgs(days, bundle.getInt("type"));
            }
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
    }
}
