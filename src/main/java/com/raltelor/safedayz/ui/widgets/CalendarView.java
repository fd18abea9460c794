/*
 * Draws a month grid of day cells and colours each day by where it falls among four cycle dates.
 * The constructor inflates 43 cells into seven weekday layouts and tags each one, so resetDays and
 * updateCalendar can find a cell by its index. Swipes and the two buttons move currentDate by a
 * month and redraw. Callers set the dates and active through the setters and must then call
 * updateCalendar, because no setter redraws.
 */
package com.raltelor.safedayz.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.binding.CalendarBinding;
import com.raltelor.safedayz.binding.CalendarItemBinding;
import com.raltelor.safedayz.date.CalendarUtilsKt;
import com.raltelor.safedayz.date.ViewExtensions;

import java.util.Calendar;

@SuppressLint("ClickableViewAccessibility")
public final class CalendarView extends ConstraintLayout {
    /**
     * Gates all green, red and pink marking in updateCalendar; it is false by default, so until it
     * is set only the blue circle can appear.
     */
    private boolean active;
    /**
     * The month on screen is the one containing this date; nextMonth and previousMonth change it
     * through CalendarUtilsKt.
     */
    private Calendar currentDate = CalendarUtilsKt.now();
    /**
     * These four dates bound the cycle ranges tested in updateCalendar, and each starts as now()
     * until it is set.
     */
    private Calendar lastPeriod = CalendarUtilsKt.now();
    private Calendar beforeUnsafe = CalendarUtilsKt.now();
    private Calendar afterUnsafe = CalendarUtilsKt.now();
    private Calendar nextPeriod = CalendarUtilsKt.now();
    private final CalendarBinding binding;

    public CalendarView(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = CalendarBinding.inflate(inflater, this, true);
        // Indices run from 0 to 42, giving 43 cells, and day % 7 picks the weekday layout; for
        // example, 9 % 7 is 2, so cell 9 is the second cell added to the Tuesday layout.
        for (int day = 0; day <= 42; day++) {
            LinearLayout row = getWeekRow(day % 7);
            CalendarItemBinding dayBinding = CalendarItemBinding.inflate(inflater);
            // The tags are the only link from an index to its views, and resetDays and
            // updateCalendar look cells up by them.
            dayBinding.getRoot().setTag("root" + day);
            dayBinding.date.setTag("date" + day);
            dayBinding.background.setTag("background" + day);
            ViewExtensions.setAppearance(dayBinding.date, context, R.style.TextAppearance_MaterialComponents_Body2);
            row.addView(dayBinding.getRoot());
        }
        // A right swipe goes back a month and a left swipe goes forward, which matches the
        // direction of the slide animations.
        binding.root.setOnTouchListener(new SwipeTouchListener(context) {
            @Override
            public void onSwipeRight() {
                previousMonth();
            }

            @Override
            public void onSwipeLeft() {
                nextMonth();
            }
        });
        setupClickListeners();
    }

    /**
     * Maps 0 to Sunday through 6 to Saturday; the constructor passes day % 7, so it never reaches
     * the exception branch.
     */
    private LinearLayout getWeekRow(int dayOfWeek) throws Exception {
        switch (dayOfWeek) {
            case 0:
                return binding.sundayLayout;
            case 1:
                return binding.mondayLayout;
            case 2:
                return binding.tuesdayLayout;
            case 3:
                return binding.wednesdayLayout;
            case 4:
                return binding.thursdayLayout;
            case 5:
                return binding.fridayLayout;
            case 6:
                return binding.saturdayLayout;
            default:
                throw new Exception();
        }
    }

    private void resetDays() {
        for (int i = 0; i <= 42; i++) {
            FrameLayout rootLayout = binding.getRoot().findViewWithTag("root" + i);
            ImageView backgroundImageView = binding.getRoot().findViewWithTag("background" + i);
            // Cells 0 to 35 keep their space while hidden, and 36 to 42 collapse unless
            // updateCalendar shows them for the current month.
            rootLayout.setVisibility(i < 36 ? View.INVISIBLE : View.GONE);
            // Clears any circle left over from the previous month before the redraw.
            backgroundImageView.setVisibility(View.GONE);
        }
    }

    private void setupClickListeners() {
        binding.nextButton.setOnClickListener(view -> nextMonth());
        binding.previousButton.setOnClickListener(view -> previousMonth());
    }

    private void nextMonth() {
        CalendarUtilsKt.incrementMonth(currentDate);
        updateCalendar();
        binding.root.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_right));
    }

    private void previousMonth() {
        CalendarUtilsKt.decrementMonth(currentDate);
        updateCalendar();
        binding.root.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left));
    }

    public final void updateCalendar() {
        resetDays();
        Calendar monthToDisplay = CalendarUtilsKt.getStartOfMonth(currentDate);
        binding.title.setText(CalendarUtilsKt.format(monthToDisplay, "MMMM yyyy"));
        // dayCursor is the cell index of the month's first day; with a start index of 3 and a
        // 30-day month, cells 3 to 32 are filled.
        int dayCursor = CalendarUtilsKt.toWeekIndex(monthToDisplay, CalendarUtilsKt.getDayOfWeek(monthToDisplay));
        int monthEnd = CalendarUtilsKt.getDaysInMonth(monthToDisplay);
        for (int dayCounter = 1; dayCounter <= monthEnd; dayCounter++) {
            FrameLayout rootLayout = binding.getRoot().findViewWithTag("root" + dayCursor);
            TextView dateText = binding.getRoot().findViewWithTag("date" + dayCursor);
            ImageView backgroundImageView = binding.getRoot().findViewWithTag("background" + dayCursor);
            rootLayout.setVisibility(View.VISIBLE);
            dateText.setText(String.valueOf(dayCounter));
            // Blue is set first, so a later green, red or pink circle replaces it on the same day.
            if (monthToDisplay.equals(CalendarUtilsKt.now())) {
                setDayBackground(backgroundImageView, R.drawable.blue_circle);
            }
            // Because && binds tighter than ||, green means [lastPeriod, beforeUnsafe) or
            // (afterUnsafe, nextPeriod), and both ranges also require active.
            if ((monthToDisplay.compareTo(lastPeriod) >= 0 && monthToDisplay.compareTo(beforeUnsafe) < 0
                    || monthToDisplay.compareTo(afterUnsafe) > 0 && monthToDisplay.compareTo(nextPeriod) < 0) && active) {
                setDayBackground(backgroundImageView, R.drawable.green_circle);
            } else if (monthToDisplay.compareTo(beforeUnsafe) >= 0 && monthToDisplay.compareTo(afterUnsafe) <= 0 && active) {
                setDayBackground(backgroundImageView, R.drawable.red_circle);
            } else if (monthToDisplay.equals(nextPeriod) && active) {
                setDayBackground(backgroundImageView, R.drawable.pink_circle);
            }
            // monthToDisplay moves forward one day per cell, so the comparisons above always test
            // the day being drawn.
            CalendarUtilsKt.incrementDay(monthToDisplay);
            dayCursor++;
        }
    }

    /**
     * Makes the circle view visible and loads the drawable from resources with no theme.
     */
    private void setDayBackground(ImageView view, int drawableId) {
        view.setVisibility(View.VISIBLE);
        view.setBackground(ResourcesCompat.getDrawable(view.getResources(), drawableId, null));
    }

    public final boolean getActive() {
        return active;
    }

    /**
     * The getters return the stored Calendar objects themselves, and any change made through them
     * shows only after the next updateCalendar.
     */
    public final Calendar getAfterUnsafe() {
        return afterUnsafe;
    }

    public final Calendar getBeforeUnsafe() {
        return beforeUnsafe;
    }

    public final Calendar getCurrentDate() {
        return currentDate;
    }

    public final Calendar getLastPeriod() {
        return lastPeriod;
    }

    public final Calendar getNextPeriod() {
        return nextPeriod;
    }

    /**
     * The setters only store values; call updateCalendar afterwards to redraw.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setAfterUnsafe(Calendar afterUnsafe) {
        this.afterUnsafe = afterUnsafe;
    }

    public final void setBeforeUnsafe(Calendar beforeUnsafe) {
        this.beforeUnsafe = beforeUnsafe;
    }

    public final void setCurrentDate(Calendar currentDate) {
        this.currentDate = currentDate;
    }

    public final void setLastPeriod(Calendar lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public final void setNextPeriod(Calendar nextPeriod) {
        this.nextPeriod = nextPeriod;
    }
}
