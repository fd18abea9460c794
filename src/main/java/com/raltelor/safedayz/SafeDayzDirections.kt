/*
 * Builds NavDirections for four global navigation actions. Two carry no arguments and use
 * ActionOnlyNavDirections, and the other two use private classes that pack their values into a
 * Bundle under fixed keys. Callers can only go through the companion factory functions, because
 * the outer class cannot be constructed and the argument classes are private. Equality and hashing
 * of the argument classes follow their stored values, so directions built from equal inputs
 * compare equal.
 */
package com.raltelor.safedayz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Calendar

class SafeDayzDirections private constructor() {
    private class DaysPickerAction(
        private val days: Int,
        private val type: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_days_picker_fragment

        override fun getArguments(): Bundle = Bundle().apply {
            putInt("days", days)
            putInt("type", type)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is DaysPickerAction) {
                if (days != other.days) {
                    return false
                }
                if (type != other.type) {
                    return false
                }
            } else {
                return false
            }

            return true
        }

        /**
         * Combines both fields as 31*days+type, so days=3 and type=1 hash to 94. This matches
         * equals, which compares the same two fields.
         */
        override fun hashCode(): Int {
            var result = Integer.hashCode(days)
            result = 31 * result + Integer.hashCode(type)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalDaysPickerFragment(days=$days, type=$type)"
        }
    }


    private class DatePickerAction(
        private val calendar: Calendar
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_date_picker_fragment

        override fun getArguments(): Bundle = Bundle().let {
            // Calendar implements Serializable but not Parcelable, so the Serializable branch is
            // taken and the exception branch is not reached for this type.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                @Suppress("UNCHECKED_CAST")
                it.putParcelable("calendar", calendar as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                @Suppress("UNCHECKED_CAST")
                it.putSerializable("calendar", calendar as Serializable)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            it
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is DatePickerAction) {
                if (calendar != other.calendar) {
                    return false
                }
            } else {
                return false
            }

            return true
        }

        /**
         * Delegates to Calendar's own hash so that it stays consistent with equals, which compares
         * Calendar values rather than references.
         */
        override fun hashCode(): Int {
            return calendar.hashCode()
        }

        override fun toString(): String {
            return "ActionGlobalDatePickerFragment(calendar=$calendar)"
        }
    }

    /**
     * For the argument-free actions the factories need only the action id; the others wrap their
     * values so the destination receives them through the Bundle.
     */
    companion object {

        fun rationaleAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_rationale_fragment)

        fun daysPickerAction(days: Int, type: Int): NavDirections =
            DaysPickerAction(days, type)

        fun appRateAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_app_rate_fragment)

        fun datePickerAction(calendar: Calendar): NavDirections =
            DatePickerAction(calendar)
    }
}
