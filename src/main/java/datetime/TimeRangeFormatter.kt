package datetime

import android.content.Context

/** How long an order took, from [format]'s start to its end, as "45 min" or "1 h 5 min". */
object TimeRangeFormatter {
    /** Formats the span from [start] to [end] (epoch milliseconds); a negative span counts as 0. */
    @JvmStatic
    fun format(start: Long, context: Context, end: Long): String {
        val minutes = maxOf(0L, end - start) / 60_000L
        val hours = minutes / 60
        return if (hours > 0) "$hours h ${minutes % 60} min" else "$minutes min"
    }
}
