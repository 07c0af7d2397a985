package am.mube.utils

import android.os.SystemClock

// Lets a repeated trigger through once per [period] ms: restart() starts a period, isFinished() tells whether it has passed.
class DebounceTimer(val period: Long = 1000L) {
    private var startedAt = -period

    fun restart() {
        startedAt = SystemClock.uptimeMillis()
    }

    fun isFinished() = SystemClock.uptimeMillis() - startedAt >= period
}
