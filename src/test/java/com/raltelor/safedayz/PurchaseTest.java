/*
 * Drives the purchase screen end to end and holds PurchaseScreens, the helpers the purchase tests
 * share. A test seeds owned SKUs, paid tokens or permission state, then opens MainActivity. It
 * reads the outcome from the inventory list's views, the rationale dialog, Robolectric's
 * permission and log shadows, and SQL counts on the ad_free table. Suspending calls into the app's
 * database and web layer are made blocking through await, and billingFlowEnded finds the end of a
 * purchase flow in the captured log.
 */
package com.raltelor.safedayz;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.raltelor.safedayz.data.local.BillingDb;
import com.raltelor.safedayz.data.web.Request;
import com.raltelor.safedayz.data.web.Result;
import com.raltelor.safedayz.data.web.WebData;
import com.raltelor.safedayz.ui.dialogs.RationaleFragment;
import com.raltelor.safedayz.ui.information.InfoFragment;
import com.raltelor.safedayz.ui.purchase.PurchaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends PurchaseScreens {
    @Test
    public void purchaseScreenListsTheCatalogProduct() throws Exception {
        openPurchase();
        List<String> texts = texts(buyButton().getParent());
        // The buy button's parent is the product row, so the texts gathered from it must include
        // all three expected strings.
        assertTrue(texts.toString(), texts.containsAll(List.of("Remove ads", "Hide all banner and interstitial ads", "$1.99")));
    }

    @Test
    public void buyAsksThroughRationaleThenLaunchesFlowUnpaid() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        Activity activity = openPurchase();
        buyButton().performClick();
        idle();
        AlertDialog dialog = (AlertDialog) dialogFragment(RationaleFragment.class).getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(billingFlowEnded());
        answerPermission(activity, true);
        waitFor(PurchaseTest::billingFlowEnded);
        assertEquals(0, count("ad_free"));
    }

    @Test
    public void ownedPaidPurchaseMakesAppAdFree() throws Exception {
        BillingClient.ownForTest(SKU, "tok1");
        server.markPaid(SKU, "tok1");
        MainActivity activity = launch();
        waitFor(() -> count("ad_free WHERE entitled = 1") == 1);
        waitFor(() -> banner().getVisibility() == View.GONE);
        assertFalse(purchaseItemVisible(activity));
        // The banner and menu checks are repeated on the info screen, because banner() reads the
        // AdView of whichever fragment is current.
        shadowOf(activity).clickMenuItem(R.id.info_fragment);
        idle();
        assertTrue(currentFragment() instanceof InfoFragment);
        waitFor(() -> banner().getVisibility() == View.GONE);
        assertFalse(purchaseItemVisible(activity));
    }

    @Test
    public void verificationServiceAnswersPaidOnlyForMarkedToken() throws Exception {
        server.markPaid(SKU, "paid-token");
        // Only the token passed to markPaid gets Success; a different token for the same SKU gets
        // Error.
        Result<String> paid = verify(new Request(Collections.emptyList(), SKU, "paid-token"));
        assertTrue(paid.toString(), paid instanceof Result.Success);
        Result<String> unpaid = verify(new Request(List.of("user@example.com"), SKU, "other-token"));
        assertTrue(unpaid.toString(), unpaid instanceof Result.Error);
    }

    static Result<String> verify(Request request) {
        return await(continuation -> WebData.Companion.obtain().verifyPurchase(request, continuation));
    }
}

/** Opens the app's purchase screen and reads what the purchase jobs leave behind. */
abstract class PurchaseScreens extends AppTestBase {
    static final String SKU = "com.raltelor.safedayz.adsfree";
    /**
     * Equal to the debug message BillingClient puts on the cancelled result it posts from
     * launchBillingFlow; billingFlowEnded compares log text to it exactly.
     */
    static final String NO_PAYMENT = "No payment in the stand-in store";
    /**
     * Planted before and uprooted after each test so trees don't pile up in Timber's static
     * forest; DebugTree writes through android.util.Log, which Robolectric keeps in ShadowLog.
     */
    private final Timber.DebugTree tree = new Timber.DebugTree();

    @Before
    public void plantLog() {
        Timber.plant(tree);
    }

    @After
    public void uprootLog() {
        Timber.uproot(tree);
    }

    /**
     * Runs block inside runBlocking with the coroutine's own continuation, so a suspending Kotlin
     * function can be called from Java and its result returned once it completes; an interrupt
     * becomes an AssertionError that fails the test.
     */
    static <T> T await(Function1<Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> block.invoke(continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches MainActivity, taps the purchase menu item, and waits until the inventory list holds
     * exactly one row; a catalog answer with more or fewer products leaves that wait unmet.
     */
    MainActivity openPurchase() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.purchase_fragment);
        idle();
        assertTrue(currentFragment() instanceof PurchaseFragment);
        RecyclerView list = find(R.id.inventory);
        waitFor(() -> list.getChildCount() == 1);
        return activity;
    }

    MaterialButton buyButton() {
        return views(find(R.id.inventory), MaterialButton.class).get(0);
    }

    AdView banner() {
        return views(currentFragment().getView(), AdView.class).get(0);
    }

    <T extends Fragment> T dialogFragment(Class<T> type) {
        // Looks among the fragments of the nav host's child fragment manager and returns the first
        // one of the given type, or null.
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void answerPermission(Activity activity, boolean grant) {
        // Fails unless the latest request asked for READ_CONTACTS alone; request is null when
        // nothing was requested, which ends in a NullPointerException.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(request.requestedPermissions));
        if (grant) {
            // Grant in the shadow before the callback so that any permission check made while the
            // result is handled agrees with it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    static boolean billingFlowEnded() {
        return ShadowLog.getLogsForTag("BillingRepository").stream().anyMatch(log -> NO_PAYMENT.equals(log.msg));
    }

    static boolean purchaseItemVisible(MainActivity activity) {
        activity.invalidateOptionsMenu();
        idle();
        return shadowOf(activity).getOptionsMenu().findItem(R.id.purchase_fragment).isVisible();
    }

    /**
     * tableAndWhere is pasted after FROM, so it may carry a WHERE clause, as in "ad_free WHERE
     * entitled = 1"; COUNT(*) always yields one row, so moveToFirst followed by getInt(0) gives
     * the count.
     */
    static int count(String tableAndWhere) {
        try (Cursor cursor = BillingDb.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + tableAndWhere)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * Pre-order search: root first, then each child subtree in order; root is an Object so that
     * ViewParent values from getParent fit, and a root that matches nothing and has no children
     * gives an empty list.
     */
    static <T> List<T> views(Object root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }

    static List<String> texts(Object root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
