/*
 * Date picker dialog opened with a Calendar argument. It shows a DatePicker preset to that date.
 * On OK it writes the chosen date into the calculator view model and then calls showInterstitial.
 * Arguments are parsed lazily from the fragment's Bundle on the first getArgs call and cached
 * afterwards.
 */
package com.raltelor.safedayz.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import com.raltelor.safedayz.binding.FragmentDatePickerBinding;
import com.raltelor.safedayz.date.CalendarUtilsKt;
import com.raltelor.safedayz.date.ViewExtensions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class DatePickerFragment extends CalculatorDialogFragment {
    /**
     * On first read, NavArgsLazy parses the Bundle into DatePickerFragmentArgs. ArgsSupplier
     * throws if the fragment has no arguments.
     */
    private final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DatePickerFragmentArgs.class), new ArgsSupplier(this));
    private HashMap viewCache;

    private final DatePickerFragmentArgs getArgs() {
        return (DatePickerFragmentArgs) this.args.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent because the AlertDialog hosts it through
        // setView.
        FragmentDatePickerBinding binding = FragmentDatePickerBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkExpressionValueIsNotNull(binding, "FragmentDatePickerBinding.inflate(inflater)");
        DatePicker datePicker = binding.datePicker;
        // Year, month and day all come from the same argument Calendar. DatePicker.init expects a
        // zero-based month, as Calendar.MONTH uses. The null listener means no callback fires on
        // each change; the value is read only when OK is pressed.
        datePicker.init(CalendarUtilsKt.yearOf(getArgs().getCalendar()), CalendarUtilsKt.monthOf(getArgs().getCalendar()), CalendarUtilsKt.dayOfMonth(getArgs().getCalendar()), null);

        // Only a positive button is set. Closing the dialog any other way leaves the current date
        // unchanged.
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext()).setView(binding.getRoot()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The date is stored before the interstitial gets its turn.
                getCalculatorViewModel().setCurrentDate(ViewExtensions.getDate(datePicker));
                showInterstitial();
            }
        }).create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "MaterialAlertDialogBuild\u2026  }\n            .create()");
        return dialog;
    }

    public static final class ArgsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
        final Fragment fragment;

        public ArgsSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Bundle invoke() {
            // A fragment created without arguments fails here on the first getArgs call. It throws
            // an IllegalStateException that names the fragment.
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }
}
