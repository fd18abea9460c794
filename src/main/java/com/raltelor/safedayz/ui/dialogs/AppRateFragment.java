/*
 * Builds the rating dialog. Each button writes one preference that the action gate reads before it
 * offers the dialog again. The preferences object is looked up once, when the dialog is built, and
 * all three listeners share it.
 */
package com.raltelor.safedayz.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.raltelor.safedayz.App;
import com.raltelor.safedayz.R;
import com.raltelor.safedayz.settings.AppPreferences;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Rate prompt. Rate opens the store listing and, like never, stops the prompt; later asks again
 * once the reminder is due.
 */
public final class AppRateFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppPreferences preferences = ((App) requireActivity().getApplication()).getPreferences();
        return new MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_rate_title).setMessage(R.string.dialog_rate_message).setPositiveButton(R.string.dialog_rate_ok, (dialog, which) -> {
            // The flag is cleared before the store opens, so the prompt stays off even if the user
            // never comes back from the store.
            preferences.setAgreeShowDialog(false);
            // The listing is found through the market scheme and this app's own package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().getPackageName())));
        }).setNeutralButton(R.string.dialog_rate_later, (dialog, which) -> preferences.recordRemindDate())
                .setNegativeButton(R.string.dialog_rate_never, (dialog, which) -> preferences.setAgreeShowDialog(false)).create();
    }
}
