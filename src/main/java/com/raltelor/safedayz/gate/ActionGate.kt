package com.raltelor.safedayz.gate

import android.app.Application
import com.raltelor.safedayz.App
import com.raltelor.safedayz.settings.AppPreferences

/**
 * Фасад для единого решения "запускать ли разовое действие".
 * Действие выполняется, только если:
 *  - пользователь согласен показывать
 *  - дата установки валидна
 *  - напоминание не отложено
 *  - приложение запущено не менее двух раз
 */
class ActionGate private constructor(app: Application) {
    /**
     * Throws ClassCastException unless the Application is App.
     */
    private val state: AppPreferences = (app as App).preferences

    private fun hasEnoughLaunches(): Boolean = state.launchTimes >= 2

    /** Отмечает установку (при первом запуске), инкрементит счётчик запусков и выполняет block, если условия соблюдены. */
    fun performAction(block: () -> Unit) {
        if (state.isFirstRun) {
            state.recordInstallDate()
        }
        // Incremented before the check, so the counter includes the current launch: the first call
        // sees 1 and is blocked, the second sees 2 and may run block.
        state.launchTimes = state.launchTimes + 1
        if (canRun()) block()
    }

    private fun canRun(): Boolean =
        state.agreeShowDialog &&
                state.isInstallDateValid &&
                state.isRemindDue &&
                hasEnoughLaunches()

    companion object {
        @Volatile
        private var instance: ActionGate? = null

        // Only the first app passed is kept; later arguments are ignored.
        fun getInstance(app: Application): ActionGate =
            instance ?: synchronized(this){
                instance ?: ActionGate(app).also { instance = it }
            }
    }
}
