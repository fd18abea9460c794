/*
 * Base class for the app's Robolectric tests. Before every test it starts VerificationServer once
 * for the run and points system properties at it. It then clears the billing database, billing
 * repository, action gate and interstitial counter. launch, idle and waitFor drive the main
 * looper. find and currentFragment read the launched activity, so they need launch to have been
 * called first.
 */
package com.raltelor.safedayz;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.raltelor.safedayz.data.local.BillingDb;
import com.raltelor.safedayz.date.AdHelper;
import com.raltelor.safedayz.gate.ActionGate;
import com.raltelor.safedayz.settings.BillingRepository;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import verification.VerificationServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test from a fresh app: Robolectric keeps static state across tests of one sandbox,
 * so the app's singletons are cleared first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public abstract class AppTestBase {
    /**
     * One verification stand-in for the whole run: WebApiProvider reads its base URL once, so the
     * settings must point at it before any test builds the app's web client.
     */
    protected static VerificationServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void resetSingletons() throws Exception {
        if (server == null) {
            // The address the tests use comes from baseUrl() below, not from this argument.
            server = VerificationServer.start(0);
            File trustStore = server.writeTrustStore(new File("target/verification-truststore.p12"));
            System.setProperty("api.base.url", server.baseUrl());
            // The JSSE default trust store is set to the written PKCS12 file. The default SSL
            // context reads these properties when it is first created, so they must be set before
            // anything opens a TLS connection.
            System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        // Each singleton is cleared, so its next getInstance builds a new one against this test's
        // application.
        BillingDb.setInstance(null);
        setStatic(BillingRepository.class, "instance", null);
        setStatic(ActionGate.class, "instance", null);
        // A zero count makes interstitial counting start over in each test, which shows()
        // assertions elsewhere rely on.
        setStatic(AdHelper.class, "interstitialCount", 0);
        BillingClient.clearOwnedForTest();
    }

    /**
     * Writes a private static field through reflection. The field must be static, because the
     * target passed is null. A renamed field throws NoSuchFieldException.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible. idle then runs the
        // navigation work those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets Room's and the coroutines' background work land on the main looper until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits at most 200 rounds of 25 ms, about five seconds, and then fails the assertion
        // rather than hanging.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** The fragment the nav host shows now. */
    protected Fragment currentFragment() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // NavHostFragment marks the destination it shows as the primary navigation fragment of its
        // child manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected <T extends View> T find(int id) {
        return controller.get().findViewById(id);
    }
}
