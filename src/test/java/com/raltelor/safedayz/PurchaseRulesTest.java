/*
 * Checks rules beneath the purchase screen: how the SKU-details DAO merges fresh product data into
 * a stored row, when an owned but unpaid purchase takes away the ad-free entitlement, and what the
 * buy button does when READ_CONTACTS is granted or denied. The DAO test calls BillingDb through
 * await. The other tests first set up rows, owned SKUs or permissions, then launch MainActivity.
 * They judge the result by table counts, banner visibility, permission requests, toasts and the
 * billing log.
 */
package com.raltelor.safedayz;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.raltelor.safedayz.data.local.BillingDb;
import com.raltelor.safedayz.data.local.PurchaseLocalSource;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;
import com.raltelor.safedayz.ui.dialogs.RationaleFragment;
import com.raltelor.safedayz.viewmodels.PurchaseViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseRulesTest extends PurchaseScreens {
    @Test
    public void refreshPurchaseKeepsStoredCanPurchaseAndTakesJsonFromText() throws Exception {
        PurchaseLocalSource dao = BillingDb.companion.getDatabase(RuntimeEnvironment.getApplication()).skuDetailsDao();
        await(c -> dao.insertPurchase(new AugmentedSkuDetails(false, SKU, "inapp", "$9", "Old", "old", "{}"), c));
        String json = "{\"productId\":\"" + SKU + "\",\"type\":\"inapp\",\"price\":\"$2\",\"title\":\"T\",\"description\":\"D\"}";
        SkuDetails details = new SkuDetails(json);
        await(c -> dao.refreshPurchase(details, c));
        // Expected: the first field stays false from the stored row, the text fields come from
        // details, and the last field is the exact JSON text given to SkuDetails.
        assertEquals(new AugmentedSkuDetails(false, SKU, "inapp", "$2", "T", "D", json),
                await(c -> dao.getPurchaseBySku(SKU, c)));

        // Only productId is set, and SkuDetails reads fields with optString, so the rest come back
        // as empty strings; for this SKU with no stored row, the first field comes out true.
        String fresh = "{\"productId\":\"other\"}";
        SkuDetails freshDetails = new SkuDetails(fresh);
        await(c -> dao.refreshPurchase(freshDetails, c));
        assertEquals(new AugmentedSkuDetails(true, "other", "", "", "", "", fresh),
                await(c -> dao.getPurchaseBySku("other", c)));
    }

    @Test
    public void unpaidPurchaseRemovesEntitlementOnlyOnceLastCheckIsStale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BillingDb db = BillingDb.companion.getDatabase(app);
        await(c -> db.adFreeDao().insert(new AdFreeEntitlement(true), c));
        BillingClient.ownForTest(SKU, "unpaid");
        ((App) app).getPreferences().recordLastInvocation();
        launch();
        // Forty rounds of a 50 ms sleep plus idle give background work about two seconds of real
        // time, so the asserts below show that the entitlement survived, not merely that it had
        // not yet been removed.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, count("ad_free"));
        assertEquals(View.GONE, banner().getVisibility());

        // Back-date the last invocation by three hours; commit() writes synchronously, so the
        // relaunch reads the old time.
        app.getSharedPreferences("default_preferences", 0).edit()
                .putLong("preference_last_invocation", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)).commit();
        controller.pause().stop().destroy();
        launch();
        waitFor(() -> count("ad_free") == 0);
        waitFor(() -> banner().getVisibility() == View.VISIBLE);
    }

    @Test
    public void grantedPermissionLaunchesFlowAtOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity activity = openPurchase();
        buyButton().performClick();
        waitFor(PurchaseScreens::billingFlowEnded);
        // No permission was requested and no rationale was shown: with the grant already in place,
        // the flow starts directly.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(dialogFragment(RationaleFragment.class));
    }

    @Test
    public void deniedPermissionShowsToastAndKeepsProductParked() throws Exception {
        MainActivity activity = openPurchase();
        buyButton().performClick();
        idle();
        assertNull(dialogFragment(RationaleFragment.class));
        answerPermission(activity, false);
        assertEquals("Read contact permission denied", ShadowToast.getTextOfLatestToast());
        // Run three seconds of main-looper time so that any delayed task would fire; the billing
        // log still lacks the flow's end, and the SKU stays selected in the activity-scoped
        // PurchaseViewModel.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(billingFlowEnded());
        assertEquals(SKU, new ViewModelProvider(activity).get(PurchaseViewModel.class).getSelectedSku().getSku());
    }
}
