/*
 * Wraps one private SharedPreferences file that holds the night mode, a launch count, a dialog
 * consent flag and three timestamps, and also exposes the night mode as LiveData. The constructor
 * seeds that LiveData with the stored mode and registers a listener that republishes it whenever
 * the night-mode key changes, so setNightMode reaches observers through the listener. The
 * timestamp checks pass the current time and a stored millisecond value to hoursSince, and a
 * missing value reads as 0.
 */
package com.raltelor.safedayz.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.raltelor.safedayz.date.CalendarUtilsKt;

import java.util.Calendar;

public final class AppPreferences {

    private static final String DEFAULT_PREFERENCES = "default_preferences";
    private static final String PREFERENCE_NIGHT_MODE = "preference_night_mode";
    private static final String PREFERENCE_LAUNCH_TIMES = "preference_launch_times";
    private static final String PREFERENCE_AGREE_SHOW_DIALOG = "preference_agree_show_dialog";
    private static final String PREFERENCE_INSTALL_DATE = "preference_install_date";
    private static final String PREFERENCE_LAST_INVOCATION = "preference_last_invocation";
    private static final String PREFERENCE_REMIND_DATE = "preference_remind_date";

    private final SharedPreferences preferences;
    /**
     * One editor is created up front and reused for every write. Each write ends with apply, which
     * saves to memory at once and to disk asynchronously.
     */
    private final SharedPreferences.Editor editor;
    private final MutableLiveData<Integer> nightModeData = new MutableLiveData<>();

    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners only
     * weakly. An inline lambda could be garbage-collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            (preferences, key) -> {
                // Null keys are skipped, and only the night-mode key gets through.
                if (key != null) {
                    if (key.equals(PREFERENCE_NIGHT_MODE))
                        nightModeData.setValue(getNightMode());
                }
            };

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(DEFAULT_PREFERENCES, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        // Seeding before registering gives observers a value even if the mode is never changed.
        nightModeData.setValue(getNightMode());
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * The install time is stored in epoch milliseconds. Once it is stored, isFirstRun returns
     * false.
     */
    public void recordInstallDate() {
        editor.putLong(PREFERENCE_INSTALL_DATE, Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    public void recordLastInvocation() {
        editor.putLong(PREFERENCE_LAST_INVOCATION, Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    public void recordRemindDate() {
        editor.putLong(PREFERENCE_REMIND_DATE, Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    public void setLaunchTimes(int launchTimes) {
        editor.putInt(PREFERENCE_LAUNCH_TIMES, launchTimes).apply();
    }

    public boolean getAgreeShowDialog() {
        return preferences.getBoolean(PREFERENCE_AGREE_SHOW_DIALOG, true);
    }

    public void setAgreeShowDialog(boolean agree) {
        editor.putBoolean(PREFERENCE_AGREE_SHOW_DIALOG, agree).apply();
    }

    public void setNightMode(int mode) {
        editor.putInt(PREFERENCE_NIGHT_MODE, mode).apply();
    }

    /**
     * A missing install date reads as 0, so this stays true until recordInstallDate has run once.
     */
    public boolean isFirstRun() {
        return preferences.getLong(PREFERENCE_INSTALL_DATE, 0) == 0;
    }

    public boolean isInstallDateValid() {
        long installDate = preferences.getLong(PREFERENCE_INSTALL_DATE, 0);
        return CalendarUtilsKt.hoursSince(Calendar.getInstance(), installDate) >= 0;
    }

    public boolean isLastInvocationStale() {
        long lastInvocationDate = preferences.getLong(PREFERENCE_LAST_INVOCATION, 0L);
        // A stale invocation means more than 2 hours have passed. With nothing stored the
        // reference is 0 millis.
        return CalendarUtilsKt.hoursSince(Calendar.getInstance(), lastInvocationDate) > 2;
    }

    public boolean isRemindDue() {
        long remindDate = preferences.getLong(PREFERENCE_REMIND_DATE, 0L);
        // 48 hours is two days since the last recordRemindDate. A missing date reads as 0.
        return CalendarUtilsKt.hoursSince(Calendar.getInstance(), remindDate) >= 48;
    }

    public int getNightMode() {
        // Returns MODE_NIGHT_NO when no mode has been stored.
        return preferences.getInt(PREFERENCE_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_NO);
    }

    public int getLaunchTimes() {
        return preferences.getInt(PREFERENCE_LAUNCH_TIMES, 0);
    }

    public LiveData<Integer> getNightModeData() {
        return nightModeData;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new Companion();
    }
}
