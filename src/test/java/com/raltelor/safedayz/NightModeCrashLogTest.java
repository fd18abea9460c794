/*
 * Checks that the start activity applies the stored night mode at launch and again when the stored
 * value changes, without counting the recreation as a launch. Also checks that only Timber
 * warnings and errors reach the Crashlytics log tag.
 */
package com.raltelor.safedayz;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;

public class NightModeCrashLogTest extends AppTestBase {
    @Test
    public void startActivityFollowsTheStoredNightMode() throws Exception {
        // Activities left open by earlier tests stay registered with AppCompat, which would recreate them too.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        App app = (App) RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before launch reads it.
        app.getSharedPreferences("default_preferences", Context.MODE_PRIVATE).edit()
                .putInt("preference_night_mode", AppCompatDelegate.MODE_NIGHT_YES).commit();
        launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightUiMode());
        // The activity recreated for the mode change has saved state, so it does not count as a
        // second launch.
        assertEquals("the night-mode recreate is no launch", 1, app.getPreferences().getLaunchTimes());
        // MainActivity's observer passes the new value to setDefaultNightMode, and idling lets the
        // recreation run.
        app.getPreferences().setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightUiMode());
    }

    @Test
    public void warningsAndErrorsReachCrashlytics() {
        launch();
        Timber.tag("Calc").v("v-msg");
        Timber.tag("Calc").d("d-msg");
        Timber.tag("Calc").i("i-msg");
        Timber.tag("Calc").w("w-msg");
        Timber.tag("Calc").e("e-msg");
        // Timber's forest is static, so trees planted by earlier tests' App instances log too.
        assertEquals(Arrays.asList("exception {priority=5, tag=Calc, message=w-msg}: w-msg",
                        "exception {priority=6, tag=Calc, message=e-msg}: e-msg"),
                ShadowLog.getLogsForTag("Crashlytics").stream().map(item -> item.msg).distinct().collect(Collectors.toList()));
    }

    private int nightUiMode() {
        // The mask keeps only the night bits of uiMode.
        return controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
