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
import com.raltelor.safedayz.viewmodels.CalendarViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

/**
 * Dialog for choosing a day count for one setting. The type argument is passed through unchanged
 * to pick which setting is updated.
 */
public final class DaysPickerFragment extends CalculatorDialogFragment {
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DaysPickerFragment.class), "args", "getArgs()Lcom/raltelor/safedayz/ui/dialogs/DaysPickerFragmentArgs;"))};
    /**
     * Arguments are parsed on first access. ArgsSupplier throws if the fragment was created
     * without arguments.
     */
    private final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DaysPickerFragmentArgs.class), new ArgsSupplier(this));
    private HashMap viewCache;

    private final DaysPickerFragmentArgs getArgs() {
        Lazy lazy = this.args;
        KProperty prop = properties[0];
        return (DaysPickerFragmentArgs) lazy.getValue();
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
        // The selectable range is 26 to 32 inclusive, which gives seven choices.
        numberPicker.setMaxValue(32);
        NumberPicker numberPicker2 = binding.numberPicker;
        Intrinsics.checkExpressionValueIsNotNull(numberPicker2, "binding.daysPicker");
        numberPicker2.setMinValue(26);
        NumberPicker numberPicker3 = binding.numberPicker;
        Intrinsics.checkExpressionValueIsNotNull(numberPicker3, "binding.daysPicker");
        // Set after the bounds, because NumberPicker keeps its value inside the current range. A
        // days value outside 26 to 32 will not appear as passed.
        numberPicker3.setValue(getArgs().getDays());

        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_days_title).setView(binding.getRoot()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                CalendarViewModel calculatorViewModel = getCalculatorViewModel();
                NumberPicker numberPicker = binding.numberPicker;
                Intrinsics.checkExpressionValueIsNotNull(numberPicker, "binding.daysPicker");
                // Only the picked number comes from the dialog. The type is not editable here.
                calculatorViewModel.updateCycleSetting(numberPicker.getValue(), getArgs().getType());
                // The setting is updated first, so the rebound calculation uses the new day count.
                bindCalculation();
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
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }
}
