/*
 * Keeps the calculator screen in step with a CalendarViewModel and a BillingViewModel through a
 * bit mask of pending changes. Each observed LiveData gets a registration slot whose change
 * handler sets one bit, the two setters set bits 512 and 1024, and invalidateAll sets 2048;
 * requestRebind then schedules a binding pass. That pass takes and clears the mask under the lock,
 * re-reads and re-registers only the LiveData groups whose bits are set, and pushes the values to
 * the calendar, the three text views and the banner ad through ViewBindings. Bits: 1 current date,
 * 2 custom start, 4 shortest cycle, 8 longest cycle, 16 next period, 32 shifted start, 64 before
 * unsafe, 128 purchase state, 256 after unsafe.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.date.ViewBindings;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.ui.widgets.CalendarView;
import com.raltelor.safedayz.ui.widgets.DoubleTextView;
import com.raltelor.safedayz.ui.widgets.KeyView;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.CalendarViewModel;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class FragmentCalculatorBindingImpl extends FragmentCalculatorBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    private final ConstraintLayout constraintLayout;

    static {
        // Ids listed here take array slots 6 to 10 from mapBindings; the other views reach slots 0
        // to 5 through their layout tags, which the constructor clears.
        viewsWithIds.put(R.id.keys, 6);
        viewsWithIds.put(R.id.key_safe, 7);
        viewsWithIds.put(R.id.key_unsafe, 8);
        viewsWithIds.put(R.id.key_period, 9);
        viewsWithIds.put(R.id.query, 10);
    }

    public FragmentCalculatorBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
    }

    private FragmentCalculatorBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 9 covers LiveData registration slots 0 to 8, a numbering separate from
        // the view array indices used here.
        super(bindingComponent, view, 9, (AdView) bindings[5], (CalendarView) bindings[1], (KeyView) bindings[9], (KeyView) bindings[7], (KeyView) bindings[8], (ConstraintLayout) bindings[6], (DoubleTextView) bindings[2], (DoubleTextView) bindings[4], (ConstraintLayout) bindings[10], (DoubleTextView) bindings[3]);
        // Replaced by 2048 in invalidateAll below.
        this.dirtyFlags = -1;
        // The lookup tags are cleared once the views are found; setRootTag below attaches this
        // binding to the root view.
        this.adView.setTag(null);
        this.calendarView.setTag(null);
        this.dateText.setTag(null);
        this.daysText.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.periodText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Every handler has the same shape: field id 0 means the LiveData value changed, which sets
     * the slot's bit and returns true to ask for a rebind; any other id is ignored.
     */
    private boolean onChangeCalendarViewModelLongestCycle(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCalendarViewModelShiftedStart(LiveData<Calendar> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeCalendarViewModelBeforeUnsafe(LiveData<Calendar> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeCalendarViewModelNextPeriod(LiveData<Calendar> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeCalendarViewModelShortestCycle(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCalendarViewModelCustomStart(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeCalendarViewModelCurrentDate(LiveData<Calendar> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCalendarViewModelAfterUnsafe(LiveData<Calendar> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 7 is the only slot fed by the BillingViewModel, and its bit 128 reaches only the banner
     * ad.
     */
    private boolean onChangeKeyViewModelPurchaseState(LiveData<AdFreeEntitlement> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit and gets its own later pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarViewModel calendarViewModel = this.mCalendarViewModel;
        BillingViewModel billingViewModel = this.mKeyViewModel;
        Calendar currentDate;
        boolean customStart;
        int shortestCycle;
        int longestCycle;
        Calendar nextPeriod;
        Calendar afterUnsafe;
        Calendar beforeUnsafe;
        Calendar shiftedStart;
        // Each bit of the dirty flags marks one observed value or variable as changed.
        if ((2943 & dirty) != 0) {
            // The outer test used 2943, every bit except 128 and 1024; this inner mask, 2931 =
            // 2560 + 371, picks the six values the calendar view needs, bits 1, 2, 16, 32, 64 and
            // 256.
            if ((dirty & 2931) != 0) {
                LiveData<Calendar> currentDateData;
                LiveData<Boolean> customStartData;
                LiveData<Calendar> nextPeriodData;
                LiveData<Calendar> shiftedStartData;
                LiveData<Calendar> beforeUnsafeData;
                LiveData<Calendar> afterUnsafeData;
                // With no view model every LiveData is null, which drops the observers for these
                // slots and leaves the values null or false.
                if (calendarViewModel != null) {
                    currentDateData = calendarViewModel.getCurrentDate();
                    customStartData = calendarViewModel.getCustomStart();
                    nextPeriodData = calendarViewModel.getNextPeriod();
                    shiftedStartData = calendarViewModel.getShiftedStart();
                    beforeUnsafeData = calendarViewModel.getBeforeUnsafe();
                    afterUnsafeData = calendarViewModel.getAfterUnsafe();
                } else {
                    afterUnsafeData = null;
                    currentDateData = null;
                    customStartData = null;
                    beforeUnsafeData = null;
                    nextPeriodData = null;
                    shiftedStartData = null;
                }
                // Re-registering on every pass moves the observers when the view model is swapped;
                // the slot numbers must match the onFieldChange dispatch.
                updateLiveDataRegistration(0, currentDateData);
                updateLiveDataRegistration(1, customStartData);
                updateLiveDataRegistration(4, nextPeriodData);
                updateLiveDataRegistration(5, shiftedStartData);
                updateLiveDataRegistration(6, beforeUnsafeData);
                updateLiveDataRegistration(8, afterUnsafeData);
                currentDate = currentDateData != null ? currentDateData.getValue() : null;
                Boolean customStartValue = customStartData != null ? customStartData.getValue() : null;
                nextPeriod = nextPeriodData != null ? nextPeriodData.getValue() : null;
                shiftedStart = shiftedStartData != null ? shiftedStartData.getValue() : null;
                beforeUnsafe = beforeUnsafeData != null ? beforeUnsafeData.getValue() : null;
                afterUnsafe = afterUnsafeData != null ? afterUnsafeData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so an unset flag reads as no custom
                // start.
                customStart = ViewDataBinding.safeUnbox(customStartValue);
            } else {
                // These defaults are never shown, because every later binding step is guarded by
                // the same mask or a subset of it, e.g. the date text uses 2563, which lies inside
                // 2931.
                nextPeriod = null;
                currentDate = null;
                customStart = false;
                afterUnsafe = null;
                beforeUnsafe = null;
                shiftedStart = null;
            }
            // 2564 = 2560 + 4: the shortest-cycle bit plus the view model and full-invalidate
            // bits.
            if ((dirty & 2564) != 0) {
                LiveData<Integer> shortestCycleData;
                if (calendarViewModel != null) {
                    shortestCycleData = calendarViewModel.getShortestCycle();
                } else {
                    shortestCycleData = null;
                }
                updateLiveDataRegistration(2, shortestCycleData);
                // A missing value unboxes to 0.
                shortestCycle = ViewDataBinding.safeUnbox(shortestCycleData != null ? shortestCycleData.getValue() : null);
            } else {
                shortestCycle = 0;
            }
            // 2568 = 2560 + 8, the longest-cycle bit.
            if ((dirty & 2568) != 0) {
                LiveData<Integer> longestCycleData;
                if (calendarViewModel != null) {
                    longestCycleData = calendarViewModel.getLongestCycle();
                } else {
                    longestCycleData = null;
                }
                updateLiveDataRegistration(3, longestCycleData);
                longestCycle = ViewDataBinding.safeUnbox(longestCycleData != null ? longestCycleData.getValue() : null);
            } else {
                longestCycle = 0;
            }
        } else {
            longestCycle = 0;
            currentDate = null;
            customStart = false;
            shortestCycle = 0;
            beforeUnsafe = null;
            shiftedStart = null;
            nextPeriod = null;
            afterUnsafe = null;
        }
        // 3200 = 2048 + 1024 + 128: a full invalidate, a new BillingViewModel or a purchase-state
        // change.
        long stateFlags = 3200 & dirty;
        AdFreeEntitlement state;
        if (stateFlags != 0) {
            LiveData<AdFreeEntitlement> stateData;
            if (billingViewModel != null) {
                stateData = billingViewModel.getPurchaseState();
            } else {
                stateData = null;
            }
            // A null BillingViewModel drops slot 7's observer and leaves the state null.
            updateLiveDataRegistration(7, stateData);
            if (stateData != null) {
                state = stateData.getValue();
            } else {
                state = null;
            }
        } else {
            state = null;
        }
        if (stateFlags != 0) {
            // Runs on every pass that touched the purchase state, passing null when no billing
            // model or value exists yet.
            ViewBindings.logAndInitBannerAd(this.adView, state);
        }
        if ((2931 & dirty) != 0) {
            // Example: if only the next period changes, dirty is 16, so this runs while the three
            // text bindings below are skipped.
            ViewBindings.updateCalendar(this.calendarView, shiftedStart, currentDate, beforeUnsafe, afterUnsafe, nextPeriod, customStart);
        }
        // 2563 = 2560 + 3: slots 0 and 1, the current date and the custom-start flag.
        if ((2563 & dirty) != 0) {
            ViewBindings.bindDateValue(this.dateText, currentDate, customStart);
        }
        if ((2568 & dirty) != 0) {
            // The days text shows the longest cycle with 2 as the last argument; the period text
            // below shows the shortest cycle with 1.
            ViewBindings.bindDaysValue(this.daysText, longestCycle, 2);
        }
        if ((dirty & 2564) != 0) {
            ViewBindings.bindDaysValue(this.periodText, shortestCycle, 1);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, because invalidateAll sets 2048.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2048 lies inside every mask used in executeBindings, so the next pass reloads and
            // rebinds everything.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // These slot numbers are the ones given to updateLiveDataRegistration: slots 2 and 3 hold
        // integers, 1 a boolean, 7 the entitlement and the rest calendars.
        if (localFieldId == 0) {
            return onChangeCalendarViewModelCurrentDate((LiveData) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeCalendarViewModelCustomStart((LiveData) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeCalendarViewModelShortestCycle((LiveData) obj, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeCalendarViewModelLongestCycle((LiveData) obj, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeCalendarViewModelNextPeriod((LiveData) obj, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeCalendarViewModelShiftedStart((LiveData) obj, fieldId);
        }
        if (localFieldId == 6) {
            return onChangeCalendarViewModelBeforeUnsafe((LiveData) obj, fieldId);
        }
        if (localFieldId == 7) {
            return onChangeKeyViewModelPurchaseState((LiveData) obj, fieldId);
        }
        // Unknown slots return false, so no rebind is requested.
        if (localFieldId != 8) {
            return false;
        }
        return onChangeCalendarViewModelAfterUnsafe((LiveData) obj, fieldId);
    }

    @Override // FragmentCalculatorBinding
    public void setCalendarViewModel(CalendarViewModel calendarViewModel) {
        this.mCalendarViewModel = calendarViewModel;
        synchronized (this) {
            // 512 is in every calendar mask, so a new model re-reads all of its LiveData and
            // rebinds the calendar and the texts, but not the ad.
            this.dirtyFlags |= 512;
        }
        // Id 1 is calendarViewModel in the mapper's variable names.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // FragmentCalculatorBinding
    public void setKeyViewModel(BillingViewModel billingViewModel) {
        this.mKeyViewModel = billingViewModel;
        synchronized (this) {
            // 1024 is only in the 3200 mask, so this rebinds just the banner ad.
            this.dirtyFlags |= 1024;
        }
        // Id 4 is listed as viewModel in the mapper's variable names, and setVariable below
        // accepts the billing model under that id.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Ids as passed to notifyPropertyChanged by the setters below.
        if (variableId == 1) {
            setCalendarViewModel((CalendarViewModel) variable);
        } else if (variableId == 4) {
            // A value of the wrong type fails the cast with a ClassCastException.
            setKeyViewModel((BillingViewModel) variable);
        } else {
            // Any other id is rejected with false, leaving the bindings untouched.
            return false;
        }
        return true;
    }
}
