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

    private final CalendarSettings tracker = new CalendarSettings();
    private final InterstitialAd interstitialAd;
    private final MutableLiveData<Calendar> mutableCurrentDate;
    private final LiveData<Calendar> currentDate;
    private final MutableLiveData<Integer> mutableCycleLength;
    private final LiveData<Integer> cycleLength;
    private final MutableLiveData<Integer> mutablePeriodLength;
    private final LiveData<Integer> periodLength;
    private final MutableLiveData<Calendar> mutableLastPeriod;
    private final LiveData<Calendar> lastPeriod;
    private final MutableLiveData<Calendar> mutableBeforeUnsafe;
    private final LiveData<Calendar> beforeUnsafe;
    private final MutableLiveData<Calendar> mutableAfterUnsafe;
    private final LiveData<Calendar> afterUnsafe;
    private final MutableLiveData<Boolean> mutableAgreeDialog;
    private final LiveData<Boolean> agreeDialog;
    private final MutableLiveData<Calendar> mutableNextPeriod;
    private final LiveData<Calendar> nextPeriod;

    /**
     * Republishes every value after each change, so observers never see a mix of old and new
     * dates. The fields are paired with tracker getters that have different names: cycleLength
     * takes getDaysBefore and periodLength takes getInterval. These pairings must match
     * updateCycleSetting.
     */
    private final void refreshState() {
        this.mutableAgreeDialog.setValue(this.tracker.isCustomStart());
        this.mutableCurrentDate.setValue(this.tracker.getStartDate());
        this.mutableNextPeriod.setValue(this.tracker.getShiftedStart());
        this.mutableCycleLength.setValue(this.tracker.getDaysBefore());
        this.mutablePeriodLength.setValue(this.tracker.getInterval());
        this.mutableBeforeUnsafe.setValue(this.tracker.getIntervalEnd());
        this.mutableLastPeriod.setValue(this.tracker.getNotifyDate());
        this.mutableAfterUnsafe.setValue(this.tracker.getIntervalStart());
    }

    public final void updateCycleSetting(int value, int setting) {
        // Setting 1 changes the cycle length and 2 changes the period length. Any other value
        // changes nothing but still republishes the state.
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
        this.tracker.setStartDate(date);
        refreshState();
    }

    public CalendarViewModel(Context context) {
        // The interstitial is created, and starts loading, as soon as the view model is built.
        this.interstitialAd = new InterstitialAd(context);
        String string = context.getString(R.string.interstitial_ad_unit_id);
        AdHelper.initAd(this.interstitialAd, string);
        this.mutableCurrentDate = new MutableLiveData<>();
        this.currentDate = this.mutableCurrentDate;
        this.mutableCycleLength = new MutableLiveData<>();
        this.cycleLength = this.mutableCycleLength;
        this.mutablePeriodLength = new MutableLiveData<>();
        this.periodLength = this.mutablePeriodLength;
        this.mutableLastPeriod = new MutableLiveData<>();
        this.lastPeriod = this.mutableLastPeriod;
        this.mutableBeforeUnsafe = new MutableLiveData<>();
        this.beforeUnsafe = this.mutableBeforeUnsafe;
        this.mutableAfterUnsafe = new MutableLiveData<>();
        this.afterUnsafe = this.mutableAfterUnsafe;
        this.mutableAgreeDialog = new MutableLiveData<>();
        this.agreeDialog = this.mutableAgreeDialog;
        this.mutableNextPeriod = new MutableLiveData<>();
        this.nextPeriod = this.mutableNextPeriod;
        // Must run last, because it writes to every MutableLiveData created above.
        refreshState();
    }

    public final LiveData<Calendar> getBeforeUnsafe() {
        return this.beforeUnsafe;
    }

    public final LiveData<Calendar> getLastPeriod() {
        return this.lastPeriod;
    }

    public final LiveData<Boolean> getAgreeDialog() {
        return this.agreeDialog;
    }

    public final LiveData<Calendar> getNextPeriod() {
        return this.nextPeriod;
    }

    public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public final LiveData<Calendar> getCurrentDate() {
        return this.currentDate;
    }

    public final LiveData<Integer> getPeriodLength() {
        return this.periodLength;
    }

    public final LiveData<Calendar> getAfterUnsafe() {
        return this.afterUnsafe;
    }

    public final LiveData<Integer> getCycleLength() {
        return this.cycleLength;
    }
}
