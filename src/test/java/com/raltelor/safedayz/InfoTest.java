/*
 * Opens the info screen from the options menu and checks each text against its string resource. It
 * then stores a true ad-free entitlement in the billing database. Finally it waits for the
 * fragment's banner to become GONE and the purchase item to hide from the menu.
 */
package com.raltelor.safedayz;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.raltelor.safedayz.data.local.BillingDb;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.ui.information.InfoFragment;

import org.junit.Test;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoTest extends AppTestBase {
    @Test
    public void infoItemOpensInfoScreenWhoseBannerAndPurchaseItemGoOnceAdFree() throws Exception {
        MainActivity activity = launch();
        // The click goes through onOptionsItemSelected, where NavigationUI navigates to the
        // destination with the item's id.
        shadowOf(activity).clickMenuItem(R.id.info_fragment);
        idle();
        assertTrue(currentFragment() instanceof InfoFragment);
        int[][] shown = {{R.id.subject, R.string.info_subject}, {R.id.title, R.string.info_title},
                {R.id.description, R.string.info_description}, {R.id.non_user, R.string.info_non_user},
                {R.id.non_user_list, R.string.info_non_user_list}, {R.id.assumptions, R.string.info_assumptions},
                {R.id.assumptions_list, R.string.info_assumptions_list}};
        for (int[] pair : shown) {
            TextView view = find(pair[0]);
            assertTrue(view.isShown());
            assertEquals(activity.getString(pair[1]), view.getText().toString());
        }
        AdView banner = banner((ViewGroup) currentFragment().requireView());
        assertTrue(banner.isShown());
        assertTrue(purchaseItemVisible(activity));

        // runBlocking drives the suspend insert, whose continuation is passed as the last
        // argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                BillingDb.companion.getDatabase(activity).adFreeDao().insert(new AdFreeEntitlement(true), continuation));
        // The stored entitlement reaches the banner through background work, so the test polls
        // rather than idling once.
        waitFor(() -> banner.getVisibility() == View.GONE);
        assertFalse(purchaseItemVisible(activity));
    }

    private static boolean purchaseItemVisible(MainActivity activity) {
        // Invalidating and idling re-prepares the menu, so visibility reflects the stored state.
        activity.invalidateOptionsMenu();
        idle();
        Menu menu = shadowOf(activity).getOptionsMenu();
        return menu.findItem(R.id.purchase_fragment).isVisible();
    }

    private static AdView banner(ViewGroup root) {
        // Only direct children of the fragment's root are searched.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof AdView) return (AdView) root.getChildAt(i);
        }
        throw new AssertionError("no banner");
    }
}
