/*
 * Robolectric UI tests of the calculator screen. Each test picks a start date and cycle lengths
 * through dialogs hosted by the nav host and presses OK. It then reads the row texts and, for each
 * calendar day, the drawable resource the cell background was created from. NONE marks a day whose
 * background is hidden. assertColours, colourOf, shows and the constants are package-visible
 * statics, so CalendarRulesTest uses them on its own CalendarView.
 */
package com.raltelor.safedayz;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.raltelor.safedayz.date.CalendarUtilsKt;
import com.raltelor.safedayz.ui.dialogs.DatePickerFragment;
import com.raltelor.safedayz.ui.dialogs.DaysPickerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CalculatorTest extends AppTestBase {
    /**
     * NONE is 0, which no resource id takes, so it can stand for "no background" next to the
     * drawable ids.
     */
    static final int NONE = 0, GREEN = R.drawable.green_circle, RED = R.drawable.red_circle,
            PINK = R.drawable.pink_circle, BLUE = R.drawable.blue_circle;

    @Test
    public void startDateIsPickedShownAndColoured() {
        launch();
        // Before any date is picked, the date row is empty.
        assertEquals("", value(R.id.date_text));
        Calendar today = CalendarUtilsKt.now();
        // Before any date is picked, every day of the current month except today has no colour,
        // and today is blue.
        for (int day = 1; day <= CalendarUtilsKt.getDaysInMonth(today); day++) {
            if (day != CalendarUtilsKt.dayOfMonth(today)) {
                assertEquals(NONE, colourOf(calendarRoot(), day));
            }
        }
        assertEquals(BLUE, colourOf(calendarRoot(), CalendarUtilsKt.dayOfMonth(today)));
        DatePicker picker = openDatePicker();
        // With no stored date, the picker opens on today.
        assertEquals(CalendarUtilsKt.format(today, "yyyy-MM-dd"), shown(picker));
        picker.updateDate(2024, Calendar.MARCH, 1);
        ok(DatePickerFragment.class);

        assertEquals("March 01, 2024", value(R.id.date_text));
        assertEquals("March 2024", title());
        // From March 1 with default lengths, the checked pairs are neighbouring days around each
        // colour change. Days 1 and 10 are green, 11 and 18 red, 19 and 28 green, 29 pink, and 30
        // has no colour. March 1 plus 28 days is March 29, the pink day.
        assertColours(new int[]{1, 10, 11, 18, 19, 28, 29, 30}, GREEN, GREEN, RED, RED, GREEN, GREEN, PINK, NONE);
        picker = openDatePicker();
        // Reopening shows the stored date, not today.
        assertEquals("2024-03-01", shown(picker));
    }

    @Test
    public void cycleLengthsAreSetAndRecomputed() {
        launch();
        pickDate(2024, Calendar.MARCH, 1);
        NumberPicker days = openDaysPicker(R.id.period_text);
        // The lengths picker offers 26 to 32 days and starts at 28.
        assertEquals(26, days.getMinValue());
        assertEquals(32, days.getMaxValue());
        assertEquals(28, days.getValue());
        days.setValue(26);
        ok(DaysPickerFragment.class);
        openDaysPicker(R.id.days_text).setValue(32);
        ok(DaysPickerFragment.class);

        assertEquals("26 days", value(R.id.period_text));
        assertEquals("32 days", value(R.id.days_text));
        assertEquals(26, openDaysPicker(R.id.period_text).getValue());
        // With 26 and 32 from March 1, day 8 is green, 9 and 22 red, and 23 and 31 green. March 1
        // plus 32 days is April 2, which is pink on the next month's page.
        assertColours(new int[]{8, 9, 22, 23, 31}, GREEN, RED, RED, GREEN, GREEN);
        calendarRoot().findViewById(R.id.next_button).performClick();
        assertColours(new int[]{1, 2, 3}, GREEN, PINK, NONE);
    }

    @Test
    public void monthsChangeByButtonsAndSwipes() {
        launch();
        // With default lengths from March 20, March 30 (plus 10 days) turns red and April 17 (plus
        // 28 days) is pink.
        pickDate(2024, Calendar.MARCH, 20);
        assertColours(new int[]{29, 30, 31}, GREEN, RED, RED);
        calendarRoot().findViewById(R.id.next_button).performClick();
        assertEquals("April 2024", title());
        assertColours(new int[]{6, 7, 16, 17, 18}, RED, GREEN, GREEN, PINK, NONE);
        // A drag to the right (positive dx) goes back a month; the negative drag below goes
        // forward again.
        swipe(300);
        assertEquals("March 2024", title());
        // In March, the 19th is before the start date and has no colour.
        assertColours(new int[]{19, 20, 30}, NONE, GREEN, RED);
        swipe(-300);
        assertEquals("April 2024", title());
        calendarRoot().findViewById(R.id.previous_button).performClick();
        // Two previous clicks from April reach February, which lies before the start date and has
        // no colours.
        calendarRoot().findViewById(R.id.previous_button).performClick();
        assertEquals("February 2024", title());
        assertColours(new int[]{20}, NONE);
    }

    @Test
    public void everyThirdOkShowsTheInterstitial() {
        launch();
        pickDate(2024, Calendar.MARCH, 1);
        // The date OK was the first counted OK and this one is the second, so no ad shows yet; the
        // third OK below shows one.
        openDaysPicker(R.id.period_text);
        ok(DaysPickerFragment.class);
        assertEquals(0, shows());
        openDaysPicker(R.id.days_text);
        ok(DaysPickerFragment.class);
        assertEquals(1, shows());
    }

    private static String shown(DatePicker picker) {
        // DatePicker months are 0-based, hence the plus one.
        return String.format("%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    static long shows() {
        // Counts the INFO entries ShadowLog captured under the InterstitialAd tag; the tests count
        // each one as one shown ad.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.type == android.util.Log.INFO).count();
    }

    private void pickDate(int year, int month, int day) {
        openDatePicker().updateDate(year, month, day);
        ok(DatePickerFragment.class);
    }

    private DatePicker openDatePicker() {
        find(R.id.date_text).performClick();
        idle();
        // The DatePicker has no id here, so it is found by walking the dialog's view tree.
        return first(dialog(DatePickerFragment.class).getDialog().getWindow().getDecorView(), DatePicker.class);
    }

    private NumberPicker openDaysPicker(int row) {
        find(row).performClick();
        idle();
        return dialog(DaysPickerFragment.class).getDialog().findViewById(R.id.days_picker);
    }

    /**
     * A depth-first search that checks a view before its children and returns null when nothing
     * matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Dialogs opened by navigation live in the nav host's child fragment manager, not the
     * activity's. A missing dialog fails the test.
     */
    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The positive button is clicked and the looper idled, so the dialog's result and the
     * dismissal are handled before the next check.
     */
    private void ok(Class<? extends DialogFragment> type) {
        ((AlertDialog) dialog(type).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String value(int row) {
        // Each row is an included layout whose value sits in value_text.
        return ((TextView) find(row).findViewById(R.id.value_text)).getText().toString();
    }

    private ViewGroup calendarRoot() {
        // The calendar's title, buttons and day cells share one parent, which serves as the root
        // for tag lookups and swipes.
        return (ViewGroup) find(R.id.title).getParent();
    }

    private String title() {
        return ((TextView) find(R.id.title)).getText().toString();
    }

    /** Colours of the given days of the month shown; a day not listed in colours must have none. */
    private void assertColours(int[] days, int... colours) {
        assertColours(calendarRoot(), days, colours);
    }

    static void assertColours(ViewGroup root, int[] days, int... colours) {
        for (int i = 0; i < days.length; i++) {
            assertEquals("day " + days[i], colours[i], colourOf(root, days[i]));
        }
    }

    static int colourOf(ViewGroup root, int day) {
        // Cells carry tags root n, date n and background n. The scan returns the first cell whose
        // root is visible and whose text is the day number. A visible root with a hidden
        // background counts as NONE.
        for (int cell = 0; cell <= 42; cell++) {
            TextView date = root.findViewWithTag("date" + cell);
            if (root.findViewWithTag("root" + cell).getVisibility() == View.VISIBLE && date.getText().toString().equals(String.valueOf(day))) {
                View background = root.findViewWithTag("background" + cell);
                return background.getVisibility() == View.VISIBLE ? shadowOf(background.getBackground()).getCreatedFromResId() : NONE;
            }
        }
        throw new AssertionError("day " + day + " not shown");
    }

    /**
     * Sends down, move and up events 20 ms apart, moving dx horizontally but only 10 px
     * vertically, so the gesture reads as a horizontal swipe.
     */
    private void swipe(float dx) {
        View root = calendarRoot();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400 + dx / 2, 305, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400 + dx, 310, 0));
        idle();
    }
}
