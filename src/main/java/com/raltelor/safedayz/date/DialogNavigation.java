/*
 * Opens the days-picker and date-picker dialogs by building navigation directions from the given
 * values and passing them to the NavController found from the given view. The view must sit in a
 * hierarchy that hosts a NavController, or findNavController throws.
 */
package com.raltelor.safedayz.date;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.raltelor.safedayz.ui.dialogs.DatePickerDirections;
import com.raltelor.safedayz.ui.dialogs.DaysPickerDirections;

import java.util.Calendar;

public final class DialogNavigation {

    /**
     * The setting value goes to the picker unchanged next to days, so the picker can tell which
     * cycle value it is editing.
     */
    public static final void openDaysPickerDialog(View view, int days,
                                                int setting) {
        NavDirections navDirections = DaysPickerDirections.companion.toDaysPicker(
                days, setting
        );
        Navigation.findNavController(view).navigate(navDirections);
    }

    public static final void openDatePickerDialog(View view, Calendar date) {
        NavDirections navDirections = DatePickerDirections.companion.toDatePicker(date);
        Navigation.findNavController(view).navigate(navDirections);
    }
}
