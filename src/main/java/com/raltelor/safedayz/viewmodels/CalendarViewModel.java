/*
 * Holds the calendar screen's state. A CalendarSettings object does the cycle calculations, and
 * each of its results is copied into a private MutableLiveData that is exposed read-only as
 * LiveData. Every mutator first changes the settings object and then calls refreshState, which
 * republishes all eight values, so the constructor must create every LiveData before its own
 * refreshState call. The view model also creates and loads the interstitial ad, taking its unit id
 * from string resources.
 */
package com.raltelor.safedayz.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.date.AdHelper;
import com.raltelor.safedayz.gate.CalendarSettings;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public final class CalendarViewModel extends ViewModel {

    /**
     * This is the source of truth for dates and cycle lengths. The LiveData fields are only copies
     * that refreshState writes.
     */
    private final CalendarSettings tracker = new CalendarSettings();
    private final InterstitialAd interstitialAd;
    private final MutableLiveData<Calendar> mutableCurrentDate;
    private final LiveData<Calendar> currentDate;
    private final MutableLiveData<Integer> mutableShortestCycle;
    private final LiveData<Integer> shortestCycle;
    private final MutableLiveData<Integer> mutableLongestCycle;
    private final LiveData<Integer> longestCycle;
    private final MutableLiveData<Calendar> mutableBeforeUnsafe;
    private final LiveData<Calendar> beforeUnsafe;
    private final MutableLiveData<Calendar> mutableAfterUnsafe;
    private final LiveData<Calendar> afterUnsafe;
    private final MutableLiveData<Calendar> mutableNextPeriod;
    private final LiveData<Calendar> nextPeriod;
    private final MutableLiveData<Boolean> mutableCustomStart;
    private final LiveData<Boolean> customStart;
    private final MutableLiveData<Calendar> mutableShiftedStart;
    private final LiveData<Calendar> shiftedStart;

    /**
     * Republishes every value after each change, so observers never see a mix of old and new
     * dates. The fields are paired with tracker getters that have different names: shortestCycle
     * takes getDaysBefore and longestCycle takes getInterval. These pairings must match
     * updateCycleSetting.
     */
    private final void refreshState() {
        this.mutableCustomStart.setValue(this.tracker.isCustomStart());
        this.mutableCurrentDate.setValue(this.tracker.getStartDate());
        this.mutableShiftedStart.setValue(this.tracker.getShiftedStart());
        this.mutableShortestCycle.setValue(this.tracker.getDaysBefore());
        this.mutableLongestCycle.setValue(this.tracker.getInterval());
        this.mutableAfterUnsafe.setValue(this.tracker.getIntervalEnd());
        this.mutableBeforeUnsafe.setValue(this.tracker.getNotifyDate());
        this.mutableNextPeriod.setValue(this.tracker.getIntervalStart());
    }

    /**
     * For example, updateCycleSetting(26, 1) stores 26 through setDaysBefore, and observers of
     * shortestCycle then receive 26, along with whatever dates the tracker now returns.
     */
    public final void updateCycleSetting(int value, int setting) {
        // Setting 1 changes the shortest cycle and 2 the longest cycle. Any other value changes
        // nothing but still republishes the state.
        switch (setting) {
            case 1:
                this.tracker.setDaysBefore(value);
                break;
            case 2:
                this.tracker.setInterval(value);
                break;
        }
        refreshState();
    }

    public final void setCurrentDate(Calendar date) {
        // The tracker's start date is changed first, so refreshState reads dates that follow from
        // it.
        this.tracker.setStartDate(date);
        refreshState();
    }

    public CalendarViewModel(Context context) {
        // The ad starts loading here, and AdHelper reloads it after each close, so it is ready for
        // later showAd calls.
        this.interstitialAd = new InterstitialAd(context);
        String string = context.getString(R.string.interstitial_ad_unit_id);
        AdHelper.initAd(this.interstitialAd, string);
        // Each MutableLiveData gets a read-only LiveData alias to the same object. Observers use
        // the alias, and only refreshState writes values.
        this.mutableCurrentDate = new MutableLiveData<>();
        this.currentDate = this.mutableCurrentDate;
        this.mutableShortestCycle = new MutableLiveData<>();
        this.shortestCycle = this.mutableShortestCycle;
        this.mutableLongestCycle = new MutableLiveData<>();
        this.longestCycle = this.mutableLongestCycle;
        this.mutableBeforeUnsafe = new MutableLiveData<>();
        this.beforeUnsafe = this.mutableBeforeUnsafe;
        this.mutableAfterUnsafe = new MutableLiveData<>();
        this.afterUnsafe = this.mutableAfterUnsafe;
        this.mutableNextPeriod = new MutableLiveData<>();
        this.nextPeriod = this.mutableNextPeriod;
        this.mutableCustomStart = new MutableLiveData<>();
        this.customStart = this.mutableCustomStart;
        this.mutableShiftedStart = new MutableLiveData<>();
        this.shiftedStart = this.mutableShiftedStart;
        // Publishes the tracker's first values, so observers get data before any user change.
        // setValue requires the main thread, so the view model must be built there.
        refreshState();
    }

    public final LiveData<Calendar> getAfterUnsafe() {
        return this.afterUnsafe;
    }

    public final LiveData<Calendar> getBeforeUnsafe() {
        return this.beforeUnsafe;
    }

    public final LiveData<Boolean> getCustomStart() {
        return this.customStart;
    }

    public final LiveData<Calendar> getShiftedStart() {
        return this.shiftedStart;
    }

    public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public final LiveData<Calendar> getCurrentDate() {
        return this.currentDate;
    }

    public final LiveData<Integer> getLongestCycle() {
        return this.longestCycle;
    }

    public final LiveData<Calendar> getNextPeriod() {
        return this.nextPeriod;
    }

    public final LiveData<Integer> getShortestCycle() {
        return this.shortestCycle;
    }
}
