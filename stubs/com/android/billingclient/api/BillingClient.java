// Stand-in for the Play Billing 2.x/3.x client: a local store with a fixed catalog
// (catalog.json beside this class) and no payments; things are owned only through ownForTest.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    /** sku -> purchase token; filled only by tests through ownForTest. */
    private static final Map<String, String> OWNED = new LinkedHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;
    private int connection;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Test-only: makes the stand-in store report the given sku as owned with this token. */
    public static void ownForTest(String sku, String purchaseToken) {
        synchronized (OWNED) {
            OWNED.put(sku, purchaseToken);
        }
    }

    /** Test-only: forgets everything owned through ownForTest. */
    public static void clearOwnedForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always reports OK once the posted task runs and never calls onBillingServiceDisconnected,
     * unlike the library, which can report a setup failure or a dropped service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        final int attempt;
        synchronized (this) {
            attempt = ++connection;
        }
        mainHandler.post(() -> {
            synchronized (this) {
                if (attempt != connection) {
                    return; // ended or restarted meanwhile
                }
                ready = true;
            }
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        synchronized (this) {
            connection++;
            ready = false;
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onSkuDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        BillingResult billingResult;
        try {
            for (SkuDetails details : loadCatalog()) {
                if (details.getType().equals(params.getSkuType())
                        && params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
            billingResult = result(BillingResponseCode.OK, "");
        } catch (IOException | JSONException e) {
            found = null;
            billingResult = result(BillingResponseCode.ERROR, "Catalog unreadable: " + e.getMessage());
        }
        final List<SkuDetails> answer = found;
        final BillingResult answerResult = billingResult;
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(answerResult, answer));
    }

    /**
     * Built from OWNED and catalog.json rather than the device's purchase cache; each Purchase
     * holds only productId and purchaseToken, and an owned SKU missing from the catalog counts as
     * inapp.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null);
        }
        try {
            Map<String, String> types = new LinkedHashMap<>();
            for (SkuDetails details : loadCatalog()) {
                types.put(details.getSku(), details.getType());
            }
            Map<String, String> owned;
            synchronized (OWNED) {
                owned = new LinkedHashMap<>(OWNED);
            }
            List<Purchase> purchases = new ArrayList<>();
            for (Map.Entry<String, String> entry : owned.entrySet()) {
                String type = types.getOrDefault(entry.getKey(), SkuType.INAPP);
                if (type.equals(skuType)) {
                    JSONObject json = new JSONObject()
                            .put("productId", entry.getKey())
                            .put("purchaseToken", entry.getValue());
                    purchases.add(new Purchase(json.toString()));
                }
            }
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
        } catch (IOException | JSONException e) {
            return new Purchase.PurchasesResult(
                    result(BillingResponseCode.ERROR, "Catalog unreadable: " + e.getMessage()), null);
        }
    }

    /**
     * Ignores activity and params and opens no purchase screen, unlike the library, which shows
     * the Play purchase dialog for the given product.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        // The stand-in store takes no payment: every flow ends as cancelled by the user.
        mainHandler.post(() -> listener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "No payment in the stand-in store"), null));
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static List<SkuDetails> loadCatalog() throws IOException, JSONException {
        try (InputStream in = BillingClient.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IOException("catalog.json not found");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<SkuDetails> catalog = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                catalog.add(new SkuDetails(array.getJSONObject(i).toString()));
            }
            return catalog;
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Checks nothing here; the library's build() throws IllegalArgumentException when no
         * listener was set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
