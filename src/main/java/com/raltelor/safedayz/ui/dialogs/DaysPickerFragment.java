/*
 * Dialog for choosing a number of days from a fixed range. A NumberPicker starts at the days
 * argument. On OK, the chosen value and the type argument go to the calculator view model's
 * updateCycleSetting, and then showInterstitial runs. Both arguments come from the fragment's
 * Bundle, parsed lazily on the first getArgs call.
 */
package com.raltelor.safedayz.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.binding.FragmentDaysPickerBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class DaysPickerFragment extends CalculatorDialogFragment {
    /**
     * The first read parses "days" and "type" from the Bundle, and later reads return the cached
     * args.
     */
    private final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DaysPickerFragmentArgs.class), new ArgsSupplier(this));
    private HashMap viewCache;

    private final DaysPickerFragmentArgs getArgs() {
        return (DaysPickerFragmentArgs) this.args.getValue();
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
        FragmentDaysPickerBinding binding = FragmentDaysPickerBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkExpressionValueIsNotNull(binding, "FragmentDaysPickerBinding.inflate(inflater)");
        // Selectable range of days
        NumberPicker numberPicker = binding.numberPicker;
        Intrinsics.checkExpressionValueIsNotNull(numberPicker, "binding.daysPicker");
        // Both bounds are inclusive, giving seven values from 26 to 32. For example, a days
        // argument of 28 starts the wheel at 28.
        numberPicker.setMaxValue(32);
        numberPicker.setMinValue(26);
        // The starting value is applied after both bounds, so the picker checks it against 26 to
        // 32 rather than its default bounds.
        numberPicker.setValue(getArgs().getDays());

        // Only an OK button is set, so closing the dialog any other way leaves the setting
        // unchanged.
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_days_title).setView(binding.getRoot()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The type argument passes through unchanged; the picker decides only the day
                // count.
                getCalculatorViewModel().updateCycleSetting(numberPicker.getValue(), getArgs().getType());
                // The setting is updated before the interstitial gets its turn.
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
            // Fails on the first getArgs call if the fragment has no arguments Bundle, and names
            // the fragment in the message.
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }
}
