/*
 * Launches MainActivity and checks that it starts on the calculator screen, with the title Safe
 * Days and a header showing the current month and year.
 */
package com.raltelor.safedayz;

import android.widget.TextView;

import com.raltelor.safedayz.ui.calculator.CalculatorFragment;
import com.raltelor.safedayz.date.CalendarUtilsKt;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsTheCalculatorScreen() {
        MainActivity activity = launch();
        assertTrue(currentFragment() instanceof CalculatorFragment);
        assertEquals("Safe Days", activity.getSupportActionBar().getTitle().toString());
        TextView title = activity.findViewById(R.id.title);
        // The expected month is formatted by the app's own helpers from the clock at check time.
        assertEquals(CalendarUtilsKt.format(CalendarUtilsKt.now(), "MMMM yyyy"), title.getText().toString());
    }
}
