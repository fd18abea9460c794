/*
 * Dialog with a title, a message and two buttons. The positive button calls showProgress on a
 * PurchaseViewModel taken from the activity's ViewModelStore with the activity's default factory,
 * so it acts on the same instance other users of that store see. The negative button only closes
 * the dialog.
 */
package com.raltelor.safedayz.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.viewmodels.PurchaseViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class RationaleFragment extends DialogFragment {
    private HashMap viewCache;
    /**
     * Resolution is deferred: the store and factory suppliers run only on the first
     * getPurchaseViewModel call, which here is the first positive click.
     */
    private final Lazy purchaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));

    private final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) this.purchaseViewModel.getValue();
    }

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
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_rationale_title).setMessage(R.string.dialog_rationale_message).setPositiveButton(R.string.dialog_rationale_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                getPurchaseViewModel().showProgress();
            }
        }).setNegativeButton(R.string.dialog_rationale_no, null).create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "MaterialAlertDialogBuild\u2026ll)\n            .create()");
        return dialog;
    }
}
