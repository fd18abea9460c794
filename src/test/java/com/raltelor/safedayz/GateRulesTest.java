/*
 * Tests the action gate, the night-mode live data and CrashlyticsTree, writing the
 * default_preferences file directly to set up each case. runs() asks the gate once and returns 1
 * if the action ran, otherwise 0.
 */
package com.raltelor.safedayz;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.raltelor.safedayz.date.CrashlyticsTree;
import com.raltelor.safedayz.gate.ActionGate;
import com.raltelor.safedayz.settings.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GateRulesTest extends AppTestBase {
    private static final long HOUR = 3_600_000L;
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferences stored = app.getSharedPreferences("default_preferences", Context.MODE_PRIVATE);

    @Test
    public void gateLetsTheActionRunFromTheSecondLaunchWhileAgreedInstalledAndDue() {
        AppPreferences preferences = app.getPreferences();
        assertEquals(0, runs());
        // A first call gives 0 and a second gives 1, so the action runs from the second launch on.
        assertEquals(1, runs());
        preferences.setAgreeShowDialog(false);
        assertEquals(0, runs());
        preferences.setAgreeShowDialog(true);
        // A reminder recorded 47 hours ago is still not due.
        stored.edit().putLong("preference_remind_date", System.currentTimeMillis() - 47 * HOUR).commit();
        assertEquals(0, runs());
        // An install date two hours ahead blocks the action; setting it to now lets the action run
        // again.
        stored.edit().remove("preference_remind_date").putLong("preference_install_date", System.currentTimeMillis() + 2 * HOUR).commit();
        assertEquals(0, runs());
        stored.edit().putLong("preference_install_date", System.currentTimeMillis()).commit();
        assertEquals(1, runs());
    }

    @Test
    public void nightModeDataFollowsOnlyTheStoredNightMode() {
        List<Integer> seen = new ArrayList<>();
        // observeForever delivers the current value, 1, at once.
        app.getPreferences().getNightModeData().observeForever(seen::add);
        // The launch-count write adds nothing, so the data changes only on the night-mode key,
        // giving 1 then 2.
        stored.edit().putInt("preference_launch_times", 5).commit();
        stored.edit().putInt("preference_night_mode", 2).commit();
        assertEquals(Arrays.asList(1, 2), seen);
    }

    @Test
    public void crashlyticsTreePassesWarnAndAbove() {
        CrashlyticsTree tree = new CrashlyticsTree();
        // Verbose, debug and info reach nothing under the Crashlytics tag.
        tree.v("v");
        tree.d("d");
        tree.i("i");
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").isEmpty());
        Exception boom = new IllegalStateException("boom");
        tree.w("w");
        tree.e(boom, "e");
        tree.wtf("a");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Crashlytics");
        assertEquals(3, logs.size());
        assertTrue(logs.get(0).msg.startsWith("exception {priority=" + Log.WARN + ", tag=null, message=w}"));
        // A warning without a throwable still logs one, carrying the message w.
        assertEquals("w", logs.get(0).throwable.getMessage());
        assertTrue(logs.get(1).msg.startsWith("exception {priority=" + Log.ERROR + ","));
        assertSame(boom, logs.get(1).throwable);
        assertTrue(logs.get(2).msg.startsWith("exception {priority=" + Log.ASSERT + ","));
    }

    private int runs() {
        // A one-element array because the lambda may only capture an effectively final variable.
        int[] count = {0};
        ActionGate.Companion.getInstance(app).performAction(() -> {
            count[0]++;
            return Unit.INSTANCE;
        });
        return count[0];
    }
}
