/*
 * Helpers for custom views: reading styled attributes with the array always recycled, turning a
 * DatePicker's selection into a Calendar, and setting a text appearance on both old and new API
 * levels.
 */
package com.raltelor.safedayz.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewExtensions {
    public static final TypedArray getStyledAttributes(Context context, AttributeSet set, int[] attrs, Function1<? super TypedArray, Unit> block) {
        // The block must do all its reading inside the call, because the array is recycled in
        // finally even if the block throws, and the returned reference is already recycled.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(set, attrs, 0, 0);
        try {
            block.invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
        return typedArray;
    }

    public static final Calendar getDate(DatePicker datePicker) {
        // DatePicker months are zero-based, as are GregorianCalendar's, so the month passes
        // through unchanged. The time of day is set to midnight.
        return new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    public static final void setAppearance(TextView textView, Context context, int resId) {
        // The one-argument setTextAppearance exists from API 23. Older versions need the overload
        // that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(context, resId);
        }
    }
}
