/*
 * Relaunches MainActivity to follow the rate prompt over several app starts. The first start shows
 * no prompt and the second shows AppRateFragment. Rate opens the store listing, after which the
 * next start shows nothing. Later suppresses the prompt until the stored remind date is 48 hours
 * old.
 */
package com.raltelor.safedayz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.raltelor.safedayz.ui.dialogs.AppRateFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RatePromptTest extends AppTestBase {
    @Test
    public void secondLaunchAsksAndRateOpensTheStoreListingForGood() {
        assertNull(relaunch());
        relaunch();
        // Recreate the activity of the second launch; rateDialog fails if a restored
        // AppRateFragment and a new one both exist.
        controller.recreate();
        idle();
        answer(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.raltelor.safedayz", store.getDataString());
        assertNull(relaunch());
    }

    @Test
    public void laterAsksAgainAfter48HoursAndNeverStopsAsking() {
        relaunch();
        answer(relaunch(), DialogInterface.BUTTON_NEUTRAL);
        assertNull(relaunch());
        // Back-date the remind date by 48 hours in milliseconds, so the next launch shows the
        // dialog again.
        RuntimeEnvironment.getApplication().getSharedPreferences("default_preferences", Context.MODE_PRIVATE).edit()
                .putLong("preference_remind_date", System.currentTimeMillis() - 48 * 3_600_000L).commit();
        answer(relaunch(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(relaunch());
    }

    private AlertDialog relaunch() {
        // Tear down any earlier activity fully, so the new launch goes through startup again.
        if (controller != null) controller.pause().stop().destroy();
        launch();
        return rateDialog();
    }

    private AlertDialog rateDialog() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        AlertDialog found = null;
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AppRateFragment) {
                // Two AppRateFragment instances at once fail the test instead of one being picked
                // silently.
                assertNull("rate dialog shown twice", found);
                found = (AlertDialog) ((AppRateFragment) fragment).getDialog();
            }
        }
        return found;
    }

    private static void answer(AlertDialog dialog, int button) {
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }
}
