package am.mube.utils

import java.text.NumberFormat

object DurationFormatter {

    private val iso8601 = Regex("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?")

    // An ISO 8601 duration (PT1H2M3S) as m:ss or h:mm:ss, "0:00" when it can't be read
    fun format(iso: String): String {
        val (d, h, m, s) = iso8601.matchEntire(iso)?.groupValues?.drop(1)?.map { it.toLongOrNull() ?: 0 } ?: return "0:00"
        val seconds = ((d * 24 + h) * 60 + m) * 60 + s
        return if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        else "%d:%02d".format(seconds / 60, seconds % 60)
    }

    // A view count with grouping separators
    fun formatCount(count: Long): String = NumberFormat.getIntegerInstance().format(count)
}
